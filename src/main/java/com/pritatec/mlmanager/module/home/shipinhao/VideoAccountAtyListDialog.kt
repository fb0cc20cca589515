/*
 * Bottom popup that pages through SKUs from "place.wechat.getSkuList" and hands the tapped one to
 * func before dismissing itself. onCreate wires the close button, the list, and load-more, then
 * fetches the first page. Each later page is requested on load-more with the nextKey cursor that
 * the previous response returned. The popup is shown through showDialog, which attaches it with an
 * XPopup builder.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.databinding.DialogVideoAccountAtyListBinding
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class VideoAccountAtyListDialog(context: Context, var func: (DouyinActivityBean)->Unit) : BaseBottomPopup<DialogVideoAccountAtyListBinding>(context){

    private val mAtyListAdapter = VideoAccountListAdapter()
    /**
     * Paging cursor sent with each request. It is empty on the first call and replaced by the
     * cursor that each successful response carries.
     */
    private var nextKey = ""
    override fun getViewBinding(): DialogVideoAccountAtyListBinding {
        return DialogVideoAccountAtyListBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_account_aty_list
    }

    /**
     * Caps the popup at 85% of screen height, e.g. 1700 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        mViewBinding.rvAtyList.adapter = mAtyListAdapter
        mViewBinding.rvAtyList.layoutManager = LinearLayoutManager(context)
        mAtyListAdapter.setOnItemClickListener { adapter, view, position ->
            val activityBean = mAtyListAdapter.getItem(position)
            func(activityBean)
            dismiss()
        }
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        mAtyListAdapter.setEmptyView(emptyView)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getAtyList()
        }
        getAtyList()
    }

    /**
     * Requests 20 items after nextKey; the results are appended to earlier pages, never replacing
     * them.
     */
    private fun getAtyList(){
        val params = HashMap<String,String>()
        params["nextKey"] = nextKey
        params["pageSize"] = "20"
        // The context is cast to BaseActivity, so this dialog must be built from a BaseActivity or
        // the cast throws.
        NetTools.shared().post(context as BaseActivity, "place.wechat.getSkuList", params, null, true,object : FastResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The popup may have been dismissed while the request was in flight; if so, its
                // views are left untouched.
                if(!isShow()){
                    return
                }
                stopLoading()
                if(response.getString("retCode") == "200"){
                    try {
                        val list = DouyinActivityBean.arrayFromData(response.getJSONObject("retData").getString("list"))
                        mAtyListAdapter.addData(list)
                        // A missing nextKey becomes empty, which marks the last page. If parsing
                        // throws before this line, the old cursor stays, and the next load-more
                        // asks for the same page again.
                        nextKey = response.getJSONObject("retData").getString("nextKey") ?: ""
                        if(nextKey.isNullOrEmpty()){
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }catch (e: Exception){
                        LogUtils.d("place.wechat.getSkuList 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                if(!isShow()){
                    return
                }
                stopLoading()
            }
        })
    }

    /**
     * Also ends the load-more spinner, since both onSuccess and onFailure call this.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Shows the popup with keyboard handling and dragging off and outside taps dismissing it, then
     * returns it for chaining.
     */
    fun showDialog(): VideoAccountAtyListDialog{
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

}
