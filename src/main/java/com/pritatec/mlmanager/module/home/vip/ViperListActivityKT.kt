/*
 * Shows a paged member list that can be filtered by labels, and either acts on the selected
 * members or, when opened as a picker, hands them back to the caller. Two fields, customLabel (one
 * label) and labelList (a JSON array of labels), hold the current filter; the top label strip and
 * the filter panel set them, then getViperUserList resets to page 1 and addViperUserList sends the
 * request. Load-more raises pageIndex and appends rows, and a failed request rolls the page back.
 * getLabels fills both label adapters from a single response. While labels are ticked in the
 * filter panel, a matching-member count is fetched after a one-second pause.
 */
package com.pritatec.mlmanager.module.home.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.customview.easypopu.EasyPopup
import com.pritatec.mlmanager.databinding.ActivityViperListNewBinding
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity
import com.pritatec.mlmanager.module.home.sms.SmsSendActivity
import com.pritatec.mlmanager.module.home.task.ViperAddTaskVC
import com.pritatec.mlmanager.module.home.vip.adapter.ViperLabelFilterAdapter2KT
import com.pritatec.mlmanager.module.home.vip.adapter.ViperListAdapterNewKt
import com.pritatec.mlmanager.module.home.vip.adapter.ViperTopLabelAdapterKT
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.io.Serializable

// 会员列表界面
class ViperListActivityKT : ViewBindingActivity<ActivityViperListNewBinding>() {
    /**
     * Built on the first call to showRightWindow and reused on later calls.
     */
    private var chooseRightWindow: EasyPopup? = null

    /**
     * Label passed in by the caller under "labelBean"; when its group is set, it picks the first
     * filter and the labels shown in the top strip.
     */
    private var mTagTableBean: ViperBean.LabelBean? = null
    /**
     * The three isFrom flags choose what the send button and a search result do: return ids (SMS),
     * return beans (coupon), or open member details (face).
     */
    private var isFromSms = false
    private var isFromCoupon = false
    private var isFromFace = false

    private lateinit var mLabelFilterPageAdapter: ViperLabelFilterAdapter2KT

    private lateinit var mUserListAdapter: ViperListAdapterNewKt
    private lateinit var mTopLabelAdapter: ViperTopLabelAdapterKT

    /**
     * Sent as the isGuest request field and passed on to the add and phone-book screens.
     */
    private var isGuest = "0"      // 0:会员 1:游客

    private var pageIndex = 1
    private var pageSize = 50
    /**
     * Total count from the last list response's retCount, shown in the selection summary.
     */
    private var mCurrentAllUserNum = "0"
    /**
     * At most one of customLabel and labelList is non-empty after any filter change;
     * addViperUserList gives labelList priority if both are set.
     */
    private var customLabel = "" // 顶部标签筛选
    private var labelList = "" // 筛选界面多标签(标签By Json Array)

    /**
     * Main-looper handler used only to debounce the filter-count request; it is cleared in
     * onDestroy.
     */
    private val getUserCountHandler = Handler(Looper.getMainLooper())

    companion object {
        const val KEY_IS_FROM_SMS = "isFromSms"
        const val KEY_IS_FROM_COUPON = "isFromCoupon"
        const val KEY_IS_FROM_FACE = "isFromFace"
    }

    override fun getViewBinding(): ActivityViperListNewBinding =
        ActivityViperListNewBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // Yields null when the extra is missing or is not a LabelBean.
        mTagTableBean =
            intent.getSerializableExtra("labelBean")
                .takeIf { it is ViperBean.LabelBean } as? ViperBean.LabelBean

        isFromSms = intent.getBooleanExtra(KEY_IS_FROM_SMS, false)
        isFromCoupon = intent.getBooleanExtra(KEY_IS_FROM_COUPON, false)
        isFromFace = intent.getBooleanExtra(KEY_IS_FROM_FACE, false)
        // Face mode hides select-all and the bottom action bar, so rows cannot be acted on in
        // bulk.
        if (isFromFace) {
            findViewById<View>(R.id.rlSelectAll).visibility = View.GONE
            findViewById<View>(R.id.layoutBottomViperUserBar).visibility = View.GONE
        }
        // A preset label with a group filters the first load by its key before any label data
        // arrives.
        if (mTagTableBean?.group?.isNotEmpty() == true) {
            customLabel = mTagTableBean!!.key
        }

        mViewBinding.btnBack.onClick {
            finish()
        }

