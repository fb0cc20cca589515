/*
 * Edits the place config "plan_group_start_time", which sets a weekday and an hour:minute time for
 * opening next week's self-booking. initView wires the pickers and the switch, then loads the
 * config with getPlaceConfigListV2. A successful load reveals layoutContent and fills the switch,
 * weekday and time. Every change rebuilds the summary through setMsg. Saving posts status plus a
 * JSON configValue of week and time to editPlaceConfigV2 and is ignored while layoutContent is
 * still hidden, which it stays until a load returns retCode 200.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.app.Activity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.PlaceCofigBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityCourseRegularReleaseBinding
import com.pritatec.mlmanager.extend.textToTrim
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 设置定时开放课程
 */
class CourseRegularReleaseActivity : ViewBindingActivity<ActivityCourseRegularReleaseBinding>() {
    /**
     * Created on first use and reused afterwards.
     */
    private var weekPicker: PickerWindow? = null
    /**
     * A day's position plus one is the week number exchanged with the server. For example, "3"
     * maps to index 2, which is 周三.
     */
    var weekList = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    var dialog: DatePickDialog? = null
    override fun getViewBinding(): ActivityCourseRegularReleaseBinding
        = ActivityCourseRegularReleaseBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("设置定时开放", "保存")
        mViewBinding.layoutWeek.onClick {
            showWeekDialog()
        }
        mViewBinding.layoutTime.onClick {
            showTimeSelectior()
        }
        // Checking isPressed limits this to user taps. The load path sets isChecked in code and
        // then calls switchLayoutVisibility itself.
        mViewBinding.switchApple.setOnCheckedChangeListener { buttonView, isChecked ->
           if (buttonView.isPressed){
               switchLayoutVisibility(isChecked)
           }
        }
        getPlaceConfig()
    }

    private fun switchLayoutVisibility(isChecked: Boolean) {
        if (isChecked) {
            mViewBinding.layoutSetting.visibility = View.VISIBLE
            setMsg()
        } else {
            mViewBinding.layoutSetting.visibility = View.GONE
            mViewBinding.tvMsg.text = "未启用"
        }
    }

    private fun getPlaceConfig() {
        val lp: MutableMap<String, String> = HashMap()
        lp["configKey"] = "plan_group_start_time"
        NetTools.shared().post(
            this, "place.getPlaceConfigListV2",
            lp,
            null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // For any other retCode, layoutContent stays hidden and saving stays blocked.
                    if (response.getString("retCode") == "200") {
                        mViewBinding.layoutContent.visibility = View.VISIBLE
                        try {
                            var list= JSONObject.parseArray( response.getString("retData"),PlaceCofigBean::class.java)
                            // An empty result leaves the content visible, but the fields keep
                            // their layout defaults.
                            if(list.isNullOrEmpty()) return
                            val bean=list[0]
                            mViewBinding.switchApple.isChecked=bean.status=="1"
                            switchLayoutVisibility(mViewBinding.switchApple.isChecked)
                            val obj=JSONObject.parseObject(bean.configValue)
                            val week=obj.getString("week")
                            // A week value that is not a number, or is outside 1 to 7, throws
                            // here. The catch below then only logs, and any fields already set are
                            // kept.
                            val index=Integer.parseInt(week)-1
                            mViewBinding.tvWeek.text=weekList[index]
                            val time=obj.getString("time")
                            mViewBinding.tvTime.text=time
                            setMsg()

                        } catch (e: java.lang.Exception) {
                            LogUtils.d("app course_display 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }


    private fun showWeekDialog() {
        if (weekPicker == null) {
            weekPicker = PickerWindow(this) { result, pos ->
                mViewBinding.tvWeek.text = result
                setMsg()
            }
        }
        // The same week list is passed again each time the picker opens.
        weekPicker!!.showData(weekList)

    }

    private fun setMsg() {
        // Built from the trimmed text currently on screen, so it reflects either the loaded values
        // or the latest picker choice.
        mViewBinding.tvMsg.text =
            "每" + mViewBinding.tvWeek.textToTrim + " " + mViewBinding.tvTime.textToTrim + " 开放下周课程自主预约"
    }

    private fun showTimeSelectior() {
        if (dialog == null) {
            dialog = DatePickDialog(
                this
            )
            dialog!!.setYearLimt(5)
            dialog!!.setTitle("选择时间")
            dialog!!.setType(DateType.TYPE_HM)
            dialog!!.setMessageFormat("HH:mm")
            dialog!!.setOnChangeLisener(null)
            // This second call runs after the earlier setYearLimt call.
            dialog!!.setYearLimt(100)
        }
        val d = dialog
        // The confirm listener is reattached each time before showing. It formats the chosen date
        // as HH:mm into tvTime.
        d!!.setOnSureLisener { date ->
            mViewBinding.tvTime.text = DateUtil.dateToStr(date, "HH:mm")
            setMsg()
        }
        d.show()

    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // This is true until a load has succeeded with retCode 200.
        if(mViewBinding.layoutContent.visibility==View.GONE) return
        val lp: MutableMap<String, String> = HashMap()
        lp["configKey"] = "plan_group_start_time"
        // The switch state is sent as "1" or "0", matching the status the load compares against
        // "1".
        if (mViewBinding.switchApple.isChecked) {
            lp["status"] = "1"
        } else {
            lp["status"] = "0"
        }
        val configJson: MutableMap<String, String> = HashMap()
        val week=mViewBinding.tvWeek.textToTrim
        // For example, "周五" has index 4 and is sent as "5". Text that is not in weekList gives
        // indexOf -1, which is sent as "0".
        configJson["week"] = (weekList.indexOf(week)+1).toString()
        configJson["time"] = mViewBinding.tvTime.textToTrim
        val configValueJson = JSON.toJSONString(configJson)
        lp["configValue"] = configValueJson
        NetTools.shared().post(
            this, "place.editPlaceConfigV2",
            lp,
            null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        // The screen closes with RESULT_OK only when the response also contains
                        // retData. Otherwise it stays open.
                        if (response.containsKey("retData")) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }
}
