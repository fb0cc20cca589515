/*
 * Builds the recipient set for sending one coupon, either as individual members or as member
 * groups, switched by a radio group. Members and groups are picked in other activities and
 * returned through request codes 1000 and 998. They are added only if the adapter does not already
 * contain them. sendCoupon joins the ids of the active mode with commas and posts them under
 * puserIds or customLabel. On a "200" reply it finishes with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.mcoupon

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivitySendMcouponBinding
import com.pritatec.mlmanager.module.home.vip.ViperListActivityKT
import com.pritatec.mlmanager.module.home.vip.ViperTagActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SendMCouponActivity : ViewBindingActivity<ActivitySendMcouponBinding>() {

    private var couponId: String = ""

    /**
     * The lambda receives a count and shows it as the member-count label, or blanks the label when
     * the count is zero or negative.
     */
    private val memberAdapter = CouponReceiveAdapter {
        if (it > 0) {
            mViewBinding.tvMemberNum.text = "${it}个学员"
        } else {
            mViewBinding.tvMemberNum.text = ""
        }
    }
    /**
     * Inline group adapter. The close icon removes its row by layout position and recounts the
     * label from the remaining data.
     */
    private val groupAdapter = object : BaseQuickAdapter<ViperBean.LabelBean, BaseViewHolder>(R.layout.layout_coupon_receive) {
        override fun convert(helper: BaseViewHolder, item: ViperBean.LabelBean) {
            helper.setText(R.id.tv_name, item.labelName)
            helper.getView<View>(R.id.ivClose).onClick {
                remove(helper.layoutPosition)
                mViewBinding.tvGroupNum.text = "${data.size}组学员"
            }
        }
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("发送优惠券", "清空")
        couponId = intent.getStringExtra("couponId") ?: ""
        mViewBinding.rvMemberList.adapter = memberAdapter
        mViewBinding.rvMemberList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvGroupList.adapter = groupAdapter
        mViewBinding.rvGroupList.layoutManager = LinearLayoutManager(this)
        // This only swaps which panel is visible, and both lists keep their data. sendCoupon reads
        // whichever radio button is checked at send time.
        mViewBinding.rgSendModel.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbMember) {
                mViewBinding.llMember.visibility = View.VISIBLE
                mViewBinding.llGroup.visibility = View.GONE
            } else {
                mViewBinding.llMember.visibility = View.GONE
                mViewBinding.llGroup.visibility = View.VISIBLE
            }
        }
        mViewBinding.llSelectMember.onClick {
            var intent = Intent(this@SendMCouponActivity, ViperListActivityKT::class.java)
            intent.putExtra("isFromCoupon", true)
            // Request code 1000 is matched by the member branch in onActivityResult.
            pushNextWithResult(intent, 1000)
        }
        mViewBinding.llSelectGroup.onClick {
            var intent = Intent(this@SendMCouponActivity, ViperTagActivity::class.java)
            // Request code 998 is matched by the group branch in onActivityResult.
            pushNextWithResult(intent, 998)
        }
        mViewBinding.btnSave.onClick {
            sendCoupon()
        }
    }

    /**
     * Clears only the member list and its label. Selected groups are kept.
     */
    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        memberAdapter.data.clear()
        memberAdapter.notifyDataSetChanged()
        mViewBinding.tvMemberNum.text=""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches require RESULT_OK and a non-null intent. A cancelled pick leaves the lists
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 998) {
                // The selected tags are added to the group list, skipping ones already present
                var list = data.getSerializableExtra("tagList") as? ArrayList<ViperBean.LabelBean>
                list?.forEach {
                    if (!groupAdapter.data.contains(it)) {
                        groupAdapter.addData(it)
                    }
                }
                mViewBinding.tvGroupNum.text = "${groupAdapter.data.size}组学员"
            } else if (requestCode == 1000) {
                // Members are deduplicated with contains, the same way as tags, and the label is
                // recounted after merging.
                var list = data.getSerializableExtra("puserBeanList") as? ArrayList<ViperBean>
                list?.let {
                    if (it.isNotEmpty()) {
                       for(i in it){
                           if(!memberAdapter.data.contains(i)){
                               memberAdapter.addData(i)
                           }
                       }
                    }
                }
                mViewBinding.tvMemberNum.text = "${memberAdapter.data.size}个学员"
            }
        }
    }

    override fun getViewBinding(): ActivitySendMcouponBinding {
        return ActivitySendMcouponBinding.inflate(layoutInflater)
    }

    /**
     * Validates that the active mode has at least one entry and shows a message instead of posting
     * when it does not.
     */
    private fun sendCoupon() {
        var map = HashMap<String, String>()
        map["couponId"] = couponId

        var tempStr = StringBuilder()
        if (mViewBinding.rbMember.isChecked) {
            if (memberAdapter.data.isNullOrEmpty()) {
                showMsg("请选择会员")
                return
            }
            memberAdapter.data?.let {
                it.forEach {
                    // A comma goes before every id except the first. For example, ids a, b and c
                    // become "a,b,c".
                    if (tempStr.isNotEmpty()) {
                        tempStr.append(",")
                    }
                    tempStr.append(it.puserId)
                }
                map["puserIds"] = tempStr.toString()
            }
        } else {
            // Group mode sends label ids under customLabel instead of puserIds, so only one of the
            // two keys is ever present.
            if (groupAdapter.data.isNullOrEmpty()) {
                showMsg("请选择会员分组")
                return
            }
            groupAdapter.data.let {
                it.forEach {
                    if (tempStr.isNotEmpty()) {
                        tempStr.append(",")
                    }
                    tempStr.append(it.labelId)
                }
                map["customLabel"] = tempStr.toString()
            }
        }

        NetTools.shared().post(
            this,
            "place.batchSendPlaceCoupon",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // This skips setResult and finish if the screen is already closing when the
                    // reply arrives.
                    if (isFinishing) {
                        return
                    }
                    // Any other retCode, or a failure, leaves the user on this screen with the
                    // selections intact.
                    if (response.getString("retCode") == "200") {
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }

            })
    }
}