        // 顶部搜索
        mViewBinding.layoutTopSearchBar.onClick {
            // Request code 999 routes the chosen member through the first branch of
            // onActivityResult; in picker modes the filter screen is asked to return the member
            // instead of staying open.
            val intent = Intent(this, ViperListFilterActivity::class.java)
            if (isFromFace || isFromCoupon || isFromSms) {
                intent.putExtra("isSelectAndGoBack", true)
            }
            startActivityForResult(intent, 999)
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1)
        }

        // 添加
        mViewBinding.btnAddViperUser.onClick {
            showRightWindow()
        }

        // isPressed is only true for a user tap, so the adapter callback that sets isChecked does
        // not feed back into selectAll or cleanAllSelect.
        mViewBinding.cbSelectVipUserAll.setOnCheckedChangeListener { _, isChecked ->
            if (mViewBinding.cbSelectVipUserAll.isPressed) {
                if (isChecked) {
                    mUserListAdapter.selectAll()
                } else {
                    mUserListAdapter.cleanAllSelect()
                }
            }
        }

        // The adapter reports every selection change; the select-all box mirrors whether all rows
        // are selected, and the summary text is rebuilt.
        mUserListAdapter =
            ViperListAdapterNewKt(this, isFromFace) { selectList: List<ViperBean>, isAllSelect: Boolean ->
                mViewBinding.cbSelectVipUserAll.isChecked = isAllSelect
                setSelectNumView()
            }
        mViewBinding.rvViperUserList.adapter = mUserListAdapter
        mViewBinding.rvViperUserList.layoutManager = LinearLayoutManager(this)

        mViewBinding.refreshLayout.setOnRefreshListener {
            getViperUserList(false)
        }
        // The page number goes up before the request; the failure handler in addViperUserList
        // lowers it again so that the next load-more asks for the same page.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            addViperUserList(false)
        }

        // In coupon mode the send button only confirms the choice, so the task button is hidden.
        if (isFromCoupon) {
            mViewBinding.btnSendSms.text = "确认"
            mViewBinding.btnAddTask.visibility = View.GONE
        } else {
            mViewBinding.btnSendSms.text = "发短信"
        }

        mViewBinding.btnSendSms.onClick {
            if (mUserListAdapter.getSelectSize() <= 0) {
                showMsg("请选择会员")
                return@onClick
            }

            val userIds = mUserListAdapter.getSelectUserListIds()
            // SMS and coupon callers get the selection back and this screen closes; otherwise the
            // ids go forward to the SMS screen under request code 1000, whose OK result reloads
            // the list.
            if (isFromSms) {
                val intent = Intent()
                intent.putExtra("puserIds", userIds as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (isFromCoupon) {
                val intent = Intent()
                intent.putExtra("puserBeanList", mUserListAdapter.getSelectUserList() as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val intent = Intent(this, SmsSendActivity::class.java)
                intent.putExtra("puserIds", userIds as Serializable)
                pushNextWithResult(intent, 1000)
            }
        }

        mViewBinding.btnAddTask.onClick {
            if (mUserListAdapter.getSelectSize() <= 0) {
                showMsg("请选择会员")
                return@onClick
            }
            val userIds = mUserListAdapter.getSelectUserListIds()
            val intent = Intent(this, ViperAddTaskVC::class.java)
            intent.putExtra("puserIds", userIds as Serializable)
            pushNext(intent)
        }

        // 头部标签
        mTopLabelAdapter = ViperTopLabelAdapterKT {
            mViewBinding.layoutFilter.visibility = View.GONE
            mLabelFilterPageAdapter.setSingleLabelBean(it)

            // The "全部" entry built in getLabels has an empty label, so choosing it removes the
            // label filter.
            customLabel = mTopLabelAdapter.selectLabelBean?.label ?: ""
            labelList = ""
            getViperUserList(true)
        }
        mViewBinding.rvTopLabelList.adapter = mTopLabelAdapter
        mViewBinding.rvTopLabelList.layoutManager = GridLayoutManager(this, 4)

        // 开关筛选界面
        mViewBinding.btnSwitchFilter.onClick {
            mViewBinding.layoutFilter.visibility =
                if (mViewBinding.layoutFilter.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        // Each change of ticks in the panel passes the current selection as JSON to the debounced
        // count request.
        mLabelFilterPageAdapter =
            ViperLabelFilterAdapter2KT { labelListJson -> delayGetLabelUserCount(labelListJson) }
        mViewBinding.rvLabelFilterList.adapter = mLabelFilterPageAdapter
        mViewBinding.rvLabelFilterList.layoutManager = LinearLayoutManager(this)

        // 取消筛选
        mViewBinding.btnFilterCancel.onClick {
            mViewBinding.layoutFilter.visibility = View.GONE
        }

        // 确认筛选
        mViewBinding.btnFilterSubmit.onClick {
            // Shops that are not VIP only get a prompt; the filter state is left unchanged.
            if (!MyApplication.isVipShop()) {
                MyApplication.app.showVipMsg("会员管理 - 高级筛选")
                return@onClick
            }

            mViewBinding.layoutFilter.visibility = View.GONE

            // 取当前选中的所有标签
            val selectList = mLabelFilterPageAdapter.getSelectLabelList()
            // No ticks selects "全部" in the top strip, one tick selects that label there and
            // filters by customLabel, and two or more clear the top selection and filter by the
            // JSON list.
            if (selectList.isEmpty()) {
                // 选中“全部”
                var allLabelBean: ViperBean.LabelBean? = null
                // If no top entry is named "全部", null is passed and nothing is shown as selected.
                mTopLabelAdapter.data.forEach {
                    if (it.name == "全部") {
                        allLabelBean = it
                    }
                }
                mTopLabelAdapter.setSelectLabel(allLabelBean)
                customLabel = ""
                labelList = ""
            } else if (selectList.size == 1) {
                // 选中当前标签
                val selectLabel = selectList[0]
                mTopLabelAdapter.setSelectLabel(selectLabel)

                customLabel = selectLabel.label
                labelList = ""
            } else {
                // 选中多个标签, Top List 不选
                mTopLabelAdapter.setSelectLabel(null)
                customLabel = ""
                labelList = mLabelFilterPageAdapter.getSelectListFormatJson()
            }
            getViperUserList(true)
        }

        // 加载会员列表
        addViperUserList(true)
        // 加载标签列表
        getLabels()
    }

    // 延时获取标签筛选人数
    private fun delayGetLabelUserCount(labelListJson: String) {
        // Removing pending posts first means only the last change within one second sends a
        // request; for example, three ticks 300 ms apart give one call, made one second after the
        // third tick, with its JSON.
        getUserCountHandler.removeCallbacksAndMessages(null)
        getUserCountHandler.postDelayed({
            getLabelUserCount(labelListJson)
        }, 1000L)
    }

    // 标签筛选人数
    private fun getLabelUserCount(labelListJson: String) {
        // An empty selection hides the count button rather than sending an empty filter.
        if (labelListJson.isNullOrEmpty()) {
            mViewBinding.btnUserNum.visibility = View.GONE
            return
        }

        val parames = HashMap<String, String>()
        parames["labelList"] = labelListJson
        NetTools.shared().post(
            this,
            "placeUser.getSearchFilterCount",
            parames,
            null,
            false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Each response handler here returns early once the activity is finishing, so
                    // views are not touched after close.
                    if (isFinishing) return
                    stopLoading()

                    if (response.getString("retCode") == "200"
                        && response.containsKey("retData")
                    ) {
                        // The count is shown as returned, followed by the 名 suffix.
                        var userCount = response.getJSONObject("retData").getString("userCount")
                        mViewBinding.btnUserNum.text = "${userCount}名"
                        mViewBinding.btnUserNum.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    if (isFinishing) return
                    stopLoading()
                }
            })
    }

    /**
     * Builds the summary from the filter panel's ticks and the adapter's selection; for example,
     * one ticked label named A, retCount 120 and 3 selected rows give "A(120),已选(3)".
     */
    private fun setSelectNumView() {
        val selectLabelList = mLabelFilterPageAdapter.getSelectLabelList()
        var tempStr = ""
        // With no ticks, or with several, the summary falls back to "全部".
        if (selectLabelList.size == 1) {
            tempStr = selectLabelList[0].name
        } else {
            tempStr = "全部"
        }

        mViewBinding.tvSelectUserNum.text =
            tempStr + "(" + mCurrentAllUserNum + ")" + ",已选(" + mUserListAdapter.getSelectSize() + ")"
    }

    /**
     * Starts a fresh first page and clears the selection, so ids from an earlier filter are not
     * sent.
     */
    private fun getViperUserList(isLoading: Boolean) {
        pageIndex = 1
        mUserListAdapter.cleanAllSelect()
        addViperUserList(isLoading)
    }


    /**
     * Loads the page given by pageIndex with the current filter; page 1 replaces the rows and
     * later pages are appended.
     */
    private fun addViperUserList(isLoading: Boolean) {
        val parames = java.util.HashMap<String, String>()
        parames["isMember"] = "1"
        parames["keyword"] = ""
        parames["pageSize"] = pageSize.toString()
        parames["pageIndex"] = pageIndex.toString()
        parames["isGuest"] = isGuest

        // 比如年轻一族
        if (labelList.isNotEmpty()) {
            parames["labelList"] = labelList
        } else if (customLabel.isNotEmpty()) {
            parames["customLabel"] = customLabel
        }

        NetTools.shared().post(
            this,
            "placeUser.getPlaceUserList",
            parames,
            null,
            isLoading,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    stopLoading()
                    if (response.getString("retCode") == "200"
                        && response.containsKey("retData")
                    ) {
                        val userList = JSON.parseArray(
                            response.getString("retData"),
                            ViperBean::class.java
                        )

                        // pageIndex is read when the response arrives, so a refresh that reset it
                        // to 1 replaces the rows.
                        if (pageIndex == 1) {
                            mUserListAdapter.setNewData(userList)
                        } else {
                            mUserListAdapter.addData(userList)
                        }


                        // A page with fewer than 50 rows (pageSize) is treated as the last one;
                        // for example, 37 rows turn load-more off, while a full 50 turns it back
                        // on.
                        if (userList.size < 50) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mViewBinding.refreshLayout.resetNoMoreData()
                        }

                        // The total is kept from the last response that had it when retCount is
                        // absent.
                        if (response.containsKey("retCount")) {
                            mCurrentAllUserNum = response.getString("retCount")
                        }

                        // 全选
                        if (mViewBinding.cbSelectVipUserAll.isChecked) {
                            mUserListAdapter.addSelectAll(ArrayList(userList))
                        }

                        setSelectNumView()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Runs before the isFinishing check, so the page number stays consistent even
                    // during close.
                    if (pageIndex > 1) pageIndex--
                    if (isFinishing) return
                    stopLoading()
                }
            })
    }


    /**
     * Fetches all label sections, hands them to the filter panel, and builds the top strip from
     * them.
     */
    private fun getLabels() {
        NetTools.shared().post(
            this,
            "placeUser.getSearchFilterV2",
            null,
            null,
            false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    stopLoading()

                    if (response.getString("retCode") == "200"
                        && response.containsKey("retData")
                    ) {

                        val allLabelList = JSON.parseArray(
                            response.getString("retData"),
                            ViperBean.LabelSectionBean::class.java
                        )
                        mLabelFilterPageAdapter.setNewData(allLabelList)

                        // 添加
                        var showLabels = arrayListOf<ViperBean.LabelBean>()
                        // With a preset group, the strip shows up to the first four labels of the
                        // section whose groupName matches, and the label whose key matches is
                        // moved to the front and selected in both adapters.
                        if (mTagTableBean?.group.isNullOrEmpty().not()) {
                            // 指定性别或年龄直接选中
                            allLabelList.forEach {
                                if (it.groupName == mTagTableBean?.group) {
                                    // Clears the panel's single label first, so it stays empty
                                    // when no child matches the key.
                                    mLabelFilterPageAdapter.setSingleLabelBean(null)
                                    // For example, a matching section with 6 children shows
                                    // children 0 to 3; one with 2 children shows both.
                                    for (i in 0.until(Math.min(4, it.childList.size))) {
                                        val _item = it.childList[i]
                                        if (_item.label == mTagTableBean?.key) {
                                            mTopLabelAdapter.setSelectLabel(_item)
                                            mLabelFilterPageAdapter.setSingleLabelBean(_item)
                                            showLabels.add(0, _item)
                                        } else {
                                            showLabels.add(_item)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Top Labels
                            allLabelList.forEach {
                                // Collects labels whose isTop is "1"; the size check runs after
                                // each child, so scanning of a section stops once three or more
                                // have been gathered.
                                for (_item in it.childList) {
                                    if (_item.isTop == "1") {
                                        showLabels.add(_item)
                                    }
                                    if (showLabels.size >= 3) {
                                        break
                                    }
                                }
                            }

                            // 顶部标签排序
                            showLabels.sortWith { o1, o2 ->
                                o2.sort.compareTo(o1.sort)
                            }

                            // 默认选中 全部
                            val defaultLabel = ViperBean.LabelBean()
                            defaultLabel.enable = "1"
                            defaultLabel.label = ""
                            defaultLabel.remark = "全部"
                            defaultLabel.name = "全部"
                            defaultLabel.isVip = "0"
                            showLabels.add(0, defaultLabel)
                            mTopLabelAdapter.setSelectLabel(defaultLabel)
                            mLabelFilterPageAdapter.setSingleLabelBean(null)
                        }

                        // Both branches end here, so the strip is replaced only by a successful
                        // response.
                        mTopLabelAdapter.setNewData(showLabels)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    if (isFinishing) return
                    stopLoading()
                }
            })
    }

    /**
     * Sets click listeners on each call; all three options close the popup after starting their
     * screen.
     */
    private fun showRightWindow() {
        if (chooseRightWindow == null) {
            chooseRightWindow = EasyPopup.create()
                .setDimColor(Color.BLACK)
                .setDimValue(0.5f)
                .setBackgroundDimEnable(true)
                .setContentView(this, R.layout.popu_vip_manager)
                .apply()
        }
        chooseRightWindow?.findViewById<View>(R.id.tv_add)?.setOnClickListener {
            // Request code 10 lands in the else branch of onActivityResult, so an OK result
            // reloads page 1.
            val intent = Intent(this@ViperListActivityKT, ViperMsgActivity::class.java)
            intent.putExtra("isGuest", isGuest)
            pushNextWithResult(intent, 10)
            chooseRightWindow?.dismiss()
        }
        chooseRightWindow?.findViewById<View>(R.id.tv_copy)?.setOnClickListener {
            val intent = Intent(this, PhoneBookActivity::class.java)
            intent.putExtra("isGuest", isGuest)
            pushNextWithResult(intent, 10)
            chooseRightWindow?.dismiss()
        }
        chooseRightWindow?.findViewById<View>(R.id.tv_import)?.setOnClickListener {
            pushNext(Intent(this, ViperImportActivity::class.java))
            chooseRightWindow?.dismiss()
        }
        chooseRightWindow?.showAsDropDown(mViewBinding.btnAddViperUser, 0, 0)
    }

    /**
     * Every response handler calls this, so it also ends the pull-to-refresh and load-more
     * indicators.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding?.refreshLayout?.finishRefresh()
        mViewBinding?.refreshLayout?.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A member chosen on the filter screen follows the same mode rules as the send
                // button, but as a one-item list.
                999 -> { // 从搜索界面来
                    val selectViper = data!!.getSerializableExtra("viper") as ViperBean?
                    if (selectViper != null) {
                        if (isFromSms) {  // 从发信界面来
                            val intent = Intent()
                            intent.putExtra(
                                "puserIds",
                                arrayListOf(selectViper.puserId) as Serializable
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else if (isFromCoupon) {
                            val intent = Intent()
                            intent.putExtra(
                                "puserBeanList",
                                arrayListOf(selectViper) as Serializable
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else if (isFromFace) {
                            // Face mode opens member details only when the place has the viper_msg
                            // power.
                            if (!MyApplication.placeHasPower("viper_msg")) {
                                ToastUtils.showShort("权限不足")
                                return
                            }
                            gotoUserMsg(selectViper.puserId)
                        } else {
                            val intent = Intent(this, SmsSendActivity::class.java)
                            intent.putExtra(
                                "puserIds",
                                arrayListOf(selectViper.puserId) as Serializable
                            )
                            pushNextWithResult(intent, 1000)
                        }
                    }
                }
                else -> {
                    // Codes 10 and 1000 both reload page 1 and clear the selection.
                    getViperUserList(false)
                }
            }
        }

    }

    /**
     * Loads the full member record, then opens it in edit mode as a member under request code 10,
     * so saving there reloads this list.
     */
    private fun gotoUserMsg(userId: String) {
        val parames = java.util.HashMap<String, String>()
        parames["placeId"] = MyApplication.getPlaceId()
        parames["puserId"] = userId
        NetTools.shared().post(this, "placeUser.getPlaceUserDetail", parames, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Unlike the other handlers, this one has no isFinishing check and does not
                    // call stopLoading.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val bean = JSON.parseObject(
                            response.getString("retData"),
                            ViperBean::class.java
                        )
                        val intent = Intent(mContext, ViperMsgActivity::class.java)
                        intent.putExtra("bean", bean as Serializable)
                        intent.putExtra("isGuest", "0")
                        intent.putExtra("isEditStatu", true)
                        pushNextWithResult(intent, 10)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {}
            })
    }

    override fun onBackPressed() {
        // Back first closes an open filter panel and leaves the activity open.
        if (mViewBinding.layoutFilter.visibility == View.VISIBLE) {
            mViewBinding.layoutFilter.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending count request so that it cannot run after the activity is destroyed.
        getUserCountHandler.removeCallbacksAndMessages(null)
    }

}
