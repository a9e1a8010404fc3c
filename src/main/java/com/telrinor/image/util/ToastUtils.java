/*
 * Shows short toasts built on the application context, posting them to the main looper when called
 * from another thread.
 */
package com.telrinor.image.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telrinor.image.base.MApplication;

/**
 * Toast 工具：任何线程都可调用，总在主线程显示
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Uses the application object from MApplication, so no caller context is needed.
     */
    public static void s(String msg) {
        showToast(MApplication.getApplication(), msg);
    }

    public static void showToast(Context context, String msg) {
        // Using the application context means a toast posted for later holds no activity.
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
