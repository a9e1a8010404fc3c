/*
 * Runs the app's home screen: two before/after previews that slide on their own, plus an effects
 * list and a tools list. onCreateView inflates the binding, and onViewCreated caches its views and
 * fills the previews and lists. Between onResume and onPause, a main-thread Runnable moves both
 * preview sliders every 10 ms. Each tap on a preview or list row stores a code in the shared field
 * type and then calls selectImg, which passes that code to PhotoSelectorActivity.startForResult;
 * the tools row at position 0 instead opens PintuActivity directly.
 */
package com.telrinor.image.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvinia.views.beforeafter.MyBeforeAfter
import com.telrinor.image.R
import com.telrinor.image.adapter.HomeAdapter
import com.telrinor.image.databinding.FragmentHomeBinding
import com.telrinor.image.entity.HomeTab
import com.telrinor.image.util.DeviceUtil

/**
 * The fragment is the click listener for both previews, so onClick tells them apart by view id.
 */
class HomeFragment : Fragment(), View.OnClickListener {


    private lateinit var binding: FragmentHomeBinding
    private lateinit var bf_xiufu: MyBeforeAfter
    private lateinit var bf_color: MyBeforeAfter
    private lateinit var rv_effect: RecyclerView
    private lateinit var rv_tool: RecyclerView
    private lateinit var mActivity: Activity
    private var space = 0f
    /**
     * Code handed to PhotoSelectorActivity; every click path sets it just before calling
     * selectImg, so the latest tap decides what is sent.
     */
    private var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity = requireActivity()
        bf_xiufu = binding.bfXiufu
        bf_color = binding.bfColor
        rv_effect = binding.rvEffect
        rv_tool = binding.rvTool

        bf_xiufu.setOnClickListener(this)
        bf_color.setOnClickListener(this)

