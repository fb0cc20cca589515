/*
 * Bottom popup that lists the venue's staff page by page, filtered by a keyword and an employment
 * status, and passes the chosen StaffBean to OnSelectCoach before closing. Search,
 * pull-to-refresh, load-more, a status change and the first open each set pageIndex and then call
 * getCoachList. That call replaces the list for page 1 and appends for later pages. stopLoading
 * ends both refresh and load-more indicators after every reply, so whichever gesture started the
 * request is closed. The title word is woven into the heading, the search hint and the remove
 * label.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.DialogSelectCoachBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * title is the role word used in the labels, and isRemove decides whether the clear-selection
 * option is shown.
 */
class SelectCoachDialog(context: Context, title: String, private var onSelectCoach: OnSelectCoach?, isRemove: Boolean) :
    BaseBottomPopup<DialogSelectCoachBinding>(context) {

    /**
     * One-based page sent with each request. Every trigger except load-more resets it to 1.
     */
    private var pageIndex = 1
    private val PAGE_SIZE = 20
    var coachAdapter = SelectCoachAdapter()
    /**
     * Status filter sent to the server. It starts at "1"; showStatusChange can set it to "0" or to
     * "" for all.
     */
    private var status = "1"
    /**
     * Remote method passed to NetTools. It is read at each request, so a caller may reassign it.
     */
    var method = "placeStaff.getPlaceStaffList"
    var title: String = title
    var isRemove = isRemove
    override fun getViewBinding(): DialogSelectCoachBinding {
        return DialogSelectCoachBinding.bind(contentView)
    }

    override fun getImplLayoutId() = R.layout.dialog_select_coach

    /**
     * Caps the popup at 85% of screen height; a 2000 px screen gives 1700.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }

    /**
     * Shows the popup with keyboard auto-open, auto-focus and drag turned off and outside taps
     * dismissing it. It returns this so the call can be chained.
     */
    fun showDialog(): SelectCoachDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so mViewBinding is available to initVew.
        initVew()
    }

    private fun initVew() {

        mViewBinding!!.tvTitle.text = "${title}选择"
        mViewBinding!!.viewSearchBar.setHint("${title}名称")
        mViewBinding!!.tvRemove.text = "移除已选${title}"
        mViewBinding!!.tvRemove.visibility = if (isRemove) View.VISIBLE else View.GONE
        mViewBinding!!.ivClose.onClick {
            dismiss()
        }
        mViewBinding!!.rvCoachList.adapter = coachAdapter
        mViewBinding!!.rvCoachList.layoutManager = LinearLayoutManager(context)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        coachAdapter.emptyView = emptyView
        // Passes the tapped staff to the callback, then closes; item!! throws if the position has
        // no item.
        coachAdapter.setOnItemClickListener { adapter, view, position ->
            val item = coachAdapter.getItem(position)
            onSelectCoach?.onSelectCoach(item!!)
            dismiss()
        }
        mViewBinding!!.tvRemove.onClick {
            // A placeholder with an empty employeId and the label 不选择 stands for clearing the
            // choice, so the callback always receives a bean.
            val bean = StaffBean()
            bean.trueName = "不选择"
            bean.employeId = ""
            onSelectCoach?.onSelectCoach(bean)
            dismiss()
        }
        mViewBinding!!.viewSearchBar.setOnSearchListener {
            pageIndex = 1
            getCoachList()
        }

        mViewBinding!!.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getCoachList()
        }
        mViewBinding!!.refreshLayout.setOnLoadMoreListener {
            // Moves to the next page. Because pageIndex is then above 1, the reply is appended.
            pageIndex++
            getCoachList()
        }

        mViewBinding!!.layoutStatus.onClick {
            showStatusChange()
        }
        //初始化数据
        getCoachList()

    }

    private fun showStatusChange() {
        // Each option updates the label, sets status ("" for all, "1" for employed, "0" for left)
        // and reloads from page 1.
        UIActionSheet.Builder(context)
            .addOption("全部", Color.parseColor("#333333")) {
                mViewBinding!!.tvStatus.text = "全部"
                status = ""
                pageIndex = 1
                getCoachList()
            }
            .addOption("在职", Color.parseColor("#333333")) {
                mViewBinding!!.tvStatus.text = "在职"
                status = "1"
                pageIndex = 1
                getCoachList()
            }
            .addOption("已离职", Color.parseColor("#333333")) {
                mViewBinding!!.tvStatus.text = "已离职"
                status = "0"
                pageIndex = 1
                getCoachList()
            }
            .create().show()
    }

    /**
     * Sends venue, page, status, page size and keyword, with search always "1".
     */
    private fun getCoachList() {
        val map = HashMap<String, String>()
        map["placeId"] = MyApplication.getPlaceId()
        map["pageIndex"] = pageIndex.toString()
        map["search"] = "1"
        map["status"] = status
        map["pageSize"] = PAGE_SIZE.toString()
        // The keyword is read fresh on each call, so load-more keeps the current search text.
        map["keyword"] = mViewBinding!!.viewSearchBar.getText()!!

        NetTools.shared()
            .post(context as BaseActivity, method, map, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Called before the reply is checked, so indicators stop even when retCode
                        // is not "200" or retData is missing. In those cases the list is left
                        // unchanged.
                        stopLoading()
                        if (response.getString("retCode") == "200") {
                            if (response.containsKey("retData")) {
                                val staffBeans = JSON.parseArray(
                                    response.getString("retData"),
                                    StaffBean::class.java
                                )
                                // Page 1 replaces the rows, so a new filter or a refresh drops the
                                // old ones; later pages append.
                                if (pageIndex == 1) {
                                    coachAdapter.setNewData(staffBeans)
                                } else {
                                    coachAdapter.addData(staffBeans)
                                }
                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        stopLoading()
                    }
                })
    }


    /**
     * Ends both the refresh and load-more animations, whichever one is running.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding!!.refreshLayout.finishRefresh()
        mViewBinding!!.refreshLayout.finishLoadMore()
    }
}
