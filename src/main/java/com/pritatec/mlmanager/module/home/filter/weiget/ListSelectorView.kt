/*
 * Shows one filter row: a label over a four-column grid of options for a single FilterItemType,
 * and hands back the chosen option as the filter result. The constructor binds the views and then
 * calls setData, which builds an option list that starts with a fixed "all" item. Enum-backed
 * types fill the adapter at once. Pay type and course type fetch their options over the network
 * and fill the adapter in the response callback. For ALL_CARD_TYPE, a min/max range row is shown
 * for count, meal and stored cards; it is prefilled from the default value and read back in
 * getFilterResult.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.bean.PaymentBean
import com.pritatec.mlmanager.customview.MEditText
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.home.filter.AllCardType
import com.pritatec.mlmanager.module.home.filter.AppointmentStatus
import com.pritatec.mlmanager.module.home.filter.CardStatus
import com.pritatec.mlmanager.module.home.filter.CouponStatus
import com.pritatec.mlmanager.module.home.filter.DeliverStatus
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.IFilterItemView
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.module.home.filter.PayStatus
import com.pritatec.mlmanager.module.home.filter.SaleCardType
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 类描述：字条选择
 */
class ListSelectorView : LinearLayout, IFilterItemView {

    /**
     * These are bound in the constructor before setData runs. The adapter callback below also
     * reads llRangeData and the two range fields, so none of these may be used before the
     * constructor assigns them.
     */
    lateinit var tvName: TextView
    lateinit var rvFilter: RecyclerView
    lateinit var llRangeData : LinearLayout
    lateinit var tvRangeName : TextView
    lateinit var etMinRange : MEditText
    lateinit var etMaxRange : MEditText

    /**
     * The adapter calls this with the picked item as `it`. It always hides the range row first.
     * Only for ALL_CARD_TYPE does it clear both bounds and call setRangeView, which shows the row
     * again just for count, meal or stored card values. Picking the "all" item or any other type
     * therefore leaves the row hidden, with empty fields under ALL_CARD_TYPE.
     */
    val listAdapter: ListSelectorAdapter = ListSelectorAdapter {
        llRangeData.visibility = View.GONE
        if (this.filterItemType == FilterItemType.ALL_CARD_TYPE ){
            etMinRange.setText("")
            etMaxRange.setText("")
            setRangeView(it.itemValue)
        }
    }

    /**
     * Every list built by setData starts with this item, and reSetFilter selects it again by its
     * empty itemValue.
     */
    val allItemData = ListSelectorItemData("全部", "")
    var filterItemType: FilterItemType
    /**
     * This is preselected once the options load. For ALL_CARD_TYPE its itemValue may also carry
     * range bounds after a "~".
     */
    val defaultValue: ListSelectorItemData

    constructor(
        context: Context,
        filterItemType: FilterItemType,
        defaultValue: ListSelectorItemData,
    ) : super(context) {
        this.filterItemType = filterItemType
        this.defaultValue = defaultValue

        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_list_selector, this)
        tvName = findViewById(R.id.tvName)
        rvFilter = findViewById(R.id.rvFilter)
        tvName.text = filterItemType.labelName
        // Nested scrolling is turned off so the grid does not scroll on its own.
        rvFilter.isNestedScrollingEnabled = false
        rvFilter.layoutManager = GridLayoutManager(context, 4)
        rvFilter.adapter = listAdapter
        llRangeData = findViewById(R.id.llRangeData)
        tvRangeName = findViewById(R.id.tvRangeName)
        etMinRange = findViewById(R.id.etMinRange)
        etMaxRange = findViewById(R.id.etMaxRange)
        // The row starts hidden and only setRangeView makes it visible.
        llRangeData.visibility = View.GONE

