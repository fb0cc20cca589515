/*
 * Shows a filter row with a label and the name of the chosen card, course or coach. The choice is
 * kept in the ListSelectorItemData passed in as the default. For card, course and coach filter
 * types, init makes the whole row open the matching picker dialog. Each picker callback writes the
 * chosen item's name and id into that same object, then refreshes the shown name. An entry without
 * an id stands for "全部" with an empty value. getFilterResult hands back that object itself, so the
 * caller's instance changes in place. Other filter types get no click handler and keep their
 * default unchanged.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.CourseBean
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.dialog.OnSelectCoach
import com.pritatec.mlmanager.dialog.OnSelectCourse
import com.pritatec.mlmanager.dialog.OnSelectViperCard
import com.pritatec.mlmanager.dialog.SelectCoachDialog
import com.pritatec.mlmanager.dialog.SelectCourseDialog
import com.pritatec.mlmanager.dialog.SelectViperCardDialog
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.IFilterItemView
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.qmuiteam.qmui.kotlin.onClick

class DialogSelectorView(
    context: Context,
    filterItemType: FilterItemType,
    defaultValue: ListSelectorItemData
) : LinearLayout(context),
    IFilterItemView {
    lateinit var filterItemType: FilterItemType

    lateinit var tvName: TextView
    lateinit var tvSelectDataName: TextView
    /**
     * This is the caller's object, not a copy; both the picker callbacks and reSetFilter change
     * its fields.
     */
    lateinit var defaultValue: ListSelectorItemData

    init {

        this.filterItemType = filterItemType
        this.defaultValue = defaultValue


        LayoutInflater.from(context).inflate(R.layout.view_filter_selector_dialog, this)

        tvName = findViewById(R.id.tvName)
        tvSelectDataName = findViewById(R.id.tvSelectDataName)


        tvName.text = filterItemType.labelName
        tvSelectDataName.text = defaultValue.itemName

        // onClick here is called on the row itself, so a tap anywhere on the row opens the picker.
        if (filterItemType == FilterItemType.ALL_CARD) {
            onClick {
                SelectViperCardDialog(context).showDialog()
                    .onSelectViperCard = (object : OnSelectViperCard {
                        override fun onSelectCard(cardBean: CardNameBean) {
                            // A card with a null or empty id means no specific card, so the value
                            // is cleared rather than set to the id.
                            if (cardBean.id.isNullOrEmpty()) {
                                defaultValue.itemName = "全部"
                                defaultValue.itemValue = ""

                            } else {
                                defaultValue.itemName = cardBean.cardName
                                defaultValue.itemValue = cardBean.id
                            }
                            tvSelectDataName.text = defaultValue.itemName
                        }

                    }
                    )
            }
        } else if (filterItemType == FilterItemType.ALL_COURSE) {
            onClick {
                // Unlike the card dialog, the course dialog takes its listener in the constructor
                // before it is shown.
                SelectCourseDialog(
                    context,
                    object : OnSelectCourse {
                        override fun onSelectCourse(courseBean: CourseBean) {
                            if (courseBean.id.isNullOrEmpty()) {
                                defaultValue.itemName = "全部"
                                defaultValue.itemValue = ""
                            } else {
                                defaultValue.itemName = courseBean.courseName
                                defaultValue.itemValue = courseBean.id
                            }
                            tvSelectDataName.text = defaultValue.itemName
                        }

                    }).showDialog()
            }
        } else if (filterItemType == FilterItemType.ALL_COACH || filterItemType == FilterItemType.ALL_SELL_COACH ||
            filterItemType == FilterItemType.ALL_WAIT_TASK_COACH
        ) {
            onClick {
                SelectCoachDialog(
                    context,
                    filterItemType.labelName,
                    object : OnSelectCoach {
                        override fun onSelectCoach(coachBean: StaffBean) {
                            // A coach entry is identified by employeId; a null or empty id resets
                            // to the "全部" state.
                            if (coachBean.employeId.isNullOrEmpty()) {
                                defaultValue.itemName = "全部"
                                defaultValue.itemValue = ""
                            } else {
                                defaultValue.itemName = coachBean.trueName
                                defaultValue.itemValue = coachBean.employeId
                            }
                            tvSelectDataName.text = defaultValue.itemName
                        }

                    }, true
                ).showDialog()
            }
        }

    }

    override fun getFilterType(): FilterItemType {
        return filterItemType
    }

    /**
     * Returns the live object, so later picks or resets change a result the caller already holds.
     */
    override fun getFilterResult(): ListSelectorItemData {

        return defaultValue
    }

    /**
     * Applies the same empty-id state the pickers use, so a reset and a picked "全部" entry produce
     * the same value.
     */
    override fun reSetFilter() {
        defaultValue.itemName = "全部"
        defaultValue.itemValue = ""
        tvSelectDataName.text = defaultValue.itemName
    }

    override fun getView(): View {
        return this
    }
}
