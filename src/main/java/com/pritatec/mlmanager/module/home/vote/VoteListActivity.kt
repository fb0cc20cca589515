/*
 * Shows a paged, filterable list of vote activities and sends each row's buttons to viewing data,
 * posters, deletion or editing. initView wires the adapter's load-more and child-click listeners,
 * then requests the first page. requestGetVoteList posts pageIndex, pageSize, keyword and status,
 * and either replaces or appends rows depending on whether pageIndex is 1. The filter screen
 * returns keyword and status through onActivityResult with request code 999, after which onRefresh
 * resets pageIndex to 1 and reloads. A successful delete also calls onRefresh, and a successful
 * detail fetch opens CreateVoteActivity with the parsed record.
 */
package com.pritatec.mlmanager.module.home.vote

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
import com.pritatec.mlmanager.databinding.ActivityVoteListBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.poster.PosterListActivity
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class VoteListActivity : ViewBindingActivity<ActivityVoteListBinding>() {

    /**
     * 1-based page number sent to the server; the load-more listener increments it, onRefresh
     * resets it to 1, and a failed load-more request decrements it.
     */
    var pageIndex = 1
    /**
     * A response with fewer rows than this marks the end of the list, e.g. 7 rows with size 10
     * calls loadMoreEnd.
     */
    var pageSize = 10

    /**
     * Filter values set from the filter screen's result and sent with every list request; they
     * stay empty strings until a filter result arrives.
     */
    var keyword:String=""
    var status:String=""

    var mVoteListAdapter = VoteListAdapter()

    /**
     * The swipe row last expanded by a tap on its menu area, kept so that a later tap on any other
     * row child can close it.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    override fun getViewBinding(): ActivityVoteListBinding {
        return ActivityVoteListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("投票","筛选")

        mViewBinding.includeRecycleView.choosePlaceRecycler.layoutManager =
            LinearLayoutManager(this)
        mVoteListAdapter.bindToRecyclerView(mViewBinding.includeRecycleView.choosePlaceRecycler)
        // Load more moves to the next page before requesting it; a request failure steps the
        // page number back.
        mVoteListAdapter.setOnLoadMoreListener({
            pageIndex++
            requestGetVoteList()
        }, mViewBinding.includeRecycleView.choosePlaceRecycler)

        // Position i selects the bean and the clicked view id selects the action; btn_edit is
        // registered by the adapter but has no branch of its own, so it falls to the final else
        // and opens the editor.
        mVoteListAdapter.setOnItemChildClickListener { adapter, view, i ->
            val activity: ActivityBean = mVoteListAdapter.data[i] as ActivityBean
            // A tap on the menu area expands the enclosing swipe row instead of running an action,
            // and remembers it; a row that is already expanded is left as is.
            if (view.id == R.id.menulayout) {
                val swipeMenuLayout = view.parent as SwipeMenuLayout
                if (!swipeMenuLayout.isExpand) {
                    rightEditLayout = swipeMenuLayout
                    rightEditLayout!!.smoothExpand()
                }
            } else {
                if (rightEditLayout != null) {
                    rightEditLayout!!.smoothClose()
                }

                if (view.id == R.id.tv_action_0) {
                    VoteDetailActivity.startAty(activity)
                } else if (view.id == R.id.tv_action_1) {
                    // With isOpenMP true the preview goes to the poster screen; otherwise it opens
                    // previewUrl in a web view, which jumpWebUrl skips when previewUrl is null or
                    // empty.
                    val openMP = MyApplication.isOpenMP()
                    if (openMP) {
                        jumpProductPoster(activity)
                    } else {
                        jumpWebUrl(activity.previewUrl, activity.productName, activity.shareUrl,"投票活动", activity.imageUrl)
                    }

                } else if (view.id == R.id.tv_action_2) {
                    val intent = Intent(this, PosterListActivity::class.java)
                    intent.putExtra("activity",activity)
                    pushNext(intent)

                }  else if (view.id == R.id.btn_del) {
                    // Deletion asks for confirmation first; the positive button calls
                    // requestDelProduct, which reloads the list on success.
                    CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否删除-" + activity.productName)
                        .setPositive("确定", { view -> requestDelProduct(activity) })
                        .setNegative("取消", null)
                        .show(supportFragmentManager)

                } else {

                    // Editing is gated by the module_vote flag; without it a VIP notice is shown
                    // and no detail request is made.
                    val openModule: Boolean =MyApplication.isOpenModule("module_vote")
                    if(!openModule){
                        MyApplication.app.showModuleVipMsg("投票","module_vote")
                        return@setOnItemChildClickListener
                    }

                    requestVoteDetail(activity)
                }
            }

        }

        initRefreshLayout()
        requestGetVoteList()
    }

    /**
     * The filter screen receives the current keyword and status so it can prefill them; its result
     * returns under request code 999.
     */
    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)

        val filterIntent = Intent(this, MallProductFilterActivity::class.java)
        filterIntent.putExtra("KEY_KEYWORD", keyword)
        filterIntent.putExtra("KEY_STATUS", status)
        pushNextWithResult(filterIntent, 999)

    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.addNew.onClick {
            // Creating a vote uses the same module_vote gate as editing; CreateVoteActivity gets
            // null, unlike the edit path, which passes a fetched record.
            val jsonObject1: Boolean = MyApplication.isOpenModule("module_vote")
            if(!jsonObject1){
                MyApplication.app.showModuleVipMsg("投票","module_vote")
                return@onClick
            }

            CreateVoteActivity.startAty(this, null)
        }
    }

    /**
     * Going back to page 1 makes the next response replace the adapter data rather than append to
     * it.
     */
    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        requestGetVoteList()
    }

    /**
     * Any RESULT_OK result reloads the list, including one from the poster screen started with
     * code 10; only code 999 also changes the filters, and a null data intent keeps the old ones.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                if (data != null) {
                    // Missing extras become empty strings, so the filter params are never null.
                    keyword  = data.getStringExtra("KEY_KEYWORD")?:""
                    status = data.getStringExtra("KEY_STATUS")?:""
                }
            }

            onRefresh()
        }
    }


    /**
     * Fetches the page named by pageIndex; the params map holds only strings, so both numbers are
     * sent as text.
     */
    fun requestGetVoteList() {

        val params: MutableMap<String, String> = HashMap()
        params["pageIndex"] = "" + pageIndex            //当前页数
        params["pageSize"] = pageSize.toString()            //每页的数量
        params["keyword"] = keyword      //关键字
        params["status"] = status            //投票状态

        NetTools.shared().post(
            this,
            "place.activeVoteProductList",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The refresh indicator is ended on every successful response, before retCode
                    // is checked.
                    endRefresh()
                    // Only retCode "200" with a retData key changes the list; any other response
                    // leaves the adapter and pageIndex as they were.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            try {
                                val activityBeans: List<ActivityBean> =
                                    JSON.parseArray(
                                        response.getString("retData"),
                                        ActivityBean::class.java
                                    )
                                if (pageIndex == 1) {
                                    mVoteListAdapter.setNewData(activityBeans)
                                } else {
                                    mVoteListAdapter.addData(activityBeans)
                                }
                                // Example with pageSize 10: 10 rows on page 2 call
                                // loadMoreComplete so another page can load, 4 rows call
                                // loadMoreEnd, and a full page 1 calls neither.
                                if (activityBeans.size < pageSize) {
                                    mVoteListAdapter.loadMoreEnd()
                                } else {
                                    if (pageIndex > 1) {
                                        mVoteListAdapter.loadMoreComplete()
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse failure is printed and swallowed, leaving the current
                                // rows in place.
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                    // Only a failed load-more steps pageIndex back, so the next load-more asks for
                    // the same page again; a failed first page keeps pageIndex at 1.
                    if (pageIndex > 1) {
                        pageIndex--
                        mVoteListAdapter.loadMoreFail()
                    }
                }
            })
    }


    //删除投票
    private  fun requestDelProduct(model: ActivityBean) {
        // The row is removed by its id; on retCode 200 the list reloads from page 1, and a failure
        // changes nothing.
        val params: MutableMap<String, String> = HashMap()
        params["productId"] = model.id        //商品ID

        NetTools.shared().post(
            this, "place.activeVoteProductRemove",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject,
                ) {
                    if (response.getString("retCode") == "200") {
                        onRefresh()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {}
            })
    }


    /**
     * Started with request code 10, so a RESULT_OK return reaches onActivityResult and refreshes
     * the list.
     */
    private fun jumpProductPoster(goodBean: ActivityBean) {

        val intent = Intent(  this,
            QuicklyPosterActivity::class.java)
        intent.putExtra("activity", goodBean)
        pushNextWithResult(intent, 10)
    }

    fun jumpWebUrl(
        url: String?,
        title: String?,
        shareUrl: String?,
        content: String?,
        thumbUrl: String?,
    ) {
        // Nothing opens without a URL; each optional extra below is added only when
        // StringUtil.isEmpty is false for it, so the web screen sees it as absent rather than
        // empty.
        if (url == null || url == "") {
            return
        }
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        if (!StringUtil.isEmpty(title)) intent.putExtra("title", title)
        if (!StringUtil.isEmpty(shareUrl)) intent.putExtra("shareUrl", shareUrl)
        if (!StringUtil.isEmpty(content)) intent.putExtra(
            "content",
            content
        )
        if (!StringUtil.isEmpty(thumbUrl)) intent.putExtra(
            "thumbUrl",
            thumbUrl
        )
        pushNext(intent)
    }



    /**
     * Loads the full record before editing, sending a null id as an empty string; only retCode 200
     * with retData opens CreateVoteActivity, and any other response or a failure shows nothing.
     */
    fun requestVoteDetail(vote: ActivityBean) {

        val params: MutableMap<String, String> = HashMap()
        params["productId"] = vote.id?:""

        NetTools.shared().post(
            this,
            "place.activeVoteProductDetail",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val activityBean: ActivityBean =
                                JSON.parseObject(
                                    response.getString("retData"),
                                    ActivityBean::class.java
                                )
                            CreateVoteActivity.startAty(this@VoteListActivity, activityBean)

                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }

}
