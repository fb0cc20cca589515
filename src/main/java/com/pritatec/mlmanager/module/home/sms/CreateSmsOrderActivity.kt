/*
 * Lets the user buy an SMS package for the current brand and pay for it with WeChat Pay or Alipay.
 * On start it shows the "num" extra, loads the package list into PayContentAdapter, and refreshes
 * the stored brand to fill in its logo and name. Submit runs buySetmeal, which checks that a
 * package is chosen and the agreement is ticked, then posts a buy request. The returned buyId goes
 * to wxPay or aliPay depending on mPayType. A successful WeChat payment reloads the brand through
 * getSelfHavePlaces(true), which saves it and closes the screen, while a successful Alipay payment
 * closes the screen directly.
 */
package com.pritatec.mlmanager.module.home.sms

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PayMealBean
import com.pritatec.mlmanager.customview.BenefitView
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityCreateProtrolOrderBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.pay.AliPayController
import com.pritatec.mlmanager.module.pay.PayBean
import com.pritatec.mlmanager.module.pay.PayContentAdapter
import com.pritatec.mlmanager.module.pay.PayResultType
import com.pritatec.mlmanager.module.pay.WxPayController
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class CreateSmsOrderActivity : ViewBindingActivity<ActivityCreateProtrolOrderBinding>() {

    companion object {
        /**
         * Puts num into a Bundle under the key "num", which initView reads back with
         * getStringExtra. Because it starts through ActivityUtils, the caller does not pass a
         * Context.
         */
        fun startAty(num:String) {
            val bundle = Bundle()
            bundle.putString("num", num)
            ActivityUtils.startActivity(bundle, CreateSmsOrderActivity::class.java)
        }
    }

    /**
     * Read only when the buy response arrives, so switching the payment type after tapping submit
     * but before that response changes which payment runs.
     */
    private var mPayType = 0 //0是微信 1 支付宝

    /**
     * Assigned in initView, and buySetmeal reads its mPayMealBean, so initView must run before any
     * submit.
     */
    private lateinit var mPayContentAdapter: PayContentAdapter
    /**
     * Created once in initView and reused. The Alipay controller below is instead rebuilt for
     * every payment in aliPay.
     */
    private var mWxPayController: WxPayController? = null
    private var mAliPayController: AliPayController? = null

    override fun getViewBinding(): ActivityCreateProtrolOrderBinding {
        return ActivityCreateProtrolOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.tlToolbar)

        mViewBinding.tvProtrolNum.text = intent.getStringExtra("num")

        // the selected meal is read from mPayMealBean when buying
        mPayContentAdapter = PayContentAdapter() {
        }
        mViewBinding.rvPayTypes.adapter = mPayContentAdapter
        mViewBinding.rvPayTypes.layoutManager = LinearLayoutManager(this)
        // Adds a transparent 10dp gap between payment-package rows.
        mViewBinding.rvPayTypes.addItemDecoration(
            Divider.builder().
            height(SizeUtils.dp2px(10F)).
            color(Color.TRANSPARENT).
            build()
        )

        // Both requests are sent without waiting for each other. Passing false makes the brand
        // refresh fill in the logo and name instead of closing the screen.
        getSmsSetmeal()
        getSelfHavePlaces(false)

        mWxPayController =
            WxPayController("CreateOrderActivity")

        // Matches the default mPayType of 0. The two click handlers below keep exactly one icon
        // selected and mPayType in step with it.
        mViewBinding.ivWxPay.isSelected = true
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

        // These labels sit around tvProtrolNum and are overwritten here with SMS-specific text.
        mViewBinding.tvProLabel.text = "短信剩余："
        mViewBinding.tvProStete.text = "条"
    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.ivBack.onClick {
            finish()
        }

        mViewBinding.llAgreement.onClick {
            // Toggles the agreement tick. buySetmeal refuses to order unless it is selected.
            mViewBinding.ivAgreement.isSelected = !(mViewBinding.ivAgreement.isSelected)
        }

        mViewBinding.tvAgreement.onClick {
            val intent = Intent(this, WebViewActivity::class.java)
            // Opens the agreement page in WebViewActivity through its "url" extra.
            intent.putExtra("url", "https://h5.app.example/index.php/brandlevel/smsAgreement")
            pushNext(intent)
        }

        mViewBinding.btnSubmit.onClick {
            buySetmeal()
        }
        mViewBinding.llService.onClick {
            BenefitView.shared().showWindow(this, true, null)
        }
    }

    /**
     * Posts the user id, walks the returned brands and saves the one whose brandId matches the
     * stored brand, which refreshes MyApplication's copy. With isFinishActivity true it closes the
     * screen right after saving and skips the view update. If nothing matches, nothing is saved or
     * shown. On a non-200 retCode, an empty list or a failure, only the loading indicator is
     * stopped.
     */
    fun getSelfHavePlaces(isFinishActivity: Boolean){
        val map = HashMap<String, String>()
        map["puserId"] = MyApplication.getUserId_2()
        NetTools.shared().post(this, "place.getSelfHavePlaces", map, null, false, object :
            FastResponseHandler() {
            override fun onSuccess(
                statusCode: Int,
                response: com.alibaba.fastjson.JSONObject
            ) {
                // The reply can arrive after the user has left, so views of a finishing activity
                // are not touched.
                if (isFinishing) return
                stopLoading()
                if ("200" == response.getString("retCode")) {
                    val jsonArray = response.getJSONArray("retData")
                    val list = JSONObject.parseArray(
                        jsonArray.toJSONString(),
                        BrandBean::class.java
                    )
                    if (list != null && list.size > 0) {
                        for (bean in list) {
                            if (bean.brandId == MyApplication.getBrand().brandId) {
                                MyApplication.saveBrand(bean)
                                if(isFinishActivity){
                                    finish()
                                    return
                                }

                                ImageLoaderManager.loadImage(
                                    this@CreateSmsOrderActivity,
                                    bean.logoImage,
                                    mViewBinding.ivBrandLogo
                                )
                                mViewBinding.tvBrandName.text = bean.brandName
                                break
                            }
                        }
                        return
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                if (isFinishing) return
                stopLoading()
            }
        })
    }

    /**
     * Sends an empty parameter map. Only a 200 retCode with retData replaces the adapter's items;
     * any other reply leaves the list as it was.
     */
    private fun getSmsSetmeal() {
        val map = HashMap<String, String>()
        NetTools.shared().post(
            this,
            "brandSms.getSmsSetmeal",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    val retCode = response.getString("retCode")
                    if (retCode == "200" && response.containsKey("retData")) {
                        val list = JSON.parseArray(
                            response.getString("retData"),
                            PayMealBean::class.java
                        )
                        mPayContentAdapter.setNewData(list)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

    /**
     * count is sent as setmealCount, for example count 3 becomes "3". The submit button uses the
     * default of 1.
     */
    fun buySetmeal(count: Int=1) {
        if(mPayContentAdapter.mPayMealBean == null) {
            showMsg("请选择套餐")
            return
        }
        if (!mViewBinding.ivAgreement.isSelected) {
            showMsg("请同意会员购买相关协议")
            return
        }

        val map = HashMap<String, String>()
        val mealBean = mPayContentAdapter.mPayMealBean
        map["setmealId"] = mealBean?.setmealId ?: ""
        // Taken from the stored brand, which getSelfHavePlaces keeps current.
        val brandId = MyApplication.getBrandValue("brandId")
        map["brandId"] = brandId
        map["setmealCount"] = "$count"
        NetTools.shared().post(
            this,
            "brandSms.buySmsSetmeal",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    val retCode = response.getString("retCode")
                    if (retCode == "200" && response.containsKey("retData")) {
                        val jsonObj = response.getJSONObject("retData")
                        // buyId names the created order. Both pay calls send it together with
                        // payType "SMS_BUY".
                        val buyId = jsonObj.getString("buyId")
                        if (mPayType == 0) {
                            wxPay(buyId)
                        } else {
                            aliPay(buyId)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

    /**
     * Parses retData into a PayBean and hands it to the WeChat controller. The result listener
     * treats 0 as success and then reloads the brand with closing enabled, while any other result
     * leaves the screen open.
     */
    fun wxPay(buyId: String) {
        val map = HashMap<String, String>()
        map["buyId"] = buyId
        map["payType"] = "SMS_BUY"
        NetTools.shared().post(this, "public.wxPay", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                val retCode = response.getString("retCode")
                if (retCode == "200" && response.containsKey("retData")) {
                    val payBean = JSON.parseObject(response.getString("retData"), PayBean::class.java)
                    mWxPayController?.payOrder(payBean)
                    mWxPayController?.setOnWechatPayResultListener { result: Int ->
                        if (result == 0) {
                           getSelfHavePlaces(true)
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
            }
        })
    }

    /**
     * Reads the "package" string from retData and passes it to a fresh AliPayController.
     */
    fun aliPay(buyId: String) {
        val map = HashMap<String, String>()
        map["buyId"] = buyId
        map["payType"] = "SMS_BUY"
        NetTools.shared().post(
            this,
            "public.aliPay",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    val retCode = response.getString("retCode")
                    if (retCode == "200" && response.containsKey("retData")) {
                        val jsonObj = response.getJSONObject("retData")
                        val packageStr = jsonObj.getString("package")
                        // Any controller from an earlier attempt is released before it is
                        // replaced, so repeated submits do not leave old instances alive.
                        mAliPayController?.release()
                        mAliPayController =
                            object : AliPayController(this@CreateSmsOrderActivity) {
                                override fun payResult(
                                    payResultType: PayResultType?,
                                    resultInfo: String?
                                ) {
                                    // The base handling runs first, and the screen then closes
                                    // only on PAY_SUCCESS. Unlike the WeChat path, the brand is
                                    // not reloaded before closing.
                                    super.payResult(payResultType, resultInfo)
                                    if (payResultType === PayResultType.PAY_SUCCESS) {
                                        finish()
                                    }
                                }
                            }
                        mAliPayController?.payOrder(packageStr)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

    /**
     * Releases whichever payment controllers exist. The Alipay one may still be null if no Alipay
     * payment was started.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWxPayController?.release()
        mAliPayController?.release()
    }
}
