/*
 * Runs a purchase screen for a brand package: the package list comes from brand.getSetmeal into
 * PayContentAdapter, and the adapter's selection callback switches between the single submit
 * button and a quantity bar. The header is filled from place.getSelfHavePlaces. Submitting calls
 * buySetmeal, which checks for a selected package and the agreement tick, then posts
 * brand.buySetmeal to get a buyId. That buyId goes to wxPay or aliPay depending on mPayType, and
 * each fetches payment parameters and hands them to its controller. A successful payment closes
 * the screen, after a brand reload on the WeChat path, and onDestroy releases both controllers.
 */
package com.pritatec.mlmanager.module.pay

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PayMealBean
import com.pritatec.mlmanager.customview.BenefitView
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityCreateOrderBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap
import kotlin.math.max

/**
 * 创建订单
 */
class CreateOrderActivity : ViewBindingActivity<ActivityCreateOrderBinding>() {
    /**
     * Holds the selected package in mPayMealBean, which the count buttons and buySetmeal read; it
     * is null until the user picks one.
     */
    private lateinit var mPayContentAdapter: PayContentAdapter
    /**
     * Created in initView; its result listener is attached only after a WeChat order has been
     * sent.
     */
    private var mWxPayController: WxPayController? = null
    /**
     * Stays null until an Alipay order is created, and is replaced with a fresh instance on each
     * new Alipay order.
     */
    private var mAliPayController: AliPayController? = null
    /**
     * Type extra kept as a string; "1" or "2" shows the expiry line in the header, "3" makes both
     * payment requests send payType MODULE, and the value is also sent to getSetmeal.
     */
    private var mType = ""
    private var mScope = ""
    /**
     * 0 means WeChat and 1 means Alipay; it starts at 0 to match ivWxPay being preselected.
     */
    private var mPayType = 0
    /**
     * Quantity for packages with multiple == 1; the subtract button keeps it at 1 or more, and
     * choosing such a package resets it to 1.
     */
    private var mCount = 1