        // This call must come after every view is bound, because the ALL_CARD_TYPE branch writes
        // to the range fields and calls setRangeView.
        setData()
    }

    /**
     * Sets the label and hints to counts for count and meal cards, and to amounts for stored
     * cards, then shows the row. Any other value changes nothing, which is why callers hide the
     * row before calling this.
     */
    private fun setRangeView(typeValue: String) {
        if (typeValue == AllCardType.COUNT_CARD.typeValue){
            tvRangeName.text = "次数：次数范围"
            llRangeData.visibility = View.VISIBLE
            etMinRange.hint="最小次数"
            etMaxRange.hint="最大次数"
        } else if (typeValue == AllCardType.MEAL_CARD.typeValue){
            tvRangeName.text="套餐：次数范围"
            llRangeData.visibility = View.VISIBLE
            etMinRange.hint="最小次数"
            etMaxRange.hint="最大次数"

        } else if (typeValue == AllCardType.STORED_CARD.typeValue){
            tvRangeName.text="储值：余额范围"
            llRangeData.visibility = View.VISIBLE
            etMinRange.hint="最小金额"
            etMaxRange.hint="最大金额"
        }
    }

    /**
     * Each branch appends that type's options after the "all" item. It then hands the list to the
     * adapter and selects the default by itemValue. For a type not matched by any branch, the list
     * is built but never given to the adapter.
     */
    fun setData() {
        val list = ArrayList<ListSelectorItemData>()
        list.add(allItemData)
        if (this.filterItemType == FilterItemType.SALE_CARD_TYPE) {
            for (saleCardType in SaleCardType.values()) {
                list.add(ListSelectorItemData(saleCardType.typeName, saleCardType.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        } else if (this.filterItemType == FilterItemType.PAY_TYPE) {

            // 支付方式
            getPaymentList(list)

        } else if (this.filterItemType == FilterItemType.NO_MEAL_CARD_TYPE) {
            for (type in AllCardType.values()) {
                // The meal card is skipped here, so only ALL_CARD_TYPE offers it. This type never
                // shows the range row, because the adapter callback reacts only to ALL_CARD_TYPE.
                if (type == AllCardType.MEAL_CARD) continue
                list.add(ListSelectorItemData(type.typeName, type.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)

        } else if (this.filterItemType == FilterItemType.ALL_CARD_TYPE) {
            // 所有卡类型
            for (type in AllCardType.values()) {
                list.add(ListSelectorItemData(type.typeName, type.typeValue))
            }
            listAdapter.setNewData(list)

            // 默认值格式："类型~最小值-最大值" 或 "类型~最大值"
            var defaultValueItem = defaultValue.itemValue
            // Example with a card value X: "X~3-10" splits into ["X", "3-10"], so X is selected
            // with min 3 and max 10. "X~10" fills only the max field. A value without "~" is used
            // unchanged as the selection key.
            if (defaultValue.itemValue.contains("~")){
                val values = defaultValue.itemValue.split("~")
                defaultValueItem = values[0]
                if (values[1].contains("-")){
                    val values2 = values[1].split("-")
                    etMinRange.setText(values2[0])
                    etMaxRange.setText(values2[1])
                }else{
                    etMaxRange.setText(values[1])
                }
            }
            listAdapter.setCurrentSelectItem(defaultValueItem)
            // This runs after the fields are filled, so the row appears with the prefilled bounds.
            // The click path, by contrast, clears them first.
            setRangeView(defaultValueItem)

        } else if (this.filterItemType == FilterItemType.APPOINTMENT_STATUS) {
            // 预约状态
            for (appointmentStatus in AppointmentStatus.values()) {
                list.add(ListSelectorItemData(appointmentStatus.typeName, appointmentStatus.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        } else if (this.filterItemType == FilterItemType.CARD_STAUTS) {
            // 卡状态
            for (cardStatus in CardStatus.values()) {
                list.add(ListSelectorItemData(cardStatus.typeName, cardStatus.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        } else if (this.filterItemType == FilterItemType.COURSE_TYPE) {
            // 课程类型
            getCourseTypeList(list)
        } else if (this.filterItemType == FilterItemType.PAY_STATUS) {
            // 支付状态
            for (payStatus in PayStatus.values()) {
                list.add(ListSelectorItemData(payStatus.typeName, payStatus.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        } else if (this.filterItemType == FilterItemType.DELIVER_STATUS) {
            // 派发状态
            for (deliverStatus in DeliverStatus.values()) {
                list.add(ListSelectorItemData(deliverStatus.typeName, deliverStatus.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        } else if (this.filterItemType == FilterItemType.COUPON_STATUS) {
            // 优惠券状态
            for (couponStatus in CouponStatus.values()) {
                list.add(ListSelectorItemData(couponStatus.typeName, couponStatus.typeValue))
            }
            listAdapter.setNewData(list)
            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
        }
    }

    /**
     * Posts public.getPaymentList with no parameters. The options stay empty until the callback
     * runs. The callback updates the adapter only when retCode is "200" and retData is present; on
     * failure or any other code nothing changes. Each payment adds paymentName as the label and id
     * as the value.
     */
    private fun getPaymentList(dataList: MutableList<ListSelectorItemData>) {
        val hashParams = hashMapOf<String, String>()
        NetTools.shared()
            .post(
                context as? BaseActivity,
                "public.getPaymentList",
                hashParams,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                            val listData = JSON.parseArray(
                                response.getString("retData"),
                                PaymentBean::class.java
                            )
                            // If parsing returns null, only the "all" item already in dataList is
                            // shown.
                            listData?.let {
                                for (item in it) {
                                    dataList.add(ListSelectorItemData(item.paymentName, item.id))
                                }
                            }
                            listAdapter.setNewData(dataList)
                            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {}
                })
    }

    /**
     * Requests course types with isDisplay set to 1 and maps title to label and type to value.
     * Unlike the payment request, it checks only for retCode "200" before reading retData.
     */
    private fun getCourseTypeList(dataList: MutableList<ListSelectorItemData>) {
        val hashParams = hashMapOf<String, String>()
        hashParams["isDisplay"] = "1"
        NetTools.shared()
            .post(
                context as? BaseActivity,
                "course.getCourseTypeList",
                hashParams,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (response.getString("retCode").equals("200")) {
                            val listData =
                                CourseTypeBean.arrayFromData(response.getString("retData"))
                            // If the parsed array is null, the list keeps only the "all" item.
                            listData?.let {
                                for (item in it) {
                                    dataList.add(ListSelectorItemData(item.title, item.type))
                                }
                            }
                            listAdapter.setNewData(dataList)
                            listAdapter.setCurrentSelectItem(defaultValue.itemValue)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {}
                })
    }

    override fun getView(): View {
        return this
    }

    override fun getFilterType(): FilterItemType {
        return filterItemType
    }

    /**
     * Returns the adapter's current selection, or throws a RuntimeException whose message names
     * this row's label when nothing is selected, so callers must catch it. For ALL_CARD_TYPE with
     * a count, stored or meal card, the trimmed min and max text is written onto the item. In
     * every other case both bounds are set to empty strings, so old values do not carry over.
     */
    override fun getFilterResult(): ListSelectorItemData {
        val currSelectItem = listAdapter.selectItem
        if (currSelectItem == null) {
            throw RuntimeException("请选择${filterItemType.labelName}")
        } else {
            if (filterItemType == FilterItemType.ALL_CARD_TYPE) {
                if (currSelectItem.itemValue == AllCardType.COUNT_CARD.typeValue
                    || currSelectItem.itemValue == AllCardType.STORED_CARD.typeValue
                    || currSelectItem.itemValue == AllCardType.MEAL_CARD.typeValue ){
                    currSelectItem.validValueStart = etMinRange.getTextToTrim()
                    currSelectItem.validValueEnd = etMaxRange.getTextToTrim()
                }else{
                    currSelectItem.validValueStart = ""
                    currSelectItem.validValueEnd = ""
                }
            }else{
                currSelectItem.validValueStart = ""
                currSelectItem.validValueEnd = ""
            }
            return currSelectItem
        }
    }

    override fun reSetFilter() {
        // Selects the "all" item by its empty value. The range fields and the row's visibility are
        // not changed here.
        listAdapter.setCurrentSelectItem(allItemData.itemValue)
    }
}
