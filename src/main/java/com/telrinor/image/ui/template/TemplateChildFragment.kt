/*
 * Shows one template category as a three-column grid and provides the loading routine that the
 * editor's strip also uses. onViewCreated builds the adapter and makes a tap open
 * TemplateDetailActivity with the template, this category's position and the tapped row, then
 * starts loadTemplates. loadTemplates posts a form to the material service asynchronously with
 * OkHttp and parses the JSON with Gson. It runs the callback on the activity's UI thread only when
 * the reply parses, reports success and carries data.
 */
package com.telrinor.image.ui.template

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrinor.image.adapter.TemplateChildAdapter
import com.telrinor.image.base.Constants
import com.telrinor.image.databinding.FragmentTemplateSelectBinding
import com.telrinor.image.entity.Result
import com.telrinor.image.entity.TemplateModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 一个分类的模板，点选进入模板详情
 */
class TemplateChildFragment : Fragment() {
    private lateinit var binding: FragmentTemplateSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTemplateSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This category's pager index, passed to the detail screen together with the tapped row's
        // position.
        val typePos = requireArguments().getInt("position")
        val adapter = TemplateChildAdapter(requireContext(), Glide.with(this))
        binding.listBackgroup.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.listBackgroup.adapter = adapter
        adapter.setOnItemClickListener { position, data ->
            startActivity(
                Intent(requireContext(), TemplateDetailActivity::class.java)
                    .putExtra("data", data as TemplateModel).putExtra("typePos", typePos).putExtra("position", position)
            )
        }
        // The grid stays empty until loadTemplates delivers a list.
        loadTemplates(this, requireArguments().getString("typeId")!!) { adapter.addAll(it, true) }
    }

    companion object {
        fun newInstance(typeId: String, position: Int): TemplateChildFragment {
            val fragment = TemplateChildFragment()
            fragment.arguments = Bundle().apply {
                putString("typeId", typeId)
                putInt("position", position)
            }
            return fragment
        }

        /** 从素材服务取一个分类的模板，成功时在主线程交出 */
        fun loadTemplates(fragment: Fragment, typeId: String, onResult: (List<TemplateModel>) -> Unit) {
            // Only page 1 is requested, so a category shows at most what the service returns on
            // its first page.
            val body = FormBody.Builder().add("type", "background").add("type_id", typeId).add("page", "1").build()
            val request = Request.Builder().url(Constants.materialHost + "/api/v4/material/data").post(body).build()
            OkHttpClient().newCall(request).enqueue(object : Callback {
                // Network failures are ignored: the list stays empty and no message is shown.
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    // string() reads and closes the body; this runs on OkHttp's worker thread, not
                    // the UI thread.
                    val json = response.body!!.string()
                    val result = try {
                        // A malformed reply makes Gson throw, which is turned into null and
                        // treated like a failed reply.
                        Gson().fromJson<Result<List<TemplateModel>>>(json, object : TypeToken<Result<List<TemplateModel>>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    val list = result?.data
                    if (result != null && result.isSuccess() && list != null) {
                        // activity is null once the fragment is detached; in that case the result
                        // is dropped.
                        fragment.activity?.runOnUiThread { onResult(list) }
                    }
                }
            })
        }
    }
}
