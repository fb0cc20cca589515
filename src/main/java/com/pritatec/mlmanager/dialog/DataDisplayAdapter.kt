/*
 * Binds each DataDisplayBean to an item_data_display row, showing its label name beside its value
 * in the list used by DataDisplayDialog.
 */
package com.pritatec.mlmanager.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.module.DataDisplayBean

class DataDisplayAdapter : BaseQuickAdapter<DataDisplayBean, BaseViewHolder>(R.layout.item_data_display) {
    override fun convert(helper: BaseViewHolder, item: DataDisplayBean) {
        helper.setText(R.id.tvLabelName, item.labelName)
        helper.setText(R.id.tvContent, item.labelValue)
    }
}
