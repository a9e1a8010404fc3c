/*
 * Builds a confirm dialog whose buttons call the given listener; it is not shown, so the caller
 * must show it.
 */
package com.telrinor.image.util

import android.app.AlertDialog
import android.content.Context

/**
 * 确认对话框
 */
object OptionsDialog {

    /**
     * @param showCancel 是否显示取消按钮
     * @param cancelable 点返回键能否关闭
     */
    fun create(
        context: Context, title: String, msg: String, showCancel: Boolean, cancelable: Boolean,
        listener: PopupDialogListener
    ): AlertDialog {
        // Both buttons close the dialog after calling the listener. A back-press dismissal, when
        // cancelable is true, calls neither listener method.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton("确定") { _, _ -> listener.onDialogSure() }
        if (showCancel) {
            builder.setNegativeButton("取消") { _, _ -> listener.onDialogCancel() }
        }
        return builder.create()
    }
}
