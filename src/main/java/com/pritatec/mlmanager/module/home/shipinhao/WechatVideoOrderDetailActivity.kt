/*
 * Loads one order by the id passed in the intent and fills in the detail screen. initView reads
 * the "model" and "orderId" extras and then sends the request, using the douyin endpoint when
 * model is non-empty. A 200 reply is parsed into WechatVideoOrderBean and passed to setBeanView.
 * setBeanView lists the order's line items and shows or hides each optional row. Those choices
 * depend on the cancel status, the payment state, and whether delivery name, address and remark
 * are present.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.WechatVideoOrderBean
import com.pritatec.mlmanager.databinding.ActivityWechatVideoOrderDetailBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class WechatVideoOrderDetailActivity : ViewBindingActivity<ActivityWechatVideoOrderDetailBinding>() {
    private var orderModel = ""
    /**
     * The only request parameter; it is empty when the extra is missing.
     */
    private var orderId = ""

    override fun getViewBinding(): ActivityWechatVideoOrderDetailBinding {
        return ActivityWechatVideoOrderDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        orderModel = intent.getStringExtra("model") ?: ""
        initTitleLayout("订单详情")
        orderId = intent.getStringExtra("orderId") ?: ""
        getOrderDetail()
    }

    private fun getOrderDetail() {
        var url = "place.getOrderDetail"
        if (orderModel.isNotEmpty()) {
            url = "place.douyin.getOrderDetail"
        }
        val hashMap = HashMap<String, String>()
        hashMap["orderId"] = "$orderId"

        NetTools.shared().post(this, url, hashMap, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (isFinishing) return
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        // If parsing or binding throws, the exception is caught and ignored, and
                        // the views keep their layout defaults.
                        val objectFromData = WechatVideoOrderBean.objectFromData(response.getString("retData"))
                        setBeanView(objectFromData)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    private fun setBeanView(item: WechatVideoOrderBean) {
        // Each call creates a new adapter and layout manager for the line-item list.
        val adapter = WechatOrderSkuAdapter()
        mViewBinding.rvOrderDetail.adapter = adapter
        mViewBinding.rvOrderDetail.layoutManager = LinearLayoutManager(mContext)
        adapter.setNewData(item.orderDetail)
        mViewBinding.tvOrderSn.text = item.orderSn
        mViewBinding.tvCreateDate.text = item.createDate
        // Status "1" means not cancelled, so the status row is hidden. Any other value, including
        // null or empty, shows the row with "已取消".
        if (!item.status.isNullOrEmpty() && item.status == "1") {
            mViewBinding.llOrderStatus.visibility = View.GONE //未取消
        } else {
            mViewBinding.llOrderStatus.visibility = View.VISIBLE //已取消
            mViewBinding.tvOrderStatus.text = "已取消"
        }
        // Only isPay "1" shows the paid amount, payment time and delivery status rows. Any other
        // value hides all three. The payment time row displays createDate.
        if (!item.isPay.isNullOrEmpty() && item.isPay == "1") {
            mViewBinding.tvIsPay.text = "已支付"
            mViewBinding.llPaidMoney.visibility = View.VISIBLE  //实付金额
            mViewBinding.tvPaidMoney.text = "¥${item.paidMoney}"
            mViewBinding.llPayDate.visibility = View.VISIBLE  //支付时间
            mViewBinding.tvPayDate.text = item.createDate

            mViewBinding.llDeliver.visibility = View.VISIBLE  //状态
            mViewBinding.tvDeliver.text = item.deliverStr
        } else {
            mViewBinding.tvIsPay.text = "未支付"
            mViewBinding.llPaidMoney.visibility = View.GONE  //实付金额
            mViewBinding.llPayDate.visibility = View.GONE  //支付时间
            mViewBinding.llDeliver.visibility = View.GONE  //状态
        }
        // The delivery name, delivery address and remark rows are each shown only when their field
        // is neither null nor empty.
        if (!item.deliverName.isNullOrEmpty()) {
            mViewBinding.llDeliverName.visibility = View.VISIBLE
            mViewBinding.tvDeliverName.text = "${item.deliverName}"
        } else {
            mViewBinding.llDeliverName.visibility = View.GONE
        }

        if (!item.deliverAddr.isNullOrEmpty()) {
            mViewBinding.llDeliverAddr.visibility = View.VISIBLE
            mViewBinding.tvDeliverAddr.text = "${item.deliverAddr}"
        } else {
            mViewBinding.llDeliverAddr.visibility = View.GONE
        }

        if (!item.remark.isNullOrEmpty()) {
            mViewBinding.llRemark.visibility = View.VISIBLE
            mViewBinding.tvRemark.text = "${item.remark}"
        } else {
            mViewBinding.llRemark.visibility = View.GONE
        }
    }

}
