/*
 * A screen for building a combined card package. The user names it, adds or edits course groups
 * through CombineGroupSettingActivity, and sets a validity period, a leave rule, bookable times
 * and a cancellation limit through child screens and a picker. Each child screen's result comes
 * back through onActivityResult, keyed by request code. That result updates the string fields
 * below and the views' text and tags. addCardSetmeal then reads those fields and views, checks
 * them in order, and fills a parameter map.
 */
package com.pritatec.mlmanager.module.home.cardType

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.CardNameBean.CombineBean
import com.pritatec.mlmanager.customview.Animator
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityCombineSettingBinding
import com.pritatec.mlmanager.extend.textToTrim
import com.pritatec.mlmanager.module.home.cardType.adapter.CombineGroupAdapter
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.QingjiaSetActivity
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.ValidDateSetActivity
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.ValidTimeSetActivity
import com.pritatec.mlmanager.utils.StringUtil
import com.qmuiteam.qmui.kotlin.onClick
import java.io.Serializable

class CombineSettingActivity : ViewBindingActivity<ActivityCombineSettingBinding>() {

    /**
     * The literal codes 33 and 34 used for the leave and time screens are matched in
     * onActivityResult too, so these constants must stay different from them.
     */
    companion object {
        const val REQUEST_CODE_ADD_GROUP = 1000
        const val REQUEST_CODE_EDIT_GROUP = 1001
        const val REQUEST_CODE_VALID_DATE = 1002
    }

    /**
     * Records whether the more-settings panel is open. The click handler flips it after starting
     * the animations.
     */
    var isMoreContentLayoutExpand = false
    private var pickerCancelWindow: PickerWindow? = null

    private val mCombineGroupAdapter = CombineGroupAdapter()
    /**
     * Starts as "0", which is neither days nor months. It is written into the parameters as "0"
     * unless the validity screen has returned. Because "0" is not "1", that screen first opens
     * with isDay false.
     */
    private var validTermOption = "0" //有效期类型 1:天数 2:月数
    private var leaveOption = "1" //限制请假 1:不限制2:不允许3:允許
    /**
     * Filled only when the leave screen returns "允许", and sent only when leaveOption is "3".
     */
    private var leaveNum = ""
    private var leaveAddup = ""

    private var timeOption = "1" //限制可预约时间 1:不限制2:限制
    /**
     * JSON array strings. They stay "[]" until the time screen returns "自定义时间" with lists, which
     * fastjson then serialises here.
     */
    private var timeWeek = "[]" //限制可预约时间星期
    private var timeData = "[]" //限制可预约时间

    /**
     * Empty means no cancellation limit. Otherwise it holds "day", "week" or "month", taken from
     * cancelType by picker position.
     */
    private var reserveCancelLimitTerm = ""

    /**
     * Indexed with weekday numbers minus one, so 1 gives 周一 and 7 gives 周日.
     */
    var weeks = arrayOf(
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六",
        "周日"
    )

    /**
     * Runs in parallel with the picker list built in showCancelSelectWindow, so the order must
     * match. For example, position 2 "每周" gives "week" and position 0 "不限制" gives "".
     */
    var cancelType = mutableListOf("", "day", "week", "month")

    override fun getViewBinding(): ActivityCombineSettingBinding {
        return ActivityCombineSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("编辑套餐")

        mViewBinding.rvMealList.adapter = mCombineGroupAdapter
        mViewBinding.rvMealList.layoutManager = LinearLayoutManager(this)
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.llAddGroup.onClick {
            // Passes the adapter's getAllCourse() result so the group screen receives the courses
            // already used in this package.
            val bundle = Bundle().apply {
                putSerializable("selectCourseList",
                    mCombineGroupAdapter.getAllCourse() as Serializable
                )
            }
            ActivityUtils.startActivityForResult(
                bundle,
                this,
                CombineGroupSettingActivity::class.java,
                REQUEST_CODE_ADD_GROUP
            )
        }

        // The tapped position is used for getAllCourse(position) and is also sent as dataIndex.
        // The edit result carries it back, so it is applied to the same row.
        mCombineGroupAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = adapter.data[position] as CombineBean
            val allCourse = mCombineGroupAdapter.getAllCourse(position)

            val bundle = Bundle().apply {
                putInt("dataIndex", position)
                putSerializable("selectCourseList", allCourse as Serializable)
                putSerializable("combineGroupBean", itemBean)
            }
            ActivityUtils.startActivityForResult(
                bundle,
                this,
                CombineGroupSettingActivity::class.java,
                REQUEST_CODE_EDIT_GROUP
            )
        }

