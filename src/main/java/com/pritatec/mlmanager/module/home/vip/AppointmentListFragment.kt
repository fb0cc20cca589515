/*
 * Shows one member card's reservation records in the paged list inherited from
 * BaseReserveListFragment, plus a second list of queue entries with a totals line. initView
 * attaches both adapters and their click handlers. onRefresh reloads the base list and then
 * fetches the queue through getGroupQueue, while setListDta receives each page of records. Row
 * actions are gated by place permissions and, after a confirmation, post a reserve request. Each
 * successful request calls onRefresh, so both lists reload together.
 */
package com.pritatec.mlmanager.module.home.vip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.ReserveRecordBean
import com.pritatec.mlmanager.bean.SelfLessonItemBean
import com.pritatec.mlmanager.bean.UserLineupsBean
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.customview.easypopu.EasyPopup
import com.pritatec.mlmanager.databinding.LayoutCardPageListBinding
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity
import com.pritatec.mlmanager.module.home.bookCourse.PlanSelectSeatActivity
import com.pritatec.mlmanager.module.home.vip.adapter.ReserveRecordAdapter
import com.pritatec.mlmanager.module.home.vip.jourinal.AddViperJournalActivity
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import java.io.Serializable
import java.util.HashMap

open class AppointmentListFragment : BaseReserveListFragment() {
    /**
     * Server method name used for the paged record list; each page it returns arrives in
     * setListDta below.
     */
    override fun setlistMothedName(): String = "placeUserCard.getReserveRecordList"
    //预约记录
    protected lateinit var mReserveRecordAdapter:ReserveRecordAdapter
    /**
     * Assigned in initView; getGroupQueue's success callback writes to it, so initView must have
     * run before any refresh fires.
     */
    protected lateinit var mQueueAdapter:ReserveRecordAdapter

