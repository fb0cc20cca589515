/*
 * Binds one failed-recipient row by loading the item's avatar into the icon, with a default
 * drawable, and showing the name and mobile number.
 */
package com.pritatec.mlmanager.module.home.sms

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ReceiveSmsUserBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class ReceiveSmsUserAdapter : BaseQuickAdapter<ReceiveSmsUserBean, BaseViewHolder>(R.layout.item_receive_sms_user) {
    override fun convert(helper: BaseViewHolder, item: ReceiveSmsUserBean?) {
        // The item is dereferenced with !!, so the row expects a non-null bean from the adapter's
        // data.
        ImageLoaderManager.loadImage(mContext, item!!.avatarUrl, helper.getView<ImageView>(R.id.iv_icon), R.drawable.default_mili)
        helper.setText(R.id.tv_name, item.trueName)
        helper.setText(R.id.tv_phone, item.mobile)
    }


}
