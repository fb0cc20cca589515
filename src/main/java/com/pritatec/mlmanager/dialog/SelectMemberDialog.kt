/*
 * Shows a bottom popup where the user types a keyword to search place users and picks one from the
 * results. Each text change restarts a 500 ms delay on a shared Handler. When the delay ends, an
 * empty trimmed keyword clears the list; otherwise getPlaceUserList posts the keyword and fills
 * the adapter with the parsed ViperBean list. Pull-to-refresh sends the same request, and both
 * success and failure end the refresh through stopLoading. Tapping a row passes its bean to
 * onSelectMemberListener and dismisses, but only when the bean's placeId equals the app's current
 * place id.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.DialogSelectMemberBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.home.vip.adapter.ViperFilterAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class SelectMemberDialog(context: Context) :
    BaseBottomPopup<DialogSelectMemberBinding>(context) {


    override fun getViewBinding(): DialogSelectMemberBinding {
        return DialogSelectMemberBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_member
    }

    override fun onCreate() {
        super.onCreate()
        initVew()
    }

    private fun initVew() {
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        // Debounce searching while the user is typing
        mViewBinding.etSearch.setOnTextChangedListener { _, _, _ ->
            getPlaceUserListHandler.removeCallbacksAndMessages(null)
            getPlaceUserListHandler.postDelayed({
                getPlaceUserListCallback()
            }, 500)
        }
        mViewBinding.rvMemberList.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvMemberList.adapter = mViperFilterAdapter
        mViperFilterAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = mViperFilterAdapter.data[position]

            //需要校验是否同场馆会员
            if (MyApplication.getPlaceId() != bean.placeId){
                // On a place mismatch the listener is not called and the dialog stays open.
                showMessage("非本馆会员，请切换至对应场馆查看")
                return@setOnItemClickListener
            }

            onSelectMemberListener?.onSelectMember(bean)
            dismiss()
        }
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            getPlaceUserList()
        }
    }

    /**
     * When this is null, tapping a matching row still dismisses the dialog but hands the bean to
     * no one.
     */
    var onSelectMemberListener : OnSelectMemberListener? = null

    private val mViperFilterAdapter = ViperFilterAdapter()

    /**
     * Runs when the debounce delay ends; passing null to setNewData empties the list without
     * sending a request.
     */
    private val getPlaceUserListCallback: () -> Unit = {
        if (mViewBinding.etSearch.getTextToTrim().isNullOrEmpty()){
            mViperFilterAdapter.setNewData(null)
        }else{
            getPlaceUserList()
        }
    }

    private val getPlaceUserListHandler = Handler()

    override fun destroy() {
        super.destroy()
        // Drops any pending search so that it cannot run after the popup has been destroyed.
        getPlaceUserListHandler.removeCallbacksAndMessages(null)
        KeyboardUtils.hideSoftInput(activity)
    }

    private fun getPlaceUserList() {
        val map: MutableMap<String, String> = HashMap()
        // Only the first page of 10 results is requested, and load-more is disabled, so later
        // pages are never fetched.
        map["pageIndex"] = "1"
        map["pageSize"] = "10"
        map["isMember"] = ""
        map["keyword"] = mViewBinding.etSearch.getTextToTrim()
        NetTools.shared().post(context as BaseActivity, "placeUser.getPlaceUserList", map, null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // A response without retCode 200 or without retData leaves the current list
                // unchanged.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val list =
                        JSON.parseArray(response.getString("retData"), ViperBean::class.java)
                    mViperFilterAdapter.setNewData(list)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    override fun stopLoading() {
        super.stopLoading()
        // Ends both the refresh and the load-more animations so the layout stops spinning after
        // either outcome.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 85% of the screen height, so a 2000 px screen gives 1700.
        return (ScreenUtils.getScreenHeight().times(0.85)).toInt()
    }

    fun showDialog() : SelectMemberDialog{
        // Soft input is not opened automatically and the popup does not move up for the keyboard;
        // isDestroyOnDismiss makes each dismiss lead to destroy.
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this@SelectMemberDialog)
            .show()
            return this@SelectMemberDialog
    }

    private val TAG = "SelectMemberDialog"
}
