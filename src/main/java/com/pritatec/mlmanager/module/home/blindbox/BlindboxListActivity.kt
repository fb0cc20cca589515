/*
 * Shows a paginated list of blind box activities fetched from "place.activeBlindboxProductList",
 * with pull-to-refresh, load-more, a filter screen and several actions on each row. The state
 * shared by these paths is pageIndex, keyword and status, and requestGetVoteList reads all three.
 * Load-more increments pageIndex before requesting. onRefresh resets it to 1. The filter result
 * first stores keyword and status and then refreshes. Row child clicks are dispatched by view id
 * in one listener. Some of those actions open other screens, and others first call the server for
 * deletion or for the full record to edit.
 */
package com.pritatec.mlmanager.module.home.blindbox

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

class BlindboxListActivity : ViewBindingActivity<ActivityCrowdfundListBinding>() {
    /**
     * Page number starting at 1. Load-more increments it, onRefresh resets it, and a failed
     * request for a later page moves it back by one.
     */
    var pageIndex = 1
    /**
     * A response shorter than this ends paging. For example, 7 items returned against 10 triggers
     * loadMoreEnd.
     */
    var pageSize = 10
    /**
     * Filter values are sent with every list request. They stay empty until the filter screen
     * returns them.
     */
    var keyword: String = ""
    var status: String = ""
    var mCrowdfundListAdapter: BlindboxListAdapter = BlindboxListAdapter()

    /**
     * Holds the swipe row most recently expanded through its menu area, so that a later action
     * click on any row can close it.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    override fun getViewBinding(): ActivityCrowdfundListBinding {
        return ActivityCrowdfundListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("盲盒", "筛选")
        mViewBinding.includeRecycleView.choosePlaceRecycler.layoutManager = LinearLayoutManager(this)
        mCrowdfundListAdapter.bindToRecyclerView(mViewBinding.includeRecycleView.choosePlaceRecycler)
        mCrowdfundListAdapter.setOnLoadMoreListener({
            pageIndex++
            requestGetVoteList()
        }, mViewBinding.includeRecycleView.choosePlaceRecycler)
        mCrowdfundListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mCrowdfundListAdapter.data[position]
            // A tap on the menu area expands its parent swipe layout only if it is collapsed. It
            // always returns here, so none of the action branches below run for this id.
            if(view.id == R.id.menulayout){
                val layout = view.parent as SwipeMenuLayout
                 if (false == layout.isExpand){
                    rightEditLayout = layout
                    layout.smoothExpand()
                }
                return@setOnItemChildClickListener
            }else{
                rightEditLayout?.smoothClose()
            }
            // Each branch below runs only after any remembered open row has been closed.
            if(view.id == R.id.tv_action_0){
                //查看订单
                BlindboxDetailActivity.startAty(bean)
            }else if(view.id == R.id.tv_action_1){
                val intent = Intent(this, CollectTasksDetailActivity::class.java)
                intent.putExtra("activity", bean)
                pushNext(intent)

            } else if(view.id == R.id.tv_action_2){
                //分享
                val openMP = MyApplication.isOpenMP()
                // The app-level flag chooses between the native poster screen and a web preview
                // that carries share data.
                if (openMP) {
                    jumpProductPoster(bean)
                } else {
                    this.jumpWebUrl(
                        bean.previewUrl,
                        bean.productName,
                        bean.shareUrl,
                        "投票活动",
                        bean.imageUrl
                    )
                }
            } else  if(view.id == R.id.tv_action_3){
                //生成海报
                val intent = Intent(this, PosterListActivity::class.java)
                intent.putExtra("activity", bean)
                pushNext(intent)
            }else if(view.id == R.id.btn_del){
                //删除
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("是否删除-"+bean.productName)
                    .setPositive("确定") { view ->
                        requestDelProduct(bean)
                    }
                    .setNegative("取消", null)
                    .show(supportFragmentManager)
            }else{
                // Of the ids the adapter registers, only btn_edit reaches this branch. Editing is
                // blocked unless the blind box module is enabled.
                if(!MyApplication.isOpenModule("module_blindbox")){
                    MyApplication.app.showModuleVipMsg("盲盒", "module_blindbox")
                    return@setOnItemChildClickListener
                }
                //编辑
                requestVoteDetail(bean)

            }
        }
        initRefreshLayout()
        // Loads page 1 with empty filters once the refresh layout is set up.
        requestGetVoteList()
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val intent = Intent(this, MallProductFilterActivity::class.java)
        intent.putExtra("KEY_KEYWORD",keyword)
        intent.putExtra("KEY_STATUS",status)
        // Request code 999 is what onActivityResult checks before reading filter values back.
        this.pushNextWithResult(intent, 999)
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.addNew.onClick {
            if(!MyApplication.isOpenModule("module_blindbox")){
                MyApplication.app.showModuleVipMsg("盲盒", "module_blindbox")
                return@onClick
            }
            EditBlindboxActivity.startAty(this)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        requestGetVoteList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result under any request code reloads from page 1. Only code 999 with data also
        // replaces the filters; other codes, such as 10 from the poster screen, keep the current
        // ones.
        if(resultCode == RESULT_OK){
            if(requestCode == 999 && data != null){
                // A missing extra clears that filter instead of keeping the old value.
                keyword = data.getStringExtra("KEY_KEYWORD")?: ""
                status = data.getStringExtra("KEY_STATUS")?: ""
            }
            onRefresh()
        }
    }

    fun requestGetVoteList (){
        val map = HashMap<String, String>()
        map["pageIndex"] = "" + pageIndex
        map["pageSize"] = pageSize.toString()
        map["keyword"] = keyword
        map["status"] = status
        NetTools.shared().post(this, "place.activeBlindboxProductList", map, null, true, object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // If the code is not "200" or retData is missing, only the refresh indicator
                // stops. The list and its load-more state are left as they were.
                if ("200" == response.getString("retCode") && response.containsKey("retData")){
                    val list = JSON.parseArray(response.getString("retData"), ActivityBean::class.java)
                    // Page 1 replaces the adapter data, and later pages append to it.
                    if(pageIndex == 1){
                        mCrowdfundListAdapter.setNewData(list)
                    }else{
                        mCrowdfundListAdapter.addData(list)
                    }
                    // With pageSize 10, a page of 10 items on page 2 or later calls
                    // loadMoreComplete so the next page can load. A full page 1 calls neither.
                    if (list.size < pageSize) {
                        mCrowdfundListAdapter.loadMoreEnd()
                    } else {
                        if (pageIndex > 1) {
                            mCrowdfundListAdapter.loadMoreComplete()
                        }
                    }
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
                // When page 3 fails, pageIndex drops back to 2, so the next load-more asks for
                // page 3 again. A failure on page 1 leaves pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--
                    mCrowdfundListAdapter.loadMoreFail()
                }

            }
        })
    }

    /**
     * Sends the row's id to the remove endpoint. On "200" the list reloads from page 1. Other
     * codes and failures leave the list unchanged.
     */
    private fun requestDelProduct(model: ActivityBean){
        val map = HashMap<String, String>()
        map["productId"] = model.id!!
        NetTools.shared().post(this, "place.activeBlindboxProductRemove", map, null, true, object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if ("200" == response.getString("retCode")){
                    onRefresh()
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })
    }

