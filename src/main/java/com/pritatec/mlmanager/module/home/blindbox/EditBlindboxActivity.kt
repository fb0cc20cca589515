/*
 * Form for creating or editing a blind-box activity. startAty passes an optional ActivityBean.
 * initView copies it into the views, or sets defaults when there is none. initEvent wires pickers
 * and sub-screens whose results come back through onActivityResult into mBean. Saving checks every
 * field in screen order, builds a string map and posts it to the add or edit method, chosen by
 * whether mBean has an id. mBean holds the values that have no text field (images, prizes, user
 * limit, open option), while most other values are read straight from the views at save time.
 * mGrData holds the collect-all reward and is sent as JSON only while its switch is on.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.luck.picture.lib.basic.PictureSelector
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.BlindboxGrDataBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityEditBlindboxBinding
import com.pritatec.mlmanager.dialog.OpenOptionDialog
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

/**
 * 新增/编辑盲盒活动
 */
class EditBlindboxActivity : ViewBindingActivity<ActivityEditBlindboxBinding>() {

    companion object {
        const val IMAGE_URL_BLINDBOX_MAIN_DEF = "https://static.example/app/activity/blindbox.png"
        const val KEY_BLINDBOX_DATA = "KEY_BLINDBOX_DATA"
        /**
         * Request code for the prize list screen. The product image and description screens use
         * the literal codes 1000 and 10.
         */
        const val REQUEST_PRIZE = 1001

        /**
         * 无 bean 为新增；结果以 request code 0 返回列表页
         */
        @JvmStatic
        @JvmOverloads
        fun startAty(aty: Activity, bean: ActivityBean? = null) {
            val bundle = Bundle()
            if (bean != null) {
                bundle.putSerializable(KEY_BLINDBOX_DATA, bean)
            }
            ActivityUtils.startActivityForResult(bundle, aty, EditBlindboxActivity::class.java, 0)
        }
    }

    override fun getViewBinding(): ActivityEditBlindboxBinding =
        ActivityEditBlindboxBinding.inflate(layoutInflater)

    private lateinit var mPictureSelectorHelper: PictureSelectorHelper
    /**
     * Starts empty for a new activity and is replaced by the passed bean when editing. Its id
     * decides whether save adds or edits.
     */
    private var mBean: ActivityBean = ActivityBean()
    /**
     * Collect-all reward. Replaced by the bean's blindboxGrData when there is one.
     */
    private var mGrData: BlindboxGrDataBean = BlindboxGrDataBean()
    /** 选图的目标：true 为集齐奖励图片，false 为主图 */
    private var isPickGrImage = false
    /**
     * The index in this list is the pay type: 0 is money only, 1 is points only, 2 is both. Save
     * recovers the index by matching tvPayType's text against this list.
     */
    private val payTypeArr = arrayListOf("钱兑换", "积分兑换", "组合兑换")
    private val userArr = arrayListOf("所有用户", "会员", "访客") //类型 0:全部 1:会员 2:访客
    private val grTypeArr = arrayListOf("无限", "限量") //1无限 2限量

