/*
 * Keeps at most one loading dialog, referenced from a static field. Showing a new one cancels the
 * previous one first. Cancelling may be called from any thread, because off the main thread it
 * reposts itself to the main looper. Showing must happen on the main thread, since it inflates
 * views and shows the dialog directly.
 */
package com.telrinor.image.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;

import com.telrinor.image.R;
import com.telrinor.image.databinding.LoadingDialogBinding;

/**
 * 全局唯一的加载对话框
 */
public class SysAlertDialog {
    /**
     * Bound to the main looper, so posted cancels run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Holds the dialog and therefore the context it was built with, until cancelLoadingDialog
     * clears it.
     */
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context, @StringRes int msg) {
        showLoadingDialog(context, context.getString(msg));
    }

    public static void showLoadingDialog(Context context, String msg) {
        // A cancel issued from a background thread is only posted, so it runs later and closes
        // whichever dialog is current then, even one shown after the request.
        cancelLoadingDialog();
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(android.view.LayoutInflater.from(context));
        binding.loadingGif.setImageResource(R.drawable.process);
        binding.progressDialogMsg.setText(msg);
        Dialog dialog = new Dialog(context, R.style.Loading_Dialog);
        dialog.setContentView(binding.getRoot());
        // Neither the back key nor an outside touch closes it; only cancelLoadingDialog does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    public static void cancelLoadingDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(SysAlertDialog::cancelLoadingDialog);
            return;
        }
        // The field is cleared before dismissing, so a second cancel finds nothing and does
        // nothing.
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 所在页面已关闭
            }
        }
    }
}
