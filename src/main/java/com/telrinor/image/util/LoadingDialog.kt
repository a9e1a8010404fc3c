/*
 * Keeps one process-wide loading dialog that shows a GIF. show builds the Dialog on first use, or
 * after dismiss has cleared it, and reuses it afterwards. dismiss closes the dialog and drops both
 * stored references, so the next show builds a new one with the new context.
 */
package com.telrinor.image.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.telrinor.image.R

import pl.droidsonroids.gif.GifImageView

object LoadingDialog {
    private var mProgressDialog: Dialog? = null
    private var mContext: Context? = null

    /**
     * Displays a loading Progress dialog
     * @param mContext Context
     */
    fun show(mContext: Context) {
        LoadingDialog.mContext = mContext
        // A later show before dismiss reuses the dialog bound to the earlier context.
        if (mProgressDialog == null) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null)
            val dialog = Dialog(mContext, R.style.Loading_Dialog)
            mProgressDialog = dialog
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(false)
            val gifImageView =
                dialog.findViewById<GifImageView>(R.id.loading_gif)
            //Using GifImageView on a GIF
            gifImageView.setImageResource(R.drawable.process)
            val window = dialog.window
            // When a new dialog's window is null, the dialog is created and stored but not shown.
            if (window != null) {
                val params = window.attributes
                // Width is three quarters of ScreenUtil.screenWidth; height follows the content.
                params.width = ScreenUtil.screenWidth * 3 / 4
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
                dialog.setCancelable(false)
                dialog.show()
            }
        } else {
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
        }
    }

    @JvmStatic
    fun showLoading(mContext: Context) = show(mContext)

    @JvmStatic
    fun cancelLoading() = dismiss()

    /**
     * Close the dialog
     */
    fun dismiss() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
        mProgressDialog = null
        mContext = null
    }
}
