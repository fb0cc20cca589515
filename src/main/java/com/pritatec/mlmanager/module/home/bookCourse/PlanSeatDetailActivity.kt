/*
 * Shows, without editing, the seat map of a plan and the students already seated. initView reads
 * planId, wires the seat-row list and the member list, then fires two independent POST requests.
 * getGroupPosition fills the row adapter and getPositionList fills the member adapter. Because
 * each response writes only its own adapter, they can arrive in either order. Failed requests and
 * non-200 codes leave the lists as they were.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.RoomSeatBean
import com.pritatec.mlmanager.bean.SeatUserBean
import com.pritatec.mlmanager.bean.requestBean.PlanSeatDetailBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityPlanSeatDetailBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 排课 查看座位
 */
class PlanSeatDetailActivity : ViewBindingActivity<ActivityPlanSeatDetailBinding>() {
    /**
     * Receives one item per room row, each item being that row's list of seats.
     */
    private val mPlanDetailSeatRowAdapter = PlanDetailSeatRowAdapter()
    private val mPlanSeatUserAdapter = PlanSeatUserAdapter()
    private lateinit var planId: String

    override fun getViewBinding(): ActivityPlanSeatDetailBinding = ActivityPlanSeatDetailBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("查看座位")
        // A missing extra falls back to an empty string, so the lateinit is set before either
        // request reads it.
        planId = intent.getStringExtra("planId") ?: ""
        //列表
        mViewBinding.rvSeatList.adapter = mPlanDetailSeatRowAdapter
        // A transparent 10dp divider spaces the seat rows apart without drawing a line.
        mViewBinding.rvSeatList.addItemDecoration(Divider.builder().height(SizeUtils.dp2px(10f)).color(0x00000000).build())
        mViewBinding.rvSeatList.layoutManager = LinearLayoutManager(this@PlanSeatDetailActivity)
        mViewBinding.rvMemberList.adapter = mPlanSeatUserAdapter
        // Members are separated by a 1px line in the split colour.
        mViewBinding.rvMemberList.addItemDecoration(Divider.builder().height(1).color(ColorUtils.getColor(R.color.colorSplit)).build())
        mViewBinding.rvMemberList.layoutManager = LinearLayoutManager(this@PlanSeatDetailActivity)
        //获取已选座位 和 未选座位  用于显示 按排号排序
        getGroupPosition()
        //获取已选座位学生列表
        getPositionList()

    }


    /**
     * Posts reserve.getGroupPosition with planId. On retCode "200" with retData present, it parses
     * the rows, sorts them, and hands one seat list per row to the row adapter.
     */
    private fun getGroupPosition() {
        val params = HashMap<String, String>()
        params["planId"] = planId
        NetTools.shared().post(
            this@PlanSeatDetailActivity,
            "reserve.getGroupPosition",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The refresh indicator is stopped before retCode is checked, so it ends even
                    // when the server reports an error.
                    endRefresh()
                    val retCode = response.getString("retCode")
                    if (retCode == "200") {
                        if (response.containsKey("retData")) {
                            val data = JSON.parseObject(response.getString("retData"), PlanSeatDetailBean::class.java)
                            data.positions?.let {
                                // Rows are sorted numerically, so each row string must parse as an
                                // integer. For example, rows "10" and "2" come out as 2 then 10,
                                // not in text order.
                                if (it.size > 1) {
                                    it.sortBy { dto ->
                                        dto.row.toInt()
                                    }
                                }
                            }
                            val list: MutableList<List<RoomSeatBean>> = ArrayList()
                            // Like the line above, this is null-guarded, so a response without
                            // positions leaves the list empty.
                            data.positions?.forEach {
                                // Copies the row value onto each seat, so every seat bean carries
                                // its own row number.
                                it.columns.forEach { dto ->
                                    dto.row = it.row
                                }
                                list.add(it.columns)
                            }
                            // Replaces whatever rows were shown before with the newly built list.
                            mPlanDetailSeatRowAdapter.setNewData(list)
                        }
                    }
                }

                // Failures are ignored and the seat map stays as it was.
                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }


    /**
     * 获取已选座位学生列表
     */
    private fun getPositionList() {
        // The only parameter is planId, and the server returns the students who have taken seats
        // in that plan.
        val params = HashMap<String, String>()
        params["planId"] = planId
        NetTools.shared().post(
            this@PlanSeatDetailActivity,
            "reserve.getPositionList",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // As with the seat map, the refresh indicator ends before retCode is checked.
                    endRefresh()
                    val retCode = response.getString("retCode")
                    if (retCode == "200") {
                        if (response.containsKey("retData")) {
                            val data =
                                JSON.parseArray(response.getString("retData"), SeatUserBean::class.java)
                            data?.let {
                                // Students are ordered by seat number parsed as an integer, so
                                // positionNumber must hold a numeric string. For example, "9"
                                // sorts before "11".
                                if (it.size > 1) {
                                    it.sortBy { dto ->
                                        dto.positionNumber.toInt()
                                    }
                                }
                            }
                            // The parsed list, sorted or left as is, replaces the member list's
                            // contents.
                            mPlanSeatUserAdapter.setNewData(data)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }


}
