/*
 * Lets a user pick one seat for a reservation and save it. initView reads planId and reserveId,
 * then loads the seat grid with getGroupPosition. The response may preset mSelectSeatNumber with
 * the reservation's current seat. The inner adapter draws the seats and handles taps, writing the
 * tapped number into mSelectSeatNumber and redrawing. The save action sends that number through
 * choosePosition and, on success, finishes with RESULT_OK. mSelectSeatNumber is the shared state
 * that links loading, tapping and saving.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.RoomSeatBean
import com.pritatec.mlmanager.bean.requestBean.PlanSeatDetailBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityPlanSelectSeatBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 预约选座
 */
class PlanSelectSeatActivity : ViewBindingActivity<ActivityPlanSelectSeatBinding>() {
    /**
     * This is an inner class so its click handler can write the activity's mSelectSeatNumber
     * directly.
     */
    private val mRoomSeatRowAdapter = PlanSeatRowAdapter()
    private lateinit var planId: String
    private lateinit var reserveId: String
    /**
     * An empty string means no seat is chosen, and choosePosition refuses to send while it is
     * empty.
     */
    private var mSelectSeatNumber = ""
    override fun getViewBinding(): ActivityPlanSelectSeatBinding =
        ActivityPlanSelectSeatBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("选座", "保存")
        planId = intent.getStringExtra("planId") ?: ""
        // reserveId goes to both requests: it tells getGroupPosition which reservation's current
        // seat to report, and it tells choosePosition which reservation to update.
        reserveId = intent.getStringExtra("reserveId") ?: ""
        //列表
        mViewBinding.rvSeatList.adapter = mRoomSeatRowAdapter
        mViewBinding.rvSeatList.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f)).color(0x00000000).build())
        mViewBinding.rvSeatList.layoutManager = LinearLayoutManager(this@PlanSelectSeatActivity)
        //获取已选座位 和 未选座位  用于显示 按排号排序
        getGroupPosition()

    }


    private fun getGroupPosition() {
        val params = HashMap<String, String>()
        params["planId"] = planId
        // Unlike the view-only screen, this request also sends reserveId.
        params["reserveId"] = reserveId
        NetTools.shared().post(
            this@PlanSelectSeatActivity,
            "reserve.getGroupPosition",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    val retCode = response.getString("retCode")
                    if (retCode == "200") {
                        if (response.containsKey("retData")) {
                            val data = JSON.parseObject(response.getString("retData"), PlanSeatDetailBean::class.java)
                            // The same retData is read again as raw JSON to get currentPosition.
                            val data2 = response.getJSONObject("retData")
                            // Reading as a string first checks that currentPosition is present and
                            // non-empty. Reading it as an object then requires it to hold a
                            // positionNumber.
                            if (data2.getString("currentPosition") != null && data2.getString("currentPosition").isNotEmpty()) {
                                mSelectSeatNumber = data2.getJSONObject("currentPosition").getString("positionNumber")
                            }
                            data.positions?.let {
                                if (it.size > 1) {
                                    // Rows are sorted numerically by row, so every row value must
                                    // parse as an integer.
                                    it.sortBy { dto ->
                                        dto.row.toInt()
                                    }
                                }
                            }
                            val list: MutableList<List<RoomSeatBean>> = ArrayList()
                            data.positions.forEach {
                                it.columns.forEach { dto ->
                                    dto.row = it.row
                                    // The reservation's own seat gets choose "0". It then renders
                                    // in the theme colour as the selection, not orange as taken,
                                    // and it can be tapped again. For example, if currentPosition
                                    // is "12", seat "12" flips from "1" to "0".
                                    if (mSelectSeatNumber.isNotEmpty() && mSelectSeatNumber == dto.number) {
                                        dto.choose = "0"
                                    }
                                }
                                list.add(it.columns)
                            }
                            // Each row's seats become one adapter item, in sorted row order.
                            mRoomSeatRowAdapter.setNewData(list)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }

    /**
     * The title bar's "保存" text triggers the save.
     */
    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        choosePosition()
    }

    private fun choosePosition() {
        // Nothing is sent until a seat has been preset or tapped; otherwise a prompt is shown.
        if (mSelectSeatNumber.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["reserveId"] = reserveId
            params["positionNumber"] = mSelectSeatNumber
            NetTools.shared().post(
                this@PlanSelectSeatActivity,
                "reserve.choosePosition",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // The refresh indicator stops before the result code is checked.
                        endRefresh()
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            // On success, the launching screen receives RESULT_OK and this screen
                            // closes. Any other code leaves it open with the selection kept.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    // Failures are ignored, so the user stays on the screen and can press save
                    // again.
                    override fun onFailure(statusCode: Int, error_msg: String) {
                    }
                })
        } else {
            showMsg("请选座")
        }
    }

    /**
     * 每一排座位列表适配器 只显示座位号
     */
    inner class PlanSeatRowAdapter : BaseQuickAdapter<List<RoomSeatBean>, BaseViewHolder>(R.layout.item_room_seat_row) {
        /**
         * Rebuilds the row's cells from scratch on every bind, including each full redraw after a
         * tap.
         */
        override fun convert(helper: BaseViewHolder, list: List<RoomSeatBean>) {
            val linearLayout = helper.getView<LinearLayout>(R.id.llRowList)
            linearLayout.removeAllViews()
            for (roomBean in list) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_room_seat, null)
                // A seat can be tapped only when its state is "1" and its choose is not "1". A tap
                // stores its number, and a null number becomes empty, which save treats as no
                // selection. notifyDataSetChanged then redraws every row, so the old highlight
                // clears.
                view.setOnClickListener {
                    if (roomBean.state != "1") {
                        return@setOnClickListener
                    } else {
                        if (roomBean.choose == "1") {
                            return@setOnClickListener
                        } else {
                            mSelectSeatNumber = roomBean.number ?: ""
                            notifyDataSetChanged()
                        }
                    }
                }
                val view2 = view.findViewById<TextView>(R.id.tvPoint)
                view2.text = roomBean.number
                // White text is reset on every bind because the free-seat branch below switches it
                // to gray.
                view2.setTextColor(Color.WHITE)
                // Colours: an unavailable seat gets the split colour, a taken seat gets orange,
                // the current selection gets the theme colour, and any other free seat gets white
                // with gray text.
                if (roomBean.state != "1") {
                    view2.setBackgroundColor(ColorUtils.getColor(R.color.colorSplit))
                } else {
                    if (roomBean.choose == "1") {
                        view2.setBackgroundColor(ColorUtils.getColor(R.color.orange))
                    } else {
                        if (mSelectSeatNumber.isNotEmpty() && roomBean.number == mSelectSeatNumber)
                            view2.setBackgroundColor(ColorUtils.getColor(R.color.colorTheme))
                        else {
                            view2.setBackgroundColor(ColorUtils.getColor(R.color.colorWhite))
                            view2.setTextColor(ColorUtils.getColor(R.color.gray_666))
                        }
                    }
                }
                linearLayout.addView(view)
            }
        }
    }


}
