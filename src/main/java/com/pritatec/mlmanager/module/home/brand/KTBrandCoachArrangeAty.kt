/*
 * Shows a horizontally scrolling, paged list of coaches as tabs and passes the selected coach to
 * one CoachArrangeItemFragment in fl_container. initView wires the tab adapter, adds the fragment
 * and requests page 1, and the load-more listener increments pageIndex and requests again.
 * getStaffList posts brand.getCoachList for that page, replacing the tabs for page 1 and appending
 * for later pages. Selection flows from the adapter callback into upStaffBean, and the adapter
 * selects the first coach whenever page 1 is loaded.
 */
package com.pritatec.mlmanager.module.home.brand

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.FragmentUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.ActivityBrandCoashArrBinding
import com.pritatec.mlmanager.module.home.brand.adapter.BrandCoachArrangeTabAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class KTBrandCoachArrangeAty : ViewBindingActivity<ActivityBrandCoashArrBinding>() {
    var mCoachArrangeItemFragment: CoachArrangeItemFragment? = null
    val TAG = "LoadMore"
    override fun getViewBinding(): ActivityBrandCoashArrBinding {
        return ActivityBrandCoashArrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("排课查询")
        getStaffList()
        mViewBinding.rvTabs.adapter = mBrandCoachArrangeTabAdapter
        mViewBinding.rvTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mCoachArrangeItemFragment = CoachArrangeItemFragment.newInstance()
        FragmentUtils.add(supportFragmentManager, mCoachArrangeItemFragment!!, R.id.fl_container)

        // Scrolling to the end of the coach tabs loads the next page
        mViewBinding.rvTabs.setLoadMoreListener{
            mViewBinding.rvTabs.stopScroll()
            mViewBinding.rvTabs.stopNestedScroll()
            pageIndex++
            getStaffList()
        }
    }

    /**
     * Initialised with the activity, before initView runs, so it exists when the request started
     * in initView returns; the null-safe call drops a selection made while the fragment is still
     * null.
     */
    var mBrandCoachArrangeTabAdapter = BrandCoachArrangeTabAdapter {
        mCoachArrangeItemFragment?.upStaffBean(it)
    }

    /**
     * Page 1 replaces the tabs and larger pages append; for example, after two load-mores it is 3,
     * which asks for coaches 21 to 30 with pageSize 10.
     */
    var pageIndex: Int = 1

    private fun getStaffList() {
        val map = HashMap<String, String>()
        map["status"] = "1"
        map["pageSize"] = "10"
        map["pageIndex"] = pageIndex.toString()
        NetTools.shared().post(this, "brand.getCoachList", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // A reply without retCode "200" or retData only ends the refresh and leaves
                // pageIndex unchanged, unlike onFailure.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val staffList = JSON.parseArray(response.getString("retData"), StaffBean::class.java)
                    // An empty page hides the load-more indicator but keeps pageIndex, so a later
                    // load-more asks for the page after it.
                    if (staffList.isNotEmpty()) {
                        if (pageIndex == 1) {
                            mBrandCoachArrangeTabAdapter.setNewData(staffList.toMutableList())
                        } else {
                            mBrandCoachArrangeTabAdapter.addData(staffList)
                        }
                        mViewBinding.ivLoadMore.visibility = View.VISIBLE
                    } else {
                        mViewBinding.ivLoadMore.visibility = View.GONE
                    }
                }

            }

            // On failure the refresh state ends and pageIndex steps back, so the next load-more
            // asks for the failed page again.
            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
                if (pageIndex > 1) pageIndex--
            }
        })
    }
}