    override fun initView() {
        // Base setup runs first; the adapters below are then attached to views reached through
        // mViewBinding.
        super.initView()

        //预约记录
        mReserveRecordAdapter=ReserveRecordAdapter()
        mViewBinding.rvList.adapter=mReserveRecordAdapter
        // Child clicks are dispatched on the clicked view's id. Each guarded action checks a place
        // permission first and returns early with a message when it is missing, so no dialog,
        // screen or request follows.
        mReserveRecordAdapter.setOnItemChildClickListener { adapter, view, position ->
            var baseBean=adapter.data[position] as ReserveRecordBean
            if (view.id == R.id.tv_cancel_punish) {
                //爽约
                if (!MyApplication.placeHasPower("cancel_break_book")) {
                    showMsg("没有权限")
                    return@setOnItemChildClickListener
                }
                val reserverId = baseBean.reserveId
                // The popup offers two outcomes for this reservation, and both are sent through
                // cancelPunish.
                showCopyWindow(reserverId)
            } else if (view.id == R.id.btn_cancel) {
                //取消预约
                if (!MyApplication.placeHasPower("course_cancel_book")) {
                    showMsg("没有权限")
                    return@setOnItemChildClickListener
                }
                // Confirming sends status "0" through cancelOrSignGroup. Cancel sign-in below
                // sends the same "0", while sign-in sends "2".
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText(baseBean.trueName + "取消预约？")
                    .setNegative("取消", null)
                    .setPositive(
                        "确定"
                    ) { view -> cancelOrSignGroup(baseBean, "0") }
                    .show(childFragmentManager)
            } else if (view.id == R.id.btn_sign) {
                //签到
                if (!MyApplication.placeHasPower("course_sign_in")) {
                    showMsg("没有权限")
                    return@setOnItemChildClickListener
                }
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText(baseBean.trueName + "签到？")
                    .setNegative("取消", null)
                    .setPositive(
                        "确定"
                    ) { view -> cancelOrSignGroup(baseBean, "2") }
                    .show(childFragmentManager)
            } else if (view.id == R.id.btn_cancel_sign || view.id == R.id.tv_sign_status) {
                //取消签到
                if (!MyApplication.placeHasPower("course_cancel_sign_in")) {
                    showMsg("没有权限")
                    return@setOnItemChildClickListener
                }
                // Both btn_cancel_sign and tv_sign_status open this dialog, and both need the
                // course_cancel_sign_in permission.
                CircleDialog.Builder()
                    .setTitle(baseBean.trueName + "取消签到")
                    .setWidth(0.7f)
                    .setText("取消签到后预约将变为已取消状态")
                    .setNegative("取消", null)
                    .setPositive(
                        "确定"
                    ) { view -> cancelOrSignGroup(baseBean, "0") }
                    .show(childFragmentManager)
            } else if (view.id == R.id.tv_record) {//练习日记
                // The journal needs the module_note module to be open; otherwise showModuleVipMsg
                // is shown and nothing else happens.
                val module_note = MyApplication.isOpenModule("module_note")
                if (!module_note) {
                    MyApplication.getInstance().showModuleVipMsg("练习日记", "module_note")
                    return@setOnItemChildClickListener
                }
                // The viper_pic permission is checked only when the reservation's employeId
                // differs from the current user's id. The reservation's own employee skips this
                // check.
                if (baseBean.employeId != MyApplication.getUserId_2()) {
                    val flag = MyApplication.placeHasPower("viper_pic")
                    if (!flag) {
                        showMsg("权限不足")
                        return@setOnItemChildClickListener
                    }
                }
                val intent = Intent(mContext, AddViperJournalActivity::class.java)
                intent.putExtra("id", baseBean.reserveId)
                // Both the journal screen and seat selection start with request code 1000, so
                // their results cannot be told apart by request code alone.
                pushNextWithResult(intent, 1000)
            } else if (view.id == R.id.tv_go_record) {//查看记录
                val intent = Intent(mContext, ViperJournalRecordActivity::class.java)
                // Only puserId, trueName and avatarUrl are copied from the row, so the record
                // screen receives just those fields plus reserveId.
                val bean = ViperBean()
                bean.puserId = baseBean.puserId
                bean.trueName = baseBean.trueName
                bean.avatarUrl = baseBean.avatarUrl
                intent.putExtra("viper", bean as Serializable)
                intent.putExtra("id", baseBean.reserveId)
                pushNext(intent)
            } else if (view.id == R.id.tv_select_seat) {//选座
                val intent = Intent(mContext, PlanSelectSeatActivity::class.java)
                intent.putExtra("planId", baseBean.planId)
                intent.putExtra("puserId", baseBean.puserId)
                intent.putExtra("reserveId", baseBean.reserveId)
                pushNextWithResult(intent, 1000)
            }
        }
        // The detail screen is chosen by courseType. Coach courses pass a SelfLessonItemBean
        // holding the coach name, employee id and reserve count, together with reserveDate. All
        // other courses pass only planId. The bean!! throws if getItem returns null.
        mReserveRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ReserveRecordBean?
            if (bean!!.courseType == MyApplication.COURSE_TYPE_COACH) {
                val item = SelfLessonItemBean()
                item.coachTrueName=bean.coachTrueName
                item.employeId=bean.employeId
                item.reserveNum=bean.reserveNum
                //教练课
                val intent = Intent(mContext, BookPrivateDetailActivity::class.java)
                intent.putExtra("bean", item as Serializable)
                intent.putExtra("date", bean.reserveDate)

                intent.putExtra("isCanJumpViperDetail", false)
                startActivity(intent)
            } else {//普通课
                val intent = Intent(mContext, BookDetailActivity::class.java)
                intent.putExtra("isCanJumpViperDetail", false)
                intent.putExtra("planId", bean.planId)
                startActivity(intent)
            }
        }
        //排队
        mQueueAdapter=ReserveRecordAdapter()
        // The queue list is made visible here and given its own LinearLayoutManager; this method
        // sets no layout manager for rvList.
        mViewBinding.rvQueueList.visibility=View.VISIBLE
        mViewBinding.rvQueueList.adapter=mQueueAdapter
        mViewBinding.rvQueueList.layoutManager = LinearLayoutManager(mContext)
        // Queue rows react only to tv_cancel_queue. Unlike the record actions, cancelling a queue
        // entry has no permission check.
        mQueueAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ReserveRecordBean
            if (view.id == R.id.tv_cancel_queue) {
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText(bean.trueName + "取消排队？")
                    .setNegative("取消", null)
                    .setPositive(
                        "确定"
                    ) { view -> requestClassCancelQueue(bean) }
                    .show(childFragmentManager)
            }
        }
        // The totals line is made visible here; its text is filled in by getGroupQueue.
        mViewBinding.tvTotalsList.visibility=View.VISIBLE
    }

    override fun onRefresh() {
        // The base refresh runs first and the queue request follows. Every successful action in
        // this class ends here.
        super.onRefresh()
        getGroupQueue()
    }

    private fun getGroupQueue() {
        val params = HashMap<String, String>()
        // A missing card or id is sent as an empty string rather than being left out. The totals
        // parameter is sent as "1", and the response's totals list is rendered below when present.
        params["userCardId"] = mViperCardBean?.userCardId ?: ""
        params["puserId"] = mViperCardBean?.puserId ?: ""
        params["totals"] = "1"
        NetTools.shared().post(mActivity, "placeUserCard.getGroupLineupsV2",
            params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The response can arrive after the fragment is detached, so it returns before
                    // touching views. In that case stopLoading is skipped as well. onFailure has
                    // no such guard.
                    if (!isAdded) return
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val retData = response.getString("retData")
                            val lineupsBean = UserLineupsBean.objectFromData(retData)
                            val list = lineupsBean.list
                            for (queueBean in list) {
                                // Each entry is tagged with itemType "queue" before being handed
                                // to an adapter of the same class as the record list.
                                queueBean.itemType = "queue"
                            }
                            // The whole queue list is replaced on every refresh; it has no paging.
                            mQueueAdapter.setNewData(list)
                            if (lineupsBean.totals != null) {
                                // Totals [{name "A", num 3}, {name "B", num 1}] render as "A(3)
                                // B(1) " with a trailing space. When totals is null, the previous
                                // text stays unchanged.
                                val builder = StringBuilder()
                                for (dto in lineupsBean.totals) {
                                    builder.append(dto.name)
                                    builder.append("(")
                                    builder.append(dto.num)
                                    builder.append(") ")
                                }
                                mViewBinding.tvTotalsList.text=builder
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // On failure, only the loader stops; the queue list and totals keep their
                    // previous contents.
                    stopLoading()
                }
            })
    }

    override fun setListDta(retData: String) {
        super.setListDta(retData)
        // Page 1 replaces the records, and later pages append. For example, a 10-row page 1
        // followed by a 10-row page 2 leaves 20 rows.
        val beans = JSON.parseArray(retData, ReserveRecordBean::class.java)
        if (pageIndex == 1) {
            mReserveRecordAdapter.setNewData(beans)
        } else {
            mReserveRecordAdapter.addData(beans)
        }
    }

    /**
     * 展示爽约处理弹窗
     */
    private fun showCopyWindow(id: String) {
        // The popup dims the background to half-opacity black behind the course-book layout.
        val easyPopup = EasyPopup.create()
            .setDimColor(Color.BLACK)
            .setDimValue(0.5f)
            .setBackgroundDimEnable(true)
            .setContentView(mContext, R.layout.popu_reset_course_book)
            .apply()
        val toCancelText = easyPopup.findViewById<TextView>(R.id.tv_to_cancel)
        val toSure = easyPopup.findViewById<TextView>(R.id.tv_to_sure)
        val cancelText = easyPopup.findViewById<TextView>(R.id.tv_cancel)
        // One listener serves all three buttons. tv_cancel only dismisses the popup, tv_to_sure
        // sends status "2", and tv_to_cancel sends "0". Every click dismisses the popup.
        val onClickListener = View.OnClickListener { v: View? ->
            if (v !== cancelText) {
                if (v === toSure) {
                    cancelPunish(id, "2")
                } else {
                    cancelPunish(id, "0")
                }
            }
            easyPopup.dismiss()
        }
        toSure.setOnClickListener(onClickListener)
        toCancelText.setOnClickListener(onClickListener)
        cancelText.setOnClickListener(onClickListener)
        // The popup is centred over the activity's decor view.
        easyPopup.showAtLocation(activity?.window?.decorView, Gravity.CENTER, 0, 0)
    }

    private fun cancelPunish(id: String, status: String) {
        val params = HashMap<String, String>()
        params["placeId"] = MyApplication.getPlaceId()
        params["reserveId"] = id
        params["status"] = status
        // The remark is derived from status: "2" gives the sign-in suffix, and any other value
        // gives the cancel suffix.
        params["remark"] =
            "未签到->" + if (status == "2") "签到" else "取消"
        NetTools.shared().post(
            mActivity, "reserve.revokeDuplicity",
            params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Refresh happens only on retCode "200". Any other code just stops the loader,
                    // with no message to the user.
                    if (response.getString("retCode") == "200") onRefresh()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * Also sends the current user as operateUserId, so the request carries who performed the
     * action as well as whose reservation it is.
     */
    private fun cancelOrSignGroup(bean: ReserveRecordBean, statu: String) {
        val params = HashMap<String, String>()
        params["placeId"] = MyApplication.getPlaceId()
        params["status"] = statu
        params["puserId"] = bean.puserId
        params["operateUserId"] = MyApplication.getUserId_2()
        params["reserveId"] = bean.reserveId
        NetTools.shared().post(
            mActivity, "reserve.cancelOrSignGroup",
            params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Refresh requires both retCode "200" and a retData key. A success response
                    // without retData leaves the lists unchanged.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            onRefresh()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    private fun requestClassCancelQueue(bean: ReserveRecordBean) {
        val params = HashMap<String, String>()
        // The queue entry is identified only by joinId; no place or user ids are sent.
        params["joinId"] = bean.joinId
        NetTools.shared().post(
            mActivity, "place.removeGroupLineups",
            params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Same refresh rule as cancelOrSignGroup: retCode "200" plus a retData key.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            onRefresh()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    companion object{
        /**
         * Stores the card under the "cardBean" key. It always builds a plain
         * AppointmentListFragment, even though the class is open for subclassing.
         */
        fun newInstance(viperCardBean:ViperCardBean):AppointmentListFragment{
            val bundle=Bundle()
            bundle.putSerializable("cardBean",viperCardBean as Serializable)
            val fragment=AppointmentListFragment()
            fragment.arguments=bundle
            return fragment
        }
    }
}