    override fun initView() {
        super.initView()
        mPictureSelectorHelper = PictureSelectorHelper.getInstance(this)
        // A missing extra means a new activity is being created.
        val bean = intent.getSerializableExtra(KEY_BLINDBOX_DATA) as ActivityBean?
        if (bean == null) {
            initTitleAndRightText("新增盲盒", "保存")
            setMainImageUrl(IMAGE_URL_BLINDBOX_MAIN_DEF)
            // A new activity defaults to all users (limitIde 0) and the first-class open option,
            // and its status switch starts on.
            mBean.limitIde = "0"
            mBean.openOption = OpenOptionEnum.FIRST_CLASS.index
            mViewBinding.switchStatus.isChecked = true
        } else {
            initTitleAndRightText("编辑盲盒", "保存")
            mBean = bean
            mViewBinding.apply {
                etProductName.setText(mBean.productName)
                setMainImageUrl(mBean.imageUrl)
                etMarketPrice.setText(mBean.marketPrice)
                etPrice.setText(mBean.price)
                etSellPoints.setText(mBean.sellPoints)
                etDrawNum.setText(mBean.blindboxDrawNum)
                etLimitBuyNum.setText(mBean.limitBuyNum)
                switchStatus.isChecked = mBean.status == "1"
                switchTop.isChecked = mBean.top == "1"
                etSort.setText(mBean.sort)
                tvSellStartDate.text = mBean.sellStartDate
                tvSellEndDate.text = mBean.sellEndDate
                tvProductDetail.text = mBean.productDetail
            }
            // Keeps the default empty reward when the bean carries none.
            mBean.blindboxGrData?.let { mGrData = it }
        }
        mViewBinding.tvProductImageData.text = "共${mBean.productImagesList.size}张"
        mViewBinding.tvPrizeData.text = "共${mBean.blindboxsList.size}样奖品"
        // limitIde is turned into an index. An index outside 0 to 2 shows the first label.
        mViewBinding.tvLimitIde.text = userArr.getOrElse(mBean.limitIde.toCount()) { userArr[0] }
        // 价格与积分都大于 0 为组合兑换，只有积分为积分兑换，其余为钱兑换
        val price = mBean.price.toPrice()
        val points = mBean.sellPoints.toPrice()
        // For example, a price of 0 with 50 points selects index 1, which hides the price row in
        // setPayType.
        setPayType(if (price > 0 && points > 0) 2 else if (points > 0) 1 else 0)
        // Only the special-time option shows the open-date row, which is filled from the bean.
        val openOptionEnum = OpenOptionEnum.valueOfIndex(mBean.openOption)
        mViewBinding.tvOpenOption.text = openOptionEnum.getName()
        if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) {
            mViewBinding.tvOpenDate.text = mBean.openDate
            mViewBinding.layoutOpenDate.visibility = View.VISIBLE
        } else {
            mViewBinding.layoutOpenDate.visibility = View.GONE
        }
        // 集齐奖励
        val hasGr = !mGrData.name.isNullOrEmpty()
        // The reward section starts switched on only when the reward has a name, so a reward with
        // an empty name comes back switched off.
        mViewBinding.switchGrData.isChecked = hasGr
        mViewBinding.layoutGrData.visibility = if (hasGr) View.VISIBLE else View.GONE
        mViewBinding.etGrDataName.setText(mGrData.name)
        mViewBinding.etGrDataNum.setText(mGrData.num)
        mViewBinding.etGrDataOdds.setText(mGrData.odds)
        // An empty reward type defaults to 1 (unlimited), which also hides the quantity field.
        if (mGrData.type.isNullOrEmpty()) mGrData.type = "1"
        setGrType(mGrData.type)
        ImageLoaderManager.loadImage(this, mGrData.img, mViewBinding.ivGrDataImg)
    }

    private fun setPayType(index: Int) {
        mViewBinding.tvPayType.text = payTypeArr[index]
        // Index 1 hides the price row and index 0 hides the points row. Index 2 shows both.
        mViewBinding.layoutPrice.visibility = if (index == 1) View.GONE else View.VISIBLE
        mViewBinding.layoutSellPoints.visibility = if (index == 0) View.GONE else View.VISIBLE
    }

    private fun setGrType(type: String?) {
        mGrData.type = type
        // Any type other than 2 is shown as unlimited and hides the quantity field.
        mViewBinding.tvGrDataType.text = if (type == "2") grTypeArr[1] else grTypeArr[0]
        mViewBinding.etGrDataNum.visibility = if (type == "2") View.VISIBLE else View.GONE
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.layoutImageUrl.onClick {
            // Both image pickers return under the same request code, so this flag records which
            // image the pick is for. The main image is cropped 16:9 and the reward image 1:1.
            isPickGrImage = false
            mPictureSelectorHelper.chooseClipPic(this, 1, 16, 9)
        }
        // Deleting the main image puts the default picture back instead of clearing it, so the
        // image check on save still passes.
        mViewBinding.ivMainDel.onClick { setMainImageUrl(IMAGE_URL_BLINDBOX_MAIN_DEF) }
        mViewBinding.layoutGrDataImg.onClick {
            isPickGrImage = true
            mPictureSelectorHelper.chooseClipPic(this, 1, 1, 1)
        }
        mViewBinding.layoutProductImageData.onClick {
            val intent = Intent(this, ProductDetailImageActivity::class.java)
            intent.putExtra("imageArr", mBean.productImagesList)
            // The result comes back under request code 1000 as the imageUrlArr extra.
            pushNextWithResult(intent, 1000)
        }
        mViewBinding.layoutPrizeData.onClick {
            BlindboxPrizeListActivity.startAty(this, mBean.blindboxsList, REQUEST_PRIZE)
        }
        mViewBinding.layoutPayType.onClick {
            PickerWindow(this) { _, index -> setPayType(index) }.showData(payTypeArr)
        }
        mViewBinding.layoutLimitUser.onClick {
            // The chosen row's index is stored as the limitIde code, which follows the order of
            // userArr.
            PickerWindow(this) { name, index ->
                mBean.limitIde = "" + index
                mViewBinding.tvLimitIde.text = name
            }.showData(userArr)
        }
        mViewBinding.layoutGrDataType.onClick {
            // Row 1 maps to type 2 (limited); any other row maps to type 1.
            PickerWindow(this) { _, index -> setGrType(if (index == 1) "2" else "1") }.showData(grTypeArr)
        }
        // The switch only toggles visibility. The reward fields are read and checked at save time,
        // and only while it is on.
        mViewBinding.switchGrData.setOnCheckedChangeListener { _, isChecked ->
            mViewBinding.layoutGrData.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        mViewBinding.layoutProductDetail.onClick {
            val intent = Intent(this, InputActivity::class.java)
            intent.putExtra("title", "活动描述")
            intent.putExtra("content", mViewBinding.tvProductDetail.text.toString())
            // The result comes back under request code 10 with the text in inputStr.
            pushNextWithResult(intent, 10)
        }
        mViewBinding.layoutOpenOption.onClick {
            OpenOptionDialog.showDialog(this) { openOptionEnum ->
                mViewBinding.tvOpenOption.text = openOptionEnum.getName()
                // Stored in mBean right away so save can tell whether an open date is required.
                mBean.openOption = openOptionEnum.index
                mViewBinding.layoutOpenDate.visibility =
                    if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) View.VISIBLE else View.GONE
            }
        }
        mViewBinding.layoutOpenDate.onClick {
            val dialog = DatePickDialog(this)
            dialog.setYearLimt(100)
            dialog.setTitle("选择时间")
            dialog.setType(DateType.TYPE_YMD)
            dialog.setMessageFormat("yyyy-MM-dd")
            // Only the formatted date text is kept. Save reads it back from tvOpenDate.
            dialog.setOnSureLisener { date -> mViewBinding.tvOpenDate.text = DateUtil.dateToStr(date, "yyyy-MM-dd") }
            dialog.show()
        }
        mViewBinding.layoutStartTime.onClick {
            // Both time pickers pass the blind-box module's over date to the dialog. The chosen
            // time is kept only in the text view and read back on save.
            val moduleOverDate = MyApplication.getModuleOverDateByScope("module_blindbox")
            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDate) { time ->
                mViewBinding.tvSellStartDate.text = time
            }
        }
        mViewBinding.layoutEndTime.onClick {
            val moduleOverDate = MyApplication.getModuleOverDateByScope("module_blindbox")
            TimeSelectDialog.getInstance().showTimeSelectior(this, moduleOverDate) { time ->
                mViewBinding.tvSellEndDate.text = time
            }
        }
    }

    /**
     * 默认主图时隐藏删除按钮
     */
    private fun setMainImageUrl(url: String) {
        mBean.imageUrl = url
        ImageLoaderManager.loadImage(this, url, mViewBinding.ivImageUrl)
        mViewBinding.ivMainDel.visibility = if (url == IMAGE_URL_BLINDBOX_MAIN_DEF) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result is handled whatever resultCode is. An empty selection or a missing
        // compressed path leaves both images unchanged.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList != null && selectList.size > 0) {
                val imageFilePath = selectList[0].compressPath
                if (imageFilePath.isNullOrEmpty()) {
                    return
                }
                // The target is captured now because the upload finishes later, and isPickGrImage
                // may have changed by then.
                val toGr = isPickGrImage
                val imagePathMap: MutableMap<String, String> = HashMap()
                imagePathMap["imageUrl"] = imageFilePath
                QNImage.shared().uploadImages(this, imagePathMap, true) { result ->
                    val url = result?.get("imageUrl") ?: return@uploadImages
                    if (toGr) {
                        mGrData.img = url
                        ImageLoaderManager.loadImage(this, url, mViewBinding.ivGrDataImg)
                    } else {
                        setMainImageUrl(url)
                    }
                }
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val imageUrlArr = data?.getStringArrayListExtra("imageUrlArr")
            if (imageUrlArr != null) {
                mBean.productImagesList = imageUrlArr
                mViewBinding.tvProductImageData.text = "共${imageUrlArr.size}张"
            }
        } else if (requestCode == REQUEST_PRIZE && resultCode == Activity.RESULT_OK) {
            // The prize screen returns the whole edited list, which replaces the one in mBean.
            val list = data?.getSerializableExtra(BlindboxPrizeListActivity.KEY_DATA_LIST) as ArrayList<ActivityBean.PrizeBean>?
            if (list != null) {
                mBean.blindboxsList = list
                mViewBinding.tvPrizeData.text = "共${list.size}样奖品"
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // A missing inputStr extra leaves the description blank.
            mViewBinding.tvProductDetail.text = data?.getStringExtra("inputStr")
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // Checks run in screen order. The first failing check shows a message and ends the save
        // with nothing sent.
        val map = HashMap<String, String>()
        mViewBinding.apply {
            val productName = etProductName.getTextToTrim()
            if (productName.isEmpty()) {
                showMsg("请输入活动名称")
                return
            }
            map["productName"] = productName
            if (mBean.imageUrl.isEmpty()) {
                showMsg("请选择活动主图")
                return
            }
            map["imageUrl"] = mBean.imageUrl
            // Product images are optional and are sent as a JSON array only when there are some.
            if (mBean.productImagesList.isNotEmpty()) {
                map["productImageData"] = JSON.toJSONString(mBean.productImagesList)
            }
            if (mBean.blindboxsList.isEmpty()) {
                showMsg("请设置奖品")
                return
            }
            map["blindboxsList"] = JSON.toJSONString(mBean.blindboxsList)
            val marketPrice = etMarketPrice.getTextToTrim()
            if (marketPrice.isEmpty() || marketPrice.toPrice() <= 0) {
                showMsg("请输入市场价")
                return
            }
            map["marketPrice"] = marketPrice
            // The pay type is recovered from the label text, and the unused amount is sent as "0".
            // For example, points only sends price "0" and requires the points count to be above
            // 0.
            val payType = payTypeArr.indexOf(tvPayType.text.toString())
            val price = if (payType == 1) "0" else etPrice.getTextToTrim()
            val sellPoints = if (payType == 0) "0" else etSellPoints.getTextToTrim()
            if (payType != 1 && price.toPrice() <= 0) {
                showMsg("请输入盲盒价")
                return
            }
            // Points are checked as a count with toCount, while the price is checked with toPrice.
            if (payType != 0 && sellPoints.toCount() <= 0) {
                showMsg("请输入兑换积分")
                return
            }
            map["price"] = price
            map["sellPoints"] = sellPoints
            val drawNum = etDrawNum.getTextToTrim()
            if (drawNum.isEmpty() || drawNum.toCount() <= 0) {
                showMsg("请输入每次抽取数量")
                return
            }
            map["blindboxDrawNum"] = drawNum
            val limitBuyNum = etLimitBuyNum.getTextToTrim()
            // An empty purchase limit is left out of the map.
            if (limitBuyNum.isNotEmpty()) {
                map["limitBuyNum"] = limitBuyNum
            }
            map["limitIde"] = mBean.limitIde
            // 需绑定收款时只能保存为下架
            map["status"] = if (MyApplication.app.need_brand_bind_pay) "0" else if (switchStatus.isChecked) "1" else "0"
            map["top"] = if (switchTop.isChecked) "1" else "0"
            // Sort is sent even when it is empty.
            map["sort"] = etSort.getTextToTrim()
            val sellStartDate = tvSellStartDate.getTextToTrim()
            val sellEndDate = tvSellEndDate.getTextToTrim()
            if (sellStartDate.isEmpty() || sellEndDate.isEmpty()) {
                showMsg("请选择活动时间")
                return
            }
            map["sellStartDate"] = sellStartDate
            map["sellEndDate"] = sellEndDate
            // The open date is required and sent only for the special-time option. For every other
            // option the key is left out.
            map["openOption"] = mBean.openOption
            if (mBean.openOption == OpenOptionEnum.SPECIAL_TIME.index) {
                val openDate = tvOpenDate.getTextToTrim()
                if (openDate.isEmpty()) {
                    showMsg("请选择特定开卡日期")
                    return
                }
                map["openDate"] = openDate
            }
            // The reward values are copied from the fields into mGrData before they are checked. A
            // name is always required; a quantity only for type 2.
            if (switchGrData.isChecked) {
                mGrData.name = etGrDataName.getTextToTrim()
                mGrData.num = etGrDataNum.getTextToTrim()
                mGrData.odds = etGrDataOdds.getTextToTrim()
                if (mGrData.name.isNullOrEmpty()) {
                    showMsg("请输入集齐奖励名称")
                    return
                }
                if (mGrData.type == "2" && mGrData.num.isNullOrEmpty()) {
                    showMsg("请输入集齐奖励数量")
                    return
                }
                map["blindboxGrData"] = JSON.toJSONString(mGrData)
            } else {
                // With the switch off, an empty string is sent instead of leaving the key out.
                map["blindboxGrData"] = ""
            }
            map["productDetail"] = tvProductDetail.getTextToTrim()
        }
        var method = "place.activeBlindboxProductAdd"
        // An existing id selects the edit method and is sent as productId. Without an id, a new
        // activity is added.
        if (mBean.id.isNotEmpty()) {
            method = "place.activeBlindboxProductEdit"
            map["productId"] = mBean.id
        }
        NetTools.shared().post(this, method, map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The reply is ignored if the screen is already closing.
                if (isFinishing) {
                    return
                }
                // Only retCode 200 returns RESULT_OK to the list screen and closes this one.
                if (response.getString("retCode") == "200") {
                    setResult(RESULT_OK)
                    goPop()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {}
        })
    }
}
