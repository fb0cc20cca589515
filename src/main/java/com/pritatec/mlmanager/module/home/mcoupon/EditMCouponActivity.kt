/*
 * Screen for adding a coupon or editing an existing one; the mode depends on whether an
 * ActivityBean arrives under the "bean" extra. In edit mode initView prefills the fields from the
 * bean. Choosing products goes through SelectProductActvity with request code 1001, and
 * setProductList keeps the product names as the apply-range text and the comma-joined ids as its
 * tag. Save validates the form and posts it to the add or edit endpoint. On retCode "200" the
 * screen finishes with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.GoodBean
import com.pritatec.mlmanager.databinding.ActivityEditMcouponBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.extend.toPrice
import com.pritatec.mlmanager.module.superShop.product.SelectProductActvity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class EditMCouponActivity : ViewBindingActivity<ActivityEditMcouponBinding>() {

    companion object {
        /**
         * Puts the bean under the "bean" key that initView reads back. The activity is started
         * without a request code.
         */
        fun startAty(bean: ActivityBean) {
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            ActivityUtils.startActivity(bundle, EditMCouponActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivityEditMcouponBinding =
        ActivityEditMcouponBinding.inflate(layoutInflater)


    /**
     * Null means add mode. A non-null bean means edit mode, and it supplies the couponId sent on
     * save.
     */
    private var editActivityBean: ActivityBean? = null


    override fun initView() {
        super.initView()
        val bean: Any? = intent.getSerializableExtra("bean")
        // The safe cast turns a missing extra, or one of another type, into null, which selects
        // add mode.
        editActivityBean = bean as? ActivityBean
        if (editActivityBean == null) {
            initTitleAndRightText("新增优惠券", "保存")
        } else {
            initTitleAndRightText("编辑优惠券", "保存")
            editActivityBean?.let {
                mViewBinding.etCouponName.setText(it.couponName)
                mViewBinding.etReducePrice.setText(it.reducePrice)
                // A value at or below 0.0 leaves the field empty rather than showing it. For
                // example, a minPrice of "0" shows a blank field. The same rule applies to
                // totalNum and limitNum below.
                if (it.minPrice?.toPrice()!! <= 0.0) {
                    mViewBinding.etMinPrice.setText("")
                } else {
                    mViewBinding.etMinPrice.setText(it.minPrice)
                }
                // Matches editCoupon, which sends "1" or "0" from this switch.
                mViewBinding.switchStatus.isChecked = it.status == "1"
                mViewBinding.etExpireDay.setText(it.expireDay)
                if (it.totalNum?.toPrice()!! <= 0.0) {
                    mViewBinding.etTotalNum.setText("")
                } else {
                    mViewBinding.etTotalNum.setText(it.totalNum)
                }
                if (it.limitNum?.toPrice()!! <= 0.0) {
                    mViewBinding.etLimitNum.setText("")
                } else {
                    mViewBinding.etLimitNum.setText(it.limitNum)
                }
                // Prefilling the products also sets the tag, so saving an edit works without
                // picking the products again.
                setProductList(it.productList)
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.layoutApplyRange.onClick {
            val intent = Intent(this@EditMCouponActivity, SelectProductActvity::class.java)
            startActivityForResult(intent, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                if (requestCode == 1001) {
                    val productList: ArrayList<GoodBean>? =
                        it.getSerializableExtra("KEY_DATA") as? ArrayList<GoodBean>
                    setProductList(productList)
                }
            }
        }
    }

    /**
     * Products A (id 5) and B (id 9) give the text "A\nB" and the tag "5,9". A null or empty list
     * leaves the previous text and tag as they were.
     */
    private fun setProductList(productList: ArrayList<GoodBean>?) {
        val productNameStringBuilder = StringBuilder()
        val idStringBuilder = StringBuilder()
        productList?.let {
            if (it.isNotEmpty()) {
                for (i in it) {
                    // The separator check uses the name builder for both builders, so names and
                    // ids get their separators together.
                    if (productNameStringBuilder.isNotEmpty()) {
                        productNameStringBuilder.append("\n")
                        idStringBuilder.append(",")
                    }
                    productNameStringBuilder.append(i.productName)
                    idStringBuilder.append(i.id)
                }
                mViewBinding.tvApplyRange.text = productNameStringBuilder
                mViewBinding.tvApplyRange.tag = idStringBuilder.toString()
            }
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        editCoupon()
    }

    /**
     * Required fields are checked in this order: name, reduce price, expiry and apply range. The
     * first one that is empty shows its message and returns without sending anything. minPrice,
     * totalNum and limitNum are optional and are sent as their trimmed text.
     */
    private fun editCoupon() {
        val params = HashMap<String, String?>()

        val couponName = getTextToTrim(mViewBinding.etCouponName)
        if (!couponName.isNullOrEmpty()) {
            params["couponName"] = couponName
        } else {
            showMsg("请输入优惠券名称")
            return
        }
        val reducePrice = getTextToTrim(mViewBinding.etReducePrice)
        if (!reducePrice.isNullOrEmpty()) {
            params["reducePrice"] = reducePrice
        } else {
            showMsg("请输入抵扣金额")
            return
        }
        val minPrice = getTextToTrim(mViewBinding.etMinPrice)
        params["minPrice"] = minPrice
        val expireDay = getTextToTrim(mViewBinding.etExpireDay)
        if (!expireDay.isNullOrEmpty()) {
            params["expireDay"] = expireDay
        } else {
            showMsg("请输入有效期")
            return
        }
        params["totalNum"] = getTextToTrim(mViewBinding.etTotalNum)
        params["limitNum"] = getTextToTrim(mViewBinding.etLimitNum)

        if (mViewBinding.switchStatus.isChecked) {
            params["status"] = "1"
        } else {
            params["status"] = "0"
        }
        params["relatType"] = "1"

        // Only setProductList sets this tag. If no products were ever chosen, it is null and the
        // save stops.
        val applyRange = mViewBinding.tvApplyRange.tag as? String
        if (!applyRange.isNullOrEmpty()) {
            params["applyRange"] = applyRange
        } else {
            showMsg("请选择活动")
            return
        }

        var url: String
        if (editActivityBean != null) {
            url = "place.editPlaceCoupon"
            // The edit endpoint also needs the existing couponId.
            params["couponId"] = editActivityBean?.couponId
        } else {
            url = "place.addPlaceCoupon"
        }
        NetTools.shared().post(
            this,
            url,
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Skips the result when the response arrives after the screen has started
                    // finishing.
                    if (isFinishing) return
                    val code = response.getString("retCode")
                    // With any other retCode, or on failure, nothing happens and the user stays on
                    // the form.
                    if (code == "200") {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            }
        )
    }

}
