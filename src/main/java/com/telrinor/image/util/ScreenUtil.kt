/*
 * Reads the display size, density and status bar height once, when the first ScreenUtil is built
 * through instance, and serves them via companion getters and dp/px conversions. The size getters
 * and both conversions go through single, so their first call needs MApplication.getApplication()
 * to return a live context. The cached values are never re-read afterwards.
 */
package com.telrinor.image.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.telrinor.image.base.MApplication

/**
 * 屏幕设置工具类
 */
class ScreenUtil private constructor() {//屏幕宽度（px）
    private val width: Int
    //屏幕高度（px）
    private val height: Int
    //屏幕密度（0.75 / 1.0 / 1.5）
    private val density: Float
    //屏幕密度dpi（120 / 160 / 240）
    private val densityDpi: Int
    //状态条高度（px）
    private var statusHeight = 50

    init {//使用WindowManager获取屏幕信息
        val wm = MApplication.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        width = dm.widthPixels// 屏幕宽度（像素
        height = dm.heightPixels// 屏幕高度（像素
        density = dm.density// 屏幕密度（0.75 / 1.0 / 1.5）
        densityDpi = dm.densityDpi// 屏幕密度dpi（120 / 160 / 240）
        //获取状态栏高度
        val resourceId = MApplication.getApplication().resources
                .getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen isn't found, so statusHeight then keeps its 50 px
        // default.
        if (resourceId > 0) {
            statusHeight = MApplication.getApplication().resources.getDimensionPixelSize(resourceId)
        }
    }

    companion object {

        private var screenUtil: ScreenUtil? = null
        val instance: ScreenUtil?
            get() {
                // The first caller builds and caches the one instance, with no locking.
                if (screenUtil == null) {
                    screenUtil = ScreenUtil()
                }
                return screenUtil
            }

        /**
         * Non-null view of instance, which is never null once its getter has run.
         */
        val single: ScreenUtil
            get() = instance!!

        val screenWidth: Int
            get() = ScreenUtil.single.width

        val screenHeight: Int
            get() = ScreenUtil.single.height

        val screenDensity: Float
            get() = ScreenUtil.single.density

        val screenDensityDPI: Int
            get() = ScreenUtil.single.densityDpi

        /**
         * 根据手机的分辨率从dp的单位转成为px
         */
        fun dip2px(dpValue: Float): Int {
            val scale = ScreenUtil.single.density
            // Adding 0.5 before truncating rounds to the nearest integer: 3 dp at density 1.5
            // gives 4.5 + 0.5 = 5 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从px的单位转成为dp
         */
        fun px2dip(pxValue: Float): Int {
            val scale = ScreenUtil.single.density
            // Uses the same rounding in reverse: 5 px at density 1.5 gives 3.33 + 0.5, which
            // truncates to 3 dp.
            return (pxValue / scale + 0.5f).toInt()
        }
    }

}
