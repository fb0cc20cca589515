/*
 * Renders one SMS sign row with its name, plus a status label and colour taken from the matching
 * SmsSignStatus entry. It shows the edit icon only when the adapter is in edit mode.
 */
package com.pritatec.mlmanager.module.home.sms

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.SmsSignBean

class SmsSignAdapter(var isEditModel: Boolean) : BaseQuickAdapter<SmsSignBean, BaseViewHolder>(R.layout.item_sms_sign) {
    override fun convert(helper: BaseViewHolder, item: SmsSignBean) {
        helper.setText(R.id.tv_sign_name, item.signName)
        // Only the three listed statuses set the label; any other value leaves the status view as
        // it is.
        when (item.status) {
            SmsSignStatus.VERIFY_SUCCESS.status -> {
                helper.setText(R.id.tv_status, SmsSignStatus.VERIFY_SUCCESS.stautsName)
                helper.setTextColor(R.id.tv_status, Color.parseColor("#2bc689"))
            }
            SmsSignStatus.VERIFYING.status -> {
                helper.setText(R.id.tv_status, SmsSignStatus.VERIFYING.stautsName)
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"))
            }
            SmsSignStatus.VERIFY_FAIL.status -> {
                helper.setText(R.id.tv_status, SmsSignStatus.VERIFY_FAIL.stautsName)
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF5722"))
            }
        }

        // setGone here takes a visibility flag, so true shows the edit icon and false hides it
        // without keeping its space.
        if (isEditModel) {
            helper.setGone(R.id.iv_edit, true)
        } else {
            helper.setGone(R.id.iv_edit, false)
        }
    }
}
