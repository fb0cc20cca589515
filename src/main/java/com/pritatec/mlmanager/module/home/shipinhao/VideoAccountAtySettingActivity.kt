/*
 * Screen listing the store's configured SKUs, loaded from "place.wechat.getSkuCards" in one
 * response that replaces the whole list on every reload. The top-right button opens
 * VideoAccountAtyAddSettingActivity, and any return from it triggers a reload. Each row has a
 * swipe menu, and rightEditLayout remembers the one opened by a tap so it can be closed before
 * another opens. The menu's delete button asks for confirmation, posts
 * "place.wechat.removeSkuStore", and reloads on success.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.customview.SwipeMenuLayout
import com.pritatec.mlmanager.databinding.ActivityVideoAccountAtySettingBinding
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class VideoAccountAtySettingActivity :
    ViewBindingActivity<ActivityVideoAccountAtySettingBinding>() {
    private val mSettingAtyAdapter = VideoAccountSettingAtyAdapter()
    /**
     * Row whose swipe menu was last opened by a tap, or null.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    override fun getViewBinding(): ActivityVideoAccountAtySettingBinding {
        return ActivityVideoAccountAtySettingBinding.inflate(layoutInflater)
    }
    override fun initView() {
        super.initView()
        initTitleLayout("活动设置")

        mViewBinding.refreshLayout.setOnRefreshListener {
            getSettingAtyList()
        }
        // The request sends no paging parameters and its result replaces the list, so only
        // pull-to-refresh is enabled.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        getSettingAtyList()
        //添加
        val addBtn = findViewById<ImageView>(R.id.top_right_btn)
        addBtn.setImageResource(R.drawable.add_96)
        addBtn.visibility = View.VISIBLE
        addBtn.onClick {
            val intent = Intent(this,VideoAccountAtyAddSettingActivity::class.java)
            // Request code 99 is never checked; onActivityResult reloads for every result.
            pushNextWithResult(intent, 99)
        }
        mViewBinding.rvAtyList.adapter = mSettingAtyAdapter
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mSettingAtyAdapter.setEmptyView(emptyView)
        mViewBinding.rvAtyList.layoutManager = LinearLayoutManager(this)
        mSettingAtyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val atyBean = mSettingAtyAdapter.getItem(position)
            // A LinearLayout child is treated as the row body: close the tracked menu, then expand
            // this row unless it is already open.
            if (view is LinearLayout) {
                if (rightEditLayout != null) {
                    rightEditLayout!!.smoothClose()
                    rightEditLayout = null
                }
                // The tapped view's parent must be a SwipeMenuLayout, or this cast throws.
                val layout = view.parent as SwipeMenuLayout
                if (!layout.isExpand) {
                    rightEditLayout = view.parent as SwipeMenuLayout
                    rightEditLayout!!.smoothExpand()
                }
            } else {
                // Any other child, such as the delete button, first closes the tracked menu.
                if (rightEditLayout != null) {
                    rightEditLayout!!.smoothClose()
                }
                when (view.id) {
                    // Deletion runs only after the user confirms; the negative button does
                    // nothing.
                    R.id.btn_del -> {
                        //弹框确认
                        CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                            .setText("是否删除-${atyBean?.skuName}").setPositive(
                                "确定"
                            ) { v: View? -> deleteAtySetting(atyBean!!) }.setNegative("取消", null)
                            .show(supportFragmentManager);

                    }
                }
            }
        }

    }

    /**
     * Removes the SKU by skuId. On retCode "200" it refetches the whole list instead of removing
     * the row locally, and failures are ignored.
     */
    private fun deleteAtySetting(bean: DouyinActivityBean){
        val params = HashMap<String,String>()
        params["skuId"] = bean.skuId
        NetTools.shared().post(this,"place.wechat.removeSkuStore",params,null,true,object : FastResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Skips the reload if the screen is closing when the reply arrives.
                if(isFinishing){
                    return
                }
                if(response.getString("retCode") == "200"){
                    try{
                        getSettingAtyList()
                    }catch (e: Exception){
                        LogUtils.d("place.wechat.removeSkuStore 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })

    }

    /**
     * Reloads after any returning activity, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getSettingAtyList()
    }

    /**
     * Sends an empty parameter map. On retCode "200" the parsed list replaces the adapter's data;
     * any other code or a parse error leaves the current list in place.
     */
    private fun getSettingAtyList(){
        val params = HashMap<String,String>()
        NetTools.shared().post(this, "place.wechat.getSkuCards", params, null, true,object : FastResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if(isFinishing){
                    return
                }
                stopLoading()
                if(response.getString("retCode") == "200"){
                    try {
                        val list = DouyinActivityBean.arrayFromData(response.getString("retData"))
                        mSettingAtyAdapter.setNewData(list)
                    }catch (e: Exception){
                        LogUtils.d("place.douyin.getSkuCards 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Stops both the refresh and load-more indicators, but only while the activity isn't
     * finishing, so late replies don't touch its views.
     */
    override fun stopLoading() {
        super.stopLoading()
        if(isFinishing){
            return
        }
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
