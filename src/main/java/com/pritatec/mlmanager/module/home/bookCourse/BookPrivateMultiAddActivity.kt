/*
 * Adds one member to a coach's private-lesson slot, or, when an existing reservation is passed in,
 * lets only its room and remark be changed. The slot arrives as a serialized
 * SelfReserveDetailBean, and the optional reservation extra picks the page mode once in initView.
 * The member, remark and room pickers are child screens started with request codes 10, 11 and 12;
 * onActivityResult writes their results into the fields and views that requestAddCoachPlan later
 * reads. Card choice goes through the adapter list and setCardText, and a successful submit
 * returns RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ClassRoomBean
import com.pritatec.mlmanager.bean.SelfReserveDetailBean
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivityBookPrivateMultiAddBinding
import com.pritatec.mlmanager.module.InputActivity
import com.pritatec.mlmanager.module.home.courseManager.adapter.ChooseClassRoomActivity
import com.pritatec.mlmanager.module.home.courseManager.course.CourseDetailActivity
import com.pritatec.mlmanager.module.home.report.adapter.AddReserveCardAdapter
import com.pritatec.mlmanager.module.home.vip.BookSearchViperActivity
import com.pritatec.mlmanager.utils.AlertHandler
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 参与私教
 */
class BookPrivateMultiAddActivity : ViewBindingActivity<ActivityBookPrivateMultiAddBinding>() {
    /**
     * Filled in onActivityResult (code 10) with the chosen member's cards, and shown or hidden by
     * the card row and by setCardText.
     */
    private lateinit var mAddReserveCardAdapter: AddReserveCardAdapter
    private lateinit var mSelfReserveDetailBean: SelfReserveDetailBean//预约详情传过来的数据
    private var mReserveListBean: SelfReserveDetailBean.ReserveListBean? = null//编辑时传过来的预约数据
    private var mViperBean: ViperBean? = null//选中的会员
    /**
     * Set only by setCardText and reset to null when another member is picked; its userCardId is
     * sent when adding.
     */
    private var mCardBean: ViperBean.CardBean? = null//选中的会员卡

    companion object {
        const val KEY_COURSE_DATA = "KEY_COURSE_DATA"//传递过来的预约详情数据
        const val KEY_RESERVE_DATA = "KEY_RESERVE_DATA"
        const val KEY_COACH_NAME = "KEY_COACH_NAME"
        const val PAGE_MODEL_ADD = 0 //添加页面
        const val PAGE_MODEL_EDIT = 1 //此页面只可修改教室和备注
    }

    /**
     * Decides the request path, the card text format in setCardText, and whether the member and
     * card rows refuse clicks.
     */
    private var pageMode = PAGE_MODEL_ADD//默认添加页面，编辑页面只可修改教室和备注

