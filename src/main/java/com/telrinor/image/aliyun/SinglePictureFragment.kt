/*
 * Two-tab toggle between the original and the processed picture. Exactly one of the two text views
 * is marked selected; each tap updates the marks first and then calls the listener, if one is set.
 * The starting tab comes from the loadEnd argument: true selects the result tab, while false or a
 * missing argument selects the original.
 */
package com.telrinor.image.aliyun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrinor.image.R

/**
 * 原图 / 效果图 切换
 */
class SinglePictureFragment : Fragment() {

    // 点击事件监听
    private var myClickListener: OnClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_single_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvOrig = view.findViewById<TextView>(R.id.tv_orig)
        val tvResult = view.findViewById<TextView>(R.id.tv_result)
        // Keeps the two tabs mutually exclusive: true selects the original and clears the result
        // tab, false does the reverse.
        val select = { orig: Boolean ->
            tvOrig.isSelected = orig
            tvResult.isSelected = !orig
        }
        // For example, newInstance(id, true) starts on the result tab, and a fragment created
        // without arguments starts on the original.
        select(!(arguments?.getBoolean("loadEnd") ?: false))
        tvOrig.setOnClickListener {
            select(true)
            myClickListener?.onOriginalClicked()
        }
        tvResult.setOnClickListener {
            select(false)
            myClickListener?.onResultClicked()
        }
    }

    /**
     * The listener lives in a plain field, not in the arguments, so a recreated fragment has none
     * until this is called again.
     */
    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    //点击事件
    interface OnClickedListener {
        fun onOriginalClicked()
        fun onResultClicked()
    }

    companion object {
        /**
         * Values go into the arguments Bundle, which the framework keeps when it recreates the
         * fragment.
         */
        fun newInstance(typeId: Int, loadEnd: Boolean): SinglePictureFragment {
            val args = Bundle()
            args.putInt("typeId", typeId)
            args.putBoolean("loadEnd", loadEnd)
            val fragment = SinglePictureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
