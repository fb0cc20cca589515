/*
 * Drives a purchase screen for AI service packages: it loads the package list and the current
 * brand, lets the user pick a package and WeChat or Alipay, and places the order. Control runs
 * from the submit button into buySetmeal, which creates an order and hands its buyId to wxPay or
 * aliPay depending on mPayType. Each of those fetches payment data from the server and passes it
 * to a pay controller. A WeChat success re-fetches the brand with getSelfHavePlaces(true), which
 * saves it and closes the page; an Alipay success closes the page directly. Both controllers are
 * kept in fields so onDestroy can release them.
 */
package com.pritatec.mlmanager.module.ai

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.ProtrolMealDto
import com.pritatec.mlmanager.customview.BenefitView
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityCreateProtrolOrderBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.vip.protrol.PayProtrolAdapter
import com.pritatec.mlmanager.module.pay.AliPayController
import com.pritatec.mlmanager.module.pay.PayBean
import com.pritatec.mlmanager.module.pay.PayResultType
import com.pritatec.mlmanager.module.pay.WxPayController
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class CreateAiOrderActivity : ViewBindingActivity<ActivityCreateProtrolOrderBinding>() {
    /**
     * Chosen payment channel: 0 is WeChat, the default that matches the icon preselected in
     * initView, and 1 is Alipay. buySetmeal treats any value other than 0 as Alipay.
     */
    private var mPayType = 0
    private var mWxPayController: WxPayController? = null
    /**
     * Null until the first Alipay attempt. aliPay releases and replaces it for every new order, so
     * only the latest controller is kept.
     */
    private var mAliPayController: AliPayController? = null
    /**
     * Its mPayMealBean is the package that buySetmeal orders, and buySetmeal refuses to order
     * while it is null.
     */
    private lateinit var mPayContentAdapter: PayProtrolAdapter

    override fun getViewBinding(): ActivityCreateProtrolOrderBinding
        = ActivityCreateProtrolOrderBinding.inflate(
            layoutInflater
        )

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.tlToolbar)
        // The chosen package is read later from mPayMealBean in buySetmeal, not through this
        // callback.
        mPayContentAdapter = PayProtrolAdapter { meal ->

        }
        mViewBinding.rvPayTypes.setAdapter(mPayContentAdapter)
        mViewBinding.rvPayTypes.layoutManager = LinearLayoutManager(this)
        // The transparent 10dp divider only adds space between package rows.
        mViewBinding.rvPayTypes.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(Color.TRANSPARENT).build()
        )
        // Both requests start together and neither uses the other's result; passing false shows
        // the brand logo and name instead of closing the page.
        getSetmealList()
        getSelfHavePlaces(false)

        // Created once here and reused by every wxPay call, unlike the Alipay controller, which is
        // rebuilt for each order.
        mWxPayController = WxPayController("CreateOrderActivity")
        mViewBinding.ivWxPay.setSelected(true)
        // The two rows act as a radio pair: each sets mPayType and flips both icons, so exactly
        // one stays selected.
        mViewBinding.llWxPay.onClick {
            mPayType = 0
            mViewBinding.ivWxPay.setSelected(true)
            mViewBinding.ivAliPay.setSelected(false)
        }
        mViewBinding.llAliPay.onClick {
            mPayType = 1
            mViewBinding.ivWxPay.setSelected(false)
            mViewBinding.ivAliPay.setSelected(true)
        }
        mViewBinding.tvProLabel.text = "剩余次数："
        mViewBinding.tvProStete.text = "次"
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.ivBack.onClick {
            finish()
        }
        mViewBinding.llAgreement.onClick {
            // The agreement checkbox state lives only in the icon's selected flag, and buySetmeal
            // reads it back before ordering.
            mViewBinding.ivAgreement.setSelected(!mViewBinding.ivAgreement.isSelected)
        }
        mViewBinding.tvAgreement.onClick { 
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://h5.studio-app.example/index.php/brandlevel/buyAgreement")
            pushNext(intent)
        }
        // Uses the default count of 1.
        mViewBinding.btnSubmit.onClick { 
            buySetmeal()
        }
        mViewBinding.llService.onClick { 
            BenefitView.shared().showWindow(this, true, null)
        }
    }

    // Refreshes the current brand; when isFinishActivity is true the page closes afterwards
    fun getSelfHavePlaces(isFinishActivity : Boolean) {
        val param: MutableMap<String, String> = HashMap()
        // The response lists the brands for this user id; it is filtered below to the currently
        // stored brand.
        param["puserId"] = MyApplication.getUserId_2()
        NetTools.shared().post(this,
            "place.getSelfHavePlaces",
            param,
            null,
            false,
            object : FastResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    // Drops the response if the activity is already closing, so no views are
                    // touched after finish.
                    if (isFinishing) {
                        return
                    }
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        val jsonArray = response.getJSONArray("retData")
                        val list =
                            JSONObject.parseArray(
                                jsonArray.toJSONString(),
                                BrandBean::class.java
                            )
                        // Only the entry whose brandId matches the stored brand is used. If none
                        // matches, nothing is saved and no view changes, and with isFinishActivity
                        // true the page stays open.
                        if (list != null && list.size>0){
                            for (bean in list) {
                                if (bean.brandId == MyApplication.getBrand().brandId) {
                                    // Replaces the stored brand with the server copy, so later
                                    // reads of MyApplication.getBrand see the refreshed values.
                                    MyApplication.saveBrand(bean)

                                    if (isFinishActivity){
                                        finish()
                                    } else {
                                        ImageLoaderManager.loadImage(
                                            this@CreateAiOrderActivity,
                                            bean.logoImage,
                                            mViewBinding.ivBrandLogo
                                        )
                                        mViewBinding.tvBrandName.setText(bean.brandName)
                                    }
                                    // Stops at the first match, so later entries with the same
                                    // brandId are ignored.
                                    return
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String?
                ) {
                    if (isFinishing) {
                        return
                    }
                    // Only hides loading; the brand views and the stored brand stay as they were.
                    stopLoading()
                }
            })
    }

    private fun getSetmealList() {
        val params: MutableMap<String, String> = HashMap()
        NetTools.shared().post(this,
            "place.getAiSetmealList",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    // A non-200 retCode or a missing retData leaves the list as it was and shows
                    // no message.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val protrolList = JSON.parseObject(
                                response.getString("retData"),
                                ProtrolMealDto::class.java
                            )
                            mPayContentAdapter.setNewData(protrolList.setmeals)
                            // num is shown as text exactly as the server sent it.
                            mViewBinding.tvProtrolNum.text = protrolList.num
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    endRefresh()
                }
            })
    }

    fun buySetmeal(count: Int = 1) {
        // The checks run in order, package first and then agreement, so with neither done only the
        // package message appears.
        if (mPayContentAdapter.mPayMealBean == null) {
            showMsg("请选择套餐")
            return
        }
        if (!mViewBinding.ivAgreement.isSelected) {
            showMsg("请同意会员购买相关协议")
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // Non-null was checked above, so the empty fallback only satisfies the nullable type.
        params["setmealId"] = mPayContentAdapter.mPayMealBean?.id ?: ""
        // Reads brandId from the stored brand values, the same store that getSelfHavePlaces
        // refreshes.
        val brandValue = MyApplication.getBrandValue("brandId")
        params["brandId"] = brandValue
        // count defaults to 1; for example, buySetmeal(3) would send setmealCount "3".
        params["setmealCount"] = count.toString()
        NetTools.shared().post(this,
            "place.postAiBuySetmeal",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // buyId identifies the created order and is the only value passed on
                            // to the pay step.
                            var buyId = response.getJSONObject("retData").getString("buyId")
                            // mPayType is read when the order response arrives, so switching rows
                            // while the request is running changes which channel is used.
                            when (mPayType) {
                                0 -> wxPay(buyId) // 微信支付
                                else -> aliPay(buyId) // 阿里支付
                            }
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    endRefresh()
                }
            })
    }

    fun wxPay(buyId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["buyId"] = buyId
        // The same buyId and AI_BUY pair is sent to both pay endpoints; only the endpoint name
        // differs between wxPay and aliPay.
        params["payType"] = "AI_BUY"
        NetTools.shared().post(this,
            "public.wxPay",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val payBean =
                                JSON.parseObject(
                                    response.getString("retData"), PayBean::class.java
                                )
                            mWxPayController?.payOrder(payBean)
                            // Only status 0 is handled. It re-fetches the brand with
                            // isFinishActivity true, so the page closes once the refreshed brand
                            // is saved. Any other status leaves the page open.
                            mWxPayController?.setOnWechatPayResultListener { status ->
                                when (status) {
                                    0 -> {
                                        getSelfHavePlaces(true)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    endRefresh()
                }
            })
    }

    fun aliPay(buyId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["buyId"] = buyId
        params["payType"] = "AI_BUY"
        NetTools.shared().post(this,
            "public.aliPay",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // The "package" string from retData is passed unchanged to the Alipay
                            // controller as the order info.
                            val alipayInfo = response.getJSONObject("retData").getString("package")
                            // Releases any controller left from an earlier attempt before building
                            // a new one for this order.
                            mAliPayController?.release()
                            mAliPayController = object : AliPayController(this@CreateAiOrderActivity) {
                                override fun payResult(
                                    result: PayResultType?,
                                    msg: String?
                                ) {
                                    // super.payResult runs first, so the base controller handles
                                    // the result before the page may close.
                                    super.payResult(result, msg)
                                    when (result) {
                                        PayResultType.PAY_SUCCESS -> {
                                            // Alipay success closes the page at once without
                                            // re-fetching the brand, unlike the WeChat path. Any
                                            // other result leaves the page open.
                                            finish()
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            mAliPayController?.payOrder(alipayInfo)
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error_msg: String
                ) {
                    endRefresh()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both controllers. Either may be null, for example the Alipay one if no Alipay
        // order was started.
        mWxPayController?.release()
        mAliPayController?.release()
    }
}
