/*
 * Lets the user choose an upscaling mode ("base" or "enhancement") and a multiple (2, 3 or 4), and
 * reports the choice when the Next button is tapped. Each tab or multiple click restyles its own
 * group and then calls setPosition, which folds mode and multiple into one position from 1 to 6.
 * The Next button passes mode, multiple and that position to the listener set through setListener.
 * The field defaults (base, 2, 1) already agree with the mapping, so tapping Next with no clicks
 * reports base, 2 and position 1.
 */
package com.telrinor.image.aliyun

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrinor.image.R

class ImgBigFragment : Fragment() {

    private var mActivity: PictureProcessingActivity? = null

    /**
     * Filled in onViewCreated: selectedColor marks the active tab text, unSelectedColor greys both
     * inactive tabs and buttons, and selectedTextColor marks the chosen multiple button.
     */
    private var selectedColor = 0
    private var selectedTextColor = 0
    private var unSelectedColor = 0

    /**
     * mMultiple only ever takes 2, 3 or 4, and mode only "base" or "enhancement", via the click
     * handlers below.
     */
    private var mMultiple = 2
    private var mode = "base"

    // 点击事件监听
    private var myClickListener: OnClickedListener? = null

    //选择位置
    private var selectPosition = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a PictureProcessingActivity; the cast throws otherwise.
        mActivity = requireActivity() as PictureProcessingActivity

        // The Theme-taking getColor exists from API 23; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedColor = resources.getColor(R.color.q_text, null)
            unSelectedColor = resources.getColor(R.color.q_text_gray, null)
            selectedTextColor = resources.getColor(R.color.q_btn, null)
        } else {
            selectedColor = resources.getColor(R.color.q_text)
            unSelectedColor = resources.getColor(R.color.q_text_gray)
            selectedTextColor = resources.getColor(R.color.q_btn)
        }

        val tvBase = view.findViewById<TextView>(R.id.tv_base)
        val vBase = view.findViewById<View>(R.id.v_base)
        val tvEnhance = view.findViewById<TextView>(R.id.tv_enhance)
        val vEnhance = view.findViewById<View>(R.id.v_enhance)
        val tv2x = view.findViewById<Button>(R.id.tv2x)
        val tv3x = view.findViewById<Button>(R.id.tv3x)
        val tv4x = view.findViewById<Button>(R.id.tv4x)
        val btnNext = view.findViewById<Button>(R.id.butNext)

        // Switching tabs swaps the text colour and underline visibility of the two tabs, then
        // recomputes the position for the current multiple.
        view.findViewById<LinearLayout>(R.id.ll_base).setOnClickListener {
            tvEnhance.setTextColor(unSelectedColor)
            vEnhance.visibility = View.INVISIBLE
            tvBase.setTextColor(selectedColor)
            vBase.visibility = View.VISIBLE
            mode = "base"
            setPosition()
        }

        view.findViewById<LinearLayout>(R.id.ll_enhance).setOnClickListener {
            tvEnhance.setTextColor(selectedColor)
            vEnhance.visibility = View.VISIBLE
            tvBase.setTextColor(unSelectedColor)
            vBase.visibility = View.INVISIBLE
            mode = "enhancement"
            setPosition()
        }

        // Each multiple button highlights itself and resets the other two, so exactly one looks
        // selected after any click.
        tv2x.setOnClickListener {
            tv2x.setBackgroundResource(R.drawable.bg_ali_select)
            tv3x.setBackgroundResource(R.drawable.bg_ali_unselect)
            tv4x.setBackgroundResource(R.drawable.bg_ali_unselect)
            tv2x.setTextColor(selectedTextColor)
            tv3x.setTextColor(unSelectedColor)
            tv4x.setTextColor(unSelectedColor)

            mMultiple = 2
            setPosition()
        }
        tv3x.setOnClickListener {
            tv2x.setBackgroundResource(R.drawable.bg_ali_unselect)
            tv3x.setBackgroundResource(R.drawable.bg_ali_select)
            tv4x.setBackgroundResource(R.drawable.bg_ali_unselect)

            tv2x.setTextColor(unSelectedColor)
            tv3x.setTextColor(selectedTextColor)
            tv4x.setTextColor(unSelectedColor)

            mMultiple = 3
            setPosition()
        }
        tv4x.setOnClickListener {
            tv2x.setBackgroundResource(R.drawable.bg_ali_unselect)
            tv3x.setBackgroundResource(R.drawable.bg_ali_unselect)
            tv4x.setBackgroundResource(R.drawable.bg_ali_select)

            tv2x.setTextColor(unSelectedColor)
            tv3x.setTextColor(unSelectedColor)
            tv4x.setTextColor(selectedTextColor)

            mMultiple = 4
            setPosition()
        }

        // Reports the state computed by the most recent setPosition call; with no listener set,
        // the tap does nothing.
        btnNext?.setOnClickListener {
            myClickListener?.onLoadingClicked(mode, mMultiple, selectPosition)
        }
    }

    /**
     * base maps 2/3/4 to 1/2/3 and any other mode maps 2/3/4 to 4/5/6, e.g. enhancement with 3x
     * gives 5. A multiple outside 2 to 4 would leave selectPosition unchanged.
     */
    private fun setPosition() {
        if (mode == "base") {
            when (mMultiple) {
                2 -> {
                    selectPosition = 1
                }
                3 -> {
                    selectPosition = 2
                }
                4 -> {
                    selectPosition = 3
                }
            }
        } else {
            when (mMultiple) {
                2 -> {
                    selectPosition = 4
                }
                3 -> {
                    selectPosition = 5
                }
                4 -> {
                    selectPosition = 6
                }
            }
        }
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_img_big
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called for the Next button to have any effect.
     */
    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    //点击事件
    interface OnClickedListener {
        fun onLoadingClicked(mode: String, mMultiple: Int, position: Int)
    }

    companion object {
        /**
         * Takes no arguments; each instance starts from the field defaults.
         */
        fun newInstance(): ImgBigFragment {
            return ImgBigFragment()
        }
    }
}