        //更多设置
        mViewBinding.includeMore.layoutMore.onClick {
            if (!isMoreContentLayoutExpand) {
                // The panel is made visible only on the first expand. After that it stays VISIBLE,
                // and collapsing only runs the reverse scale.
                if (mViewBinding.includeMore.layoutMoreContent.visibility == GONE) {
                    mViewBinding.includeMore.layoutMoreContent.visibility = VISIBLE
                }
                // The expand and collapse calls differ only in swapping the third and fourth
                // arguments, so each animation reverses the other.
                Animator.scale(
                    mViewBinding.includeMore.layoutMoreContent,
                    1f,
                    1f,
                    0f,
                    1f,
                    mViewBinding.includeMore.layoutMoreContent.width / 2f,
                    0f,
                    300
                )

                // The arrow turns between 0 and 90, in step with the panel.
                Animator.rotate(mViewBinding.includeMore.ivArrow, 0f, 90f)
            } else {
                Animator.scale(
                    mViewBinding.includeMore.layoutMoreContent,
                    1f,
                    1f,
                    1f,
                    0f,
                    mViewBinding.includeMore.layoutMoreContent.width / 2f,
                    0f,
                    300
                )

                Animator.rotate(mViewBinding.includeMore.ivArrow, 90f, 0f)
            }

            isMoreContentLayoutExpand = !isMoreContentLayoutExpand
        }

        //有效期设置
        mViewBinding.llMealValidDate.onClick {
            val intent = Intent(this, ValidDateSetActivity::class.java)
            // Only "1" opens the screen in day mode. "0" and "2" both send false.
            intent.putExtra("isDay", validTermOption == "1")
            // The tag holds the bare number and the text holds the number with its unit. The tag
            // is null until the first result, so no "value" extra is sent then.
            if (mViewBinding.tvMealValidDate.tag != null) {
                intent.putExtra("value", mViewBinding.tvMealValidDate.tag.toString())
            }
            startActivityForResult(intent, REQUEST_CODE_VALID_DATE)
        }

        mViewBinding.btnSubmit.onClick {
            addCardSetmeal()
        }

        //请假限制设置
        mViewBinding.includeMore.layoutQingjia.onClick {
            val intent = Intent(this, QingjiaSetActivity::class.java)
            intent.putExtra("type", leaveOption)
            intent.putExtra("ci", leaveNum)
            intent.putExtra("tian", leaveAddup)
            startActivityForResult(intent, 33)
        }

        //可预约时间
        mViewBinding.includeMore.layoutUasebleTime.onClick {
            val intent = Intent(this, ValidTimeSetActivity::class.java)
            intent.putExtra("type", timeOption)
            intent.putExtra("timeWeek", timeWeek)
            intent.putExtra("timeData", timeData)
            startActivityForResult(intent, 34)
        }

