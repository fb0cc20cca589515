/*
 * Screen that lists verification records page by page, lets the user filter them, and checks on
 * every resume whether a binding is still needed. The paging state (pageIndex, pageSize) and the
 * filter fields live in the activity and are sent with each getRecordList request.
 * refreshRecordList resets to page 1 so the reply replaces the list, while load-more raises the
 * page so the reply is appended. OK results from the filter screen (request 10) and the
 * verify-code screen (request 99) both trigger a refresh.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinRecordBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityDouyinRecoedListBinding
import com.pritatec.mlmanager.module.home.shipinhao.WechatVideoOrderActivity
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

class DouyinRecordListActivity : ViewBindingActivity<ActivityDouyinRecoedListBinding>() {

    /**
     * Filter values sent with every list request. Empty strings are sent as they are when no
     * filter is set, and onActivityResult replaces them with the filter screen's result.
     */
    private var keyword: String = ""
    /**
     * This is a 1-based page number: page 1 means the reply replaces the adapter data, and any
     * higher page means it is appended.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var startDate: String = ""
    private var endDate: String = ""

    private val mRecordListAdapter = RecordListAdapter()

    override fun getViewBinding(): ActivityDouyinRecoedListBinding {
        return ActivityDouyinRecoedListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndText("抖音验券", "核销", "更多")
        mViewBinding.rvRecord.adapter = mRecordListAdapter
        mViewBinding.rvRecord.layoutManager = LinearLayoutManager(this)
        // Separates the records with a 10 dp gap drawn in the page background colour.
        mViewBinding.rvRecord.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(resources.getColor(R.color.page_bg)).build()
        )
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_empty, null, false)
        mRecordListAdapter.setEmptyView(view)

        // Pull-to-refresh starts again from page 1, so the reply replaces the current rows.
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshRecordList()
        }

        // Load-more requests the next page, and its reply is appended because pageIndex is then
        // above 1. For example, after two load-mores the request carries pageIndex 3.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getRecordList()
        }

        refreshRecordList()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so after returning from the login or bind screen the
        // prompt appears again if the server still reports an unbound status.
        getindStatus()
    }

    /**
     * Asks the server for the binding state. On retCode 200, the status inside retData picks the
     * prompt: "0" offers a login screen with the returned url, "1" offers the store-binding
     * screen, and any other value shows nothing. Neither prompt can be dismissed by touch or the
     * back key, and choosing cancel finishes this activity.
     */
    private fun getindStatus() {
        val map = HashMap<String, String>()
        NetTools.shared().post(
            this,
            "place.douyin.getBindUrl",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    if (response.getString("retCode") == "200") {
                        try {
                            val jsonObject = response.getJSONObject("retData")
                            val status = jsonObject.getString("status")
                            // The prompt text comes from the top-level retMsg, not from retData.
                            val questionMsg = response.getString("retMsg")
                            if (status == "0") {
                                CircleDialog.Builder()
                                    .setTitle("提示")
                                    .setWidth(0.7f)
                                    .setCanceledOnTouchOutside(false)
                                    .setCancelable(false)
                                    .setText(questionMsg)
                                    .setPositive("绑定") {
                                        // The url is read from retData only when the user
                                        // confirms, and is passed on under KEY_URL.
                                        var url = jsonObject.getString("url")
                                        val intent = Intent(
                                            this@DouyinRecordListActivity,
                                            DouyinLoginActivity::class.java
                                        )
                                        intent.putExtra("title", "示例应用-抖音授权")
                                        intent.putExtra("KEY_URL", url)
                                        pushNext(intent)
                                    }
                                    .setNegative("取消") {
                                        finish()
                                    }
                                    .show(supportFragmentManager)
                            } else if (status == "1") {
                                CircleDialog.Builder()
                                    .setTitle("提示")
                                    .setWidth(0.7f)
                                    .setCanceledOnTouchOutside(false)
                                    .setCancelable(false)
                                    .setText(questionMsg)
                                    .setPositive("绑定") {
                                        pushNext(
                                            Intent(
                                                this@DouyinRecordListActivity,
                                                DouyinPoiBindActiviaty::class.java
                                            )
                                        )
                                    }
                                    .setNegative("取消") {
                                        finish()
                                    }
                                    .show(supportFragmentManager)
                            }
                        } catch (e: Exception) {
                            LogUtils.d("place.douyin.getBindUrl 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }

    override fun showMsg(msg: String?) {

    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        UIActionSheet.Builder(this)
            .addOption("筛选", Color.parseColor("#333333")) {
                // The current filter values are passed so the filter screen can prefill them. Its
                // result comes back under request code 10.
                var intent = Intent(this, DouyinRecordFilterActivity::class.java)
                intent.putExtra("keyword", keyword)
                intent.putExtra("startDate", startDate)
                intent.putExtra("endDate", endDate)
                pushNextWithResult(intent, 10)
            }
            .addOption("绑定门店", Color.parseColor("#333333")) {
                pushNext(Intent(this, DouyinPoiBindActiviaty::class.java))
            }
            .addOption("活动设置", Color.parseColor("#333333")) {
                pushNext(Intent(this, DouyinAtySettingActivity::class.java))
            }
            .addOption("订单列表", Color.parseColor("#333333")) {
                // The model extra tells the shared order list screen which source to load.
                val intent = Intent(this, WechatVideoOrderActivity::class.java).apply {
                    putExtra("model", "douyin")
                }
                pushNext(intent)
            }
            .create().show()
    }

    override fun onLeftTextClick(v: View?) {
        super.onLeftTextClick(v)
        // Request code 99 makes an OK result from the verify screen reload page 1.
        pushNextWithResult(Intent(this, DouyinVerifyCodeActivity::class.java), 99)
    }

    private fun refreshRecordList() {
        pageIndex = 1
        getRecordList()
    }

    /**
     * Posts the current filter and page. On retCode 200, retData is parsed into beans, which
     * replace the list on page 1 or are appended on later pages. A parse error is only logged,
     * leaving the list unchanged.
     */
    private fun getRecordList() {
        val map: MutableMap<String, String> = HashMap()
        map["keyword"] = keyword
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["startDate"] = startDate
        map["endDate"] = endDate
        NetTools.shared().post(
            this,
            "place.douyin.getRecordList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    // Spinners are stopped before the retCode check, so they also stop on a
                    // non-200 reply.
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        try {
                            val recordList =
                                DouyinRecordBean.arrayFromData(response.getString("retData"))
                            if (pageIndex == 1) {
                                mRecordListAdapter.setNewData(recordList)
                            } else {
                                mRecordListAdapter.addData(recordList)
                            }
                        } catch (e: java.lang.Exception) {
                            LogUtils.d("place.douyin.getRecordList 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * Both finishRefresh and finishLoadMore are called because the reply does not record which
     * gesture started the request. The view calls are skipped once the activity is finishing.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (isFinishing) return
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The filter result needs non-null data. A missing extra becomes an empty string, which
        // clears that filter.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            keyword = data.getStringExtra("keyword") ?: ""
            startDate = data.getStringExtra("startDate") ?: ""
            endDate = data.getStringExtra("endDate") ?: ""
            refreshRecordList()
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // The verify screen's result carries no data, so only a reload of page 1 happens.
            refreshRecordList()
        }
    }
}
