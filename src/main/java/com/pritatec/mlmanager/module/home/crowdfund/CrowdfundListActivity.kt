/*
 * Shows a paged list of crowdfunding products from place.activeCrowdfundProductList and routes
 * each row's buttons to viewing, poster, web preview, deletion or editing. pageIndex, keyword and
 * status are shared state for every list request. onRefresh resets the page to 1, load-more
 * advances it, and the filter screen's result replaces keyword and status before a refresh. All
 * list loads go through requestGetVoteList, whose success handler uses pageIndex to choose between
 * replacing and appending rows. A successful delete, a RefreshCrowdfundEvent and any RESULT_OK
 * activity result all lead back to onRefresh.
 */
package com.pritatec.mlmanager.module.home.crowdfund

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.customview.SwipeMenuLayout
import com.pritatec.mlmanager.databinding.ActivityCrowdfundListBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.poster.PosterListActivity
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CrowdfundListActivity : ViewBindingActivity<ActivityCrowdfundListBinding>() {
    /**
     * 1-based page number sent with each list request; 1 means the response replaces the list
     * instead of being appended.
     */
    var pageIndex: Int = 1
    /**
     * Used both as the request size and as the last-page test: a response shorter than this ends
     * load-more.
     */
    var pageSize: Int = 10
    /**
     * Filter values returned by the filter screen; they are sent on every list request, even when
     * empty.
     */
    var keyword = ""
    var status = ""
    var mCrowdfundListAdapter = CrowdfundListAdapter()
    /**
     * The swipe row this screen last expanded, remembered so it can be closed before any other row
     * action runs.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    override fun getViewBinding(): ActivityCrowdfundListBinding {
        return ActivityCrowdfundListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("众筹", "筛选")
        mViewBinding.includeRecycleView.choosePlaceRecycler.layoutManager = LinearLayoutManager(this)
        // The layout manager is set first so the adapter binds to a RecyclerView that can already
        // lay out rows.
        mCrowdfundListAdapter.bindToRecyclerView(mViewBinding.includeRecycleView.choosePlaceRecycler)

        // Load-more advances the page before requesting; a failed request steps it back, so a
        // retry asks for the same page.
        mCrowdfundListAdapter.setOnLoadMoreListener({
            pageIndex++
            requestGetVoteList()
        }, mViewBinding.includeRecycleView.choosePlaceRecycler)

        mCrowdfundListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mCrowdfundListAdapter.data[position]
            when (view.id) {
                R.id.menulayout -> {
                    // The tapped view's parent is the row's SwipeMenuLayout; a tap on an already
                    // expanded row does nothing.
                    val layout = view.parent as SwipeMenuLayout
                    if (!layout.isExpand) {
                        rightEditLayout = layout
                        rightEditLayout?.smoothExpand()
                    }
                }
                else -> {
                    // Any action other than the swipe handle first collapses the remembered open
                    // row.
                    rightEditLayout?.smoothClose()
                    when (view.id) {
                        R.id.tv_action_0 -> {//查看
                            CrowdfundDetailActivity.startAty(bean)
                        }
                        R.id.tv_action_1 -> {
                            // Either opens the quick poster screen or, when isOpenMP is false, the
                            // web preview, which jumpWebUrl skips silently if previewUrl is null
                            // or empty.
                            val openMP = MyApplication.isOpenMP()
                            if (openMP) {
                                jumpProductPoster(bean)
                            } else {
                                jumpWebUrl(
                                    bean.previewUrl,
                                    bean.productName,
                                    bean.shareUrl,
                                    "投票活动",
                                    bean.imageUrl
                                )
                            }
                        }
                        R.id.tv_action_2 -> {//海报
                            val intent = Intent(this, PosterListActivity::class.java)
                            intent.putExtra("activity", bean)
                            pushNext(intent)
                        }
                        R.id.btn_del -> {//删除
                            // Deletion runs only after the dialog's positive button; cancelling
                            // leaves the row alone.
                            CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除-${bean.productName}")
                                .setPositive("确定") {
                                    requestDelProduct(bean)
                                }
                                .setNegative("取消", null)
                                .show(supportFragmentManager)
                        }
                        else -> {
                            // Of the ids the adapter registers, only btn_edit reaches this branch;
                            // it is gated on the crowdfund module before the detail is fetched for
                            // editing.
                            if (!MyApplication.isOpenModule("module_crowdfund")) {
                                MyApplication.app.showModuleVipMsg(
                                    "众筹",
                                    "module_crowdfund"
                                )
                                return@setOnItemChildClickListener
                            }
                            requestVoteDetail(bean)
                        }
                    }
                }
            }
        }
        // The first load runs with pageIndex 1 and empty filters, so it fills the list from
        // scratch.
        initRefreshLayout()
        requestGetVoteList()
    }


    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        val intent = Intent(this, MallProductFilterActivity::class.java)
        intent.putExtra("KEY_KEYWORD", keyword)
        intent.putExtra("KEY_STATUS", status)
        // The current filters are passed in so the filter screen can show them; request code 999
        // lets onActivityResult read them back.
        pushNextWithResult(intent, 999)
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.addNew.onClick {
            if (!MyApplication.isOpenModule("module_crowdfund")) {
                MyApplication.app.showModuleVipMsg(
                    "众筹",
                    "module_crowdfund"
                )
                return@onClick
            }
            EditCrowdfundActivity.startAty(this)
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Called on the main thread whenever a RefreshCrowdfundEvent is posted, reloading from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCrowdfundEvent(event: RefreshCrowdfundEvent) {
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting to page 1 makes the next successful response replace the rows instead of
        // appending them.
        pageIndex = 1
        requestGetVoteList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                999 -> {
                    // With no data, the previous keyword and status stay in effect for the
                    // refresh.
                    if (data != null) {
                        keyword = data.getStringExtra("KEY_KEYWORD") ?: ""
                        status = data.getStringExtra("KEY_STATUS") ?: ""
                    }
                }
            }
            // Any RESULT_OK refreshes, including request code 10 from the poster screen, which the
            // when above does not match.
            onRefresh()
        }
    }

    fun requestGetVoteList() {
        val map = HashMap<String, String>()
        map["pageIndex"] = pageIndex.toString() + ""
        map["pageSize"] = pageSize.toString()
        map["keyword"] = keyword
        map["status"] = status
        NetTools.shared()
            .post(this, "place.activeCrowdfundProductList", map, null, true, object :
                FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    // A missing retData or a retCode other than "200" changes no rows and leaves
                    // the load-more state as it was.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val list = JSON.parseArray(
                                response.getString("retData"),
                                ActivityBean::class.java
                            )
                            if (pageIndex == 1) {
                                mCrowdfundListAdapter.setNewData(list)
                            } else {
                                mCrowdfundListAdapter.addData(list)
                            }
                            // With pageSize 10, a page of 7 ends load-more; a full 10 on page 2 or
                            // later marks it complete, while a full first page calls neither.
                            if (list.size < pageSize) {
                                mCrowdfundListAdapter.loadMoreEnd()
                            } else if (pageIndex > 1) {
                                mCrowdfundListAdapter.loadMoreComplete()
                            }
                        }
                    }
                }

                // Failures stop the refresh indicator and mark load-more as failed so it can be
                // retried.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                    mCrowdfundListAdapter.loadMoreFail()
                    if (pageIndex > 1) pageIndex--
                }
            })
    }

    /**
     * Sends only the product id; on retCode "200" the list reloads from page 1, and a failure
     * changes nothing.
     */
    private fun requestDelProduct(model: ActivityBean) {
        val map = HashMap<String, String>()
        map["productId"] = model.id
        NetTools.shared().post(this, "place.activeCrowdfundProductRemove", map, null, true, object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200") {
                    onRefresh()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    private fun jumpProductPoster(goodBean: ActivityBean) {
        val intent = Intent(this, QuicklyPosterActivity::class.java)
        intent.putExtra("activity", goodBean)
        // Request code 10 has no case in onActivityResult, but a RESULT_OK from it still triggers
        // a refresh.
        pushNextWithResult(intent, 10)
    }

    fun jumpWebUrl(
        url: String?,
        title: String?,
        shareUrl: String?,
        content: String?,
        thumbUrl: String?
    ) {
        // A null or empty url aborts the navigation; the other extras are added only when
        // StringUtil.isEmpty reports them non-empty.
        if ("" == url || null == url) {
            return
        }
        val it = Intent(this, WebViewActivity::class.java)
        it.putExtra("url", url)
        if (!StringUtil.isEmpty(title)) {
            it.putExtra("title", title)
        }
        if (!StringUtil.isEmpty(shareUrl)) {
            it.putExtra("shareUrl", shareUrl)
        }
        if (!StringUtil.isEmpty(content)) {
            it.putExtra("content", content)
        }
        if (!StringUtil.isEmpty(thumbUrl)) {
            it.putExtra("thumbUrl", thumbUrl)
        }
        pushNext(it)
    }

    fun requestVoteDetail(vote: ActivityBean) {
        val map = HashMap<String, String>()
        // A null id is sent as an empty string; the editor is then opened with the server's parsed
        // copy of the product, not the list row's bean.
        map["productId"] = vote.id ?: ""
        NetTools.shared().post(
            this,
            "place.activeCrowdfundProductDetail",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val vote = JSON.parseObject(
                                response.getString("retData"),
                                ActivityBean::class.java
                            )
                            EditCrowdfundActivity.startAty(this@CrowdfundListActivity, vote)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }
}