        //限制取消预约
        mViewBinding.includeMore.layoutReserveCancelOption.onClick {
            showCancelSelectWindow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or missing data is ignored, leaving every field as it was.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_ADD_GROUP -> {//新增组合
                    // This is a hard cast, so a result without the bean would throw here.
                    val bean = data.getSerializableExtra("combineGroupBean") as CombineBean
                    mCombineGroupAdapter.addData(bean)
                    // The total is recomputed after every add, edit or delete, so the label always
                    // reflects the current rows.
                    mViewBinding.tvMealAmount.text = "实付：${mCombineGroupAdapter.getTotalAmount()}元"
                }

                REQUEST_CODE_EDIT_GROUP -> {//编辑组合
                    val isDelete = data.getBooleanExtra("isDelete", false)
                    val dataIndex = data.getIntExtra("dataIndex", -1)
                    if (isDelete) {
                        // The range check skips the -1 default and any index past the end.
                        if (dataIndex in 0 until mCombineGroupAdapter.data.size) {
                            mCombineGroupAdapter.remove(dataIndex)
                        }
                    } else {
                        // This is a safe cast. The row is replaced only when a bean came back and
                        // the index is not negative.
                        val bean = data.getSerializableExtra("combineGroupBean") as? CombineBean

                        if (bean != null && dataIndex >= 0) {
                            mCombineGroupAdapter.setData(dataIndex, bean)
                        }
                    }

                    mViewBinding.tvMealAmount.text = "实付：${mCombineGroupAdapter.getTotalAmount()}元"
                }

                REQUEST_CODE_VALID_DATE -> {
                    val value = data.getStringExtra("value")
                    val isDay = data.getBooleanExtra("isDay", false)

                    // isDay true gives "1" and false gives "2". For example, value "3" with isDay
                    // false sets the tag to "3" and the text to "3 个月".
                    validTermOption = if (!isDay) "2" else "1"
                    mViewBinding.tvMealValidDate.tag = value
                    mViewBinding.tvMealValidDate.text = "$value${if (isDay) " 天" else " 个月"}"
                }

                33 -> {
                    val qjStr = data.getStringExtra("qjStr")
                    mViewBinding.includeMore.tvQjxx.text = qjStr
                    // The detail row is shown only for "允许".
                    mViewBinding.includeMore.layoutQjxx.visibility = if (qjStr == "允许") VISIBLE else GONE

                    // A string other than these three leaves leaveOption unchanged. The "!!" calls
                    // throw if "ci" or "tian" is missing.
                    when (qjStr) {
                        "允许" -> {
                            leaveOption = "3"
                            leaveNum = data.getStringExtra("ci")!!
                            leaveAddup = data.getStringExtra("tian")!!
                            mViewBinding.includeMore.tvQjcs.text = leaveNum
                            mViewBinding.includeMore.tvKljqjts.text = leaveAddup
                        }

                        "不允许" -> {
                            leaveOption = "2"
                        }

                        "不限制" -> {
                            leaveOption = "1"
                        }
                    }
                }

                34 -> {
                    val dateStr = data.getStringExtra("dateStr")
                    mViewBinding.includeMore.tvKysj.text = dateStr
                    // "全时段" hides the detail row and sets timeOption to "1". Any other string
                    // shows the row and sets it to "2".
                    mViewBinding.includeMore.layoutValidTime.visibility =
                        if (dateStr == "全时段") GONE else VISIBLE
                    timeOption = if (dateStr == "全时段") "1" else "2"
                    // Lists are read only for "自定义时间". Any other non-"全时段" value keeps the
                    // previous timeWeek and timeData.
                    if (dateStr == "自定义时间") {
                        val weekIntArray = data.getSerializableExtra("weekArray") as ArrayList<Int>?
                        setWeekText(weekIntArray)
                        timeWeek = JSON.toJSONString(weekIntArray)

                        val timeArray =
                            data.getSerializableExtra("timeArray") as ArrayList<CardNameBean.TimeBean>?
                        setTimeText(timeArray)
                        timeData = JSON.toJSONString(timeArray)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: name first, then at least one group, then the cancellation count. The
     * first failure shows a message and returns.
     */
    private fun addCardSetmeal() {
        val params = HashMap<String, Any?>()
        //时效设置
        val name = mViewBinding.etMealName.textToTrim
        if (name.isEmpty()) {
            showMsg("请输入名称")
            return
        }

        params["cardName"] = name
        params["validTermOption"] = validTermOption //有效期类型 1:天数 2:月数

        (mViewBinding.tvMealValidDate.tag as? String)?.let {
            if (ObjectUtils.isNotEmpty(it)) params["validTermNum"] = it
        }

        if (ObjectUtils.isEmpty(mCombineGroupAdapter.data)) {
            showMsg("至少选择一个组合")
            return
        }

        // The price option is fixed at "2", and the price is the adapter's summed group total.
        params["priceOption"] = "2"
        params["priceNum"] = mCombineGroupAdapter.getTotalAmount()


        //请假限制设置
        params["leaveOption"] = leaveOption //限制请假 1:不限制2:不允许3:允許
        // Leave counts are sent only for the "允许" option.
        if (leaveOption == "3") {
            params["leaveNum"] = leaveNum
            params["leaveAddup"] = leaveAddup
        }

        //可预约时间设置
        params["timeOption"] = timeOption //限制可预约时间 1:不限制2:限制
        // Week and time JSON are sent only when times are restricted.
        if (timeOption == "2") {
            params["timeWeek"] = timeWeek //限制可预约时间星期
            params["timeData"] = timeData//限制可预约时间
        }

        //取消预约限制
        params["reserveCancelLimitTerm"] = reserveCancelLimitTerm
        val cancelReservationNum = mViewBinding.includeMore.edReserveCancelLimitNum.textToTrim
        // A count is required only when a cancellation term is chosen. The trimmed text is still
        // sent, even if empty, when there is no term.
        if (reserveCancelLimitTerm.isNotEmpty()) {
            if (cancelReservationNum.isEmpty()) {
                showMsg("请输入取消预约次数限制")
                return
            }
        }
        params["reserveCancelLimitNum"] = cancelReservationNum
    }

    private fun setWeekText(weekArray: List<Int>?) {
        if (weekArray == null) return
        // Only the list size is checked, so any seven entries show "每天". For example, [1, 3, 5]
        // gives "周一,周三,周五".
        if (weekArray.size == 7) {
            mViewBinding.includeMore.tvUsableDateDetial.text = "每天"
        } else {
            var weekName = ""
            for (i in weekArray) {
                // A number outside 1 to 7 throws on the array index, and the catch skips it.
                try {
                    weekName += weeks[i - 1] + ","
                } catch (e: Exception) {
                }
            }
            // Drops the trailing comma left by the loop. A list with no valid day leaves the text
            // empty.
            if (weekName.endsWith(",")) weekName = weekName.substring(0, weekName.length - 1)
            mViewBinding.includeMore.tvUsableDateDetial.text = weekName
        }
    }

    private fun setTimeText(timeArray: List<CardNameBean.TimeBean>?) {
        if (timeArray == null) return
        var timeName = ""
        for (timeBean in timeArray) {
            // Each pair is followed by a space. Two beans with start/end a-b and c-d give "a-b c-d
            // " before trimming.
            timeName += "" + timeBean.start + "-" + timeBean.end + " "
        }
        if (timeName.endsWith(" ")) timeName = timeName.substring(0, timeName.length - 1)
        mViewBinding.includeMore.tvUsableTimeDetial.text = timeName
    }

    private fun showCancelSelectWindow() {
        // The picker is created once and reused. Its listener maps the chosen position through
        // cancelType and refreshes the labels.
        if (pickerCancelWindow == null) {
            pickerCancelWindow = PickerWindow(this, object : PickerWindow.OnTextSelectedListener {
                override fun onTextSelected(text: String, position: Int) {
                    reserveCancelLimitTerm = cancelType[position]
                    initCancelLimitOption()
                }
            })
        }

        // This order must match cancelType, or the chosen label and the stored term would differ.
        val datas = ArrayList<String>()
        datas.add("不限制")
        datas.add("每天")
        datas.add("每周")
        datas.add("每月")
        pickerCancelWindow!!.showData(datas)
    }

    /**
     * A non-empty term shows its label and the count row. An empty term shows "不限制" and hides the
     * row, but any text already typed in the count field is still read by addCardSetmeal.
     */
    fun initCancelLimitOption() {
        if (StringUtil.isNotEmpty(reserveCancelLimitTerm)) {
            if (reserveCancelLimitTerm == "day") {
                mViewBinding.includeMore.tvReserveCancelLimitTerm.text = "每天"
            } else if (reserveCancelLimitTerm == "week") {
                mViewBinding.includeMore.tvReserveCancelLimitTerm.text = "每周"
            } else if (reserveCancelLimitTerm == "month") {
                mViewBinding.includeMore.tvReserveCancelLimitTerm.text = "每月"
            }
            mViewBinding.includeMore.layoutReserveCancelLimitNum.visibility = VISIBLE
        } else {
            mViewBinding.includeMore.layoutReserveCancelLimitNum.visibility = GONE
            mViewBinding.includeMore.tvReserveCancelLimitTerm.text = "不限制"
        }
    }
}
