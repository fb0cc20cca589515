/*
 * Shows a paged list of the users holding one coupon, lets the user filter it by member name and
 * status, and lets them delete or verify single entries after a confirmation dialog. initView
 * reads the coupon id and calls onRefresh, which resets to page 1 and fetches. Load-more bumps the
 * page and fetches again. The response handler either replaces or appends the adapter data,
 * depending on the page number. Delete and verify each post one request, then reload from page 1
 * and post ChangeMemberCouponEvent. stopLoading is shared by every request, so it ends both the
 * refresh and the load-more indicators.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.UserCouponBean
import com.pritatec.mlmanager.databinding.ActivityMcouponMemberListBinding
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

class MCouponMemberListActivity : ViewBindingActivity<ActivityMcouponMemberListBinding>() {

    /**
     * Filled from the "couponId" intent extra, or empty if that extra is absent, and sent with
     * every list query.
     */
    var couponId: String = ""
    /**
     * One-based page counter: onRefresh resets it to 1 and load-more increments it. The response
     * handler treats 1 as "replace the list" and anything higher as "append".
     */
    var pageIndex = 1
    var pageSize = 10
    /**
     * Filter values set from the filter page result and sent unchanged. Both are empty strings on
     * the first load.
     */
    var keyword = ""
    var status = ""

    private val mCouponMemberAdapter = MCouponMemberAdapter()

    override fun getViewBinding(): ActivityMcouponMemberListBinding {
        return ActivityMcouponMemberListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("会员优惠券", "筛选")
        // This must run before onRefresh below, because the list query includes couponId.
        couponId = intent.getStringExtra("couponId") ?: ""
        mViewBinding.rvListDatas.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvListDatas.adapter = mCouponMemberAdapter
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The counter is incremented before the fetch. For example, after page 1 a pull-up
            // requests page 2, and its rows are appended.
            pageIndex++
            getPlaceUserCouponList()
        }
        // The clicked row is looked up by position. Both buttons only open a dialog, and the
        // request is sent only from the positive button.
        mCouponMemberAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = mCouponMemberAdapter.getItem(position)
            if (view.id == R.id.btnDelete) {
                CircleDialog.Builder()
                    .setTitle("确认删除？").setWidth(0.7f)
                    .setText("NO." + item!!.couponNo)
                    .setPositive("删除") {
                        removePlaceUserCoupon(item!!.userCouponId)
                    }
                    .setNegative("取消", null)
                    .show(this.supportFragmentManager)
            } else if (view.id == R.id.btnVirify) {
                CircleDialog.Builder()
                    .setTitle("确认核销？").setWidth(0.7f)
                    .setText("NO." + item!!.couponNo)
                    .setPositive("核销") {
                        verificationPlaceCoupon(item!!.userCouponId)
                    }
                    .setNegative("取消", null)
                    .show(this.supportFragmentManager)
            }
        }

    }

    /**
     * Opens the filter page pre-filled with the current keyword and status. The chosen values come
     * back through onActivityResult.
     */
    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        FliterPageUtils()
            .addFilterItem(FilterItemType.EDIT_MEMBER_NAME, keyword)
            .addFilterItem(FilterItemType.COUPON_STATUS, status)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback overwrites both filters from the returned map and reloads from page 1, so
        // old pages are not mixed with the new filter.
        FliterPageUtils.getFilterPageResult(
            requestCode,
            resultCode,
            data,
            object : IFilterPageResult {
                override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                    keyword = filterResult[FilterItemType.EDIT_MEMBER_NAME]!!.itemValue
                    status = filterResult[FilterItemType.COUPON_STATUS]!!.itemValue
                    onRefresh()
                }
            })
    }


    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getPlaceUserCouponList()
    }

    /**
     * Page numbers go out as strings. For example, pageIndex 2 with pageSize 10 sends "2" and "10"
     * along with the current filters and couponId.
     */
    fun getPlaceUserCouponList() {
        var map = HashMap<String, String>()
        map["pageIndex"] = "" + pageIndex
        map["pageSize"] = pageSize.toString()
        map["keyword"] = keyword
        map["status"] = status
        map["couponId"] = couponId
        NetTools.shared().post(
            this,
            "place.getPlaceUserCouponList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // The adapter changes only when retCode is "200" and retData exists. Otherwise
                    // the list stays as it was, and the loading indicators still stop.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val catelist =
                            JSON.parseArray(
                                response.getString("retData"),
                                UserCouponBean::class.java
                            )

                        if (pageIndex == 1) {
                            mCouponMemberAdapter.setNewData(catelist)
                        } else {
                            mCouponMemberAdapter.addData(catelist)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }

            })
    }


    /**
     * Verifies one user coupon. Only a retCode of "200" triggers the reload and the change event.
     */
    fun verificationPlaceCoupon(userCouponId: String) {
        var map = HashMap<String, String>()
        map["userCouponId"] = userCouponId
        NetTools.shared().post(
            this,
            "place.verificationPlaceCoupon",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        onRefresh()
                        ChangeMemberCouponEvent.post()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    fun removePlaceUserCoupon(userCouponId: String) {
        var map = HashMap<String, String>()
        map["userCouponId"] = userCouponId
        NetTools.shared().post(
            this,
            "place.removePlaceUserCoupon",
            map,
            null,
            true,
            object : FastResponseHandler() {
                // Unlike verification, this reloads and posts the event on any successful
                // response, without reading retCode.
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    onRefresh()
                    ChangeMemberCouponEvent.post()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * One override serves both refresh and load-more, so both indicators are finished no matter
     * which one started the request.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    companion object {
        /**
         * Puts couponId in the Bundle under the same key that initView reads back.
         */
        fun startAty(couponId: String) {
            Bundle().run {
                putString("couponId", couponId)
                ActivityUtils.startActivity(this, MCouponMemberListActivity::class.java)
            }
        }
    }

}
