/*
 * Shows a paged list of frozen membership cards and lets a user with the right powers open a
 * card's details or unfreeze it. Loading goes through getCardList and is driven by pageIndex: a
 * refresh resets it to 1 and replaces the list, while a load-more increments it and appends. A
 * confirmed unfreeze posts one request and, on success, reloads from the first page.
 */
package com.pritatec.mlmanager.module.home.cardType

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.ActivityFrozenCardListBinding
import com.pritatec.mlmanager.module.home.vip.VipCardDetailActivityKT
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

class FrozenCardListActivity : ViewBindingActivity<ActivityFrozenCardListBinding>() {

    private val mFrozenCardListAdapter = FrozenCardListAdapter()
    /**
     * The page to request next; it starts at 1 and is rolled back after a failed load-more, so the
     * same page is requested again.
     */
    var pageIndex = 1
    var pageSize = 10

    override fun getViewBinding(): ActivityFrozenCardListBinding {
        return ActivityFrozenCardListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("所有冻结卡")
        mViewBinding.rvCardList.adapter = mFrozenCardListAdapter
        mViewBinding.rvCardList.layoutManager = LinearLayoutManager(this)

        // The first page is loaded right away, before the pull-to-refresh and load-more listeners
        // are attached.
        onRefresh()
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex ++
            getCardList()
        }

        // Fired by the unfreeze button that FrozenCardListAdapter registers; the manage_vip_card
        // power is required before the confirmation dialog is shown.
        mFrozenCardListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!MyApplication.placeHasPower("manage_vip_card")) {
                showMsg("权限不足")
                return@setOnItemChildClickListener
            }
            CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("确认解冻会员卡吗？")
                .setPositive("确定") {
                    // The item is looked up by position only when the user confirms.
                    val item = adapter.getItem(position) as ViperCardBean
                    setFrozenRestore(item)
                }
                .setNegative("取消",null)
                .show(supportFragmentManager)
        }

        mFrozenCardListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!MyApplication.placeHasPower("manage_vip_card") && !MyApplication.placeHasPower("detail_vip_card")) {
                showMsg("权限不足")
            } else {
                val intent = Intent(this, VipCardDetailActivityKT::class.java)
                intent.putExtra("cardBean", adapter.getItem(position) as ViperCardBean)
                startActivity(intent)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getCardList()
    }

    /**
     * Both the refresh indicator and the load-more indicator are stopped, because the same
     * response handler serves either gesture.
     */
    override fun endRefresh() {
        super.endRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.refreshLayout.finishRefresh()
    }


    fun getCardList() {
        val map = HashMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        NetTools.shared().post(this, "placeUserCard.getFrozenList", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // The list is only changed when retCode is 200 and retData is present.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val cards = ViperCardBean.arrayFromData(response.getString("retData"))
                    if (pageIndex == 1) {
                        mFrozenCardListAdapter.setNewData(cards)
                    } else {
                        mFrozenCardListAdapter.addData(cards)
                    }
                    // A short page ends paging: with pageSize 10, a page of 7 cards means no
                    // further load-more is offered.
                    if (cards.size < pageSize) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
                // Page 1 is never decremented, so a failed refresh keeps pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
            }
        })
    }

    /**
     * 解冻
     */
    fun setFrozenRestore(item: ViperCardBean) {
        val map = HashMap<String, String>()
        map["userCardId"] = item.userCardId
        map["puserId"] = item.puserId
        NetTools.shared()
            .post(this, "placeUserCard.setFrozenRestore", map, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        onRefresh()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }
}
