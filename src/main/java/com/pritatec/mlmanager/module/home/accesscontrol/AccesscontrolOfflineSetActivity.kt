/*
 * Edits an access-control offline plan. On start it wires seven weekday check boxes and fetches
 * the current setting from the server, then fills the date-limit row, the weekday boxes and the
 * time-period rows from it. The user changes the date bounds with a year-month-day picker, toggles
 * weekdays, and adds or removes up to six HH:mm period rows. The two time texts and the delete
 * button of each row share one click listener, and curTextView records which text a pending time
 * pick writes into. Saving reads the same views back, validates them and posts them, and success
 * closes the screen.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.AccDoorSettingBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.customview.ViewUtil
import com.pritatec.mlmanager.databinding.ActivityAccesscontrolOfflineSetBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * 离线计划设置
 */
class AccesscontrolOfflineSetActivity : ViewBindingActivity<ActivityAccesscontrolOfflineSetBinding>() {
    /**
     * Set by the shared listener just before the HH:mm picker opens. The picker's confirm callback
     * writes into it, so it must be non-null by then.
     */
    private var curTextView:TextView? = null
    /**
     * Both dates start at the current time and change only through the date picker. Dates loaded
     * from the server update only the texts, so after a load the picker still opens at today.
     */
    private var startDate:Date? = TimeUtils.getNowDate()
    private var endDate:Date? = TimeUtils.getNowDate()
    /**
     * Index 0 shows the date-range row and makes saving send beginDay and endDay, while index 1
     * hides the row. Save compares the label text with the literal at index 0.
     */
    private val limitDates = listOf("限制","不限制")
    /**
     * Filled in child order of layoutBox, so a box's position matches the index that
     * serverParamToIndex returns.
     */
    private val boxes = ArrayList<CheckBox>()
    //服务器接收：周-》1，周一-》2，周二，-》3，周三-》4，周四-》5，周五-》6，周六-》7
    override fun getViewBinding(): ActivityAccesscontrolOfflineSetBinding = ActivityAccesscontrolOfflineSetBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("离线计划设置")
        // Assumes layoutBox has at least seven children and that each is a CheckBox. Any other
        // child type throws ClassCastException.
        for (i in 0..6) {
            val box = mViewBinding.layoutBox.getChildAt(i) as CheckBox
            ViewUtil.setTopBtnImg(box, 0,  10, 12, 22)
            box.onClick {
                // Runs after the toggle, so an empty list means the last checked box was just
                // cleared. It only warns, and saving enforces the rule.
                if (getWeekStrArray().isEmpty()) {
                    showMsg("至少选择一天")
                }
            }
            boxes.add(box)
        }
        // Runs after the boxes list is filled, because the response marks boxes by index.
        getDoorSetting()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.llStartDate.onClick { showTimeSelectior(0) }
        mViewBinding.llEndDate.onClick { showTimeSelectior(1) }
        mViewBinding.layoutLimitDate.onClick {
            // A picked index of 0 is the limited choice, which reveals the date row.
            PickerWindow(this) { text, index ->
                mViewBinding.tvLimitDate.text = text
                if (index == 0){
                    mViewBinding.llSelectData.visibility = View.VISIBLE
                }else{
                    mViewBinding.llSelectData.visibility = View.GONE
                }
            }.showData(limitDates)

        }
        mViewBinding.btnAddTime.onClick {
            // Fewer complete rows than rows means some row lacks a start or end time, so no new
            // row is added until that row is filled.
            if (getTimeBeanArray().size < mViewBinding.layoutTime.childCount){
                showMsg("请先填写上一个")
            } else {
                if (mViewBinding.layoutTime.childCount<6){
                    addTimeItem("","")
                }else{
                    showMsg("最多添加6个")
                }
            }
        }
        mViewBinding.btnSave.onClick { onSaveSetting() }
    }

    /**
     * location 0 edits the start date and any other value edits the end date. The dialog opens at
     * the stored date for that side.
     */
    private fun showTimeSelectior(location:Int) {
        val dialog = DatePickDialog(this)
        dialog.setYearLimt(5)
        dialog.setTitle(if (location==0) "选择开始时间" else "选择结束时间")
        dialog.setType(DateType.TYPE_YMD)
        dialog.setMessageFormat("yyyy-MM-dd E")
        dialog.setOnChangeLisener(null)
        dialog.setStartDate(if (location==0) startDate else endDate)
        dialog.setOnSureLisener {
            if (location == 0){
                startDate = it
                mViewBinding.tvStartDate.text = DateUtil.dateToStr(it, "yyyy-MM-dd")
            }else{
                endDate = it
                mViewBinding.tvEndDate.text = DateUtil.dateToStr(it, "yyyy-MM-dd")
            }
        }
        dialog.show()
    }

    /**
     * Collects only rows whose start and end texts are both non-empty. Callers compare its size
     * with the row count to detect an incomplete row.
     */
    private fun getTimeBeanArray():ArrayList<AccDoorSettingBean.TimeBean>{
        val arr = ArrayList<AccDoorSettingBean.TimeBean>()
        for (i in 0 until mViewBinding.layoutTime.childCount){
            val tvStartDate = mViewBinding.layoutTime.getChildAt(i).findViewById<TextView>(R.id.tv_time_start)
            val tvEndDate = mViewBinding.layoutTime.getChildAt(i).findViewById<TextView>(R.id.tv_time_end)
            val startTime = tvStartDate.text.toString()
            val endTime = tvEndDate.text.toString()
            if (!StringUtil.isEmpty(startTime)&&!StringUtil.isEmpty(endTime)){
                val bean = AccDoorSettingBean.TimeBean()
                bean.beginTime=startTime
                bean.endTime=endTime
                arr.add(bean)
            }
        }
        return arr
    }

    /**
     * Shared by every row's delete button and both of its time texts. The view id decides which
     * action runs.
     */
    var listener = View.OnClickListener {
        if (it.id == R.id.btn_del){
            if (mViewBinding.layoutTime.childCount>1){
                // The button's parent is taken to be the row view added by addTimeItem. The last
                // remaining row cannot be removed.
                mViewBinding.layoutTime.removeView(it.parent as View)
            }else{
                showMsg("请至少添加一个时间段")
            }
        }else{
            // Any view other than the delete button is a time text. Remembering it tells the
            // picker callback where to write.
            curTextView = it as TextView
            showTimeSelectior()
        }
    }

    private fun addTimeItem(start:String,end:String) {
        // Inflated without a parent, so layout params are set explicitly before the view is added.
        val inflate = layoutInflater.inflate(R.layout.item_time, null)
        inflate.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mViewBinding.layoutTime.addView(inflate)
        val tvStart = inflate.findViewById<TextView>(R.id.tv_time_start)
        val tvEnd = inflate.findViewById<TextView>(R.id.tv_time_end)
        tvStart.setOnClickListener(listener)
        tvEnd.setOnClickListener(listener)
        inflate.findViewById<View>(R.id.btn_del).setOnClickListener(listener)
        // Empty strings leave the layout's default text, as for a new blank row.
        if (!StringUtil.isEmpty(start)){
            tvStart.text = start
        }
        if (!StringUtil.isEmpty(end)){
            tvEnd.text = end
        }
    }

    /**
     * Opened only from the shared listener, after curTextView is set. The chosen time is written
     * as HH:mm, for example 08:30.
     */
    private fun showTimeSelectior() {
        val dialog = DatePickDialog(this)
        dialog.setYearLimt(5)
        dialog.setTitle("选择时间")
        dialog.setType(DateType.TYPE_HM)
        dialog.setMessageFormat("HH:mm")
        dialog.setOnChangeLisener(null)
        dialog.setYearLimt(100)
        dialog.setOnSureLisener {
            curTextView!!.text = DateUtil.dateToStr(it, "HH:mm")
        }
        dialog.show()
    }

    /**
     * Returns the Int tag of each checked box, in box order. For example, checked boxes tagged 2
     * and 3 give [2, 3].
     */
    private fun getWeekStrArray():ArrayList<Int>{
        val arr = ArrayList<Int>()
        for (box in boxes){
            if (box.isChecked){
                arr.add(box.tag.toString().toInt())
            }
        }
        return arr
    }

    fun indexToServerParam(index:Int):Int{
        return if (index == 6) 1 else index + 2
    }

    /**
     * Inverse of indexToServerParam: server value 1 maps to index 6 and value 3 maps to index 1. A
     * value of 0 or less gives a negative index, and the box lookup then throws.
     */
    fun serverParamToIndex(param:Int):Int{
        return if (param == 1) 6 else param - 2
    }

    /**
     * Sends no parameters. The returned setting is applied to the views only when retCode is 200;
     * other codes and failures just stop the loading indicator.
     */
    private fun getDoorSetting(){
        val map = LinkedHashMap<String,String>()
        NetTools.shared().post(this,"place.accesscontrol.getDoorSetting",map,null,true,object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        val bean = JSON.parseObject(response.getString("retData"), AccDoorSettingBean::class.java)
                        // A missing bound on either side counts as no date limit.
                        if (bean.beginDay.isEmpty() || bean.endDay.isEmpty()){
                            mViewBinding.tvLimitDate.text = limitDates[1]
                            mViewBinding.llSelectData.visibility = View.GONE
                        }else{
                            mViewBinding.tvLimitDate.text = limitDates[0]
                            mViewBinding.tvStartDate.text = bean.beginDay
                            mViewBinding.tvEndDate.text = bean.endDay
                            mViewBinding.llSelectData.visibility = View.VISIBLE
                        }
                        // Each weekday value is converted to Int and mapped to its box. Boxes are
                        // only checked here, never unchecked.
                        bean.openWeekDays.forEach {
                            val index = serverParamToIndex(it.toInt())
                            boxes[index].isChecked = true
                        }
                        // Appends one row per period, and rows from any earlier load are not
                        // cleared first.
                        bean.groupPeriodList.forEach {
                            addTimeItem(it.beginTime,it.endTime)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMsg("发生错误")
                    }
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Validation runs in this order: dates, weekdays, time rows. The first failure shows a message
     * and returns before any request is sent.
     */
    fun onSaveSetting(){
        val map = LinkedHashMap<String,String>()
        // Dates are sent only when the label reads the limited choice. Otherwise beginDay and
        // endDay are left out of the request.
        if (mViewBinding.tvLimitDate.text == "限制"){
            val startDate = mViewBinding.tvStartDate.getTextToTrim()
            if (startDate.isEmpty()){
                showMsg("请选择开始日期")
                return
            }
            val endDate = mViewBinding.tvEndDate.getTextToTrim()
            if (endDate.isEmpty()){
                showMsg("请选择结束日期")
                return
            }
            // Saving is refused whenever DateUtil.compareDate returns false for the end and start
            // dates in the picker's year-month-day format.
            if (!DateUtil.compareDate(endDate,startDate,DateType.TYPE_YMD.format)){
                showMsg("结束日期需大于开始日期")
                return
            }
            map["beginDay"] = startDate
            map["endDay"] = endDate
        }
        val weekArr = getWeekStrArray()
        if (weekArr.isEmpty()){
            showMsg("请至少选择一天")
            return
        }
        // Sent as a JSON array string, for example [2,3].
        val weekStr = JSON.toJSONString(weekArr)
        map["openWeekDays"] = weekStr
        val timeBeanArray = getTimeBeanArray()
        if (timeBeanArray.size<mViewBinding.layoutTime.childCount){
            showMsg("请选择开放周期时间")
            return
        }
        // Sent as a JSON array of beans, each carrying beginTime and endTime.
        val timeArrStr = JSON.toJSONString(timeBeanArray)
        map["groupPeriodList"] = timeArrStr
        NetTools.shared().post(this,"place.accesscontrol.setDoor",map,null,true,object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        // Closes the screen only on retCode 200. Other codes leave it open with no
                        // message.
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMsg("发生错误")
                    }
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }
}
