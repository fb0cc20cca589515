/*
 * Binds each ProtrolOptionDataBean to a row with an editable name field and a read-only title and
 * value pair, and isEdit picks which of the two layouts is shown. Typing writes the new text back
 * into the bound bean. The delete icon removes the row from the adapter's data and redraws the
 * whole list.
 */
package com.pritatec.mlmanager.module.home.vip.protrol.adapter

import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean
import com.pritatec.mlmanager.customview.MEditText

class ProtrolOptionDataAdapter :
    BaseQuickAdapter<ProtrolOptionDataBean, BaseViewHolder>(R.layout.item_protrol_option_data) {
    private val TAG = "DataAdapte"
    var isEdit = true

    override fun convert(helper: BaseViewHolder, item: ProtrolOptionDataBean) {
        val view = helper.getView<MEditText>(R.id.tv_option_name1)
        // The tag holds the bound bean, and the listener writes each edit into whichever bean the
        // tag holds when the text changes.
        view.tag = item
        view.setText(item.title)
        view.setOnTextChangedListener { view, s, changed ->
            val optionDataBean = view.tag as ProtrolOptionDataBean
            optionDataBean.title = changed
        }

        // The row is removed by its current layout position.
        helper.getView<View>(R.id.iv_delete).setOnClickListener { v ->
            data.removeAt(helper.layoutPosition)
            notifyDataSetChanged()
            Log.e(TAG, "--------------------convert: remove"+helper.layoutPosition)
        }
        helper.setText(R.id.tv_option_name2, item.title)
        helper.setText(R.id.tvValue, item.value)

        if (isEdit) {
            helper.setGone(R.id.layout_edit, true)
            helper.setGone(R.id.layout_detail, false)
        } else {
            helper.setGone(R.id.layout_edit, false)
            helper.setGone(R.id.layout_detail, true)
        }
    }
}
