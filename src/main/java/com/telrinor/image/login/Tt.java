/*
 * Wraps Toast so callers can show a message from a string or a string resource, short by default
 * or long through showLong.
 */
package com.telrinor.image.login;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class Tt {

    /**
     * Resource ids are resolved through context.getString first, so each public overload ends in
     * the private three-argument show.
     */
    public static void show(Context context, @StringRes int stringRes) {
        show(context, context.getString(stringRes));
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, @StringRes int stringRes) {
        showLong(context, context.getString(stringRes));
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int length) {
        Toast.makeText(context, message, length).show();
    }
}
