/*
 * Binds each option bean to a row that shows its title followed by a full-width colon, plus an
 * editable value field. Edits in the field are written straight back into the bean, so the
 * adapter's data list always holds the current input.
 */
package com.pritatec.mlmanager.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean
import com.pritatec.mlmanager.customview.MEditText

class ProtrolOptionDataDialogAdapter : BaseQuickAdapter<ProtrolOptionDataBean, BaseViewHolder>(R.layout.item_protrol_option_data_dialog) {
    override fun convert(helper: BaseViewHolder, item: ProtrolOptionDataBean) {
        helper.setText(R.id.tv_option_name,item.title+"：")

        val helper_value = helper.getView<MEditText>(R.id.tv_option_value)
        // The bean goes on the tag before setText and is read back from the tag inside the
        // listener. A change callback still attached to a recycled field therefore writes into the
        // bean now bound to it, not the one shown earlier.
        helper_value.tag = item
        helper_value.setText(item.value)
        helper_value.setOnTextChangedListener { editText, s, text ->
            val tag = editText.tag
            (tag as ProtrolOptionDataBean).value = text
        }
    }
}
