/*
 * A labelled single-line text filter: the constructor inflates view_edit_name into this layout,
 * shows the type's labelName, pre-fills the field from the default item's itemValue and picks a
 * hint by filter type. getFilterResult reads the field back as a ListSelectorItemData with an
 * empty first argument and the text as value, and reSetFilter empties the field.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.customview.MEditText
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.IFilterItemView
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData

class EditNameView : LinearLayout, IFilterItemView {
    override fun getFilterType(): FilterItemType {
        return filterItemType
    }

    override fun getFilterResult(): ListSelectorItemData {
        // Trimming makes whitespace-only input come back as an empty value.
        val result = etName.text.toString().trim()
        return ListSelectorItemData("", result)
    }

    constructor(context: Context, filterItemType: FilterItemType, defaultValue: ListSelectorItemData) : super(
        context
    ) {
        this.filterItemType = filterItemType
        // Inflating into this must come before the findViewById calls, since they search this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.view_edit_name, this)
        tvName = findViewById(R.id.tvName)
        etName = findViewById(R.id.etName)
        tvName.text = filterItemType.labelName
        etName.setText(defaultValue.itemValue)

        // Selected marks a pre-filled field, e.g. a default itemValue of "abc" gives true and an
        // empty one gives false.
        if (etName.text.isNullOrEmpty()) {
            etName.isSelected = false
        } else {
            etName.isSelected = true
        }
        // Only these three types get a hint here; any other type keeps whatever hint the layout
        // defines.
        if (this.filterItemType == FilterItemType.EDIT_KEYWORDS) {
            etName.hint = "姓名/手机号"
        } else if (this.filterItemType == FilterItemType.ORDER_SN) {
            etName.hint = "订单号"
        }else if (this.filterItemType == FilterItemType.DELIVER_NAME) {
            etName.hint = "收货人"
        }

    }

    var filterItemType: FilterItemType
    var tvName: TextView
    var etName: MEditText


    /**
     * Only the text is cleared; the isSelected state set in the constructor is left as it was.
     */
    override fun reSetFilter() {
        etName.setText("")
    }

    override fun getView(): View {
        return this
    }
}
