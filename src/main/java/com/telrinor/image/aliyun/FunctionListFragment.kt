/*
 * Shows a horizontal list of image functions, built by FunctionListAdapter for the path and type
 * passed in the fragment arguments, and forwards item taps to a host-supplied listener. Create it
 * with newInstance so the "typeId" and "mPath" keys exist, because onViewCreated reads them, casts
 * the host to PictureProcessingActivity, picks the adapter and wires the tap mapping. Taps
 * arriving before setListener is called are dropped. selectPosition is never reassigned here, so
 * the adapter is set to position 0 when the view is created and again on each resume.
 */
package com.telrinor.image.aliyun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.R
import com.telrinor.image.util.DeviceUtil
import com.telrinor.image.util.GridSpacingItemDecoration

class FunctionListFragment : Fragment() {

    private var mAdapter: FunctionListAdapter? = null
    private lateinit var mActivity: PictureProcessingActivity

    private var typeId = 0
    private var mPath: String? = ""

    private var tvTitle: TextView? = null
    private var functionList: RecyclerView? = null

    // 点击事件监听
    private var myClickListener: OnClickedListener? = null

    //选择位置
    private var selectPosition = 0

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
        mActivity = activity as PictureProcessingActivity
        tvTitle = view.findViewById(R.id.tvTitle)
        functionList = view.findViewById(R.id.functionList)
        mPath = arguments?.getString("mPath")
        // The !! throws when the fragment has no arguments; if arguments exist but lack "typeId",
        // getInt yields 0.
        typeId = arguments?.getInt("typeId")!!

        // Only 5, 6 and 7 build an adapter; any other typeId leaves mAdapter null, so the list
        // stays empty and every later mAdapter call is skipped. Types 6 and 7 also hide the title.
        when (typeId) {
            5 -> {
                mAdapter = FunctionListAdapter(5, mPath, mActivity)
            }
            6 -> {
                tvTitle?.visibility = View.GONE
                mAdapter = FunctionListAdapter(6, mPath, mActivity)
            }
            7 -> {
                tvTitle?.visibility = View.GONE
                mAdapter = FunctionListAdapter(7, mPath, mActivity)
            }
        }

        // "-1" goes to onOriginalClicked; "need_vip" and every other style pass the style string
        // and position to onLoadingClicked unchanged.
        mAdapter?.mListener = FunctionListAdapter.ItemClickListener { position, mStyle ->
            when (mStyle) {
                "-1" -> {
                    myClickListener?.onOriginalClicked()
                }
                "need_vip" -> {
                    myClickListener?.onLoadingClicked(mStyle, position)
                }
                else -> {
                    myClickListener?.onLoadingClicked(mStyle, position)
                }
            }
        }

        functionList?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // The spacing decoration needs the item count, so it is added only when both the adapter
        // and its list exist.
        val listSize = mAdapter?.mList?.size
        if (listSize != null) {
            functionList?.addItemDecoration(GridSpacingItemDecoration(listSize, DeviceUtil.dip2px(10f), true))
        }
        functionList?.adapter = mAdapter
        // Applied after the adapter is attached so the initial highlight shows on the first
        // layout.
        mAdapter?.setPosition(selectPosition)
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_ali_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    //点击事件
    interface OnClickedListener {
        fun onLoadingClicked(mStyle: String, position: Int)
        fun onOriginalClicked()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the stored selection each time the fragment returns to the foreground.
        mAdapter?.setPosition(selectPosition)
    }

    companion object {
        /**
         * Pairs with onViewCreated, which reads exactly these two keys.
         */
        fun newInstance(type: Int, mPath: String): FunctionListFragment {
            val args = Bundle()
            args.putInt("typeId", type)
            args.putString("mPath", mPath)
            val fragment = FunctionListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
