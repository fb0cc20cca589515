/*
 * Lets the user pick a setmeal package, accept the purchase agreement and pay for it by WeChat or
 * Alipay. initView loads the package list into PayProtrolAdapter and shows the cached brand's logo
 * and name. The submit button calls buySetmeal, which creates an order on the server and gets back
 * a buyId. That buyId goes to wxPay or aliPay, chosen by mPayType, and each of these fetches
 * payment parameters and hands them to its controller. The state shared across these steps is the
 * adapter's selected mPayMealBean, the agreement icon's selected flag and mPayType. Both payment
 * controllers are released in onDestroy.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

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
import com.pritatec.mlmanager.module.pay.AliPayController
import com.pritatec.mlmanager.module.pay.PayBean
import com.pritatec.mlmanager.module.pay.PayResultType
import com.pritatec.mlmanager.module.pay.WxPayController
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class CreateProtrolOrderActivity : ViewBindingActivity<ActivityCreateProtrolOrderBinding>() {

    /**
     * Created in initView before any request is sent, because the list response writes into it.
     * buySetmeal reads its mPayMealBean as the user's chosen package.
     */
    private lateinit var mPayContentAdapter: PayProtrolAdapter
    /**
     * Created once in initView and reused for every WeChat payment. The Alipay controller, by
     * contrast, is rebuilt for each payment in aliPay.
     */
    private var mWxPayController: WxPayController? = null
    private var mAliPayController: AliPayController? = null

    // 支付类型 0 微信支付。1：支付宝支付
    private var mPayType: Int = 0


    override fun getViewBinding(): ActivityCreateProtrolOrderBinding {
        return ActivityCreateProtrolOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.tlToolbar)
        // The adapter gets an empty callback, so a selection only takes effect through its own
        // mPayMealBean field.
        mPayContentAdapter = PayProtrolAdapter {}
        mViewBinding.rvPayTypes.adapter = mPayContentAdapter
        mViewBinding.rvPayTypes.layoutManager = LinearLayoutManager(this)
        // A transparent 10dp divider, which only adds vertical space between payment rows.
        mViewBinding.rvPayTypes.addItemDecoration(
            Divider.builder()
                .height(SizeUtils.dp2px(10f))
                .color(Color.TRANSPARENT)
                .build()
        )
        getSetmealList()
        // Passing false keeps the screen open and fills in the brand logo and name.
        getSelfHavePlaces(false)
        mWxPayController =
            WxPayController(
                "CreateOrderActivity"
            )
        // The WeChat row starts out selected, matching the default mPayType of 0, so the icons and
        // the stored type agree before any tap.
        mViewBinding.ivWxPay.isSelected = true

        // Each row handler sets mPayType and flips both icons together, which keeps exactly one
        // payment row marked as selected.
        mViewBinding.llWxPay.onClick {
            mPayType = 0
            mViewBinding.ivWxPay.isSelected = true
            mViewBinding.ivAliPay.isSelected = false
        }
        mViewBinding.llAliPay.onClick {
            mPayType = 1
            mViewBinding.ivWxPay.isSelected = false
            mViewBinding.ivAliPay.isSelected = true
        }
        mViewBinding.tvProLabel.text = "协议剩余："
        mViewBinding.tvProStete.text = "份"
    }


    override fun initEvent() {
        super.initEvent()
        mViewBinding.ivBack.onClick {
            finish()
        }

        mViewBinding.llAgreement.onClick {
            // The icon's selected state is the only record of consent. buySetmeal checks it before
            // sending anything.
            mViewBinding.ivAgreement.isSelected = !mViewBinding.ivAgreement.isSelected
        }
        mViewBinding.tvAgreement.onClick {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://h5.app.example/index.php/brandlevel/buyAgreement")
            pushNext(intent)
        }

        mViewBinding.btnSubmit.onClick {
            // Called with no argument, so count falls back to 1 and the order is for one setmeal.
            buySetmeal();
        }

        mViewBinding.llService.onClick {
            BenefitView.shared().showWindow(this, true, null)
        }
    }

    /**
     * When isFinishActivity is true, the activity finishes as soon as the brand matching the current
     * brandId is saved, and the logo and name are not shown. When it is false, the brand is saved
     * and shown on this screen. If no brand matches, nothing changes and the screen stays open.
     */
    fun getSelfHavePlaces(isFinishActivity:Boolean) {
        val params: MutableMap<String, String> = HashMap()
        // Places are looked up for the current user. The response is matched against the cached
        // brand below.
        params["puserId"] = MyApplication.getUserId_2()
        NetTools.shared().post(
            this, "place.getSelfHavePlaces", params, null, false, object :
                FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Stops the response from touching views or finishing an activity that is
                    // already closing.
                    if (isFinishing) return
                    stopLoading()
                    // Any retCode other than "200" is ignored without a message. Only the loading
                    // indicator is stopped.
                    if (response.getString("retCode") == "200") {
                        val retObject = response.getJSONArray("retData")
                        val brandBeans =
                            JSONObject.parseArray(retObject.toJSONString(), BrandBean::class.java)
                        if (brandBeans != null && brandBeans.size > 0) {
                            for (brandBean in brandBeans) {
                                // Only the first place whose brandId equals the cached brand's
                                // brandId is used, because of the break below. Later duplicates
                                // are skipped.
                                if (brandBean.brandId == MyApplication.getBrand().brandId) {
                                    MyApplication.saveBrand(brandBean)
                                    if (isFinishActivity){
                                        finish()
                                    }else{
                                        ImageLoaderManager.loadImage(
                                            this@CreateProtrolOrderActivity,
                                            brandBean.logoImage,
                                            mViewBinding.ivBrandLogo
                                        )
                                        mViewBinding.tvBrandName.text = brandBean!!.brandName
                                    }
                                    break
                                }
                            }

                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (isFinishing) return
                    // On failure the loading indicator is stopped and nothing else changes.
                    stopLoading()
                }
            })
    }


    private fun getSetmealList() {
        val params: MutableMap<String, String> = HashMap()
        NetTools.shared().post(
            this@CreateProtrolOrderActivity,
            "brandSign.getSetmealList",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val protrolMealDto = JSON.parseObject(
                                response.getString("retData"),
                                ProtrolMealDto::class.java
                            )
                            // Replaces the adapter's whole list with the returned setmeals.
                            // tvProtrolNum then shows the server's num value as given.
                            mPayContentAdapter.setNewData(protrolMealDto.setmeals)
                            mViewBinding.tvProtrolNum.text = protrolMealDto.num
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Only the failure path calls endRefresh. A successful or non-"200" response
                    // leaves it uncalled.
                    endRefresh()
                }
            })
    }


    /**
     * 购买协议
     */

    fun buySetmeal(count :Int = 1) {
        // Checks run in order: package first, then agreement. If both are missing, only the
        // package message appears and no request is sent.
        if (mPayContentAdapter.mPayMealBean == null) {
            showMsg("请选择套餐")
            return
        }
        if (!mViewBinding.ivAgreement.isSelected) {
            showMsg("请同意会员购买相关协议")
            return
        }

        val params: MutableMap<String, String> = HashMap()
        // The safe call means a selected bean with a null id sends an empty setmealId.
        params["setmealId"] = mPayContentAdapter.mPayMealBean?.id ?: ""
        params["brandId"] = MyApplication.getBrandValue("brandId")
        // With the default count of 1, this sends "1".
        params["setmealCount"] = count.toString()
        NetTools.shared().post(
            this@CreateProtrolOrderActivity,
            "brandSign.buySetmeal",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val jsonObject = response.getJSONObject("retData")
                            val buyId =
                                jsonObject.getString("buyId")
                            // mPayType is read when the response arrives, not when submit was
                            // tapped. If the user taps submit with WeChat selected and then taps
                            // the Alipay row before the reply comes, aliPay runs.
                            if (mPayType == 0) {
                                wxPay(buyId)
                            } else {
                                aliPay(buyId)
                            }

                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }


    fun wxPay(buyId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["buyId"] = buyId
        // Both payment requests send payType "SIGN_BUY" along with the buyId from buySetmeal.
        params["payType"] = "SIGN_BUY"
        NetTools.shared().post(
            this, "public.wxPay", params, null, true, object :
                FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // The retData JSON is mapped straight onto PayBean and passed to the
                            // WeChat controller without checks.
                            val payBean = JSON.parseObject(
                                response.getString("retData"),
                                PayBean::class.java
                            )
                            mWxPayController?.payOrder(payBean)
                            // Only errorCode 0 triggers any action. Every other code leaves the
                            // screen open and the brand unchanged.
                            mWxPayController?.setOnWechatPayResultListener { errorCode ->
                                if (errorCode == 0) {
                                    // A successful WeChat payment reloads the place list with
                                    // isFinishActivity true, so the cached brand is refreshed before
                                    // the screen closes.
                                    getSelfHavePlaces(true)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }


    fun aliPay(buyId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["buyId"] = buyId
        params["payType"] = "SIGN_BUY"
        NetTools.shared().post(
            this, "public.aliPay", params, null, true, object :
                FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // Only the "package" string inside retData is handed to the Alipay
                            // controller.
                            val data = response.getJSONObject("retData").getString("package")
                            // Any earlier Alipay controller is released before being replaced, so
                            // at most one stays referenced by this activity.
                            mAliPayController?.release()
                            mAliPayController = object :
                                AliPayController(this@CreateProtrolOrderActivity) {
                                override fun payResult(
                                    payResultType: PayResultType?,
                                    resultInfo: String?
                                ) {
                                    // The base class handling runs first. This override only adds
                                    // closing the screen.
                                    super.payResult(payResultType, resultInfo)
                                    // Only PAY_SUCCESS finishes the activity. Unlike the WeChat
                                    // path, the place list is not reloaded before closing.
                                    if (payResultType == PayResultType.PAY_SUCCESS) {
                                        finish()
                                    }
                                }
                            }
                            mAliPayController?.payOrder(data)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }



    override fun onDestroy() {
        super.onDestroy()
        // Either controller may still be null here, for example when Alipay was never used, so
        // both releases use safe calls.
        mWxPayController?.release()
        mAliPayController?.release()
    }


}
