/*
 * Renders a date-range filter row: a grid of day, month and year units, plus start and end text
 * buttons that open a wheel picker. The constructor splits a stored "start~end" value into the two
 * buttons and infers the unit from the start text. Choosing a unit in the grid rewrites both ends
 * to a default window. Tapping a button opens a picker whose columns and format follow the
 * selected unit. getFilterResult checks the pair and joins it back into the same "start~end" form,
 * and the adapter's selected item is the shared state every handler reads.
 */
package com.pritatec.mlmanager.module.home.filter.weiget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.module.home.filter.DateUnitType
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.IFilterItemView
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.DateUtil
import com.qmuiteam.qmui.kotlin.onClick
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements IFilterItemView so the filter host can ask it for its type, view, result and reset.
 * It must be built with a BaseActivity context, because the picker attaches itself to that
 * activity's content view.
 */
class CycSelectorView : LinearLayout,IFilterItemView {


    /**
     * Rebuilt on every button tap. The picker's cancel and confirm listeners reach it through this
     * field, so they act on the picker currently shown.
     */
    private var pvTime: TimePickerView? = null
    val FORMAT_TYPE_YYYY_MM_DD = 1

    /**
     * yyyy-MM
     */
    val FORMAT_TYPE_YYYY_MM = 2

    /**
     * yyyy
     */
    val FORMAT_TYPE_YYYY = 3

    /**
     * 未知
     */
    val FORMAT_TYPE_UNKNOWN = -1

    var filterItemType : FilterItemType

    var tvName : TextView

    var btnStartDate : TextView

    var btnEndDate : TextView

    var mRecyclerView: RecyclerView

    /**
     * Assigned after the button listeners are set. This works because those listeners only read it
     * when tapped, after the constructor has finished.
     */
    lateinit var dateTypeAdapter : ListSelectorAdapter

    constructor ( context: Context, filterItemType: FilterItemType, defaultData: ListSelectorItemData):super(context){
        this.filterItemType = filterItemType

        LayoutInflater.from(context).inflate(R.layout.view_cyc_selector,this)

        tvName = findViewById(R.id.tvName)

        btnStartDate = findViewById(R.id.btnStartDate)

        btnEndDate = findViewById(R.id.btnEndDate)

        mRecyclerView = findViewById(R.id.rvDateType)

        tvName.text = filterItemType.labelName
        // The stored value is expected as two parts joined by "~", the same form getFilterResult
        // produces. The first part goes to the start button and the second to the end button.
        val timeSplit = defaultData.itemValue.split("~")
        timeSplit?.let {
            btnStartDate.text = timeSplit[0]
            btnEndDate.text = timeSplit[1]
        }
        btnStartDate.isSelected = btnStartDate.text.isNotEmpty()
        btnEndDate.isSelected = btnEndDate.text.isNotEmpty()

        // Both buttons read the highlighted unit at tap time, so changing the unit in the grid
        // changes which columns the next picker shows.
        btnStartDate.onClick {
            val dateUnitType = DateUnitType.getDateUnitType(dateTypeAdapter.selectItem!!.itemValue)
            showTimeSelectior(btnStartDate,dateUnitType)
        }

        btnEndDate.onClick {
            val dateUnitType = DateUnitType.getDateUnitType(dateTypeAdapter.selectItem!!.itemValue)
            showTimeSelectior(btnEndDate,dateUnitType)
        }

        // Runs when a unit is chosen in the grid and replaces both ends with a default window in
        // that unit's pattern. Day passes offsets -31 and -1, month hands off to reSetFilter, and
        // year passes -4 and 0.
        dateTypeAdapter = ListSelectorAdapter {
            val dateUnitType = DateUnitType.getDateUnitType(dateTypeAdapter.selectItem!!.itemValue)

            when(dateUnitType){
                DateUnitType.DAY ->{
                    btnStartDate.text = DateUtil.getNextDay(CycSelectorView.YYYY_MM_DD,-31)
                    btnEndDate.text = DateUtil.getNextDay(CycSelectorView.YYYY_MM_DD,-1)

                }
                DateUnitType.MONTH ->{
                    reSetFilter()
                }
                DateUnitType.YEAR ->{
                    btnStartDate.text = DateUtil.getNextYear(CycSelectorView.YYYY,-4)
                    btnEndDate.text = DateUtil.getNextYear(CycSelectorView.YYYY,0)

                }
            }
        }

        mRecyclerView.isNestedScrollingEnabled = false
        // Four columns, so each unit sits in one grid row.
        mRecyclerView.layoutManager = GridLayoutManager(context,4)
        mRecyclerView.adapter = dateTypeAdapter

        // Grid entries are built from every DateUnitType in declaration order. Each entry's value
        // is the unit's typeValue, which getDateUnitType later maps back to the unit.
        val typeList = ArrayList<ListSelectorItemData>()
        for (dataType in DateUnitType.values()){
            typeList.add(ListSelectorItemData(dataType.typeName,dataType.typeValue))
        }

        dateTypeAdapter.setNewData(typeList)
        // Highlights the unit that matches the shape of the start text, so a restored month range
        // opens with month selected. An empty start falls back to day.
        val dateUnitType = getDateType(btnStartDate.text.toString())
        dateTypeAdapter.setCurrentSelectItem(dateUnitType.typeValue)


    }



