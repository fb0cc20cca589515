/*
 * Lets the user pick the store entry bound to the place named in tvPlaceName and sends the choice
 * to place.douyin.setBindShop. On start, getindStatus asks place.douyin.getBindUrl for the current
 * binding and, when status is "2", preselects the returned poiId and poiName. Tapping
 * layoutDouyinPoi loads the list from place.douyin.getPoiList, caches it in poiList and opens
 * DouyinPoiListDialog, whose callback fills mSelectDouyinPoiBean. The right title text confirms: a
 * selection missing id or name is sent as an unbind, anything else as a bind, and the screen
 * closes after a "200" reply.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinPoiBean
import com.pritatec.mlmanager.databinding.ActivityDouyinPoiBindBinding
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.ToastUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 抖音绑定门店设置
 */
class DouyinPoiBindActiviaty : ViewBindingActivity<ActivityDouyinPoiBindBinding>() {
    /**
     * Cached store list; while it is empty, each tap on the store row fetches it again, after that
     * the dialog reuses it.
     */
    var poiList: List<DouyinPoiBean> = ArrayList<DouyinPoiBean>()

    override fun getViewBinding(): ActivityDouyinPoiBindBinding =
        ActivityDouyinPoiBindBinding.inflate(layoutInflater)

    /**
     * Selection sent on confirm: null means nothing chosen yet, a bean without poiId or poiName
     * means unbind, otherwise the store to bind.
     */
    var mSelectDouyinPoiBean: DouyinPoiBean? = null
    override fun initView() {
        super.initView()
        initTitleAndRightText("门店绑定", "确认")
        mViewBinding.tvPlaceName.setText(MyApplication.getPlaceValue("placeName"))
        mViewBinding.layoutDouyinPoi.onClick {
            //获取抖音本地生活poi列表
            getPoiList_2()
        }
        getindStatus()
    }

    /**
     * 显示poi列表
     */
    public fun showPoiDialog() {
        // A null dialog result is stored as a fresh DouyinPoiBean rather than null, so
        // onRightTextClick treats it as an unbind instead of "no selection".
        val dialog = DouyinPoiListDialog(this, poiList) {
            if (it == null) {
                mSelectDouyinPoiBean = DouyinPoiBean()
                mViewBinding.tvDouyinPoi.setText("清空")
            } else {
                mSelectDouyinPoiBean = it
                mViewBinding.tvDouyinPoi.setText(it.poiName)
            }
        }
        dialog.showDialog()
    }

    private fun getPoiList_2() {
        // Only fetches when the cache is empty; an empty server list keeps it empty, so the next
        // tap requests again.
        if (poiList.isNotEmpty()) {
            showPoiDialog()
            return
        }
        val parmas = HashMap<String, String>()
        NetTools.shared()
            .post(this, "place.douyin.getPoiList", parmas, null, true, object : FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {

                    if (isFinishing) {
                        return
                    }
                    val retCode = response.getString("retCode")

                    if (retCode == "200") {
                        try {
                            // The dialog opens only when retData exists and parses; otherwise
                            // nothing is shown and the error is just logged.
                            if (response.containsKey("retData")) {
                                val data =
                                    JSON.parseArray(response.getString("retData"), DouyinPoiBean::class.java)
                                poiList = data
                                showPoiDialog()
                            }
                        } catch (e: Exception) {
                            LogUtils.d("place.douyin.getPoiList 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {

                }
            })
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // Null selection shows a toast; a bean missing id or name asks to confirm unbinding,
        // warning that coupon verification may then fail; otherwise it asks to confirm binding.
        if (mSelectDouyinPoiBean == null) {
            ToastUtils.showMessage(this,"请选择门店")
            return
        } else {
            if (mSelectDouyinPoiBean?.poiId.isNullOrEmpty() || mSelectDouyinPoiBean?.poiName.isNullOrEmpty()) {
                CircleDialog.Builder().setTitle("提示").setWidth(0.7f).apply {
                    setText("解除绑定后可能无法核销验券，确认解除绑定吗？").setPositive("确定") {
                        setBindShop()

                    }.setNegative("取消") { }.show(supportFragmentManager)
                }
            } else {
                CircleDialog.Builder().setTitle("提示").setWidth(0.7f).apply {
                    setText("确认绑定此门店吗？").setPositive("确定") {
                        setBindShop()

                    }.setNegative("取消") { }.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 设置门店
     */
    public fun setBindShop() {
        val parmas = HashMap<String, String>()
        // Missing fields are sent as empty strings, which is the request an unbind selection
        // produces.
        parmas["poiId"] = mSelectDouyinPoiBean?.poiId ?: ""
        parmas["poiName"] = mSelectDouyinPoiBean?.poiName ?: ""
        NetTools.shared()
            .post(this, "place.douyin.setBindShop", parmas, null, true, object : FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (isFinishing) {
                        return
                    }
                    val retCode = response.getString("retCode")

                    if (retCode == "200") {
                        try {
                            // Closes only on retCode "200"; other codes and failures keep the
                            // screen open, and with showMsg overridden to do nothing no message
                            // appears.
                            finish()
                        } catch (e: Exception) {
                            LogUtils.d("place.douyin.getPoiList 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {

                }
            })
    }
    /**
     * 获取门店状态
     */
    private fun getindStatus() {
        val parmas = HashMap<String, String>()
        NetTools.shared().post(this,"place.douyin.getBindUrl",parmas,null,true,object :FastResponseHandler(){

            override fun onSuccess(statusCode: Int, response: JSONObject) {

                if (isFinishing){
                    return
                }

                // Only status "2" changes the screen; "0", "1" and other values leave the
                // selection null, so confirming asks the user to choose a store.
                val retCode=response.getString("retCode")
                if (retCode== "200") {
                   try {
                       val jsonObject=response.getJSONObject("retData")
                        when(jsonObject.getString("status")){
                            //0:未鉴权，1:鉴权中，2:已鉴权（成功授权）
                            "0"->{
                                //未鉴权
                            }
                            "1"->{
                                //鉴权中
                            }
                            "2"->{
                                //已鉴权成功
                                val poiId=jsonObject.getString("poiId")
                                val poiName=jsonObject.getString("poiName")
                                // The preselected bean lets confirming without opening the dialog
                                // send the current binding again.
                                val poi=DouyinPoiBean()
                                poi.poiId=poiId
                                poi.poiName=poiName
                                mSelectDouyinPoiBean=poi
                                mViewBinding.tvDouyinPoi.text=mSelectDouyinPoiBean?.poiName
                            }

                            else ->{

                            }
                        }

                   }catch (e:Exception){
                        LogUtils.d("place.douyin.getBindUrl" + " 异常")
                    }
                }
            }
            override fun onFailure(statusCode: Int, errorMsg: String) {

            }
        })
    }

    // 不显示消息提示
    override fun showMsg(msg: String?) {}
}