    /**
     * 跳转商品海报
     *
     * @param goodBean 盲盒活动
     */
    private fun jumpProductPoster(goodBean: ActivityBean) {
        val intent = Intent(this, QuicklyPosterActivity::class.java)
        intent.putExtra("activity", goodBean)
        // Request code 10 matches no filter branch, but an OK result still triggers a refresh
        // through onActivityResult.
        pushNextWithResult(intent, 10)

    }

    /**
     * Does nothing when url is null or empty. Each optional extra is attached only when StringUtil
     * reports it as non-empty.
     */
    fun jumpWebUrl(url: String?, title: String?, shareUrl: String?, content: String?, thumbUrl: String?) {
        if (url != null && url != "") {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", url)
            if (!StringUtil.isEmpty(title)) {
                intent.putExtra("title", title)
            }
            if (!StringUtil.isEmpty(shareUrl)) {
                intent.putExtra("shareUrl", shareUrl)
            }
            if (!StringUtil.isEmpty(content)) {
                intent.putExtra("content", content)
            }
            if (!StringUtil.isEmpty(thumbUrl)) {
                intent.putExtra("thumbUrl", thumbUrl)
            }
            pushNext(intent)
        }
    }

    fun requestVoteDetail(vote: ActivityBean){
        val map = HashMap<String, String>()
        // A null id is sent as an empty string. On a "200" reply with retData, the parsed bean
        // opens the editor, and failures are ignored.
        map["productId"] = vote.id ?: ""
        NetTools.shared().post(this, "place.activeBlindboxProductDetail", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                if ("200" == response.getString("retCode") && response.containsKey("retData")){
                    val bean = JSON.parseObject(response.getString("retData"), ActivityBean::class.java)
                    EditBlindboxActivity.startAty(this@BlindboxListActivity, bean)
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })
    }

}