    override fun getViewBinding(): ActivityBookPrivateMultiAddBinding =
        ActivityBookPrivateMultiAddBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        mAddReserveCardAdapter = AddReserveCardAdapter()
        mViewBinding.rvViperCaedList.adapter = mAddReserveCardAdapter
        // Non-null cast, so the launcher must supply KEY_COURSE_DATA; a missing extra makes this
        // line throw.
        mSelfReserveDetailBean = intent.getSerializableExtra(KEY_COURSE_DATA) as SelfReserveDetailBean
        // Safe cast: with no reservation extra this is null, which selects add mode below.
        mReserveListBean = intent.getSerializableExtra(KEY_RESERVE_DATA) as? SelfReserveDetailBean.ReserveListBean
        if (mReserveListBean != null) {//编辑页面
            //编辑页面不允许修改用户/课程/会员卡
            pageMode = PAGE_MODEL_EDIT
            initTitleLayout("编辑预约")
            mViewBinding.btnBook.text = "预约"
            // Built from the reservation so setCardText can display the existing card; in edit
            // mode only cardName is shown.
            val cardBean = ViperBean.CardBean()
            cardBean.cardType = mReserveListBean?.cardType
            cardBean.userCardId = mReserveListBean?.cardId
            cardBean.cardName = mReserveListBean?.cardName
            cardBean.feeValue = mReserveListBean?.feeValue
            mViewBinding.tvRemark.text = mReserveListBean?.remark

            // Gives mViperBean a value holding only the reservation's puserId.
            val viperBean = ViperBean()
            mViperBean = viperBean
            viperBean.puserId = mReserveListBean?.puserId

            // With a nickname the row reads the true name followed by the nickname in parentheses,
            // with only the appended nickname part in gray, e.g. a name plus "(Lee)".
            if (ObjectUtils.isNotEmpty(mReserveListBean?.nickName)) {
                SpanUtils.with(mViewBinding.tvViper)
                    .append(mReserveListBean?.trueName ?: "")
                    .append("(" + mReserveListBean?.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create()
            } else {
                mViewBinding.tvViper.text = mReserveListBean?.trueName
            }

            // Empty or "0" card id means the booking was paid, shown as e.g. "50元"; an id with no
            // card name means the card was deleted; otherwise the card name is shown.
            if (ObjectUtils.isEmpty(mReserveListBean?.userCardId) || mReserveListBean?.userCardId == "0") {
                mViewBinding.tvCardType.text = "支付"
                mViewBinding.tvCard.text = "${mReserveListBean!!.feeValue}元"
            } else if (ObjectUtils.isEmpty(mReserveListBean?.cardName)) {
                mViewBinding.tvCardType.text = "会员卡"
                mViewBinding.tvCard.text = "会员卡已删除"
            } else {
                mViewBinding.tvCardType.text = "会员卡"
                setCardText(cardBean)
            }
            //选择教室
            mViewBinding.layoutRoom.onClick {
                val intent = Intent(this@BookPrivateMultiAddActivity, ChooseClassRoomActivity::class.java)
                startActivityForResult(intent, 12)
            }
        } else {//添加页面
            pageMode = PAGE_MODEL_ADD
            initTitleLayout("参与私教")
            mViewBinding.btnBook.text = "参与"
            mViewBinding.ivRoom.visibility = View.GONE
        }
        // Date and start time are joined with a single space.
        mViewBinding.tvReserveTime.text =
            mSelfReserveDetailBean.scheduleDate + " " + mSelfReserveDetailBean.scheduleStartTime
        mViewBinding.tvCoachName.text = intent.getStringExtra(KEY_COACH_NAME)
        mViewBinding.tvCourseName.text = mSelfReserveDetailBean.courseName
        //选择会员
        mViewBinding.tvViper.onClick {
            if (mReserveListBean != null) {
                showMsg("只支持修改教室与备注")
                return@onClick
            }
            // Passes the course id with request code 10; the chosen member comes back through
            // onActivityResult.
            intent = Intent(this@BookPrivateMultiAddActivity, BookSearchViperActivity::class.java)
            intent.putExtra("courseId", mSelfReserveDetailBean.courseId)
            pushNextWithResult(intent, 10)
        }
        //选择会员卡
        mViewBinding.layoutCard.onClick {
            // Editing cannot change the card, and without a member there is no card list, so only
            // then does a tap toggle the list.
            if (pageMode == PAGE_MODEL_EDIT) {
                showMsg("只支持修改教室与备注")
                return@onClick
            }
            if (ObjectUtils.isEmpty(mViperBean)) {
                showMsg("请选择访客或会员")
                return@onClick
            }
            mViewBinding.rvViperCaedList.visibility =
                if (mViewBinding.rvViperCaedList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Cards with isReserve "0" cannot book this course; the dialog offers the course detail
        // page instead, while any other card becomes the selection and hides the list.
        mAddReserveCardAdapter.setOnItemClickListener { adapter, view, position ->
            val cardBean = adapter.data[position] as ViperBean.CardBean
            if (cardBean.isReserve == "0") {
                showCancelAlert("提示",
                    "此卡无法预约，是否查看" + mViewBinding.tvCourseName.text + "可约卡种类",
                    object : AlertHandler {
                        override fun success() {
                            jumpCourseDetail()
                        }

                        override fun cancel() {}
                    })
                return@setOnItemClickListener
            }
            setCardText(cardBean)
        }
        // Starts with the slot's room; the room id stays in mSelfReserveDetailBean and is replaced
        // by result code 12.
        mViewBinding.tvRoom.text = mSelfReserveDetailBean.roomName
        //备注
        mViewBinding.layoutRemark.onClick {
            // The current remark is passed as content so the input screen opens with it; the edit
            // returns under code 11.
            intent = Intent(this@BookPrivateMultiAddActivity, InputActivity::class.java)
            intent.putExtra("title", "备注")
            intent.putExtra("content", mViewBinding.tvRemark.text.toString())
            pushNextWithResult(intent, 11)
        }
        //预约-参与
        mViewBinding.btnBook.onClick {
            requestAddCoachPlan()
        }
    }

    /**
     * 可约卡种 跳转课程详情
     */
    fun jumpCourseDetail() {
        // Opens the course detail by courseId so the card types that can book it can be checked.
        val intent = Intent(this@BookPrivateMultiAddActivity, CourseDetailActivity::class.java)
        intent.putExtra("id", mSelfReserveDetailBean.courseId)
        pushNext(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so backing out of a picker keeps the earlier
        // values.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10 -> {
                    // A new member replaces the old one, so the previous card and its text are
                    // cleared below, as they belonged to the other member.
                    mViperBean = data!!.getSerializableExtra("ViperBean") as ViperBean?
                    if (ObjectUtils.isNotEmpty(mViperBean?.nickName)) {
                        SpanUtils.with(mViewBinding.tvViper)
                            .append(mViperBean?.trueName ?: "")
                            .append("(" + mViperBean?.nickName + ")")
                            .setForegroundColor(Color.parseColor("#c7c7c7"))
                            .create()
                    } else {
                        mViewBinding.tvViper.text = mViperBean?.trueName
                    }
                    mCardBean = null
                    mViewBinding.tvCard.text = ""
                    mViewBinding.tvCard.hint = "请选择"
                    if (ObjectUtils.isNotEmpty(mViperBean?.cardList)) {
                        //只有一张卡时直接选中
                        mViperBean?.cardList?.let {
                            // With exactly one card that can book it is selected straight away.
                            // The list is still shown afterwards so it can be changed.
                            if (it.size == 1 && it[0].isReserve != "0") setCardText(it[0])
                        }
                        mAddReserveCardAdapter.setNewData(mViperBean?.cardList)
                        mViewBinding.rvViperCaedList.visibility = View.VISIBLE
                    } else {
                        // With no cards, mCardBean stays null, so submitting in add mode stops at
                        // the card check.
                        mViewBinding.tvCard.text = "无适用此课程的卡"
                        mAddReserveCardAdapter.setNewData(null)
                    }
                }
                11 -> {
                    val inputStr = data!!.getStringExtra("inputStr")
                    mViewBinding.tvRemark.text = inputStr
                }
                12 -> {
                    val classRoomBean =
                        data!!.getSerializableExtra("classRoomBean") as ClassRoomBean
                    mViewBinding.tvRoom.text = classRoomBean.roomName
                    // Written into the slot bean because both request paths read roomId from it.
                    mSelfReserveDetailBean.roomId = classRoomBean.id
                }
            }
        }
    }