    companion object {
        /**
         * The type is stored as a string because initView reads it with getStringExtra, and a
         * missing extra becomes "".
         */
        fun startAty(type: Int, scope: String) {
            val bundle = Bundle()
            bundle.putString("type", type.toString())
            bundle.putString("scope", scope)
            ActivityUtils.startActivity(bundle, CreateOrderActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivityCreateOrderBinding {
        return ActivityCreateOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.tlToolbar)
        mType = intent.getStringExtra("type")?:""
        mScope = intent.getStringExtra("scope")?:""
        // On selection, multiple == 1 shows the quantity bar and resets the total to one unit, so
        // a salePrice of "9.9" shows 9.9; any other value brings back the plain submit button.
        mPayContentAdapter = PayContentAdapter{
            if(it.multiple == 1){//多分
                mViewBinding.btnSubmit.visibility = View.GONE
                mViewBinding.llMultipleBottomBar.visibility = View.VISIBLE
                mCount = 1
                mViewBinding.tvCount.text = mCount.toString()
                mViewBinding.tvTotalPrice.text = (mCount.toFloat() * it.salePrice.toFloat()).toString()
            }else{
                mViewBinding.btnSubmit.visibility = View.VISIBLE
                mViewBinding.llMultipleBottomBar.visibility = View.GONE
            }
        }
        mViewBinding.rvPayTypes.adapter = mPayContentAdapter
        mViewBinding.rvPayTypes.layoutManager = LinearLayoutManager(this)
        // Adds a transparent 10dp gap between package rows.
        mViewBinding.rvPayTypes.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(Color.TRANSPARENT).build()
        )
        // Both requests are started without waiting for each other; one fills the package list and
        // the other fills the brand header.
        getSetmeal()
        getSelfHavePlaces(false)

        mWxPayController = WxPayController("CreateOrderActivity")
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
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.ivBack.onClick {
            finish()
        }
        mViewBinding.llAgreement.onClick {
            mViewBinding.ivAgreement.isSelected = !mViewBinding.ivAgreement.isSelected
        }
        mViewBinding.tvAgreement.onClick {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://h5.shop.example/index.php/brandlevel/buyAgreement")
            pushNext(intent)
        }
        // Both count buttons do nothing until a package is selected, and the total is count ×
        // salePrice; with price "9.9", one tap on add from 1 gives count 2 and total 19.8, and
        // subtract at count 1 leaves it at 1.
        mViewBinding.ivSubtract.onClick {
            mPayContentAdapter.mPayMealBean?.run {
                mCount = max(1, mCount - 1)
                mViewBinding.tvCount.text = mCount.toString()
                mViewBinding.tvTotalPrice.text = (mCount * this.salePrice.toFloat()).toString()
            }
        }
        mViewBinding.ivAdd.onClick {
            mPayContentAdapter.mPayMealBean?.run {
                mCount += 1
                mViewBinding.tvCount.text = mCount.toString()
                mViewBinding.tvTotalPrice.text = (mCount * this.salePrice.toFloat()).toString()
            }
        }
        // The plain button buys with the default count of 1, while btnSubmit2 on the quantity bar
        // sends the current mCount.
        mViewBinding.btnSubmit.onClick {
            buySetmeal()
        }
        mViewBinding.btnSubmit2.onClick {
            buySetmeal(mCount)
        }
        mViewBinding.llService.onClick {
            BenefitView.shared().showWindow(this, true, null)
        }
    }

    /**
     * Reloads the user's brands and stores the one whose brandId matches the current brand. When
     * isFinishActivity is true, as after a WeChat payment succeeds, it closes this screen instead of
     * filling the header. If no brand matches, nothing is saved or shown.
     */
    fun getSelfHavePlaces(isFinishActivity: Boolean) {
        val map = HashMap<String, String>()
        map["puserId"] = MyApplication.getUserId_2()
        NetTools.shared().post(this, "place.getSelfHavePlaces", map, null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The response can arrive after the screen has started closing, so all UI work is
                // skipped in that case.
                if (isFinishing) {
                    return
                }
                stopLoading()
                if (response.getString("retCode") == "200") {
                    val array = response.getJSONArray("retData")
                    // The array is serialised again so fastjson can map it into a typed BrandBean
                    // list.
                    val jsonArray = JSONObject.parseArray(array.toJSONString(), BrandBean::class.java)
                    if (null != jsonArray && jsonArray.size > 0) {
                        jsonArray.forEach {
                            // Compares against the brand stored in MyApplication; the first match
                            // is used and the returns end the loop, so any later duplicates are
                            // ignored.
                            if (it.brandId == MyApplication.getBrand().brandId) {
                                MyApplication.saveBrand(it)
                                if (isFinishActivity) {
                                    finish()
                                    return
                                }
                                initBrandData(it)
                                return
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                if (isFinishing) {
                    return
                }
                stopLoading()
            }
        })
    }

    private fun initBrandData(brand: BrandBean) {
        ImageLoaderManager.loadImage(this, brand.logoImage, mViewBinding.ivBrandLogo)
        mViewBinding.tvBrandName.text = brand.brandName
        // For types 1 and 2 it builds one coloured line, "PRO：" plus a date or "未开通", then "小程序："
        // plus a date or "未开通". Whether each part is open comes from MyApplication flags, and only
        // the dates come from the brand.
        if (mType == "1" || mType == "2") {
            mViewBinding.tvProDate.visibility = View.VISIBLE
            val spanUtils: SpanUtils = SpanUtils.with(mViewBinding.tvProDate).append("PRO：")
            if (MyApplication.isVipShop()) {
                spanUtils.append(brand.overDate).setForegroundColor(ColorUtils.getColor(R.color.colorTheme))
                spanUtils.append("到期").setForegroundColor(ColorUtils.getColor(R.color.gray_999))
            } else {
                spanUtils.append("未开通").setForegroundColor(ColorUtils.getColor(R.color.colorTheme))
            }
            spanUtils.append("    ")
            spanUtils.append("小程序：").setForegroundColor(ColorUtils.getColor(R.color.gray_999))
            if (MyApplication.isOpenMP()) {
                spanUtils.append(brand.mpOverDate).setForegroundColor(ColorUtils.getColor(R.color.colorTheme))
                spanUtils.append("到期").setForegroundColor(ColorUtils.getColor(R.color.gray_999))
            } else {
                spanUtils.append("未开通").setForegroundColor(ColorUtils.getColor(R.color.colorTheme))
            }
            // create() applies the built spans to tvProDate.
            spanUtils.create()
        } else {
            mViewBinding.tvProDate.visibility = View.GONE
        }
    }

    private fun getSetmeal() {
        val map = HashMap<String, String>()
        map["type"] = mType
        map["scope"] = mScope
        NetTools.shared().post(this, "brand.getSetmeal", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The list is replaced only when retCode is "200" and retData exists; otherwise
                // the current list stays as it is.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    mPayContentAdapter.setNewData(JSON.parseArray(response.getString("retData"), PayMealBean::class.java))
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
            }
        })
    }

    fun buySetmeal(count: Int = 1) {
        // Checks the package first and then the agreement tick, showing a message and sending
        // nothing when either check fails.
        if (mPayContentAdapter.mPayMealBean == null) {
            showMsg("请选择套餐")
            return
        }

        if (!mViewBinding.ivAgreement.isSelected){
            showMsg("请同意会员购买相关协议")
            return
        }
        val map = HashMap<String, String>()
        // brandId is read from the brand stored in MyApplication, not from the header data.
        map["setmealId"] = mPayContentAdapter.mPayMealBean?.setmealId ?: ""
        map["brandId"] = MyApplication.getBrandValue("brandId")
        map["setmealCount"] = count.toString()
        NetTools.shared().post(this, "brand.buySetmeal", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val buyId: String = response.getJSONObject("retData").getString("buyId")
                    // mPayType is read when the response arrives, so the channel selected at that
                    // moment is the one used.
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

    fun wxPay(buyId: String) {
        val map = HashMap<String, String>()
        map["buyId"] = buyId
        // The same type-to-payType mapping is used in aliPay: "3" gives MODULE and every other
        // value gives LEVEL_BUY.
        map["payType"] = if (mType == "3") "MODULE" else "LEVEL_BUY"
        NetTools.shared().post(this, "public.wxPay", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val payBean: PayBean = JSON.parseObject(response.getString("retData"), PayBean::class.java)
                    // When errCode is 0, the stored brand is reloaded with the finish flag set, so
                    // the screen closes only if a matching brand comes back; other codes leave the
                    // screen open.
                    mWxPayController?.payOrder(payBean)
                    mWxPayController?.setOnWechatPayResultListener { errCode ->
                        if (errCode == 0) {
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

    fun aliPay(buyId: String) {
        val map = HashMap<String, String>()
        map["buyId"] = buyId
        map["payType"] = if (mType == "3") "MODULE" else "LEVEL_BUY"
        NetTools.shared().post(this, "public.aliPay", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    // The "package" field of retData is the order string passed to
                    // AliPayController.payOrder.
                    val payCode: String = response.getJSONObject("retData").getString("package")
                    // Releases the earlier controller before replacing it, so a repeated purchase
                    // does not leave two instances alive.
                    mAliPayController?.release()
                    mAliPayController = object : AliPayController(this@CreateOrderActivity) {
                        override fun payResult(payResultType: PayResultType?, resultInfo: String?) {
                            super.payResult(payResultType, resultInfo)
                            // Only PAY_SUCCESS closes the screen; unlike the WeChat path, no brand
                            // reload happens first.
                            if (payResultType === PayResultType.PAY_SUCCESS) {
                                finish()
                            }
                        }
                    }
                    mAliPayController?.payOrder(payCode)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
            }
        })
    }

    /**
     * Both releases use safe calls because either controller may never have been created on this
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWxPayController?.release()
        mAliPayController?.release()
    }
}
