/*
 * Lets the user pick the store this place is bound to and save that choice on the server. On start
 * it shows the place name and asks place.douyin.getBindUrl for the current binding, which
 * pre-fills the selection when a store is already bound. Tapping the store row loads the store
 * list once through place.douyin.getPoiList and opens a picker, whose choice lands in
 * mSelectDouyinPoiBean. The confirm button reads that field to choose between a prompt, an unbind
 * confirmation and a bind confirmation. Both confirmations end in place.douyin.setBindShop, which
 * closes the screen on success.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinPoiBean
import com.pritatec.mlmanager.databinding.ActivityVideoAccountPoiBindBinding
import com.pritatec.mlmanager.module.home.douyin.DouyinPoiListDialog
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.ToastUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class VideoAccountPoiBindActiviaty : ViewBindingActivity<ActivityVideoAccountPoiBindBinding>() {
    override fun getViewBinding(): ActivityVideoAccountPoiBindBinding {
        return ActivityVideoAccountPoiBindBinding.inflate(layoutInflater)
    }

    override fun showMsg(msg: String) {

    }

    /**
     * Three states drive the confirm button. Null means nothing is chosen yet. A bean with an
     * empty poiId or poiName means the binding is to be cleared. A filled bean means bind to that
     * store. The field is set by the picker callback and by getindStatus when the server reports
     * status 2.
     */
    var mSelectDouyinPoiBean: DouyinPoiBean? = null
    /**
     * Cache of the fetched store list. getPoiList2 only goes to the network while it is empty, so
     * an empty server reply is fetched again on the next tap.
     */
    var poiList: List<DouyinPoiBean> = ArrayList()
    override fun initView() {
        super.initView()
        initTitleAndRightText("门店绑定", "确认")
        mViewBinding.tvPlaceName.text = MyApplication.getPlaceValue("placeName")
        mViewBinding.layoutDouyinPoi.onClick {
            //选择抖店
            getPoiList2();
        }
        // The reply arrives asynchronously. If it comes after the user has already picked a store,
        // status 2 overwrites that pick with the bound store.
        getindStatus()


    }

    fun showPoiDialog() {
        // A null bean is shown as 清空 and stored as an empty DouyinPoiBean rather than null.
        // onRightTextClick then treats it as an unbind, not as "nothing selected".
        val dialog: DouyinPoiListDialog = DouyinPoiListDialog(this, poiList) { bean ->
            if (bean == null) {
                mSelectDouyinPoiBean = DouyinPoiBean()
                mViewBinding.tvDouyinPoi.text = "清空"
            } else {
                mSelectDouyinPoiBean = bean
                mViewBinding.tvDouyinPoi.text = bean.poiName
            }
        }
        dialog.showDialog()
    }

    private fun getPoiList2() {
        // After the first successful load, the picker opens from the cached list without another
        // request.
        if (poiList.isNotEmpty()) {
            showPoiDialog()
            return
        }
        val map = HashMap<String, String?>()
        NetTools.shared().post(
            this@VideoAccountPoiBindActiviaty,
            "place.douyin.getPoiList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Replies that arrive after the screen has started finishing are dropped, so
                    // no view or dialog is touched.
                    if (isFinishing) return
                    if (response.getString("retCode") == "200") {
                        try {
                            if (response.containsKey("retData")) {
                                // The cache is replaced and the picker opened only when retData is
                                // present. A parse error is caught and logged, which leaves the
                                // cache empty so the next tap retries.
                                poiList = JSON.parseArray(
                                    response.getString("retData"),
                                    DouyinPoiBean::class.java
                                )
                                showPoiDialog()
                            }
                        } catch (e: java.lang.Exception) {
                            LogUtils.d("place.douyin.getPoiList 异常")
                        }
                    }
                }

                // Failures are silent. The list stays empty and the next tap requests it again.
                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                }
            })
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // Example: after the picker's 清空 entry the bean has a null poiId, so the second branch
        // asks the user to confirm unbinding. setBindShop then sends empty strings for both
        // fields.
        if (mSelectDouyinPoiBean == null) {
            ToastUtils.showMessage(this, "请选择门店")
        } else if (mSelectDouyinPoiBean?.poiId.isNullOrEmpty() || mSelectDouyinPoiBean?.poiName.isNullOrEmpty()) {
            CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("解除绑定后可能无法核销验券，确认解除绑定吗？")
                .setPositive("确定") { setBindShop() }
                .setNegative("取消") { }
                .show(supportFragmentManager)
        } else {
            //确认绑定
            CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("确认绑定此门店吗？")
                .setPositive("确定") { setBindShop() }
                .setNegative("取消") { }
                .show(supportFragmentManager)
        }
    }

    /**
     * Sends the current selection, with a missing id or name sent as an empty string; that is how
     * an unbind is requested. Only retCode 200 closes the screen. Other codes and failures leave
     * it open with no message.
     */
    fun setBindShop() {
        val map = HashMap<String, String?>()
        map["poiId"] = mSelectDouyinPoiBean?.poiId ?: ""
        map["poiName"] = mSelectDouyinPoiBean?.poiName ?: ""
        NetTools.shared().post(
            this@VideoAccountPoiBindActiviaty,
            "place.douyin.setBindShop",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    if (response.getString("retCode") == "200") {
                        try {
                            finish()
                        } catch (e: java.lang.Exception) {
                            LogUtils.d("place.douyin.getPoiList 异常")
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                }
            })
    }

    /**
     * 获取绑定状态
     */
    private fun getindStatus() {
        val map = HashMap<String, String?>()
        NetTools.shared().post(
            this@VideoAccountPoiBindActiviaty,
            "place.douyin.getBindUrl",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) return
                    if (response.getString("retCode") == "200") {
                        try {
                            // retData must be a JSON object. If it is missing, the call on it
                            // throws and the error is only logged.
                            val retData = response.getJSONObject("retData")
                            val status = retData.getString("status")
                            // A missing status reads as null and falls to the else branch. Only
                            // status 2 changes state: it pre-selects the bound store, so
                            // confirming without a new pick rebinds the same store.
                            when (status) {
                                "1" -> {//已授权
                                }
                                "2" -> {//已绑定门店
                                    val poiId = retData.getString("poiId")
                                    val poiName = retData.getString("poiName")
                                    val bean = DouyinPoiBean()
                                    bean.poiId = poiId
                                    bean.poiName = poiName
                                    mSelectDouyinPoiBean = bean
                                    mViewBinding.tvDouyinPoi.text = mSelectDouyinPoiBean?.poiName
                                }
                                else -> {//未授权
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            LogUtils.d("place.douyin.getBindUrl 异常")
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                }
            })
    }
}
