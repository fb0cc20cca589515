/*
 * Lets the user add a new blind-box prize or edit an existing one, and hands the finished prize
 * back to the caller as an activity result. startAty may put a prize into the launch bundle under
 * KEY_DATA. initView then either edits that prize or creates a fresh one with a default image, and
 * shows either the prize-name row or the card row. The type picker, the card dialog and the image
 * upload all update mPrizeType and mPrizeBean. submit checks the form against mPrizeType, copies
 * the name, stock and probability into mPrizeBean, and returns it with RESULT_OK under the same
 * key.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.basic.PictureSelector
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityEditBlindboxPrizeBinding
import com.pritatec.mlmanager.dialog.OnSelectViperCard
import com.pritatec.mlmanager.dialog.SelectViperCardDialog
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.extend.toCount
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.PictureSelectorHelper
import com.pritatec.mlmanager.utils.QNImage
import com.qmuiteam.qmui.kotlin.onClick

class EditBlindboxPrizeActivity : ViewBindingActivity<ActivityEditBlindboxPrizeBinding>() {


    private lateinit var mPictureSelectorHelper: PictureSelectorHelper
    var mPrizeBean: ActivityBean.PrizeBean? = null
    /**
     * The type picker stores its selected index here, so 0 and 1 must follow the order of
     * prizeTypeList. This value decides which row is visible and which fields submit checks.
     */
    var mPrizeType = 0//0 只有实物 ，1带有卡项
    var prizeTypeList = listOf("只有实物", "带有卡项")
    /**
     * Built on the first call to showLimitPicker and reused after that.
     */
    private var userLimitPicker: PickerWindow? = null

    override fun getViewBinding(): ActivityEditBlindboxPrizeBinding {
        return ActivityEditBlindboxPrizeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mPictureSelectorHelper = PictureSelectorHelper.getInstance(this)
        // The cast is nullable, so a launch without the extra gives null and takes the add-prize
        // branch.
        mPrizeBean = intent.getSerializableExtra(KEY_DATA) as ActivityBean.PrizeBean?
        if (mPrizeBean == null) {
            initTitleAndRightText("新增奖品", "确认")
            // The new bean starts with a default image, so submit's image check passes even if the
            // user never uploads one.
            mPrizeBean = ActivityBean.PrizeBean().apply {
                imageUrl = "http://cdn.example/upload/active/lottery/winning.png"
            }
            ImageLoaderManager.loadImage(this, mPrizeBean?.imageUrl, mViewBinding.ivMain)
            mPrizeType = 0
            mViewBinding.layoutPrizeName.visibility = View.VISIBLE
            mViewBinding.layoutVipcardType.visibility = View.GONE
        } else {
            initTitleAndRightText("编辑奖品", "确认")
            // A non-empty cardId marks a card prize. Its title goes into tvVipcardName, because
            // submit reads the card prize's title back from that view.
            if (!mPrizeBean?.cardId.isNullOrEmpty()) {
                mViewBinding.tvPrizeType.text = prizeTypeList.get(1)
                mPrizeType = 1
                mViewBinding.layoutPrizeName.visibility = View.GONE
                mViewBinding.layoutVipcardType.visibility = View.VISIBLE
                mViewBinding.tvVipcardName.text = mPrizeBean?.title
            } else {
                mViewBinding.tvPrizeType.text = prizeTypeList.get(0)
                mPrizeType = 0
                mViewBinding.layoutPrizeName.visibility = View.VISIBLE
                mViewBinding.layoutVipcardType.visibility = View.GONE
                mViewBinding.etPrizeName.setText(mPrizeBean?.title)
            }
            ImageLoaderManager.loadImage(this, mPrizeBean?.imageUrl, mViewBinding.ivMain)
            // Stock and probability are kept as strings and shown as stored.
            mViewBinding.etstockNum.setText(mPrizeBean?.stockNum)
            mViewBinding.etProbNum.setText(mPrizeBean?.probNum)
        }

    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.layoutPrizeType.onClick {
            showLimitPicker()
        }

        mViewBinding.layoutMainImage.onClick {
            // The chosen and cropped picture comes back through onActivityResult.
            mPictureSelectorHelper.chooseClipPic(this, 1, 1, 1)
        }

        mViewBinding.layoutVipcardType.onClick {
            // Picking a card writes its id straight onto mPrizeBean and shows its name, which
            // submit later uses as the title.
            SelectViperCardDialog(this).showDialog()
                .onSelectViperCard = (object :
                    OnSelectViperCard {
                    override fun onSelectCard(cardBean: CardNameBean) {
                        mViewBinding.tvVipcardName.text = cardBean.cardName
                        mPrizeBean?.cardId = cardBean.id

                    }

                })
        }
    }

    private fun showLimitPicker() {
        if (userLimitPicker == null) {
            userLimitPicker = PickerWindow(this, object :
                PickerWindow.OnPickerDataSelectedListener {
                override fun selected(s: String?, type: Int) {
                    // type is the index of the chosen entry in prizeTypeList, the list passed to
                    // showData.
                    mPrizeType = type
                    when (type) {
                        0 -> {
                            mViewBinding.tvPrizeType.text = "实物"
                            mViewBinding.layoutVipcardType.visibility = View.GONE
                            mViewBinding.layoutPrizeName.visibility = View.VISIBLE
                            // Switching to the plain type clears both the shown card name and
                            // cardId, so an earlier card choice is not kept on the bean.
                            mViewBinding.tvVipcardName.text = ""
                            mPrizeBean?.cardId = ""
                        }
                        1 -> {
                            mViewBinding.tvPrizeType.text = "会员卡"
                            mViewBinding.layoutVipcardType.visibility = View.VISIBLE
                            mViewBinding.layoutPrizeName.visibility = View.GONE
                            // Only the typed name is cleared here. Any cardId already on the bean
                            // stays, and submit needs both a card name and a cardId.
                            mViewBinding.etPrizeName.setText("")
                        }
                    }
                }
            })
        }
        userLimitPicker!!.showData(prizeTypeList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 199: result of the crop step
        if (PictureSelectorHelper.REQUEST_CODE_PICK_PIC == requestCode || requestCode == 199) {
            // Only the first selected entry is used, through its compressed path.
            val result = PictureSelector.obtainSelectorList(data)
            if (result != null && result.size > 0) {
                val selectPath = result[0].compressPath
                if (!selectPath.isNullOrEmpty()) {
                    val paramsMap = hashMapOf<String, String>()
                    paramsMap["imageUrl"] = selectPath
                    // The upload finishes asynchronously. Until the callback gives a non-empty
                    // URL, the bean keeps its earlier image, so a submit made meanwhile returns
                    // the old image.
                    QNImage.shared().uploadImages(
                        this,
                        paramsMap,
                        true
                    ) { params ->
                        val url = params["imageUrl"]
                        if (!url.isNullOrEmpty()) {
                            ImageLoaderManager.loadImage(
                                this@EditBlindboxPrizeActivity,
                                url,
                                mViewBinding.ivMain
                            )
                            mPrizeBean?.imageUrl = url
                        }
                    }
                }
            }
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        submit()
    }

    /**
     * Checks run in order, and the first failure shows a message and returns before mPrizeBean is
     * changed. The checks are: the name or card for the current type, then the image, then the
     * stock, then the probability.
     */
    fun submit() {
        var prizeName: String? = null
        if (mPrizeType == 0) {
            prizeName = getTextToTrim(mViewBinding.etPrizeName)
            if (prizeName.isNullOrEmpty()) {
                showMsg("请输入奖品名称")
                return
            }

        } else if (mPrizeType == 1) {
            prizeName = getTextToTrim(mViewBinding.tvVipcardName)
            if (prizeName.isNullOrEmpty()) {
                showMsg("请选择卡类型")
                return
            }

            // A card name can already be in tvVipcardName from initView without a cardId, so the
            // id is checked on its own.
            if (mPrizeBean?.cardId.isNullOrEmpty()) {
                showMsg("请选择卡类型")
                return
            }
        }
        if (mPrizeBean?.imageUrl.isNullOrEmpty()) {
            showMsg("请添加奖品配图")
            return
        }
        val stockNum = getTextToTrim(mViewBinding.etstockNum)
        // Stock must be present and count above zero. For example, "0" is rejected.
        if (stockNum.isNullOrEmpty() || stockNum.toCount() <= 0) {
            showMsg("请输入奖品库存")
            return
        }
        val probNum = getTextToTrim(mViewBinding.etProbNum)

        if (probNum.isNullOrEmpty()) {
            showMsg("请输入中奖概率")
            return
        }
        // The accepted range is above 0 and up to 100 inclusive. For example, "100" passes, while
        // "0" or "101" is rejected.
        if (probNum.toCount() <= 0 || probNum.toCount() > 100) {
            showMsg("请输入正确范围的概率")
            return
        }

        // The bean is written only after every check has passed.
        mPrizeBean?.title = prizeName!!
        mPrizeBean?.stockNum = stockNum
        mPrizeBean?.probNum = probNum

        var intent = Intent()
        // The result uses the same KEY_DATA key as the input, so the caller reads the prize back
        // under that key.
        intent.putExtra(KEY_DATA, mPrizeBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val KEY_DATA = "KEY_DATA"
        /**
         * Leaving out prize gives an empty bundle, which opens the activity in add mode.
         * requestCode is passed through so the caller can match the result.
         */
        fun startAty(aty: Activity, requestCode: Int, prize: ActivityBean.PrizeBean? = null) {
            var bundle = Bundle()
            if (prize != null) {
                bundle.putSerializable(KEY_DATA, prize)
            }
            ActivityUtils.startActivityForResult(bundle, aty, EditBlindboxPrizeActivity::class.java, requestCode)
        }

    }
}
