/*
 * Creates or edits a vote activity, starting from an ActivityBean passed through the intent or
 * from a blank bean with limitIde "0" and the default main image. Clicks open the image cropper, a
 * detail-image screen, a text input screen, a vote-project list and time pickers, and their
 * results return through onActivityResult into mVoteBean or the form views. The save button runs
 * crateVote, which checks the fields in a fixed order and stops at the first gap with a message.
 * It then builds string params and posts them to the add or edit endpoint, chosen by whether the
 * bean has an id. mVoteBean carries the images, limitIde, vote items and id between these steps.
 */
package com.pritatec.mlmanager.module.home.vote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.basic.PictureSelector
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.pritatec.mlmanager.customview.PickerWindow
import com.pritatec.mlmanager.databinding.ActivityCreateVoteBinding
import com.pritatec.mlmanager.dialog.TimeSelectDialog
import com.pritatec.mlmanager.extend.toCount
import com.pritatec.mlmanager.module.InputActivity
import com.pritatec.mlmanager.module.superShop.product.ProductDetailImageActivity
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.PictureSelectorHelper
import com.pritatec.mlmanager.utils.QNImage
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class CreateVoteActivity : ViewBindingActivity<ActivityCreateVoteBinding>() {

    /**
     * Assigned in initView, so it has to be set before the main-image click handler uses it.
     */
    private lateinit var mPictureSelectorHelper: PictureSelectorHelper
    /**
     * Holds the state the views don't keep: image URLs, vote items, limitIde and id. It is set in
     * initView, and later code relies on it being non-null.
     */
    private var mVoteBean: ActivityBean? = null

    /**
     * The list position doubles as the limitIde code, so this order must match the labels in the
     * when block of initView.
     */
    var userArr: MutableList<String> = """
            所有用户
            会员
            访客
        """.trimIndent().split("\n").toMutableList()

    override fun getViewBinding(): ActivityCreateVoteBinding {
        return ActivityCreateVoteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mPictureSelectorHelper = PictureSelectorHelper.getInstance(this)

        // A null extra means create mode; startAty with a null vote leads here.
        mVoteBean = intent.getSerializableExtra(KEY_VOTE_DATA) as ActivityBean?
        if (mVoteBean == null) {
            initTitleAndRightText("新增投票", "保存")
            mVoteBean = ActivityBean().apply {
                // A new vote defaults to code "0", so crateVote's non-null read of limitIde has a
                // value even if the picker is never used.
                limitIde = "0"
            }
            setMainImageUrl(IMAGE_URL_VOTE_MAIN_DEF)
        } else {
            initTitleAndRightText("编辑投票", "保存")
            mViewBinding.etVoteName.setText(mVoteBean?.productName)
            // Edit mode expects the passed bean to carry an imageUrl.
            setMainImageUrl(mVoteBean?.imageUrl!!)
            mViewBinding.tvDetailImageCount.text = "共${mVoteBean?.productImagesList?.size}张"
            mViewBinding.etVoteTotalNum.setText(mVoteBean?.stockNum)
            mViewBinding.etVoteDayNum.setText(mVoteBean?.limitBuyNum)
            mViewBinding.switchUp.isChecked = mVoteBean?.status == "1"
            mViewBinding.switchTop.isChecked = mVoteBean?.top == "1"
            mViewBinding.etSort.setText(mVoteBean?.sort)
            mViewBinding.tvStartTime.setText(mVoteBean?.sellStartDate)
            mViewBinding.tvEndTime.setText(mVoteBean?.sellEndDate)
            mViewBinding.tvVoteProject.text = "${mVoteBean?.votesList?.size}种投票项目"
            mViewBinding.tvRemark.setText(mVoteBean?.productDetail)
        }

        // Turns the stored code into its label; any other code leaves the label as the layout set
        // it.
        when (mVoteBean?.limitIde) {
            "0" -> mViewBinding.tvLimitUser.text = "所有用户"
            "1" -> mViewBinding.tvLimitUser.text = "会员"
            "2" -> mViewBinding.tvLimitUser.text = "访客"
        }


    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.layoutMainImage.onClick {
            mPictureSelectorHelper.chooseClipPic(this, 1, 16, 9)
        }
        mViewBinding.ivMainDel.onClick {
            // Going back to the default URL also hides this delete button, through
            // setMainImageUrl.
            setMainImageUrl(IMAGE_URL_VOTE_MAIN_DEF)
        }
        mViewBinding.layoutDetailImage.onClick {
            val intent = Intent(this, ProductDetailImageActivity::class.java)
            intent.putExtra("imageArr", mVoteBean?.productImagesList)
            // Request code 1000 is matched in onActivityResult, where the returned "imageUrlArr"
            // replaces productImagesList.
            pushNextWithResult(intent, 1000)
        }
        mViewBinding.layoutRemark.onClick {
            val intent = Intent(this, InputActivity::class.java)
            intent.putExtra("title", "活动描述")
            intent.putExtra("content", mViewBinding.tvRemark.text.toString())
            // Request code 10 brings the edited text back as "inputStr".
            pushNextWithResult(intent, 10)
        }
        mViewBinding.layoutProject.onClick {
            // The current votesList is passed in and comes back under REQUEST_CODE_VOTE_PROJECT.
            VoteProjectListActivity.startAty(this, mVoteBean?.votesList, REQUEST_CODE_VOTE_PROJECT)
        }
        mViewBinding.layoutLimitUser.onClick {
            showUserType()
        }

        mViewBinding.layoutStartTime.onClick {
            // Both time pickers get the same module end date, and this screen never checks that
            // the end time falls after the start time.
            val overDate = MyApplication.getModuleOverDateByScope("module_vote")
            TimeSelectDialog.getInstance().showTimeSelectior(this, overDate) {
                mViewBinding.tvStartTime.setText(it)
            }
        }
        mViewBinding.layoutEndTime.onClick {
            val overDate = MyApplication.getModuleOverDateByScope("module_vote")
            TimeSelectDialog.getInstance().showTimeSelectior(this, overDate) {
                mViewBinding.tvEndTime.setText(it)
            }
        }
    }

    private var payStylePicker: PickerWindow? = null

    private fun showUserType() {
        // The picker is built once and reused, and its callback updates both the bean code and the
        // visible label.
        if (payStylePicker == null) {
            // The picked index in userArr is stored as limitIde
            payStylePicker = PickerWindow(this) { selectedString, type ->
                mVoteBean?.limitIde = type.toString()
                mViewBinding.tvLimitUser.text = selectedString
            }
        }
        payStylePicker?.showData(userArr)
    }

    /**
     * The default URL counts as "no custom image" for the delete button. It is still non-empty, so
     * it passes crateVote's main-image check.
     */
    fun setMainImageUrl(url: String) {
        mVoteBean?.imageUrl = url
        ImageLoaderManager.loadImage(this, mVoteBean?.imageUrl, mViewBinding.ivMain)
        if (mVoteBean?.imageUrl == IMAGE_URL_VOTE_MAIN_DEF) {
            mViewBinding.ivMainDel.visibility = View.GONE
        } else {
            mViewBinding.ivMainDel.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureSelectorHelper.REQUEST_CODE_PICK_PIC -> {
                val obtainSelectorList = PictureSelector.obtainSelectorList(data)
                // An empty or missing selection leaves the current main image unchanged.
                if (obtainSelectorList == null || obtainSelectorList.size <= 0) {
                    return
                }
                val tPath = obtainSelectorList[0].compressPath
                if (tPath.isNullOrEmpty()) {
                    return
                }
                // The upload map key "imageUrl" is the same key the callback reads the uploaded
                // URL back from.
                val uploadList = HashMap<String, String>()
                uploadList["imageUrl"] = tPath
                QNImage.shared().uploadImages(this, uploadList, true) {
                    val url = it["imageUrl"] as String?
                    setMainImageUrl(url!!)
                }
            }

            1000 -> if (resultCode == Activity.RESULT_OK) {
                val resultArr = data?.getStringArrayListExtra("imageUrlArr")
                // Any returned list replaces the old one. An empty list shows a count of 0 and
                // makes crateVote leave out productImageData.
                if (resultArr != null) {
                    mVoteBean?.productImagesList = resultArr
                    mViewBinding.tvDetailImageCount.text = "共${mVoteBean?.productImagesList?.size}张"
                }
            }

            10 -> if (resultCode == Activity.RESULT_OK) {
                val inputStr = data?.getStringExtra("inputStr")
                // A missing "inputStr" clears the remark text.
                mViewBinding.tvRemark.text = inputStr
            }

            REQUEST_CODE_VOTE_PROJECT -> if (resultCode == Activity.RESULT_OK) {
                val list = data?.getSerializableExtra("RESULT_DATA_PROJECT_LIST") as ArrayList<VoteProjectBean>?
                if (list != null) {
                    // The returned list replaces the whole votesList rather than merging into it.
                    mVoteBean?.votesList = list
                    mViewBinding.tvVoteProject.text = "${mVoteBean?.votesList?.size}种投票项目"
                }
            }
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        crateVote()
    }

    /**
     * Checks run in this order and return at the first failure with its message, so nothing is
     * posted until every required field is present.
     */
    fun crateVote() {
        val params = HashMap<String, String>()
        // productType "1" is sent for both add and edit.
        params["productType"] = "1"

        val productName = mViewBinding.etVoteName.text.toString().trim()
        if (productName.isEmpty()) {
            showMsg("请输入活动名称")
            return
        }
        params["productName"] = productName

        val imageUrl = mVoteBean?.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            showMsg("请选择活动主图")
            return
        }
        params["imageUrl"] = imageUrl

        if (!mVoteBean?.productImagesList.isNullOrEmpty()) {
            // The list is serialized, parsed back as a JSONArray and serialized again, so the
            // param holds a JSON array string.
            params["productImageData"] = JSONArray.parseArray(JSON.toJSONString(mVoteBean?.productImagesList)).toJSONString()
        }

        val stockNum = mViewBinding.etVoteTotalNum.text.toString().trim()
        // An entry whose toCount result is zero or less, such as "0", is rejected just like an
        // empty field.
        if (stockNum.isEmpty() || stockNum.toCount() <= 0) {
            showMsg("请输入总投票数")
            return
        }
        params["stockNum"] = stockNum

        val voteDayNum = mViewBinding.etVoteDayNum.text.toString().trim()
        if (voteDayNum.isEmpty() || voteDayNum.toCount() <= 0) {
            showMsg("请输入每人每天投票数")
            return
        }
        params["limitBuyNum"] = voteDayNum

        val voteStatus = if (mViewBinding.switchUp.isChecked) "1" else "0"
        // When need_brand_bind_pay is true, status is always sent as "0" whatever the switch
        // shows.
        params["status"] = if (MyApplication.app.need_brand_bind_pay) "0" else voteStatus

        val voteTop = if (mViewBinding.switchTop.isChecked) "1" else "0"
        params["top"] = voteTop

        val sort = mViewBinding.etSort.text.toString().trim()
        // Sort and productDetail are optional and are left out entirely when blank.
        if (sort.isNotEmpty()) {
            params["sort"] = sort
        }

        val limitIde = mVoteBean?.limitIde!!
        params["limitIde"] = limitIde

        val sellStartDate = mViewBinding.tvStartTime.text.toString().trim()
        // The dates are the strings the time dialog wrote into the views, and only emptiness is
        // checked here.
        if (sellStartDate.isEmpty()) {
            showMsg("请选择开始时间")
            return
        }
        params["sellStartDate"] = sellStartDate

        val sellEndDate = mViewBinding.tvEndTime.text.toString().trim()
        if (sellEndDate.isEmpty()) {
            showMsg("请选择结束时间")
            return
        }
        params["sellEndDate"] = sellEndDate

        // At least one vote item is required, and it is serialized the same way as the detail
        // images.
        if (mVoteBean?.votesList.isNullOrEmpty()) {
            showMsg("请添加投票项目")
            return
        } else {
            params["voteItemData"] = JSONArray.parseArray(JSON.toJSONString(mVoteBean?.votesList)).toJSONString()
        }

        val productDetail = mViewBinding.tvRemark.text.toString().trim()
        if (productDetail.isNotEmpty()) {
            params["productDetail"] = productDetail
        }

        var url = "place.activeVoteProductAdd"
        // A non-empty id switches to the edit endpoint and adds productId. A new bean has no id,
        // so it goes to the add endpoint.
        if (!mVoteBean?.id.isNullOrEmpty()) {
            val productId = mVoteBean?.id
            params["productId"] = productId!!
            url = "place.activeVoteProductEdit"
        }

        NetTools.shared().post(this, url, params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Stops a late response from acting on a screen that is already closing.
                if (isFinishing) return
                // Only retCode "200" sets RESULT_OK and closes the screen; any other code, like
                // onFailure, leaves the form open with its input.
                if (response.getString("retCode") == "200") {
                    setResult(Activity.RESULT_OK)
                    goPop()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {}
        })
    }


    companion object {
        const val KEY_VOTE_DATA = "KEY_VOTE_DATA"
        const val REQUEST_CODE_VOTE_PROJECT = 1001
        /**
         * Also the value setMainImageUrl compares against to decide whether a custom main image is
         * set.
         */
        const val IMAGE_URL_VOTE_MAIN_DEF = "https://static.example/app/activity/vote.png"

        /**
         * Passing a null vote opens create mode, and request code 0 is used so the caller gets
         * RESULT_OK after a successful save.
         */
        fun startAty(aty: Activity, vote: ActivityBean?) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_VOTE_DATA, vote)
            ActivityUtils.startActivityForResult(bundle, aty, CreateVoteActivity::class.java, 0)
        }
    }

}
