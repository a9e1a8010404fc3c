/*
 * Shows the grid-cover bitmaps held in PalaceCoverActivity.mList as a preview and, when the title
 * bar's right button is pressed, writes every bitmap to the device's media store. initData reads
 * the list and the "height" extra, wires up the save button, and then builds rows of ImageViews
 * inside llCover according to the list's size. Only lists of 2, 3, 4, 6 or 9 items produce a
 * preview. Saving runs on a worker thread that calls savePhoto once per bitmap; afterwards a
 * main-looper message closes the loading dialog, shows a toast, posts EventFinish and finishes the
 * activity.
 */
package com.telrinor.image.ui.home

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityPalaceSaveBinding
import com.telrinor.image.event.EventFinish
import com.telrinor.image.util.DeviceUtil
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.util.ToastUtils

import org.greenrobot.eventbus.EventBus

class PalaceSaveActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityPalaceSaveBinding
    private lateinit var llCover: LinearLayout
    /**
     * Total preview height in pixels, taken from the "height" float extra. The 4, 6 and 9 layouts
     * split it evenly between rows: for example, 600 gives 300-pixel rows for 4 or 6 items and
     * 200-pixel rows for 9.
     */
    private var height: Int = 0
    /**
     * Margin in pixels around each preview image, converted from 2 dp. The 2 and 3 layouts apply
     * it on all four sides, while the grid layouts apply it only above and below.
     */
    private var space:Int = DeviceUtil.dip2px(2f)
    override fun initView(): View {
        binding = ActivityPalaceSaveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("宫格封面")
        llCover = binding.llCover
        val mList = PalaceCoverActivity.mList
        // Falls back to 10 when the extra is missing. The float is truncated toward zero, so 333.9
        // becomes 333.
        height = intent.getFloatExtra("height", 10F).toInt()
        setRightVisible(View.VISIBLE)
        setRightOnClickListener {
            SysAlertDialog.showLoadingDialog(this, "图片保存中")
            // Bitmap compression and media-store writes run off the main thread. Views, the dialog
            // and finish() are touched only from the main-looper callback below.
            Thread{
                 for (bitmap in mList) {
                     savePhoto(bitmap)
                 }
                // The handler is bound to the main looper, so its callback runs on the UI thread
                // even though the handler is created on the worker. The callback fires 1000 ms
                // after the last save returns, and returning true marks the message as handled.
                Handler(Looper.getMainLooper(), Handler.Callback {
                    SysAlertDialog.cancelLoadingDialog()
                    ToastUtils.s("图片已保存到相册")
                    EventBus.getDefault().post(EventFinish())
                    finish()
                    true
                }).sendEmptyMessageDelayed(10, 1000)
            }.start()

        }
        val size: Int = mList.size
        // Sizes 2 and 3 share one horizontal row in which each child has weight 1, so they split
        // the width equally. Any size other than 2, 3, 4, 6 or 9 leaves llCover empty.
        if (size == 2) {
            val linearLayout = LinearLayout(this)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            llCover.addView(linearLayout)
            // Counting down adds the last bitmap first, so the preview shows the list reversed:
            // for 3 items the row reads indices 2, 1, 0.
            var i = size - 1
            while (i >= 0) {
                val imageView = ImageView(this)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(space, space, space, space)
                layoutParams.weight = 1f
                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(mList[i])
                linearLayout.addView(imageView)
                i--
            }
        } else if (size == 3) {
            val linearLayout = LinearLayout(this)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            llCover.addView(linearLayout)
            var i = size - 1
            while (i >= 0) {
                val imageView = ImageView(this)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(space, space, space, space)
                layoutParams.weight = 1f
                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(mList[i])
                linearLayout.addView(imageView)
                i--
            }

        } else if (size == 4) {
            // Builds two rows, each height / 2 tall. Both loops count down, so the top row shows
            // items 3 and 2 and the bottom row shows 1 and 0, which is the whole list reversed.
            var i = 1
            while (i >= 0) {
                val linearLayout = LinearLayout(this)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height / 2
                )
                llCover.addView(linearLayout)
                var j = 1
                while (j >= 0) {
                    val imageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0, space, 0, space)
                    layoutParams.weight = 1f
                    imageView.layoutParams = layoutParams
                    // i * 2 + j maps a row and column to a list position; for example, i = 1 and j
                    // = 0 gives index 2.
                    imageView.setImageBitmap(mList[i * 2 + j])
                    linearLayout.addView(imageView)
                    j--
                }
                i--
            }
        } else if (size == 6) {
            // Builds two rows of three. With i * 3 + j, the top row holds indices 5, 4, 3 and the
            // bottom row holds 2, 1, 0.
            var i = 1
            while (i >= 0) {
                val linearLayout = LinearLayout(this)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height / 2
                )
                llCover.addView(linearLayout)
                var j = 2
                while (j >= 0) {
                    val imageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.setMargins(0, space, 0, space)
                    layoutParams.weight = 1f
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(mList[i * 3 + j])
                    linearLayout.addView(imageView)
                    j--
                }
                i--
            }
        } else if (size == 9) {
            // Builds three rows of three, each height / 3 tall. The top row shows indices 8, 7, 6
            // and the last row shows 2, 1, 0.
            var i = 2
            while (i >= 0) {
                val linearLayout = LinearLayout(this)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height / 3
                )
                llCover.addView(linearLayout)
                var j = 2
                while (j >= 0) {
                    val imageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.setMargins(0, space, 0, space)
                    layoutParams.weight = 1f
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(mList[i * 3 + j])
                    linearLayout.addView(imageView)
                    j--
                }
                i--
            }
        }
    }

    /**
     * Stores one bitmap in the shared images collection. It is called once per list item from the
     * worker thread, so it must not touch views.
     */
    private fun savePhoto(bitmap: Bitmap) {
        // From Android 10 onward, a new MediaStore row is inserted and the JPEG is streamed into
        // it at quality 100. The ContentValues are empty, so no name or MIME type is supplied
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
           val uri =  contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )!!

            // use closes the stream after compress has written to it, and also closes it if
            // compress throws.
            contentResolver.openOutputStream(uri).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } else {
            // Versions before Android 10 use the legacy helper, which inserts the bitmap itself
            // along with the given title and description strings.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "相册",
                "图片保存在相册"
            )
        }
    }
}
