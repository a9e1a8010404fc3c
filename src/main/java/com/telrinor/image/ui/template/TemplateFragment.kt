/*
 * Shows template categories as swipeable tabs. Once the view exists it shows a loading dialog and
 * posts a form request for category data through OkHttp, then parses the JSON reply with Gson on
 * the UI thread. A non-empty list is stored in the shared companion field and drives a ViewPager2
 * adapter whose pages are TemplateChildFragment instances, while TabLayoutMediator labels the
 * tabs. A failed call or an empty reply only closes the dialog, so the pager gets no adapter.
 * binding must be set in onCreateView before onViewCreated reads it.
 */
package com.telrinor.image.ui.template

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrinor.image.base.Constants
import com.telrinor.image.databinding.FragmentTemplateBinding
import com.telrinor.image.entity.Result
import com.telrinor.image.entity.TemplateType
import com.telrinor.image.util.SysAlertDialog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class TemplateFragment : Fragment() {
    private lateinit var binding: FragmentTemplateBinding
    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var fragments: MutableList<TemplateChildFragment>? = null

    companion object {
        /** 已取得的模板分类（编辑页的背景分类也用它） */
        var types: List<TemplateType> = emptyList()
        fun newInstance() = TemplateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i("MyTAG", "---------onCreateView:")
        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = FragmentTemplateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments = mutableListOf()
        // Both views must be read before tab() runs, because the response handler later calls
        // initPager, which uses them.
        tabLayout = binding.tabLayout
        viewPager2 = binding.viewPager2
        tab()
    }

    private fun tab() {
        SysAlertDialog.showLoadingDialog(requireActivity(), "数据加载中")
        val client = OkHttpClient()
        val builder = FormBody.Builder()
        builder.add("appver", "6.5.0")
        builder.add("datasign", "344dc817283a4b1918731da8658ac66d")
        builder.add("os", "android")
        builder.add(
            "productinfo", "8E4135F83E8AE7762C6CF4AA07DACE4" +
                    "2766022031394FA15077B3A6AD265A2C73660BBEDA8ACEE40"
        )
        builder.add("deviceid", "e663f3fda80d3b93e90ef7a0d19ddfd3")
        builder.add("type", "background")
        // The timestamp is sent in whole seconds, e.g. 12345 ms becomes "12".
        builder.add("timestamp", (System.currentTimeMillis() / 1000).toString())

        val body = builder.build()
        val host = Constants.materialHost + "/api/v4/material/type-data"

        var request = Request.Builder().url(host)
            .post(body).build()

        // enqueue runs the call on an OkHttp background thread, so both callbacks go through the
        // activity's runOnUiThread before touching the dialog or views.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // If the fragment has been detached, activity is null and nothing is posted.
                activity?.runOnUiThread {
                    SysAlertDialog.cancelLoadingDialog()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // If the fragment is no longer attached, the response is closed and ignored, so no
                // UI work is queued.
                val fragmentActivity = activity ?: return response.close()
                // Read the body on the network thread, parse on the UI thread
                val json = response.body!!.string()
                fragmentActivity.runOnUiThread {
                    SysAlertDialog.cancelLoadingDialog()
                    // An empty body only dismisses the dialog.
                    if (TextUtils.isEmpty(json)) {
                        return@runOnUiThread
                    }
                    val gson = Gson()
                    val result = gson.fromJson<Result<List<TemplateType>>>(
                        json,
                        object : TypeToken<Result<List<TemplateType>>>() {}.type
                    )
                    // There are three outcomes. Success with a non-empty list stores it and builds
                    // the pager. Success with an empty list does nothing more. A null result, a
                    // failed status or null data only logs.
                    if (result != null && result.isSuccess() && result.data != null) {
                        if (result.data != null && result.data!!.isNotEmpty()) {
                            types = result.data!!
                            initPager(result.data!!)
                        }
                    } else {
                        Log.i("ddd", "请求失败")
                    }
                }
            }
        })
    }

    private fun initPager(list: List<TemplateType>) {
        // Passing this fragment ties the pages to its lifecycle and child fragment manager. Pages
        // are created lazily from the type at their index, so the captured list must keep its size
        // while the adapter is in use.
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return TemplateChildFragment.newInstance(list[position].id, position)
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // attach() creates one tab per adapter item and keeps tab selection and page in step.
        // Position 0 gets a fixed label in place of its type name, e.g. types A, B, C give tabs
        // "上新", B, C.
        TabLayoutMediator(
            tabLayout,
            viewPager2)
        { tab, position ->
                if (position == 0) {
                    tab.text = "上新"
                } else {
                    tab.text = list[position].name
                }
            }.attach()
        SysAlertDialog.cancelLoadingDialog()
    }
}
