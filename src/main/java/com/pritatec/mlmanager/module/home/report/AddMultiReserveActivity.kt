/*
 * Lets the user book several members into one course plan at once: pick a member label, pick
 * members through a dialog, add a remark, then submit. initView loads the labels. Choosing a label
 * clears any members already picked. The member dialog then fills memberList, and the remark comes
 * back from InputActivity through onActivityResult. On commit, confirmBatchGroup sends the picked
 * members to reserve.confirmBatchGroup as a check. It then calls addBatchGroup with the same
 * parameters, either at once or after the user confirms any messages the server returns. A
 * successful add returns RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ReserveChecnResult
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivityAddMultiReserveBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.InputActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * @Description: 批量预约
 */
class AddMultiReserveActivity : ViewBindingActivity<ActivityAddMultiReserveBinding>() {

    /**
     * Keys for the intent extras read in initView.
     */
    companion object {
        const val KEY_PLAN_ID = "KEY_PLAN_ID"
        const val KEY_COURSE_ID = "KEY_COURSE_ID"
        const val KEY_COURSE_NAME = "KEY_COURSE_NAME"
        const val KEY_COURSE_DATA = "KEY_COURSE_DATA"

        /**
         * Opens the screen through ActivityUtils and passes only the course name and course data
         * text in the Bundle.
         */
        fun startAty(courseName:String, courseData:String) {
            val bundle = Bundle()
            bundle.putString(KEY_COURSE_NAME, courseName)
            bundle.putString(KEY_COURSE_DATA, courseData)
            ActivityUtils.startActivity(bundle, AddMultiReserveActivity::class.java)
        }
    }

    /**
     * Holds the label rows; getLableList fills it and the item click listener reads from it.
     */
    private val mLabelListAdapter = LableListAdapter()

    override fun getViewBinding(): ActivityAddMultiReserveBinding {
        return ActivityAddMultiReserveBinding.inflate(layoutInflater)
    }

    private lateinit var mPlanId: String

    private lateinit var mCourseId: String

    /**
     * Null until a label row is tapped. The member row will not open the dialog while it is null.
     */
    private var mSelectLabelBean:ViperBean.LabelBean? = null

    /**
     * Filled only by the member dialog callback. Only entries that have a selectCardBean become
     * request items.
     */
    var memberList: MutableList<ViperBean> = ArrayList()

    override fun initView() {
        super.initView()
        initTitleLayout("批量预约")

        mPlanId = intent.getStringExtra(KEY_PLAN_ID) ?: ""

        mCourseId = intent.getStringExtra(KEY_COURSE_ID) ?: ""

        val courseName = intent.getStringExtra(KEY_COURSE_NAME)

        val courseData = intent.getStringExtra(KEY_COURSE_DATA)

        mViewBinding.tvCourseName.text = courseName

        mViewBinding.tvCourseData.text = courseData

        mViewBinding.rvLabelList.adapter = mLabelListAdapter
        mViewBinding.rvLabelList.layoutManager = LinearLayoutManager(this)

        // Labels are requested once, when the view is set up.
        getLableList()
    }

    override fun initEvent() {
        super.initEvent()

        // Tapping the selected-label row shows or hides the label list like a dropdown.
        mViewBinding.layoutSelectedLable.onClick {
            if (mViewBinding.rvLabelList.isVisible) {
                mViewBinding.rvLabelList.visibility = View.GONE
            } else {
                mViewBinding.rvLabelList.visibility = View.VISIBLE
            }
        }

        // Picked members belong to the previous label, so the list and the count text are reset
        // before the new label is stored. The list then collapses.
        mLabelListAdapter.setOnItemClickListener { adapter, _, position ->
            memberList.clear()
            mViewBinding.tvMemberNum.text = "0人"
            mSelectLabelBean = adapter.getItem(position) as ViperBean.LabelBean
            mViewBinding.tvSelectedLable.text = mSelectLabelBean?.labelName
            mViewBinding.rvLabelList.visibility = View.GONE
        }

        mViewBinding.rlMemberNum.onClick {
            if (mSelectLabelBean == null) {
                showMsg("请先选择会员标签")
                return@onClick
            }
            // The dialog gets the course id, the label id and the current memberList as the
            // existing selection. The callback refills the same list in place. The count text
            // shows the memberNum the dialog reports, not the list size.
            MultiReserveMemberDialog(this,mCourseId,mSelectLabelBean!!.labelId,memberList){ members, memberNum ->
                memberList.clear()
                memberList.addAll(members)
                mViewBinding.tvMemberNum.text = "${memberNum}人"
            }.showDialog()
        }

        // Sends the current trimmed remark for editing. The result comes back under request code
        // 11 and is handled in onActivityResult.
        mViewBinding.layoutRemark.onClick {
            val intent = Intent(this, InputActivity::class.java)
            intent.putExtra("title", "备注")
            intent.putExtra("content", mViewBinding.tvRemark.getTextToTrim())
            pushNextWithResult(intent, 11)
        }

        mViewBinding.btnCommit.onClick {
            confirmBatchGroup()
        }
    }

