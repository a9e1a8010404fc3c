/*
 * Declares two no-argument callbacks, one for a dialog's sure choice and one for its cancel
 * choice.
 */
package com.telrinor.image.util

/**
 * 弹窗接口
 */
interface PopupDialogListener {
    fun onDialogSure()
    fun onDialogCancel()
}