    @SuppressLint("SimpleDateFormat")
    private fun showTimeSelectior(textView: TextView, dateUnitType: DateUnitType){
        var typeStr : String
        var calendar : Calendar? = null
        var dataInput : BooleanArray
        val nowDate = Calendar.getInstance()
        nowDate.timeInMillis = System.currentTimeMillis()

        // Each array enables picker columns in the library's order: year, month, day, hour,
        // minute, second. typeStr is the pattern used to write the picked date back, and it
        // matches the patterns that getDateType and compareDate parse.
        when(dateUnitType){

            DateUnitType.DAY ->{
                dataInput =  booleanArrayOf(true,true,true,false,false,false)
                typeStr = YYYY_MM_DD
            }
            DateUnitType.MONTH ->{
                dataInput =  booleanArrayOf(true,true,false,false,false,false)
                typeStr = YYYY_MM
            }
            DateUnitType.YEAR ->{
                dataInput =  booleanArrayOf(true,false,false,false,false,false)
                typeStr = YYYY
            }
        }

        // Only the day unit caps the picker's end at one day before now. Month and year leave both
        // bounds null.
        if(dateUnitType == DateUnitType.DAY){
            calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR,-1)
        }

        // Confirming calls returnData, which fires this listener and writes the chosen date into
        // whichever button was tapped.
        pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            textView.text = DateUtil.dateToStr(date,typeStr)
        })
            .setLineSpacingMultiplier(1.8f)
            .setType(dataInput)
            .setContentTextSize(22)
            .setDecorView(((context as BaseActivity).window.decorView.findViewById(android.R.id.content) as ViewGroup))
            .setLayoutRes(R.layout.layout_time_picker_2 //布局
            ) { v ->
                val tvBtnSure = v.findViewById<View>(R.id.sure) as TextView
                val tvBtnCancel =
                    v.findViewById<View>(R.id.cancel) as TextView
                tvBtnCancel.setOnClickListener(View.OnClickListener {
                    pvTime!!.dismiss()
                })
                tvBtnSure.setOnClickListener(View.OnClickListener { //返回点击确定选择的日期
                    pvTime!!.returnData()
                    pvTime!!.dismiss()
                })
            }.setRangDate(null,calendar).build()
        pvTime?.show()
    }

    override fun getFilterType(): FilterItemType {
        return filterItemType
    }

    /**
     * Check order matters here. An empty field makes compareDate's parse fail and return false, so
     * the empty case falls through to the second check and reports an incomplete selection rather
     * than a wrong order.
     */
    override fun getFilterResult(): ListSelectorItemData {
        val dateUnitType = DateUnitType.getDateUnitType(dateTypeAdapter.selectItem!!.itemValue)
        if(compareDate(btnStartDate.text.toString(),btnEndDate.text.toString(),dateUnitType)){
            throw RuntimeException("结束时间不能小于开始时间")
        }
        if(btnEndDate.text.toString().isEmpty() || btnStartDate.text.toString().isEmpty()){
            throw RuntimeException("请选择完整的${filterItemType.labelName}")
        }

        // The first field carries the selected unit's value and the second the joined range, which
        // the constructor can split again on "~".
        return ListSelectorItemData(dateTypeAdapter.selectItem!!.itemValue,"${btnStartDate.text}~${btnEndDate.text}")

    }

    override fun getView(): View {
        return this
    }

    /**
     * Restores the month window and highlights month in the grid. The offsets -11 and 0 cover
     * twelve month positions, counting both ends.
     */
    override fun reSetFilter() {
        btnStartDate.text = DateUtil.getNextMonth(YYYY_MM,-11)
        btnEndDate.text = DateUtil.getNextMonth(YYYY_MM,0)
        dateTypeAdapter.setCurrentSelectItem(DateUnitType.MONTH.typeValue)
    }


    /**
     * Returns true only when date1 is strictly later than date2 under the unit's pattern, so equal
     * dates pass. Any parse failure, including an empty string, is logged and yields false.
     * Example: two day strings one day apart, with the later one as date1, give true.
     */
    fun compareDate(date1 :String?,date2 :String?,dateUnitType: DateUnitType) :Boolean{
        val format = SimpleDateFormat(
            when(dateUnitType){
                DateUnitType.DAY ->  YYYY_MM_DD
                DateUnitType.MONTH ->  YYYY_MM
                DateUnitType.YEAR ->  YYYY
                else -> {""}
            })
        try {
            val dt1 = format.parse(date1)
            val dt2 = format.parse(date2)
            return dt1.time > dt2.time

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }



    companion object {
        const val YYYY_MM_DD = "yyyy-MM-dd"
        const val YYYY_MM = "yyyy-MM"
        /**
         * The year pattern ends in the character 年, so year values are five characters long and
         * never contain the dashes of the day and month patterns.
         */
        const val YYYY = "yyyy年"
    }

    /**
     * Infers the unit by trying strict parses from the most specific pattern down. A full dashed
     * date is DAY, while a year-month string fails the day pattern and becomes MONTH. Because
     * parse may stop before the end of the text, the year branch also requires length 5, meaning
     * four digits plus 年. Null, empty and any other text fall back to DAY.
     */
    fun getDateType( dateString:String?) : DateUnitType {
        if (dateString.isNullOrEmpty()) return   DateUnitType.DAY

        try {
            val dateFormat = SimpleDateFormat(YYYY_MM_DD, Locale.getDefault())
            dateFormat.isLenient = false
            dateFormat.parse(dateString)
            return  DateUnitType.DAY
        } catch (e: ParseException) {
            try {
                val dateFormat = SimpleDateFormat(YYYY_MM, Locale.getDefault())
                dateFormat.isLenient = false
                dateFormat.parse(dateString)
                return DateUnitType.MONTH
            } catch (e: ParseException) {
                try {
                    val dateFormat = SimpleDateFormat(YYYY, Locale.getDefault())
                    dateFormat.isLenient = false
                    dateFormat.parse(dateString)
                    if(dateString.length == 5)
                        return DateUnitType.YEAR
                } catch (e: ParseException){
                }

                return DateUnitType.DAY
            }
        }
    }
}
