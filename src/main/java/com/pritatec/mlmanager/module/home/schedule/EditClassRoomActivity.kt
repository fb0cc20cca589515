/*
 * Lets a user add or edit a classroom: its name, its capacity and an optional seat grid in which
 * single seats can be turned off. The two count fields drive reSetSeatGrid, which rebuilds the
 * adapter's rows of RoomSeatBean. When a ClassRoomBean arrives in the intent, its counts are set
 * first. Its disabled positions are then marked in a posted block, so the marks land on the
 * rebuilt grid. Saving validates the fields, gathers the seats whose state is not "1" as [row,
 * column] pairs, and posts to the add or edit endpoint, closing on a success reply.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.annotation.SuppressLint
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ClassRoomBean
import com.pritatec.mlmanager.bean.RoomSeatBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.customview.SimpleTextChangedListener
import com.pritatec.mlmanager.databinding.ActivityEditClassRoomBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 *  机构课程表-教室编辑界面
 */
class EditClassRoomActivity : ViewBindingActivity<ActivityEditClassRoomBinding>() {
    /**
     * Null means a new room. When set, the save uses the edit endpoint and sends this room's id as
     * roomId.
     */
    private var mClassRoomBean: ClassRoomBean? = null
    /**
     * Holds one list of seats per 排. reSetSeatGrid rebuilds it, and the save reads the disabled
     * seats from it.
     */
    private var mRoomSeatRowAdapter = RoomSeatRowAdapter()

    /**
     * etColumnNum holds the 排 count (up to 10) and etRowNum holds the 列 count (up to 30). The save
     * sends them as rowTotal and columnTotal respectively.
     */
    companion object {
        const val DEF_COLUMN_NUM = 5//默认排数
        const val DEF_ROW_NUM = 5//默认列数

        const val MAX_COLUMN_NUM = 10//最大排数
        const val MAX_ROW_NUM = 30//最大列数
    }

