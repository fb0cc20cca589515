/*
 * Shows a daily, weekly or monthly business report for a reminder message passed in the intent.
 * initView reads that message, sets the title, attaches the list adapter, then fires two requests:
 * one loads the brand's places and one loads statistics for all places. When the brand has more
 * than one place, a filter button opens a picker, and each pick reloads statistics for that place
 * id. Every statistics response fills the summary text views through bindView, then replaces the
 * list rows. receiveMsg is the shared state; both request parameters and the title come from it,
 * so it must be set before requestGetBirthday runs.
 */
package com.pritatec.mlmanager.module.msg

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.CommonBean
import com.pritatec.mlmanager.bean.MsgBusinessBean
import com.pritatec.mlmanager.bean.PlaceBean
import com.pritatec.mlmanager.bean.RemindBean
import com.pritatec.mlmanager.customview.PickerCommonWindow
import com.pritatec.mlmanager.databinding.ActivityBusinessDetailBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class MsgBusinessDetailActivity : ViewBindingActivity<ActivityBusinessDetailBinding>() {
    /**
     * Set once in initView from the "msg" extra; later code reads it with !!, so nothing that uses
     * it may run before initView.
     */
    private var receiveMsg: RemindBean? = null
    /**
     * One adapter for the whole screen; each statistics response replaces its rows instead of
     * appending.
     */
    private var mMsgBusinessAdapter = MsgBusinessAdapter()

    override fun getViewBinding(): ActivityBusinessDetailBinding {
        return ActivityBusinessDetailBinding.inflate(layoutInflater)
    }


    override fun initView() {
        super.initView()
        receiveMsg = intent.getSerializableExtra("msg") as RemindBean
        // dataType "1" picks the daily title, "2" the weekly one, and any other value, including
        // unknown ones, falls through to the monthly title; displayDate is shown in brackets.
        if (receiveMsg!!.msgParams.dataType == "1") {
            initTitleLayout("经营日报(${receiveMsg!!.msgParams.displayDate})")
        } else if (receiveMsg!!.msgParams.dataType == "2") {
            initTitleLayout("经营周报(${receiveMsg!!.msgParams.displayDate})")
        } else {
            initTitleLayout("经营月报(${receiveMsg!!.msgParams.displayDate})")
        }
        mViewBinding.rvCourseData.adapter = mMsgBusinessAdapter
        mViewBinding.rvCourseData.layoutManager =
            LinearLayoutManager(this)
        mViewBinding.rvCourseData.isNestedScrollingEnabled = false
        // The two requests are sent one after the other without waiting; the first statistics load
        // uses an empty placeId, the same value the picker's "all" entry sends.
        getBrandPlaceList()
        requestGetBirthday("")
    }

    //获取品牌/场馆数据
    private fun getBrandPlaceList() {
        val params: MutableMap<String?, String?> =
            HashMap<String?, String?>()
        val userId: String = MyApplication.getUserId_2()
        params.put("puserId", userId)
        NetTools.shared().post(this, "brand.getBrandDetail",
            params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Only retCode "200" with a retData key is handled; any other code is dropped
                    // silently, and a network failure only ends the refresh.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val brandBean = JSON.parseObject(
                                response.getString("retData"),
                                BrandBean::class.java
                            )
                            val chooseBeans: ArrayList<PlaceBean> = ArrayList<PlaceBean>()
                            // The filter only appears with two or more places. For example, 3
                            // places give a picker list of 4, with the "all" entry (id "")
                            // inserted at index 0. With 0 or 1 place the button is left as it was.
                            if (brandBean.placeList.size > 1) {
                                chooseBeans.addAll(brandBean.placeList)
                                val bean = PlaceBean()
                                bean.id = ""
                                bean.placeName = ("全部")
                                chooseBeans.add(0, bean)
                                val rightMenu: ImageView =
                                    this@MsgBusinessDetailActivity.findViewById<ImageView>(R.id.top_right_btn)
                                rightMenu.setVisibility(View.VISIBLE)
                                rightMenu.setImageResource(R.drawable.menu_filter)
                                // The listener keeps this chooseBeans list, so the picker shows
                                // the places from this response each time it opens.
                                rightMenu.onClick(block = {
                                    showChooseWindow(chooseBeans)
                                })
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    this@MsgBusinessDetailActivity.endRefresh()
                }
            })
    }
    /**
     * Maps each place to a CommonBean holding its name as text and its id as value; an empty list
     * returns without opening the picker.
     */
    internal fun showChooseWindow(commonBeans: ArrayList<PlaceBean>) {
        if (commonBeans.isEmpty()) {
            return
        }
        val beans = java.util.ArrayList<CommonBean>()
        for (bean in commonBeans) {
            beans.add(CommonBean(bean.placeName, bean.id))
        }
        PickerCommonWindow.shared()
            .showWindow(
                this,
                beans
            ) { commonBean: CommonBean, i: Int ->
                mViewBinding.tvName.setText(commonBean.text)
                // value carries the place id set in showChooseWindow, so this reloads statistics
                // filtered to the picked place.
                val timeStamp = commonBean.value
                requestGetBirthday(timeStamp)
            }
    }

    fun requestGetBirthday(placeId: String) {
        //查询经营统计数据
        val params: MutableMap<String, String> =
            HashMap()
        // nowDate is the message's createDate, not the displayDate used in the title; text is
        // always sent as "1".
        params["dataType"] = receiveMsg!!.msgParams.dataType
        params["nowDate"] = receiveMsg!!.createDate
        params["placeId"] = placeId
        params["text"] = "1"

        NetTools.shared()
            .post(
                this,
                "brand.placeStatistics.getDailybusinessV2",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (response.getString("retCode") == "200") {
                            if (response.containsKey("retData")) {
                                val data = MsgBusinessBean.objectFromData(
                                    response.getString("retData")
                                )
                                // Summary fields are bound before the list, and bindView reads
                                // nested objects without null checks, so a response lacking them
                                // fails here before the rows change.
                                bindView(data)

                                // musterList wins over courseTypeList. If both are null or empty,
                                // the list is cleared.
                                if (data.musterList != null && data.musterList.isNotEmpty()) {
                                    mMsgBusinessAdapter.setNewData(data.musterList)
                                } else {
                                    if (data.courseTypeList != null && data.courseTypeList.isNotEmpty()) {
                                        mMsgBusinessAdapter.setNewData(data.courseTypeList)
                                    } else {
                                        // Passing null empties the list, so rows from an earlier
                                        // place filter do not linger.
                                        mMsgBusinessAdapter.setNewData(null)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        this@MsgBusinessDetailActivity.endRefresh()
                    }
                })
    }

    private fun bindView(data: MsgBusinessBean) {
        mViewBinding.tvMoney.text = data.sendCardTotal.cardPrice.cuPriceNum
        mViewBinding.tvCardCur.text = data.sendCardTotal.cardNum.cuCardNum
        mViewBinding.tvCurdPast.text = data.sendCardTotal.cardNum.coCardNum
        // Growth values get "%" appended as text, e.g. incpn "12.5" shows as "12.5%"; the value is
        // not formatted or rounded.
        mViewBinding.tvCardAdd.text = data.sendCardTotal.cardNum.incpn+"%"

        mViewBinding.tvViperNum.text = data.userTotal.cuUserNum
        mViewBinding.tvViperLast.text = data.userTotal.coUserNum
        mViewBinding.tvViperAdd.text = data.userTotal.incpn+"%"
    }
}