        initBeforeAfter()
        initEffect()
    }

    /**
     * Travel range for the slide animation, set in initBeforeAfter to the pixel value that
     * DeviceUtil.dip2px(340f) returns.
     */
    private var bfW = 0
    private var distance = 5f
    /**
     * Running total of the steps sent to the sliders; the Runnable compares this counter, not any
     * view state, against 0 and bfW to decide when to turn around.
     */
    private var left = 0f
    private val delay = 10L
    private var moveLeft = true

    /**
     * Bound to the main looper so countDown runs on the UI thread and can touch the views.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Slides both before/after previews back and forth, reversing at either edge.
    private val countDown: Runnable = object : Runnable {
        // With space at 0 and moveLeft true, left grows by 5 each tick until it exceeds bfW; that
        // tick sends a step of 0 and flips direction, then steps of -5 follow until left drops
        // below 0, where another 0 step flips it back.
        override fun run() {
            if (moveLeft) {
                if (left > bfW - 2 * space) {
                    moveLeft = false
                    distance = 0f
                } else distance = 5f
            } else {
                if (left < 0) {
                    moveLeft = true
                    distance = 0f
                } else distance = -5f
            }
            left += distance
            // The sliders receive the per-tick step distance, not the accumulated left.
            bf_xiufu.setBeforeAfterSliderX(distance)
            bf_color.setBeforeAfterSliderX(distance)

            // Re-posting itself keeps the loop alive; only removeCallbacks in onPause ends it.
            handler.postDelayed(this, delay)
        }
    }

    override fun onResume() {
        super.onResume()
        // In the fragment lifecycle this runs after onViewCreated, so the lateinit preview fields
        // are set before the first tick.
        handler.postDelayed(countDown, delay)
        Log.i("MyTAG", "------------onResume")
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop while the fragment is not resumed; onResume posts it again, and it
        // carries on from the current left and moveLeft.
        handler.removeCallbacks(countDown)
        Log.i("MyTAG", "------------onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("MyTAG", "------------onStop")
    }

    private fun initBeforeAfter() {
        bfW = DeviceUtil.dip2px(340f)

        bf_xiufu.setBeforeImage(BitmapFactory.decodeResource(resources, R.drawable.img_banner_zpxh_result))
        bf_xiufu.setAfterImage(BitmapFactory.decodeResource(resources, R.drawable.img_banner_zpxh))
        // Both previews get the same maximum, bfW minus space, which equals the Runnable's
        // turn-around bound of bfW - 2 * space only when space is 0.
        bf_xiufu.setDistanceMax((bfW - space).toInt())

        bf_color.setBeforeImage(BitmapFactory.decodeResource(resources, R.drawable.img_banner_zpss_result))
        bf_color.setAfterImage(BitmapFactory.decodeResource(resources, R.drawable.img_banner_zpss))
        bf_color.setDistanceMax((bfW - space).toInt())

        // Resets the step counter each time the view is set up, because the field belongs to the
        // fragment and can outlive an earlier view.
        left = 0f
    }

    private fun initEffect() {
        var list: MutableList<HomeTab> = ArrayList()
        list.add(HomeTab("照片变卡通", R.drawable.icon_home_kttx_before, R.drawable.icon_home_kttx_after))
        list.add(HomeTab("变老变年轻", R.drawable.icon_home_blbnq_before, R.drawable.icon_home_blbnq_after))
        list.add(HomeTab("异性的自己", R.drawable.icon_home_sex_before, R.drawable.icon_home_sex_after))
        list.add(HomeTab("人像素描化", R.drawable.icon_home_rxsm_before, R.drawable.icon_home_rxsm_after))
        list.add(HomeTab("照片转风格", R.drawable.icon_home_fgzh_before, R.drawable.icon_home_fgzh_after))
        list.add(HomeTab("无损放大", R.drawable.icon_home_wsfd_before, R.drawable.icon_home_wsfd_after))

        // Row positions in this list map to codes in onEffectClick, so reordering entries here
        // changes the code each row sends.
        var mAdapter = HomeAdapter(Glide.with(this), list, true)
        rv_effect.adapter = mAdapter
        mAdapter.setListener { position -> onEffectClick(this, position) }

        // Tool entries pass -1 as the before image, and their adapter gets false as its third
        // argument, unlike the effect list.
        list = ArrayList()
        list.add(HomeTab("一键拼图", -1, R.drawable.icon_home_yjpt))
        list.add(HomeTab("宫格封面", -1, R.drawable.icon_home_ggfm))
        list.add(HomeTab("图片压缩", -1, R.drawable.icon_home_tpys))
        list.add(HomeTab("图片裁剪", -1, R.drawable.icon_home_tpcj))

        mAdapter = HomeAdapter(Glide.with(this), list, false)
        rv_tool.adapter = mAdapter
        mAdapter.setListener { position -> onToolClick(this, position) }
    }

    /**
     * Sends whatever type holds at call time, so callers must set type first.
     */
    private fun selectImg() {
        PhotoSelectorActivity.startForResult(activity as Activity, type)
    }

    companion object {
        fun newInstance() = HomeFragment()

        /**
         * Kept in the companion and given the fragment explicitly; positions outside 0 to 5 fall
         * through and do nothing.
         */
        private fun onEffectClick(instance: HomeFragment, position: Int) {
            Log.i("MyTAG", "--------------position:$position")
            when (position) {
                0 -> {
                    instance.type = 6
                    instance.selectImg()
                }
                1 -> {
                    instance.type = 54
                    instance.selectImg()
                }
                2 -> {
                    instance.type = 55
                    instance.selectImg()
                }
                3 -> {
                    instance.type = 0
                    instance.selectImg()
                }
                4 -> {
                    instance.type = 56
                    instance.selectImg()
                }
                5 -> {
                    instance.type = 3
                    instance.selectImg()
                }
            }
        }

        private fun onToolClick(instance: HomeFragment, position: Int) {
            Log.i("MyTAG", "--------------position:$position")
            when (position) {
                0 -> {
                    // Position 0 skips image selection and leaves type unchanged.
                    instance.startActivity(Intent(instance.activity, PintuActivity::class.java))
                }
                1 -> {
                    instance.type = 51
                    instance.selectImg()
                }
                2 -> {
                    instance.type = 52
                    instance.selectImg()
                }
                3 -> {
                    instance.type = 53
                    instance.selectImg()
                }
            }
        }
    }

    /**
     * Clicks from any other view match no branch and do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.bf_xiufu -> {
                type = 8
                selectImg()
            }
            R.id.bf_color -> {
                type = 1
                selectImg()
            }
        }
    }

}
