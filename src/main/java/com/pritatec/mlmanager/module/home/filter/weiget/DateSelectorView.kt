/*
 * Shows a filter row with a label and two tappable date fields for a start and an end date, filled
 * from a default value stored as "start~end". Tapping either field opens a year-month-day picker,
 * seeded from that field's current text when it has one. A confirmed pick writes the date back as
 * yyyy-MM-dd and marks the field selected. getFilterResult reads both fields back, throws when the
 * pair is invalid or only half filled, and joins them again with "~". reSetFilter clears or
 * refills both fields depending on the filter type.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.IFilterItemView
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.StringUtil
import com.qmuiteam.qmui.kotlin.onClick

class DateSelectorView(context: Context, filterItemType: FilterItemType, defaultData: ListSelectorItemData) : LinearLayout(context),
    IFilterItemView {
    /**
     * Set once in init; reSetFilter uses it to choose between clearing the dates and filling the
     * current month.
     */
    lateinit var filterItemType: FilterItemType

    lateinit var tvName: TextView
    /**
     * Holds the chosen start date as yyyy-MM-dd text, or empty; its isSelected flag tracks whether
     * a date is present.
     */
    lateinit var btnStartDate: TextView
    lateinit var btnEndDate: TextView


    init {

        this.filterItemType = filterItemType

        LayoutInflater.from(context).inflate(R.layout.view_date_selector, this)

        tvName = findViewById(R.id.tvName)
        btnStartDate = findViewById(R.id.btnStartDate)
        btnEndDate = findViewById(R.id.btnEndDate)


        tvName.text = filterItemType.labelName

        // default value is stored as "start~end"
        var strArray: List<String> = defaultData.itemValue.split("~");
        // strArray is never null, so this block always runs; itemValue must contain "~" so that
        // indexes 0 and 1 both exist.
        strArray?.let {
            btnStartDate.text = strArray[0]
            btnEndDate.text = strArray[1]
        }

        // An empty default shows the field unselected; any text, including text from the default,
        // shows it selected.
        btnStartDate.isSelected = btnStartDate.text.isNotEmpty()
        btnEndDate.isSelected = btnEndDate.text.isNotEmpty()

        btnStartDate.onClick {
            showDateSelector(btnStartDate)
        }
        btnEndDate.onClick {
            showDateSelector(btnEndDate)

        }
    }

    /**
     * Builds a new dialog on every tap, so no picker state carries over between taps.
     */
    private fun showDateSelector(btn: TextView) {

        var dialog: DatePickDialog = DatePickDialog(context);

        dialog.setYearLimt(5);

        dialog.setTitle("选择时间");

        dialog.setType(DateType.TYPE_YMD);

        dialog.setMessageFormat("yyyy-MM-dd");

        dialog.setOnChangeLisener(null);

        dialog.setYearLimt(100)


        // The picker's initial date comes from DateUtil.getNextDay with offset 0, parsed back into
        // a Date; a non-empty field overrides it below.
        dialog.setStartDate(
            DateUtil.String2Date(
                DateUtil.getNextDay(
                    "yyyy-MM-dd HH:mm:ss",
                    0
                )
            )
        )

        var selectDate: String = btn.text.toString()
        if (!StringUtil.isEmpty(selectDate)) {
            // Field text holds only yyyy-MM-dd, so a midnight time is appended to give String2Date
            // a full date-time string.
            selectDate += " 00:00:00"
            dialog.setStartDate(
                DateUtil.String2Date(selectDate)
            )
        }


        // The title set above is replaced by the button's tag, so each date button needs a String
        // tag; a null tag makes this cast throw.
        val text: String = btn.tag as String
        dialog.setTitle(text)
        dialog.setOnSureLisener {
            btn.text = DateUtil.dateToStr(it, "yyyy-MM-dd")
            btn.isSelected = true

        }
        dialog.show();
    }

    override fun getFilterType(): FilterItemType {
        return filterItemType
    }

    /**
     * Reports invalid input by throwing RuntimeException, so callers must catch it; only a valid
     * pair returns a value.
     */
    override fun getFilterResult(): ListSelectorItemData {

        var startDate = btnStartDate.text.toString()
        var endDate = btnEndDate.text.toString()

        // Requires the view's context to be a BaseActivity, because it is cast here; a failed
        // comparison throws with an empty message.
        if (!DateUtil.compareStartAndEndDate(startDate, endDate, context as BaseActivity, "")) {
            throw RuntimeException("")
        }


        // Only one-sided ranges are rejected; two empty fields pass and produce the value "~".
        if (btnEndDate.text.toString().isNotEmpty() && btnStartDate.text.toString().isEmpty()) {
            throw RuntimeException("请选择完整的" + filterItemType.labelName)
        }

        if (btnStartDate.text.toString().isNotEmpty() && btnEndDate.text.toString().isEmpty()) {
            throw RuntimeException("请选择完整的" + filterItemType.labelName)
        }

        // itemName is left empty; itemValue uses the same "start~end" form the constructor parses.
        return ListSelectorItemData("",btnStartDate.text.toString() + "~" + btnEndDate.text)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Unlike the cleared branch, the month branch leaves isSelected unchanged.
     */
    override fun reSetFilter() {
        if (filterItemType == FilterItemType.SEND_CARD_DATE ||
            filterItemType == FilterItemType.VALIDITY_DATE
        ) {
            btnStartDate.text = ""
            btnStartDate.isSelected = false
            btnEndDate.text = ""
            btnEndDate.isSelected = false

        } else {
            btnStartDate.text = DateUtil.getMonthFirstDay(0)
            btnEndDate.text = DateUtil.getMonthEndDay(0)
        }
    }
}
