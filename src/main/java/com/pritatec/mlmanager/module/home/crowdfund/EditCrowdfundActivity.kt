/*
 * Lets the user create a new crowdfund product, or edit one passed in as a serialized
 * ActivityBean, and saves it to the server. initView fills the form from that bean, or builds a
 * fresh bean with defaults. initEvent wires rows to pickers, dialogs and child screens, whose
 * results come back through onActivityResult. Some values live only in the views (name, prices,
 * counts, dates) and others only in mCrowdfundBean (image URL, image list, card id, limitIde,
 * openOption). crateCrowdfund reads both, stops at the first invalid field with a message, and
 * posts an add or an edit request depending on whether the bean has an id.
 */
package com.pritatec.mlmanager.module.home.crowdfund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.luck.picture.lib.basic.PictureSelector
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityEditCrowdfundBinding
import com.pritatec.mlmanager.dialog.OnSelectViperCard
import com.pritatec.mlmanager.dialog.OpenOptionDialog
import com.pritatec.mlmanager.dialog.SelectViperCardDialog
import com.pritatec.mlmanager.dialog.TimeSelectDialog
import com.pritatec.mlmanager.enums.OpenOptionEnum
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.extend.toCount
import com.pritatec.mlmanager.extend.toPrice
import com.pritatec.mlmanager.module.InputActivity
import com.pritatec.mlmanager.module.superShop.product.ProductDetailImageActivity
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.PictureSelectorHelper
import com.pritatec.mlmanager.utils.QNImage
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class EditCrowdfundActivity : ViewBindingActivity<ActivityEditCrowdfundBinding>() {


    companion object {
        /**
         * Default main image; setMainImageUrl hides the delete icon while this URL is set, and
         * deleting a custom image restores it, so the required-image check in crateCrowdfund
         * passes with the default.
         */
        const val IMAGE_URL_CROWDFUND_MAIN_DEF = "https://static.example/app/activity/crowdfund.png"
        const val KEY_CROWDFUND_DATA = "KEY_CROWDFUND_DATA"

        /**
         * Passing no bean leaves the extra absent, so initView takes the create branch; the caller
         * gets RESULT_OK through request code 0 after a successful save.
         */
        fun startAty(aty: Activity, bean: ActivityBean? = null) {
            val bundle = Bundle()
            if (bean != null) {
                bundle.putSerializable(KEY_CROWDFUND_DATA, bean)
            }
            ActivityUtils.startActivityForResult(bundle, aty, EditCrowdfundActivity::class.java, 0)
        }
    }

    override fun getViewBinding(): ActivityEditCrowdfundBinding =
        ActivityEditCrowdfundBinding.inflate(layoutInflater);

    private lateinit var mPictureSelectorHelper: PictureSelectorHelper
    var mCrowdfundBean: ActivityBean? = null

    override fun initView() {
        super.initView()
        mPictureSelectorHelper = PictureSelectorHelper.getInstance(this)
        // The cast yields null when the extra is missing, which selects create mode below.
        mCrowdfundBean = intent.getSerializableExtra(KEY_CROWDFUND_DATA) as ActivityBean?
        if (mCrowdfundBean == null) {
            initTitleAndRightText("新增众筹", "保存")
            mCrowdfundBean = ActivityBean()
            // This runs after the bean is created because setMainImageUrl writes through
            // mCrowdfundBean?.; called earlier, the URL would not be stored.
            setMainImageUrl(IMAGE_URL_CROWDFUND_MAIN_DEF)
            // These defaults keep the later !! reads of limitIde and openOption in crateCrowdfund
            // from throwing for a new product.
            mCrowdfundBean?.limitIde = "0"
            mCrowdfundBean?.openOption = OpenOptionEnum.FIRST_CLASS.index
        } else {
            initTitleAndRightText("编辑众筹", "保存")
            mViewBinding.apply {
                etProductName.setText(mCrowdfundBean?.productName)
                // The !! throws if an edited bean carries no image URL.
                setMainImageUrl(mCrowdfundBean?.imageUrl!!)
                // A null image list shows the count as "null".
                tvProductImageData.text = "共${mCrowdfundBean?.productImagesList?.size}张"
                tvCardName.text = mCrowdfundBean?.card?.cardName
                etMarketPrice.setText(mCrowdfundBean?.marketPrice)
                etPrice.setText(mCrowdfundBean?.price)
                etStockNum.setText(mCrowdfundBean?.stockNum)
                etLimitBuyNum.setText(mCrowdfundBean?.limitBuyNum)
                switchStatus.isChecked = mCrowdfundBean?.status == "1"
                switchTop.isChecked = mCrowdfundBean?.top == "1"
                etSort.setText(mCrowdfundBean?.sort)
                tvStartDate.text = mCrowdfundBean?.sellStartDate
                tvEndDate.text = mCrowdfundBean?.sellEndDate
                // The lottery section is switched on and shown only when both lottery price and
                // count are present; otherwise it stays as the layout defines it.
                if (!mCrowdfundBean?.crowdfundLotteryPrice.isNullOrEmpty()
                    && !mCrowdfundBean?.crowdfundLotteryNum.isNullOrEmpty()
                ) {
                    switchCrowdfundLottery.isChecked = true
                    etCrowdfundLotteryPrice.setText(mCrowdfundBean?.crowdfundLotteryPrice)
                    etCrowdfundLotteryNum.setText(mCrowdfundBean?.crowdfundLotteryNum)
                    layoutCrowdfundLotteryNum.visibility = View.VISIBLE
                    layoutCrowdfundLotteryPrice.visibility = View.VISIBLE
                }
                tvProductDetail.text = mCrowdfundBean?.productDetail
            }
        }
        // Codes match the order of userArr, so the picker index used later is the same code; any
        // other value leaves the layout's label.
        when (mCrowdfundBean?.limitIde) {
            "0" -> mViewBinding.tvLimitIde.text = "所有用户"
            "1" -> mViewBinding.tvLimitIde.text = "会员"
            "2" -> mViewBinding.tvLimitIde.text = "访客"
        }
        val openOptionEnum = OpenOptionEnum.valueOfIndex(mCrowdfundBean?.openOption)
        mViewBinding.tvOpenOption.text = openOptionEnum.getName()
        // Only the special-time option reveals the open-date row, which then shows the stored
        // date.
        if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) {
            mViewBinding.tvOpenDate.text =mCrowdfundBean?.openDate
            mViewBinding.layoutOpenDate.visibility = View.VISIBLE
        }
    }


    override fun initEvent() {
        super.initEvent()
        mViewBinding.layoutImageUrl.onClick {
            // The cropped result arrives in onActivityResult under REQUEST_CODE_PICK_PIC.
            mPictureSelectorHelper.chooseClipPic(this, 1, 16, 9)
        }
        mViewBinding.ivMainDel.onClick {
            setMainImageUrl(IMAGE_URL_CROWDFUND_MAIN_DEF)
        }
        mViewBinding.layoutProductImageData.onClick {
            val intent = Intent(this, ProductDetailImageActivity::class.java)
            intent.putExtra("imageArr", mCrowdfundBean?.productImagesList)
            // Request code 1000 is matched in onActivityResult, which reads back "imageUrlArr".
            pushNextWithResult(intent, 1000)
        }
        mViewBinding.layoutLimitUser.onClick {
            showUserType()
        }
        mViewBinding.layoutProductDetail.onClick {
            val intent = Intent(this, InputActivity::class.java)
            intent.putExtra("title", "活动描述")
            intent.putExtra("content", mViewBinding.tvProductDetail.text.toString())
            // Request code 10 is matched in onActivityResult, which reads back "inputStr".
            pushNextWithResult(intent, 10)
        }
        mViewBinding.layoutOpenOption.onClick {
            // The chosen option updates both the label and the bean; switching away from special
            // time hides the date row but keeps its text, which crateCrowdfund then ignores.
            OpenOptionDialog.showDialog(this) { openOptionEnum ->
                mViewBinding.tvOpenOption.text = openOptionEnum.getName()
                mCrowdfundBean?.openOption = openOptionEnum.index
                mViewBinding.layoutOpenDate.visibility =
                    if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) View.VISIBLE else View.GONE
            }
        }
        mViewBinding.layoutOpenDate.onClick {
            // The open date is kept only in tvOpenDate, formatted as year-month-day.
            showTimeDialog(DateType.TYPE_YMD, "yyyy-MM-dd") {
                mViewBinding.tvOpenDate.text = it
            }
        }
        // The click handler reads the switch state after the toggle; hiding the rows keeps their
        // text, and crateCrowdfund sends the lottery fields only while the switch is on.
        mViewBinding.switchCrowdfundLottery.onClick {
            if (mViewBinding.switchCrowdfundLottery.isChecked) {
                mViewBinding.layoutCrowdfundLotteryPrice.visibility = View.VISIBLE
                mViewBinding.layoutCrowdfundLotteryNum.visibility = View.VISIBLE
            } else {
                mViewBinding.layoutCrowdfundLotteryPrice.visibility = View.GONE
                mViewBinding.layoutCrowdfundLotteryNum.visibility = View.GONE
            }
        }
        mViewBinding.layoutCard.onClick {
            val dialog = SelectViperCardDialog(this)
            // The card id is written through card?., so when the bean has no card object nothing
            // is stored and saving will still ask for a product.
            dialog.showDialog().onSelectViperCard =
                object : OnSelectViperCard {
                    override fun onSelectCard(cardBean: CardNameBean) {
                        mViewBinding.tvCardName.text = cardBean.cardName
                        mCrowdfundBean?.card?.cardId = cardBean.id
                    }
                }
        }
        mViewBinding.layoutStartDate.onClick {
            // Both start and end pickers are bounded by the same date fetched for the
            // "module_crowdfund" scope; the chosen text is kept only in the view.
            val moduleOverDate = MyApplication.getModuleOverDateByScope("module_crowdfund")
            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDate) { time ->
                mViewBinding.tvStartDate.text = time
            }
        }
        mViewBinding.layoutEndDate.onClick {
            val moduleOverDate = MyApplication.getModuleOverDateByScope("module_crowdfund")
            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDate) { time ->
                mViewBinding.tvEndDate.text = time
            }
        }
    }

    private var payStylePicker: PickerWindow? = null
    /**
     * Index order is the limitIde code: 0 all users, 1 members, 2 visitors.
     */
    var userArr = mutableListOf<String>() //类型 0:全部 1:会员 2:访客

    /**
     * Runs at construction, so the list is filled before any click can open the picker.
     */
    init {
        userArr.add("所有用户")
        userArr.add("会员")
        userArr.add("访客")
    }

    private fun showUserType() {
        // The picker is created once and reused; its callback stores the index as text, e.g. index
        // 2 becomes limitIde "2".
        if (payStylePicker == null) {
            payStylePicker = PickerWindow(this) { name, index ->
                mCrowdfundBean?.limitIde = "" + index
                mViewBinding.tvLimitIde.text = name
            }
        }
        payStylePicker?.showData(userArr)

    }

    var timeDialog: DatePickDialog? = null

    private fun showTimeDialog(type: DateType, formatStr: String, func: (String) -> Unit) {
        // A new dialog is built on every call and replaces the previous reference.
        timeDialog = DatePickDialog(this)
        timeDialog!!.setYearLimt(5)
        timeDialog?.setTitle("选择时间")
        timeDialog?.setType(type)
        timeDialog?.setMessageFormat(formatStr)
        timeDialog?.setOnChangeLisener(null)
        timeDialog?.setYearLimt(100)
        timeDialog?.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm", 0)))
        // The picked date is formatted with the same pattern that was passed in, so callers
        // receive text in the format they asked for.
        timeDialog?.setOnSureLisener { date ->
            val time = DateUtil.dateToStr(date, formatStr)
            func(time)
        }
        timeDialog?.show()
    }

    /**
     * The URL is stored in the bean, loaded into the preview, and the delete icon appears only for
     * a non-default image.
     */
    fun setMainImageUrl(url: String) {
        mCrowdfundBean?.imageUrl = url
        ImageLoaderManager.loadImage(
            this,
            mCrowdfundBean?.imageUrl,
            mViewBinding.ivImageUrl
        )
        if (mCrowdfundBean?.imageUrl == IMAGE_URL_CROWDFUND_MAIN_DEF) {
            mViewBinding.ivMainDel.visibility = View.GONE
        } else {
            mViewBinding.ivMainDel.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch does not look at resultCode; it relies on the selection list being null or
        // empty when nothing was picked.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList != null && selectList.size > 0) {
                val localMedia = selectList[0]
                // Only the first item's compressed path is used; an empty path ends handling with
                // the image unchanged.
                val imageFilePath = localMedia.compressPath
                if (imageFilePath.isNullOrEmpty()) {
                    return
                }
                val imagePathMap: MutableMap<String, String> = HashMap()
                // The key "imageUrl" is read back from the upload result, and the !! throws if the
                // result lacks it.
                imagePathMap["imageUrl"] = imageFilePath
                QNImage.shared()
                    .uploadImages(this, imagePathMap, true) { result ->
                        setMainImageUrl(result?.get("imageUrl")!!)
                    }
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val imageUrlArr = data?.getStringArrayListExtra("imageUrlArr")
            // A null list keeps the previous images and count.
            if (imageUrlArr != null) {
                mCrowdfundBean?.productImagesList = imageUrlArr
                mViewBinding.tvProductImageData.text = "共${mCrowdfundBean?.productImagesList?.size}张"
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            val inputStr = data?.getStringExtra("inputStr")
            // A missing result string clears the description text.
            mViewBinding.tvProductDetail.text = inputStr
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // The title bar's save text triggers validation and upload.
        crateCrowdfund()
    }


    /**
     * Fields are checked in form order and the first failure shows its message and returns without
     * any request; productType is always sent as "2".
     */
    fun crateCrowdfund() {
        val map = HashMap<String, String>()
        map["productType"] = "2"
        mViewBinding.apply {
            val productName = etProductName.text.toString().trim()
            if (productName.isEmpty()) {
                showMsg("请输入活动名称")
                return
            }
            map["productName"] = productName

            val imageUrl = mCrowdfundBean?.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                showMsg("请选择活动主图")
                return
            }
            map["imageUrl"] = imageUrl

            val productImagesList = mCrowdfundBean?.productImagesList
            if (!productImagesList.isNullOrEmpty()) {
                // The image list is serialized to a JSON array string, e.g. two URLs become one
                // string holding an array of two strings; an empty list sends no key.
                val productImageArr = JSONArray.parseArray(JSON.toJSONString(productImagesList))
                val productImageData = productImageArr.toJSONString()
                map["productImageData"] = productImageData
            }
            val cardId = mCrowdfundBean?.card?.cardId
            if (cardId.isNullOrEmpty()) {
                showMsg("请选择活动商品")
                return
            }
            map["cardId"] = cardId

            val marketPrice = etMarketPrice.text.toString().trim()
            // Price and count fields must be non-empty and parse to a value above zero through
            // toPrice or toCount.
            if (marketPrice.isEmpty() || marketPrice.toPrice() <= 0) {
                showMsg("请输入市场价")
                return
            }
            map["marketPrice"] = marketPrice

            val price = etPrice.text.toString().trim()
            if (price.isEmpty() || price.toPrice() <= 0) {
                showMsg("请输入众筹单价")
                return
            }
            map["price"] = price


            val stockNum = etStockNum.text.toString().trim()
            if (stockNum.isEmpty() || stockNum.toCount() <= 0) {
                showMsg("请输入众筹总份数")
                return
            }
            map["stockNum"] = stockNum

            val limitBuyNum = etLimitBuyNum.text.toString().trim()
            if (limitBuyNum.isEmpty() || limitBuyNum.toCount() <= 0) {
                showMsg("请输入每人限购数")
                return
            }
            map["limitBuyNum"] = limitBuyNum

            val status = if (switchStatus.isChecked) "1" else "0"
           val need_brand_bind_pay = MyApplication.app.need_brand_bind_pay

            // When need_brand_bind_pay is true, status is forced to "0" whatever the switch shows;
            // false or null uses the switch.
            if (need_brand_bind_pay == true) {
                map["status"] = "0"
            }else{
                map["status"] = status
            }
            map["top"] =  if (switchTop.isChecked) "1" else "0"
            val sort = etSort.text.toString().trim()
            // An empty sort value is left out of the request.
            if (sort.isNotEmpty()) {
                map["sort"] = sort
            }

            // Relies on the default set in initView; an edited bean with no limitIde throws here.
            val limitIde = mCrowdfundBean?.limitIde!!  // 类型 0:全部 1:会员 2:访客
            map["limitIde"] = limitIde


            val sellStartDate = tvStartDate.text.toString().trim()
            if (sellStartDate.isEmpty()) {
                showMsg("请选择开始时间")
                return
            }
            map["sellStartDate"] = sellStartDate

            val sellEndDate = tvEndDate.text.toString().trim()
            if (sellEndDate.isEmpty()) {
                showMsg("请选择结束时间")
                return
            }
            map["sellEndDate"] = sellEndDate

            // Same reliance as limitIde; for special time the open date becomes required.
            val openOption = mCrowdfundBean?.openOption!!
            map["openOption"] = openOption
            if (openOption == OpenOptionEnum.SPECIAL_TIME.index) {
                val openDate = tvOpenDate.text.toString().trim()
                if (openDate.isEmpty()) {
                    showMsg("请选择特定开卡日期")
                    return
                }else{
                    map["openDate"] = openDate
                }
            }

            // Lottery price and count are validated and sent only while the lottery switch is on.
            if (switchCrowdfundLottery.isChecked) {
                val crowdfundLotteryPrice = etCrowdfundLotteryPrice.getTextToTrim()
                if (crowdfundLotteryPrice.isEmpty() || crowdfundLotteryPrice.toPrice()<=0) {
                    showMsg("请输入抽奖金额")
                    return
                }else {
                    map["crowdfundLotteryPrice"] = crowdfundLotteryPrice
                }

                val crowdfundLotteryNum = etCrowdfundLotteryNum.getTextToTrim()
                if (crowdfundLotteryNum.isEmpty() || crowdfundLotteryNum.toCount()<=0) {
                    showMsg("请输入抽奖数量")
                    return
                }else{
                    map["crowdfundLotteryNum"] = crowdfundLotteryNum
                }
            }

            // An empty description is left out of the request.
            val productDetail = tvProductDetail.text.toString().trim()
            if (productDetail.isNotEmpty()) {
                map["productDetail"] = productDetail
            }

            // A non-empty bean id selects the edit method and sends productId; otherwise the add
            // method is used.
            val productId = mCrowdfundBean?.id
            var methond = ""
            if (!productId.isNullOrEmpty()) {
                methond = "place.activeCrowdfundProductEdit"
                map["productId"] = productId
            } else {
                methond = "place.activeCrowdfundProductAdd"
            }
            NetTools.shared()
                .post(this@EditCrowdfundActivity, methond, map, null, true, object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Skips result handling if the screen is already closing, so no result is
                        // set on a finishing activity.
                        if (isFinishing) {
                            return
                        }
                        // Only "200" returns RESULT_OK and closes; any other code, and any failure
                        // callback, leaves the form open with its input intact.
                        val retCode = response.getString("retCode")
                        if (retCode == "200") {
                            setResult(RESULT_OK)
                            goPop()
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {}
                })
        }
    }
}
