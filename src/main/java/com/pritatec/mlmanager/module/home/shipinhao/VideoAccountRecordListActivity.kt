/*
 * Shows a paged, filterable record list fetched from place.wechat.getRecordList, with
 * pull-to-refresh and load-more. keyword, startDate, endDate and pageIndex are shared state. The
 * filter screen opened from the right title button writes the first three back through
 * onActivityResult. Every full reload goes through refreshRecordList, which resets paging to page
 * 1. getRecordList uses pageIndex to decide between replacing and appending rows, and undoes a
 * failed load-more step. getindStatus checks the authorisation and store-binding state and routes
 * the user to the login or store-binding screen through dialogs that cannot be dismissed.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinRecordBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityVideoAccountRecoedListBinding
import com.pritatec.mlmanager.module.home.douyin.DouyinLoginActivity
import com.pritatec.mlmanager.module.home.douyin.DouyinRecordFilterActivity
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

class VideoAccountRecordListActivity : ViewBindingActivity<ActivityVideoAccountRecoedListBinding>() {

    /**
     * Filter values sent with every request. When no filter is set they are sent as empty strings.
     */
    private var keyword: String = ""
    /**
     * 1-based page number. Page 1 replaces the adapter's rows, and any higher page appends to
     * them.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 20
    private var startDate: String = ""
    private var endDate: String = ""

    override fun getViewBinding(): ActivityVideoAccountRecoedListBinding {
        return ActivityVideoAccountRecoedListBinding.inflate(layoutInflater)
    }

    override fun showMsg(msg: String) {

    }

    /**
     * Kept for the activity's lifetime. Refreshes replace its data and load-more appends to it.
     */
    private val mRecordListAdapter = RecordListAdapter()

    override fun initView() {
        super.initView()
        initTitleAndRightText("视频号", "筛选")
        mViewBinding.rvRecord.adapter = mRecordListAdapter
        mViewBinding.rvRecord.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvRecord.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(resources.getColor(R.color.page_bg)).build()
        )
        // The adapter shows this view whenever it holds no rows, for example after a first page
        // that comes back empty.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        mRecordListAdapter.setEmptyView(emptyView)
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshRecordList()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request and is rolled back if the request
            // fails, so the next load asks for the same page again.
            pageIndex++
            getRecordList()
        }
        refreshRecordList()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取绑定状态
     */
    private fun getindStatus() {
        val map = HashMap<String, String?>()
        NetTools.shared().post(
            this@VideoAccountRecordListActivity,
            "place.douyin.getBindUrl",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    if (response.getString("retCode") == "200") {
                        try {
                            val retData = response.getJSONObject("retData")
                            val status = retData.getString("status")
                            val retMsg = response.getString("retMsg")
                            // Statuses other than 0 and 1 show no dialog and leave the screen as
                            // it is.
                            when (status) {
                                "0" -> {//未授权,提示
                                    // The dialog cannot be closed by back or by an outside touch,
                                    // so the user must either start authorisation or leave this
                                    // screen. The message text is the server's retMsg.
                                    CircleDialog.Builder()
                                        .setTitle("提示")
                                        .setWidth(0.7f)
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setText(retMsg)
                                        .setPositive("绑定") {
                                            // url is read only when the button is pressed, from
                                            // the retData captured by the closure, and passed to
                                            // DouyinLoginActivity as KEY_URL.
                                            val bindUrl: String? = retData.getString("url")
                                            val intent = Intent(
                                                this@VideoAccountRecordListActivity,
                                                DouyinLoginActivity::class.java
                                            )
                                            intent.putExtra("title", "示例应用-抖音授权")
                                            intent.putExtra("KEY_URL", bindUrl)
                                            pushNext(intent)
                                        }
                                        .setNegative("取消") {
                                            finish()
                                        }
                                        .show(supportFragmentManager)
                                }
                                "1" -> {//未绑定门店，提示
                                    // Authorised but no store bound. The positive button opens
                                    // VideoAccountPoiBindActiviaty and the negative one closes
                                    // this list.
                                    CircleDialog.Builder()
                                        .setTitle("提示")
                                        .setWidth(0.7f)
                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        .setText(retMsg)
                                        .setPositive("绑定") {
                                            val intent = Intent(
                                                this@VideoAccountRecordListActivity,
                                                VideoAccountPoiBindActiviaty::class.java
                                            )
                                            pushNext(intent)
                                        }
                                        .setNegative("取消") {
                                            finish()
                                        }
                                        .show(supportFragmentManager)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            LogUtils.d("place.douyin.getBindUrl 异常")
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                }
            })
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val intent = Intent(this, DouyinRecordFilterActivity::class.java)
        intent.putExtra("keyword", keyword)
        intent.putExtra("startDate", startDate)
        intent.putExtra("endDate", endDate)
        // Request code 10 is matched in onActivityResult to read the new filter values back.
        pushNextWithResult(intent, 10)
    }

    override fun onLeftTextClick(v: View?) {
        super.onLeftTextClick(v)
        // Request code 99: an OK result from the verify screen reloads the list from page 1.
        pushNextWithResult(
            Intent(this, VideoAccountVerifyCodeActivity::class.java),
            99
        )
    }

    /**
     * Every full reload goes through here: the first load, pull-down, a filter change and return
     * from the verify screen. Paging restarts at 1 before the request is sent.
     */
    private fun refreshRecordList() {
        pageIndex = 1
        getRecordList()
    }

    private fun getRecordList() {
        val map = HashMap<String, String?>()
        map["keyword"] = keyword
        // Records which page this request is for, because pageIndex may change before the reply
        // arrives. For example, a pull-to-refresh resets it to 1 while a load-more is still
        // pending.
        val requestedPage = pageIndex
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["startDate"] = startDate
        map["endDate"] = endDate

        NetTools.shared().post(
            this@VideoAccountRecordListActivity,
            "place.wechat.getRecordList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    // Ends whichever indicator started this request before the reply is inspected,
                    // so the spinner also stops on non-200 replies.
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        try {
                            val list =
                                DouyinRecordBean.arrayFromData(response.getString("retData"))
                            if (pageIndex == 1) {
                                mRecordListAdapter.setNewData(list)
                            } else {
                                mRecordListAdapter.addData(list)
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    } else if (requestedPage > 1 && pageIndex == requestedPage) {
                        // A non-200 reply to a load-more rolls pageIndex back, but only if nothing
                        // has changed it since. Example: a request for page 3 fails while
                        // pageIndex is still 3, so it returns to 2. If a refresh had set it to 1
                        // in the meantime, 1 ≠ 3 and nothing is undone.
                        pageIndex--
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    stopLoading()
                    // Uses the same rollback rule as a non-200 reply, so network failures and
                    // server errors leave paging in the same state.
                    if (requestedPage > 1 && pageIndex == requestedPage) {
                        pageIndex--
                    }
                }
            })
    }

    /**
     * Both listeners share one request method, so this ends the refresh and the load-more
     * animations together. It is skipped once the activity is finishing so a closing screen's
     * views are not touched.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (isFinishing) return
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing extras fall back to empty strings, which clears that filter. A cancelled filter
        // screen or a null intent keeps the old filters and does not reload.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            this.keyword = data.getStringExtra("keyword") ?: ""
            this.startDate = data.getStringExtra("startDate") ?: ""
            this.endDate = data.getStringExtra("endDate") ?: ""
            refreshRecordList()
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            refreshRecordList()
        }
    }
}