    override fun getViewBinding(): ActivityEditClassRoomBinding =
        ActivityEditClassRoomBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        mViewBinding.rvSeatList.adapter = mRoomSeatRowAdapter
        // Puts a 10dp gap, drawn with color 0, between seat rows.
        mViewBinding.rvSeatList.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(0).build()
        )
        mViewBinding.rvSeatList.layoutManager = LinearLayoutManager(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        super.initEvent()
        // Turning the switch on outside a VIP shop shows a message and resets the switch to off.
        // That reset fires this listener again with false, which hides the seat panel.
        mViewBinding.switchOpenSeat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !MyApplication.isVipShop()) {
                MyApplication.app.showVipMsg("开启选座功能设置")
                mViewBinding.switchOpenSeat.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                mViewBinding.llSelectSeat.visibility = View.VISIBLE
            } else {
                mViewBinding.llSelectSeat.visibility = View.GONE
            }
        }
        // A value above 10 is flagged and clamped to 10, and the grid is redrawn. Non-numeric text
        // only sets an error, and an emptied field leaves the grid as it was.
        mViewBinding.etColumnNum.addTextChangedListener(object : SimpleTextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    try {
                        val num = s.toString().toInt()
                        if (num > MAX_COLUMN_NUM) {
                            mViewBinding.etColumnNum.error = "输入值不能大于$MAX_COLUMN_NUM"
                            mViewBinding.etColumnNum.removeTextChangedListener(this)
                            // The clamped text does not fire this listener, so the grid is
                            // redrawn explicitly after re-attaching.
                            mViewBinding.etColumnNum.setText(MAX_COLUMN_NUM.toString())
                            //将光标移的最后
                            mViewBinding.etColumnNum.setSelection(mViewBinding.etColumnNum.text!!.length)
                            mViewBinding.etColumnNum.addTextChangedListener(this)
                            reSetSeatGrid()
                        } else {
                            mViewBinding.etColumnNum.error = null
                            reSetSeatGrid()
                        }
                    } catch (e: NumberFormatException) {
                        mViewBinding.etColumnNum.error = "请输入有效的数字"
                    }
                }
            }
        })
        // Works the same way for the 列 count, capped at 30. For example, typing 45 with 5 排 leaves
        // "30" in the field and a grid of 5 rows with 30 seats each.
        mViewBinding.etRowNum.addTextChangedListener(object : SimpleTextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    try {
                        val num = s.toString().toInt()
                        if (num > MAX_ROW_NUM) {
                            mViewBinding.etRowNum.error = "输入值不能大于$MAX_ROW_NUM"
                            mViewBinding.etRowNum.removeTextChangedListener(this)
                            mViewBinding.etRowNum.setText(MAX_ROW_NUM.toString())
                            //将光标移的最后
                            mViewBinding.etRowNum.setSelection(mViewBinding.etRowNum.text!!.length)
                            mViewBinding.etRowNum.addTextChangedListener(this)
                            reSetSeatGrid()
                        } else {
                            mViewBinding.etRowNum.error = null
                            reSetSeatGrid()
                        }
                    } catch (e: NumberFormatException) {
                        mViewBinding.etRowNum.error = "请输入有效的数字"
                    }
                }
            }
        })
        // A missing extra, or one that is not a ClassRoomBean, takes the add path with the default
        // 5 × 5 grid.
        mClassRoomBean = intent.getSerializableExtra("ClassRoomBean") as? ClassRoomBean
        if (mClassRoomBean == null) {
            initTitleAndRightText("添加教室", "保存")
            mViewBinding.etColumnNum.setText(DEF_COLUMN_NUM.toString())
            mViewBinding.etRowNum.setText(DEF_ROW_NUM.toString())
        } else {
            initTitleAndRightText("编辑教室", "保存")
            mViewBinding.etRoomName.setText(mClassRoomBean!!.roomName)
            mViewBinding.etPeopleNum.setText(mClassRoomBean!!.peopleNum)
            if (mClassRoomBean!!.positionEnable == "1") {
                mViewBinding.switchOpenSeat.isChecked = true
                mViewBinding.llSelectSeat.visibility = View.VISIBLE
                // The stored columnTotal goes into etRowNum and rowTotal goes into etColumnNum,
                // mirroring the save. Each setText rebuilds the grid once both fields hold valid
                // counts.
                mViewBinding.etRowNum.setText(mClassRoomBean!!.columnTotal)
                mViewBinding.etColumnNum.setText(mClassRoomBean!!.rowTotal)
                // Posting runs the marking after the synchronous text listeners have finished
                // rebuilding, so no later rebuild wipes the disabled states. Each entry is [row,
                // column]; for example, [2, 3] sets state "0" on the seat in 排 2, 列 3. A malformed
                // entry is logged and skipped.
                mViewBinding.etColumnNum.post {
                    for (disablePosition in mClassRoomBean!!.getDisablePositionList()) {
                        try {
                            val disableRow = disablePosition[0]
                            val disableCol = disablePosition[1]
                            for (seatRows in mRoomSeatRowAdapter.data) {
                                for (roomSeatBean in seatRows) {
                                    if (roomSeatBean.row == disableRow.toString() && roomSeatBean.column == disableCol.toString()) {
                                        roomSeatBean.state = "0"
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mRoomSeatRowAdapter.notifyDataSetChanged()
                }
            } else {
                // With seat selection off, the counts go back to the defaults, so turning the
                // switch on shows a 5 × 5 grid.
                mViewBinding.switchOpenSeat.isChecked = false
                mViewBinding.llSelectSeat.visibility = View.GONE
                mViewBinding.etColumnNum.setText(DEF_COLUMN_NUM.toString())
                mViewBinding.etRowNum.setText(DEF_ROW_NUM.toString())
            }
        }
    }

    /**
     * 重新绘制座位表
     */
    private fun reSetSeatGrid() {
        // Returns without touching the grid when either count is empty, zero or negative, or above
        // its maximum.
        val columnNumStr = mViewBinding.etColumnNum.getTextToTrim()
        if (columnNumStr.isEmpty()) return
        val columnNum = columnNumStr.toInt() //排
        if (columnNum <= 0 || columnNum > MAX_COLUMN_NUM) {
            return
        }
        val rowNumStr = mViewBinding.etRowNum.getTextToTrim()
        if (rowNumStr.isEmpty()) return
        val rowNum = rowNumStr.toInt() //列
        if (rowNum <= 0 || rowNum > MAX_ROW_NUM) {
            return
        }

        //绘制row*column个座位
        mRoomSeatRowAdapter.data.clear()
        for (row in 0 until columnNum) {
            val rowSeatList = ArrayList<RoomSeatBean>()
            for (column in 0 until rowNum) {
                val roomSeatBean = RoomSeatBean()
                roomSeatBean.row = (row + 1).toString() //排数
                roomSeatBean.column = (column + 1).toString() //列数
                roomSeatBean.state = "1" //1允许选择
                rowSeatList.add(roomSeatBean)
            }
            // Each row is added as one adapter item, so the adapter holds one entry per 排.
            mRoomSeatRowAdapter.addData(rowSeatList)
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        editPlaceClassroom()
    }

    /**
     * 保存
     */
    private fun editPlaceClassroom() {
        // Checks run in order: name, capacity, and then, only when seat selection is on, the two
        // counts. The first check that fails shows a message and aborts the save.
        val params = HashMap<String, String>()
        mViewBinding.etRoomName.getTextToTrim().let {
            if (it.isEmpty()) {
                showMsg("请输入教室名称")
                return
            } else {
                params["roomName"] = it
            }
        }
        mViewBinding.etPeopleNum.getTextToTrim().let {
            if (it.isEmpty()) {
                showMsg("请输入容纳人数")
                return
            } else {
                params["peopleNum"] = it
            }
        }
        // With seat selection off, only positionEnable "0" is sent, with no counts and no disabled
        // seats.
        if (!mViewBinding.switchOpenSeat.isChecked) {
            params["positionEnable"] = "0"
        } else {
            params["positionEnable"] = "1"
            mViewBinding.etColumnNum.getTextToTrim().let {
                if (it.isEmpty()) {
                    showMsg("请输入排")
                    return
                } else {
                    val columnNum = it.toInt() //排
                    if (columnNum <= 0 || columnNum > MAX_COLUMN_NUM) {
                        showMsg("请输入正确排数")
                        return
                    }
                    params["rowTotal"] = it
                }
            }
            mViewBinding.etRowNum.getTextToTrim().let {
                if (it.isEmpty()) {
                    showMsg("请输入列")
                    return
                } else {
                    val rowNum = it.toInt() //列
                    if (rowNum <= 0 || rowNum > MAX_ROW_NUM) {
                        showMsg("请输入正确的列数")
                        return
                    }
                    params["columnTotal"] = it
                }
            }
            //座位列表
            val disablePositionList = ArrayList<List<Int>>()
            for (rowSeatList in mRoomSeatRowAdapter.data) {
                for (roomSeatBean in rowSeatList) {
                    //state : 0.不允许选择 1.允许选择
                    if (roomSeatBean.state != "1") {
                        disablePositionList.add(listOf(roomSeatBean.row.toInt(), roomSeatBean.column.toInt()))
                    }
                }
            }
            params["disablePositionList"] = JSON.toJSONString(disablePositionList)
        }
        val url: String
        // An existing room uses the edit endpoint and adds its id as roomId. Otherwise the add
        // endpoint is used.
        if (mClassRoomBean != null) {
            url = "place.editPlaceClassroom"
            params["roomId"] = mClassRoomBean!!.id
        } else {
            url = "place.addPlaceClassroom"
        }
        // The screen closes only when retCode is "200" and retData is present. Any other reply, or
        // a failure, leaves the screen open with the entered values.
        NetTools.shared().post(this, url, params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    finish()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {}
        })
    }
}
