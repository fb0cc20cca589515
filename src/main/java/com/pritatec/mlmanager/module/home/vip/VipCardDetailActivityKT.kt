/*
 * Shows a membership card's detail screen. initView reads a serialized ViperCardBean from the
 * launching Intent, optionally fills a member header (avatar, name, full or masked mobile, gender
 * icon, call and SMS buttons), then attaches a CardPageAdapter to the view pager and its tab
 * strip. The bean kept in mViperCardBean is shared by every later handler: the header, the pager
 * adapter, the card-management launch and the member-detail request. Tapping the right title text
 * opens ViperCardManagerActivity for a result, and a result code of -2 returns the pager to its
 * first page. A DeleteVipCardEvent from the event bus closes the screen.
 */
package com.pritatec.mlmanager.module.home.vip

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.ActivityVipCardDetialBinding
import com.pritatec.mlmanager.event.DeleteVipCardEvent
import com.pritatec.mlmanager.module.home.vip.operateCard.ViperCardManagerActivity
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipCardDetailActivityKT:ViewBindingActivity<ActivityVipCardDetialBinding>() {
    companion object {
        /**
         * Intent extra key for the ViperCardBean; onRightTextClick passes the bean on under the
         * same literal "cardBean".
         */
        const val KEY_VIPER_CARD = "cardBean"
        /**
         * Boolean extra key; when it is absent, initView treats it as true and shows the member
         * header.
         */
        const val KEY_SHOW_VIP_DATA = "showVipMsg"
    }

    private lateinit var mCardPageAdapter : CardPageAdapter
    /**
     * Set in initView from the Intent; when the extra is missing, initView returns before setting
     * it, so it stays uninitialized on that path.
     */
    private lateinit var mViperCardBean: ViperCardBean
    private var isShowVipeData = true

    override fun isRegisterEvent(): Boolean {
        return true
    }
    /**
     * Runs on the main thread and finishes the screen whenever a DeleteVipCardEvent arrives,
     * whatever it holds, even null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateEvent(event: DeleteVipCardEvent?) {
        finish()
    }

    override fun getViewBinding(): ActivityVipCardDetialBinding {
        return ActivityVipCardDetialBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // A missing or null extra shows an error and finishes; the early return stops the rest of
        // initView from reading the uninitialized bean.
        var data = intent.getSerializableExtra(KEY_VIPER_CARD) as ViperCardBean? ?: kotlin.run {
            showMsg("卡资料 Error")
            finish()
            return
        }
        mViperCardBean = data
        isShowVipeData = intent.getBooleanExtra(KEY_SHOW_VIP_DATA, true)

        // Without the header, the included member view is hidden and initViperView never runs, so
        // the detail, call and SMS listeners are never attached.
        if (isShowVipeData){
            initTitleAndRightText("会员卡详情", "卡管理")
            initViperView()
        }else{
            initTitleAndRightText("会员卡资料", "卡管理")
            mViewBinding.includeViperDetail.rootView.visibility = View.GONE
        }

        // =============初始化VIEWPAGE=================
        initCardPageView()

        // Resets the first four tab labels to a normal typeface; indices past the real tab count
        // return a null child, which setTabTextStyle skips.
        for (i in 0..3) {
            setTabTextStyle(i)
        }
    }

    private fun initViperView(){
        mViewBinding.includeViperDetail.layoutPoint.visibility = View.GONE
        if (!StringUtil.isEmpty(mViperCardBean.avatarUrl)) {
            ImageLoaderManager.loadImage(this@VipCardDetailActivityKT, mViperCardBean.avatarUrl, mViewBinding.includeViperDetail.ivUser)
        }
        mViewBinding.includeViperDetail.tvName.text = mViperCardBean.trueName
        // The phone_protect permission decides between the full number and
        // StringUtil.protectPhone's version; the call and SMS buttons check the same permission
        // again when tapped.
        val hasPower = MyApplication.placeHasPower("phone_protect")
        if (hasPower) {
            mViewBinding.includeViperDetail.tvMobile.text = mViperCardBean.userMobile
        } else {
            mViewBinding.includeViperDetail.tvMobile.text = StringUtil.protectPhone(mViperCardBean.userMobile)
        }
        if (StringUtil.isEmpty(mViperCardBean.gender)) {
            mViewBinding.includeViperDetail.ivSex.visibility = View.GONE
        } else {
            // Gender "1" picks icon_nan; any other non-empty value picks icon_nv.
            mViewBinding.includeViperDetail.ivSex.setImageResource(if(mViperCardBean.gender == "1") R.drawable.icon_nan else R.drawable.icon_nv)
        }

        mViewBinding.includeViperDetail.layoutDetial.setOnClickListener {
            getPlaceUserDetail()
        }
        mViewBinding.includeViperDetail.btnPhone.setOnClickListener {
            if (!MyApplication.placeHasPower("phone_protect")) {
                showMsg("权限不足")
                return@setOnClickListener
            }
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            val data: Uri = Uri.parse("tel:" + mViperCardBean.userMobile)
            dialIntent.data = data
            startActivity(dialIntent)
        }
        mViewBinding.includeViperDetail.btnMessage.setOnClickListener {
            // 权限判断
            if (!MyApplication.placeHasPower("phone_protect")) {
                showMsg("权限不足")
                return@setOnClickListener
            }
            val smsToUri: Uri = Uri.parse("smsto:" + mViperCardBean.userMobile)
            val mIntent = Intent(Intent.ACTION_SENDTO, smsToUri)
            // sms_body 是初始化短信息的内容
            mIntent.putExtra("sms_body", "")
            startActivity(mIntent)
        }
    }

    private fun initCardPageView(){
        mCardPageAdapter = CardPageAdapter(supportFragmentManager, mViperCardBean)
        mViewBinding.viewPager.adapter = mCardPageAdapter
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        mViewBinding.viewPager.offscreenPageLimit = 4

        mViewBinding.viewpagertab.setViewPager(mViewBinding.viewPager)
    }

    /**
     * Takes the tab strip's first child as the LinearLayout holding the tabs and sets the TextView
     * at position to a normal typeface. A different layout makes the cast throw, and that
     * exception is printed and ignored, so the tab keeps its style.
     */
    fun setTabTextStyle(position: Int) {
        try {
            val view = mViewBinding.viewpagertab.getChildAt(0)
            val childAt = (view as LinearLayout).getChildAt(position)
            if (childAt != null && childAt is TextView) {
                childAt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // 权限验证
        if (!MyApplication.placeHasPower("manage_vip_card")) {
            showMsg("权限不足")
            return
        }
        val intent = Intent(this@VipCardDetailActivityKT, ViperCardManagerActivity::class.java)
        intent.putExtra("cardBean", mViperCardBean)
        // Request code 0 is never checked in onActivityResult; only the result code is used there.
        pushNextWithResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of -2 from the launched screen moves the pager back to its first page;
        // every other code leaves it where it is.
        if (resultCode == -2) {
            mViewBinding.viewPager.currentItem = 0
        }
    }

    /**
     * Posts placeId and the card's puserId to placeUser.getPlaceUserDetail; on success it parses
     * retData into a ViperBean and opens ViperDetailActivity with that bean's puserId under "id".
     */
    private fun getPlaceUserDetail(){
        val params: MutableMap<String, String> = HashMap()
        params["placeId"] = MyApplication.getPlaceId()
        params["puserId"] = mViperCardBean.puserId
        NetTools.shared().post(this, "placeUser.getPlaceUserDetail", params, null, true,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    // Any other retCode or a missing retData only ends the refresh, with no
                    // navigation and no message.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val bean = JSON.parseObject(
                            response.getString("retData"),
                            ViperBean::class.java
                        )
                        val intent = Intent(this@VipCardDetailActivityKT, ViperDetailActivity::class.java)
                        intent.putExtra("id", bean.puserId)
                        pushNext(intent)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }
}
