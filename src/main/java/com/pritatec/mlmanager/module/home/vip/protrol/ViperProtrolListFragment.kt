/*
 * Lists ProtocolBean agreement records for one member filtered by a status. newInstance stores
 * puserId and status in the arguments, initData reads them back, and requestFeedBackList posts
 * them to placeUser.getSignList. On a 200 retCode it replaces the adapter's rows. The list is
 * reloaded on first data load, on every resume, on pull-to-refresh and after a child screen
 * returns RESULT_OK. Tapping a row opens a preview, a new-style or an old-style agreement screen,
 * chosen by the row's fields.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.databinding.FragmentViperProtrolListBinding
import com.pritatec.mlmanager.module.home.vip.protrol.adapter.ViperProtrolListAdatper
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class ViperProtrolListFragment : ViewBindingFragment<FragmentViperProtrolListBinding>() {

    companion object {
        private const val KEY_PUSER_ID = "KEY_PUSER_ID"
        private const val KEY_STATUS = "KEY_STATUS"
        fun newInstance(puserId: String?,status:String?) = ViperProtrolListFragment().apply {
            val bundle = Bundle()
            bundle.putString(KEY_PUSER_ID, puserId)
            bundle.putString(KEY_STATUS, status)
            arguments = bundle
        }
    }


    private
    val protrolAdater by lazy { ViperProtrolListAdatper() }
    private var puserId: String? = null
    private var status: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentViperProtrolListBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        mViewBinding.rvProtrolList.adapter = protrolAdater
        mViewBinding.rvProtrolList.layoutManager = LinearLayoutManager(context)
        // Shown by the adapter in place of rows whenever it holds no data.
        val view = layoutInflater.inflate(R.layout.layout_empty, null)
        (view.findViewById<View>(R.id.tv_content) as TextView).text = "还没有协议～"
        protrolAdater.setEmptyView(view)
        // Only pull-to-refresh is used, because each request returns the whole list with no
        // paging.
        mViewBinding.refreshLayout.setEnableLoadMore(false)


    }

    override fun initEvent() {
        super.initEvent()
        protrolAdater.setOnItemClickListener { adapter, view, position ->
            val  bean=protrolAdater.data[position] as ProtocolBean
            // Rows with status "1" open a web preview of previewUrl. All others open an editor in
            // display mode: ProtrolEditActivity when isNew is 1, OldProtrolEditActivity otherwise.
            // Every branch uses request code 10, and onActivityResult reloads on RESULT_OK.
            if (bean.status=="1"){
                val intent = Intent(context, ProtrolWebViewActivity::class.java)
                intent.putExtra("data",bean)
                intent.putExtra("url",bean.previewUrl)
                pushNextWithResult(intent, 10)
            }else{
                if (bean.isNew==1){
                    val intent = Intent(context, ProtrolEditActivity::class.java)
                    intent.putExtra("data",bean)
                    intent.putExtra("status",ProtrolEditActivity.PAGE_MODEL_DISPLAY)
                    pushNextWithResult(intent, 10)
                }else{
                    val intent = Intent(context, OldProtrolEditActivity::class.java)
                    intent.putExtra("data",bean)
                    intent.putExtra("status",OldProtrolEditActivity.DISPLAY)
                    pushNextWithResult(intent, 10)
                }
            }


        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            requestFeedBackList()
        }

    }



    override fun initData() {
        super.initData()
        // The "" default also replaces a null stored by newInstance, so both fields are null only
        // when there are no arguments.
        puserId = arguments?.getString(KEY_PUSER_ID, "")
        status = arguments?.getString(KEY_STATUS, "")
        // Must follow the two reads above, since the request sends these values.
        requestFeedBackList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the fragment returns to the front, which also catches changes from
        // screens that did not return RESULT_OK.
        requestFeedBackList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            requestFeedBackList()
        }
    }

    fun requestFeedBackList() {
        val map = HashMap<String, String>()
        // A null puserId or status is sent as an empty value rather than left out of the map.
        map["puserId"] = puserId?:""
        map["status"] = status?:""
        NetTools.shared()
            .post(activity as BaseActivity, "placeUser.getSignList", map, null, false, object :
                FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Any other retCode leaves the current rows in place and only ends the
                    // refresh.
                    if (response.getString("retCode") == "200") {
                        var list = JSON.parseArray(response.getString("retData"), ProtocolBean::class.java)
                        // Replaces the rows rather than appending to them.
                        protrolAdater.setNewData(list)
                    }

                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    stopLoading()
                }
            })
    }
    override fun stopLoading() {
        super.stopLoading()
        // The response can arrive after the fragment is detached, so the refresh layout is touched
        // only while the fragment is added.
        if (isAdded) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }
}