    /**
     * 选中卡显示卡信息
     */
    private fun setCardText(item: ViperBean.CardBean) {
        mCardBean = item

        var value = ""
        var tvKoujian = ""
        // Type "1" is counted in 次 and type "3" in 元; other types leave both strings empty.
        // Example: validValue "10", feeValue "1" on type "1" gives "10次/" and a deduction of "1次".
        if (item.cardType == "1") {
            value = item.validValue + "次/"
            tvKoujian = item.feeValue + "次"
        } else if (item.cardType == "3") {
            value = item.validValue + "元/"
            tvKoujian = item.feeValue + "元"
        }
        if (pageMode == PAGE_MODEL_EDIT) {
            mViewBinding.tvCard.text = item.cardName
        } else {
            // Add mode shows name, status, remaining value and expiry, e.g.
            // "Card(statusStr)/10次/overDate".
            mViewBinding.tvCard.text =
                item.cardName + "(" + item.statusStr + ")/" + value + item.overDate
        }
        mViewBinding.tvKoujian.text = tvKoujian
        // Hides the list once a card is chosen, both from a tap and from the single-card
        // auto-pick.
        mViewBinding.rvViperCaedList.visibility = View.GONE

    }

    /**
     * 添加约课档期
     */
    fun requestAddCoachPlan() {
        // Edit mode sends only reserveId, remark and roomId; a reservation with a null reserveId
        // throws at the double-bang.
        val params = HashMap<String, String>()
        val path: String
        if (pageMode == PAGE_MODEL_EDIT) {
            path = "reserve.editRemark"
            params["reserveId"] = mReserveListBean!!.reserveId!!
            params["remark"] = mViewBinding.tvRemark.text.toString()
            params["roomId"] = mSelfReserveDetailBean.roomId
        } else {
            path = "reserve.addCoach"
            // Member and card checks apply only when adding, since editing cannot change them.
            if (ObjectUtils.isEmpty(mViperBean)) {
                showMsg("请选择会员")
                return
            }
            if (ObjectUtils.isEmpty(mCardBean)) {
                showMsg("请选择会员卡")
                return
            }
            params["placeId"] = MyApplication.getPlaceId()
            params["operateUserId"] = MyApplication.getUserId_2()
            params["employeId"] = mSelfReserveDetailBean.employeId
            params["courseId"] = mSelfReserveDetailBean.courseId
            // Falls back to an empty string because the map holds non-null values.
            params["puserId"] = mViperBean?.puserId ?: ""
            params["userCardId"] = mCardBean?.userCardId ?: ""
            params["roomId"] = mSelfReserveDetailBean.roomId
            // Each join books exactly one person.
            params["peopleNum"] = "1"
            params["remark"] = mViewBinding.tvRemark.text.toString()
            params["reserveDate"] = mSelfReserveDetailBean.scheduleDate
            params["reserveHourMin"] = mSelfReserveDetailBean.scheduleStartTime
            params["coachPlanId"] = mSelfReserveDetailBean.coachPlanId
        }
        // The screen closes with RESULT_OK only when retCode is "200" and retData is present; any
        // other reply or a failure leaves it open with its inputs intact.
        NetTools.shared().post(this, path, params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: com.alibaba.fastjson.JSONObject) {
                if (response.getString("retCode") == "200") {
                    if (response.containsKey("retData")) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {}
        })
    }
}
