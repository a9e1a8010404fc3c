/*
 * Builds the app's dialogs: generic alert dialogs assembled from caller-supplied text and
 * listeners, a dialog whose positive button opens the system application settings screen, and two
 * custom-layout dialogs for image limit notices. The custom dialogs load their layouts into a
 * Dialog themed with SimpleDialog, wire each button to dismiss, replace the layout's default text
 * only when a non-empty message is given, and show themselves immediately. The AlertDialog
 * builders instead return the dialog unshown, so the caller decides when to show it.
 */
package com.huantansheng.easyphotos.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.R;

public class DialogUtils {
    /**
     * Besides the two buttons, this variant sets whether the back key or an outside touch can
     * cancel the dialog, plus one listener for cancellation and one for every dismissal.
     */
    public static Dialog createDialog(Context context, String title, String msg, String cancel, DialogInterface.OnClickListener cancelListener
            , String yes, DialogInterface.OnClickListener yesListener, boolean cancelable, DialogInterface.OnCancelListener dialogCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancel, cancelListener)
                .setPositiveButton(yes, yesListener)
                .setCancelable(cancelable)
                .setOnCancelListener(dialogCancelListener)
                .setOnDismissListener(onDismissListener)
                .create();
    }


    public static Dialog simpleDialog(Context context, String title, String msg, String cancel, DialogInterface.OnClickListener cancelListener
            , String yes, DialogInterface.OnClickListener yesListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancel, cancelListener)
                .setPositiveButton(yes, yesListener)
                .create();
    }

    /**
     * The negative button has no listener, so tapping it only closes the dialog.
     */
    public static Dialog NoPermissionDialog(final Activity activity, String title, String msg, String cancel, String yes) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancel, null)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the system screen that lists installed applications, using its
                        // settings action string, so the user can manage app settings there.
                        Intent localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                        activity.startActivity(localIntent);
                    }
                }).create();
    }

    //图片限制提示
    public static void onLimitDialog(Context context, String msg) {
        // The layout's own text stays in tvContent when msg is null or empty.
        final Dialog dialog = new Dialog(context, R.style.SimpleDialog);
        dialog.setContentView(R.layout.layout_img_limit);
        TextView forGotView = dialog.findViewById(R.id.tvContent);
        dialog.findViewById(R.id.tvKnew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(msg)) {
            forGotView.setText(msg);
        }
        dialog.show();
    }

    //尺寸不符提醒
    public static void onReminDialog(Context context, String remindMsg, final int type, final OnReminListener mReminListener) {
        // tvNo only dismisses, while tvGoto first passes type back through the listener, if one
        // was given, and then dismisses, so the callback runs before the dialog closes.
        final Dialog dialog = new Dialog(context, R.style.SimpleDialog);
        dialog.setContentView(R.layout.layout_remin_size);
        TextView tvRemind = dialog.findViewById(R.id.tvRemind);
        dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tvGoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReminListener != null) {
                    mReminListener.onClicked(type);
                }
                dialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(remindMsg)) {
            tvRemind.setText(remindMsg);
        }
        dialog.show();

    }

    /**
     * Receives the type value that was handed to onReminDialog, when its tvGoto button is tapped.
     */
    public interface OnReminListener {
        void onClicked(int type);
    }
}
