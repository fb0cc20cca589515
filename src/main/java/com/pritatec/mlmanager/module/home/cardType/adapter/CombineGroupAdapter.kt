/*
 * Renders each combine group as a row with its name, a limit value picked by its valid-term
 * option, its price and a nested list of its courses. The nested list keeps a CombineCourseAdapter
 * on the recycled RecyclerView, so only the first bind of a view creates one and later binds just
 * swap its data. The other helpers read the adapter's whole data list: they collect the courses of
 * all groups, optionally skipping one position, and sum the group prices.
 */
package com.pritatec.mlmanager.module.home.cardType.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.module.home.cardType.CombineGroupLimtType
import java.math.BigDecimal
import java.math.RoundingMode

class CombineGroupAdapter : BaseQuickAdapter<CardNameBean.CombineBean, BaseViewHolder>(R.layout.item_combine_group_1) {
    override
    fun convert(helper: BaseViewHolder, item: CardNameBean.CombineBean) {
        helper.setText(R.id.tvGroupName, item.name)
        // The option picks the field shown: COUNT uses validNum and DATE uses validTermNum, while
        // any other type sets no text on tvLimtValue in this bind.
        val limtType = CombineGroupLimtType.getLimtType(item.validTermOption)
        val unit = limtType.unit
        when (limtType) {
            CombineGroupLimtType.COUNT -> {
                helper.setText(R.id.tvLimtValue, "${item.validNum}${unit}")
            }
            CombineGroupLimtType.DATE -> {
                helper.setText(R.id.tvLimtValue, "${item.validTermNum}${unit}")
            }
            else -> {}
        }
        helper.setText(R.id.tvGroupAmount, "耗卡价值${item.priceNum}元")
        // Header clicks go to the adapter's item-child click listener, not to the plain item click
        // listener.
        helper.addOnClickListener(R.id.ll_header)
        val rvCourseList = helper.getView<RecyclerView>(R.id.rvCourseList)
        // A recycled row still holds the course adapter from an earlier bind, so the as? cast is
        // null only on a first bind or when some other adapter type is attached.
        var mCourseAdapter = rvCourseList.adapter as? CombineCourseAdapter
        if (mCourseAdapter == null) {
            mCourseAdapter = CombineCourseAdapter()
            rvCourseList.adapter = mCourseAdapter
            rvCourseList.layoutManager = LinearLayoutManager(mContext)
        }
        mCourseAdapter.setNewData(item.fetchAllCourse())
    }

    fun getAllCourse(): ArrayList<CardNameBean.CourseBean> {
        val allCourse = arrayListOf<CardNameBean.CourseBean>()
        data?.forEach {
            allCourse.addAll(it.fetchAllCourse())
        }
        return allCourse
    }

    /**
     * Works like getAllCourse() but leaves out the group at filterIndex; an index outside the data
     * leaves out nothing, so -1 returns the courses of every group.
     */
    fun getAllCourse(filterIndex: Int): ArrayList<CardNameBean.CourseBean> {
        val allCourse = arrayListOf<CardNameBean.CourseBean>()
        for (i in 0 until data.size) {
            if (i != filterIndex) {
                allCourse.addAll(getData()[i].fetchAllCourse())
            }
        }
        return allCourse
    }

    /**
     * Adds each non-blank priceNum as a BigDecimal and skips values that fail to parse, then
     * rounds to two decimals half up; for example "10.005" and "5" give "15.01", and empty data
     * gives "0.00".
     */
    fun getTotalAmount(): String {
        var totalAmount = BigDecimal.ZERO
        data?.forEach {
            val amount = it.priceNum
            if (!amount.isNullOrBlank()) {
                try {
                    totalAmount += BigDecimal(amount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return totalAmount.setScale(2, RoundingMode.HALF_UP).toString()
    }
}
