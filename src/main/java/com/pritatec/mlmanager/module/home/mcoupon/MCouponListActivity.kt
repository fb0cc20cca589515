/*
 * Shows a paged, filterable list of coupons that the user can add to, edit, send, delete or open
 * to see who received them. `getCouponList` posts the current `pageIndex`, `pageSize`, `keyword`
 * and `status` to `place.getPlaceCouponList`. When `pageIndex` is 1 the adapter's rows are
 * replaced; on any later page they are appended. `onRefresh` resets to page 1 and is called by
 * pull-to-refresh, any `RESULT_OK` return, a `ChangeMemberCouponEvent` and a successful delete,
 * while load-more advances the page. `stopLoading` ends both refresh indicators after every
 * response.
 */
package com.pritatec.mlmanager.module.home.mcoupon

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
import com.pritatec.mlmanager.databinding.ActivityMcouponListBinding
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MCouponListActivity : ViewBindingActivity<ActivityMcouponListBinding>() {
    /**
     * Rows are replaced when page 1 loads and extended by each later page, so row positions match
     * `data` indexes in the click listener.
     */
    private val mMCouponListAdapter = MCouponListAdapter()
    /**
     * One-based page counter: set to 1 by `onRefresh`, increased by load-more and decreased again
     * when a later page fails or is rejected.
     */
    var pageIndex = 1
    var pageSize = 10
    /**
     * `keyword` and `status` are sent unchanged in every list request and change only through the
     * filter screen's result.
     */
    var keyword = ""
    var status = ""

    /**
     * Holds the last swipe row opened from the row body, so that a later action tap can close it.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    override fun getViewBinding(): ActivityMcouponListBinding {
        return ActivityMcouponListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("优惠券", "筛选")

        // The layout manager is set before the adapter is bound so the list can measure its rows.
        mViewBinding.rvListDatas.layoutManager = LinearLayoutManager(this)
        mMCouponListAdapter.bindToRecyclerView(mViewBinding.rvListDatas)

        // The first page loads as soon as the views are ready.
        onRefresh()
    }

    //事件设置
    override fun initEvent() {
        super.initEvent()
        mViewBinding.btnAdd.onClick {
            // Adding is open only to VIP shops; the editor returns through request code 10, and
            // `onActivityResult` refreshes on `RESULT_OK`.
            if (MyApplication.isVipShop()) {
                val intent = Intent(this, EditMCouponActivity::class.java)
                startActivityForResult(intent, 10)
            } else {
                MyApplication.app.showVipMsg("优惠券")
            }
        }

        //SmartRefreshLayout 设置下拉刷新和上拉加载
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The page is advanced before the request. A failed load-more rolls it back, so the next
        // attempt asks for the same page again.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getCouponList()
        }

        mMCouponListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mMCouponListAdapter.data[position]
            // Tapping the row body only opens a closed menu and records it; an already open row is
            // left as it is.
            if (view.id == R.id.menulayout) {
                val menuLayout = view.parent as SwipeMenuLayout
                if (!menuLayout.isExpand) {
                    rightEditLayout = menuLayout
                    menuLayout.smoothExpand()
                }
            } else {
                // Every other child tap first closes the recorded menu and then runs its action.
                rightEditLayout?.smoothClose()
                when (view.id) {
                    R.id.tv_action_0 //领取列表
                    -> {
                        MCouponMemberListActivity.startAty(bean.couponId)

                    }
                    R.id.tv_action_1 //优惠券发放
                    -> {
                        val intent = Intent(this, SendMCouponActivity::class.java)
                        intent.putExtra("couponId", bean.couponId)
                        // `onActivityResult` refreshes on `RESULT_OK` for any request code, so
                        // this 1002 result reloads the list without reading extras.
                        pushNextWithResult(intent, 1002)
                    }
                    // Deletion runs only from the dialog's positive button; cancelling does
                    // nothing.
                    R.id.btn_del //删除
                    -> CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否删除-" + bean.couponName)
                        .setPositive(
                            "确定"
                        ) { view1: View? -> deleteCoupon(bean.couponId) }
                        .setNegative("取消", null)
                        .show(supportFragmentManager)
                    else //编辑
                    -> {
                        // Every other registered id lands here, including `btn_edit`,
                        // `tv_action_2` and `tv_action_3`, and opens the editor with the row's
                        // bean.
                        if (MyApplication.isVipShop()) {
                            val intent = Intent(this, EditMCouponActivity::class.java)
                            intent.putExtra("bean", bean)
                            startActivityForResult(intent, 10)
                        } else {
                            MyApplication.app.showVipMsg("优惠券")
                        }
                    }
                }
            }
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // The current filters go out as extras, and the chosen ones come back under request code
        // 999.
        val intent = Intent(this, MallProductFilterActivity::class.java)
        intent.putExtra("KEY_KEYWORD", keyword)
        intent.putExtra("KEY_STATUS", status)
        pushNextWithResult(intent, 999)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 999 && data != null) {
                // A missing extra becomes an empty string, which clears that filter for the next
                // request.
                keyword = data.getStringExtra("KEY_KEYWORD") ?: ""
                status = data.getStringExtra("KEY_STATUS") ?: ""
            }
            onRefresh()
        }
    }

    /**
     * Runs on the main thread because `onRefresh` changes the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMemberCouponEvent(event: ChangeMemberCouponEvent) {
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        // The page is reset before fetching so the success branch replaces the rows instead of
        // appending to them.
        pageIndex = 1
        getCouponList()
    }

    fun getCouponList() {
        val params: MutableMap<String, String> = HashMap()
        // Numbers are sent as strings; for example, the third page of ten gives "3" and "10".
        params["pageIndex"] = "" + pageIndex
        params["pageSize"] = "" + pageSize
        params["keyword"] = keyword
        params["status"] = status
        NetTools.shared().post(
            this,
            "place.getPlaceCouponList",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The indicators stop before the result is checked, so they end even when the
                    // response is rejected.
                    stopLoading()
                    // A page counts only when `retCode` is "200" and `retData` is present.
                    if ("200" == response.getString("retCode") && response.containsKey(
                            "retData"
                        )
                    ) {
                        val array = JSON.parseArray(
                            response.getString("retData"),
                            ActivityBean::class.java
                        )
                        // For example, after a refresh shows 10 rows, load-more sets `pageIndex`
                        // to 2 and this call adds the next rows after them.
                        if (pageIndex == 1) mMCouponListAdapter.setNewData(array) else mMCouponListAdapter.addData(
                            array
                        )
                    } else if (pageIndex > 1) {
                        // A rejected first page changes nothing, so the old rows stay on screen.
                        pageIndex--
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                    if (pageIndex > 1) pageIndex--
                }
            })
    }

    //删除优惠券
    fun deleteCoupon(couponId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["couponId"] = couponId
        NetTools.shared().post(
            this,
            "place.removePlaceCoupon",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only a "200" reply reloads from page 1; any other reply leaves the list
                    // unchanged.
                    if ("200" == response.getString("retCode")) {
                        onRefresh()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * Both the refresh and the load-more indicator are finished, because either one may have
     * started the request.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