    private fun getLableList() {
        // Posts with no parameters. Only a retCode of "200" that includes retData replaces the
        // adapter data, so other replies and failures leave the list unchanged.
        NetTools.shared().post(this, "place.getLabelList", null, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val list = JSON.parseArray(response.getString("retData"), ViperBean.LabelBean::class.java)
                    mLabelListAdapter.setNewData(list)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry data are applied, so a cancelled edit keeps the old remark.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 11) {
                val text = data.getStringExtra("inputStr")
                mViewBinding.tvRemark.text = text
            }
        }
    }

    private fun confirmBatchGroup() {
        val items = arrayListOf<Map<String, String>>()
        // Members with no selected card are skipped. For example, three members where one has no
        // card give two items.
        for (vierBean in memberList) {
            if (vierBean.selectCardBean == null) {
                continue
            }
            items.add(mutableMapOf<String, String>().also {
                it["puserId"] = vierBean.selectCardBean!!.puserId
                it["userCardId"] = vierBean.selectCardBean!!.userCardId
            })
        }
        // With no usable items the user is told to pick members and no request is sent.
        if (items.isEmpty()) {
            showMsg("请选择会员")
            return
        }
        val params = hashMapOf<String, String>()
        params["planId"] = mPlanId
        params["remark"] = mViewBinding.tvRemark.getTextToTrim()
        // Items travel as one form field holding a JSON array of puserId and userCardId objects.
        params["items"] = JSON.toJSONString(items)
        NetTools.shared().post(this, "reserve.confirmBatchGroup", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Stops if the screen is already closing, so no dialog is shown on a finishing
                // activity.
                if (isFinishing) {
                    return
                }
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val result = JSON.parseObject(
                        response.getString("retData"),
                        ReserveChecnResult::class.java
                    )
                    // Server messages are joined one per line, so ["a","b"] becomes "a\nb". The
                    // user must press the positive button to go on, and cancelling submits
                    // nothing. A null or empty msg goes straight to the add.
                    if (!result.msg.isNullOrEmpty()) {
                        val strBuf = StringBuffer()
                        for (str in result.msg) {
                            if (strBuf.isNotEmpty()) {
                                strBuf.append("\n")
                            }
                            strBuf.append(str)
                        }
                        CircleDialog.Builder().setTitle("提示")
                            .setWidth(0.7f)
                            .setText(strBuf.toString())
                            .setNegative("取消", null)
                            .setPositive("确定") {
                                // Reuses the same params map, so the add carries the same planId,
                                // remark and items that were checked.
                                addBatchGroup(params)
                            }
                            .show(supportFragmentManager)
                    } else {
                        addBatchGroup(params)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * Sends the final add. On retCode "200" it returns RESULT_OK to the caller and finishes. Other
     * codes and failures leave the screen open with no message.
     */
    private fun addBatchGroup(params:Map<String,String>){
        NetTools.shared().post(this,"reserve.addBatchGroup",params,null,true,object :FastResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (isFinishing) return
                if (response.getString("retCode") == "200"){
                    setResult(RESULT_OK)
                    finish()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }

        })
    }
}
