/*
 * Renders member search filter labels as groups, each group row holding a nested four-column grid
 * of selectable labels. Tapping a label toggles it, and clears its siblings first when the group
 * type is "single". The 会籍搜索 label instead opens a coach picker and stores the chosen adviser as
 * its label. After each selection change the grid redraws and the selection, serialized by
 * getSelectListFormatJson, goes to the constructor's callback. Selection flags live on the shared
 * bean objects, so the parent and child adapters always read the same state.
 */
package com.pritatec.mlmanager.module.home.vip.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.dialog.OnSelectCoach
import com.pritatec.mlmanager.dialog.SelectCoachDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 会员搜索筛选标签
 */
class ViperLabelFilterAdapter2KT(
    var onChangeUserNumListener: (String) -> Unit,
) :
    BaseQuickAdapter<ViperBean.LabelSectionBean, BaseViewHolder>(R.layout.item_viper_tag_prent) {

    /**
     * The delete-all button's visibility depends on whether this is the first row (layoutPosition
     * 0); tapping it clears every group, not just this one.
     */
    override fun convert(helper: BaseViewHolder, item: ViperBean.LabelSectionBean) {
        helper.setGone(
            R.id.btnDeleteAllLabel,
            helper.layoutPosition == 0
        )
        helper.getView<View>(R.id.btnDeleteAllLabel).onClick {
            cleanSelectLabel()
        }
        helper.setText(R.id.tv_group, item.groupName)
        helper.getView<RecyclerView>(R.id.rv_child).apply {
            // A recycled row already carries its child adapter, so the cast reuses it; only a
            // fresh RecyclerView gets a new adapter and a 4-column GridLayoutManager.
            val childAdapter = getAdapter() as? ViperTagFilterChildAdapter2KT ?: ViperTagFilterChildAdapter2KT().apply {
                setAdapter(this)
                setLayoutManager(GridLayoutManager(this@ViperLabelFilterAdapter2KT.mContext, 4))
            }
            // Passing the whole group, not only its children, lets the child adapter read the
            // group's type for single-choice clearing.
            childAdapter.setNewData(item)
        }
    }

    /**
     * Inner so it can reach the outer callback and getSelectListFormatJson; it flips isSelect on
     * the same LabelBean objects the outer adapter scans.
     */
    inner class ViperTagFilterChildAdapter2KT :
        BaseQuickAdapter<ViperBean.LabelBean, BaseViewHolder>(R.layout.item_viper_tag_child) {

        var parentData: ViperBean.LabelSectionBean? = null
        var selectBackgroundColor: Int = Color.parseColor("#aab0ed")
        var unSelectBackgroundColor: Int = Color.WHITE
        var selectTextColor: Int = Color.WHITE
        var unSelectTextColor: Int = Color.parseColor("#333333")

        override fun convert(helper: BaseViewHolder, item: ViperBean.LabelBean) {
            helper.getView<QMUIRoundButton>(R.id.btnSelect).apply {
                val coachName = item.coachName
                // A selected 会籍搜索 label with a chosen adviser shows that adviser's name instead of
                // the label name.
                if (item.name == "会籍搜索" && coachName?.isNotEmpty() == true && item.isSelect) {
                    text = item.coachName.toString()
                } else {
                    text = item.name
                }
                // A label's own color, when present, fills the background if selected and colors
                // the text if not; otherwise the default colors apply.
                if (item.isSelect) {
                    if (ObjectUtils.isNotEmpty(item.color)) {
                        this.setBackgroundColor(Color.parseColor(item.color))
                    } else {
                        this.setBackgroundColor(selectBackgroundColor)
                    }
                    this.setTextColor(selectTextColor)
                } else {
                    if (ObjectUtils.isNotEmpty(item.color)) {
                        this.setTextColor(Color.parseColor(item.color))
                    } else {
                        this.setTextColor(unSelectTextColor)
                    }
                    this.setBackgroundColor(selectTextColor)
                }
                // Branches are tried in order, so the 会籍搜索 label always opens the dialog whatever
                // its state; other labels deselect if selected, else select.
                onClick {
                    when {
                        item.name == "会籍搜索" -> {
                            SelectCoachDialog( mContext, "会籍顾问",object : OnSelectCoach{
                                override fun onSelectCoach(coachBean: StaffBean) {
                                    //类型：single（单选），其他（多选）
                                    if(parentData?.type.equals("single")){
                                        parentData?.childList?.forEach {
                                            it.isSelect=false
                                        }
                                    }

                                    // An empty employeId means the adviser choice was cleared;
                                    // otherwise the label becomes "advisers|" plus the id, e.g. id
                                    // 42 gives "advisers|42".
                                    if (coachBean.employeId.isNullOrEmpty()) {
                                        item.isSelect = false
                                        item.coachName = ""
                                    } else {
                                        item.label = "advisers|" + coachBean.employeId
                                        item.isSelect = true
                                        item.coachName = coachBean.trueName
                                    }
                                    // This redraws only the current group's grid; the parent
                                    // adapter is not notified.
                                    notifyDataSetChanged()
                                    onChangeUserNumListener(getSelectListFormatJson())
                                }
                            },true).showDialog()
                        }
                        item.isSelect -> {
                            item.isSelect = false
                            notifyDataSetChanged()
                            onChangeUserNumListener(getSelectListFormatJson())
                        }
                        else -> {
                            if(parentData?.type.equals("single")){
                                parentData?.childList?.forEach {
                                    it.isSelect=false
                                }
                            }
                            item.isSelect = true
                            notifyDataSetChanged()
                            onChangeUserNumListener(getSelectListFormatJson())
                        }
                    }

                }
            }
        }

        /**
         * Use this instead of the inherited setNewData so parentData is set before the rows bind.
         */
        fun setNewData(data: ViperBean.LabelSectionBean) {
            this.parentData = data
            super.setNewData(data.childList)
        }
    }

    /**
     * 更改筛选条件之后 回调 筛选条件 上报
     */
    fun setSingleLabelBean(bean: ViperBean.LabelBean?) {
        // Selects, across all groups, exactly the labels whose label string equals the given
        // bean's and deselects the rest; a null bean leaves the selection as is but still reports
        // it.
        bean?.let {
            mData.forEach {
                it.childList.forEach {
                    it.isSelect = it.label == bean.label
                }
            }
            notifyDataSetChanged()
        }
        onChangeUserNumListener(getSelectListFormatJson())
    }

    /**
     * 获取选中的筛选标签
     */
    fun getSelectLabelList():ArrayList<ViperBean.LabelBean> {
        val selectLabelList: ArrayList<ViperBean.LabelBean> = ArrayList()
        mData.forEach {
            it.childList.forEach {
                // Labels equal to LABEL_ADVISERS_ALL are left out even when selected.
                if (it.isSelect && it.label != ViperLabelFilterAdapter2KT.LABEL_ADVISERS_ALL) {
                    selectLabelList.add(it)
                }
            }
        }
        return selectLabelList
    }

    /**
     * 清空选中的标签
     */
    fun cleanSelectLabel(){
        // 清除选中的标签
        mData.forEach {
            it.childList.forEach {
                it.isSelect = false
            }
        }
        notifyDataSetChanged()
        onChangeUserNumListener(getSelectListFormatJson())

    }

    /**
     * Adds one map per group that has at least one selected label, keyed by the group's key; e.g.
     * a group keyed "tag" with "a" and "b" selected gives [{"tag":["a","b"]}].
     */
    fun getSelectListFormatJson(): String {
        val list = mutableListOf<Map<String, List<String>>>()
        mData.forEach {
            val childList = mutableListOf<String>()
            it.childList.forEach {
                if (it.isSelect && it.label != ViperLabelFilterAdapter2KT.LABEL_ADVISERS_ALL) {
                    childList.add(it.label)
                }
            }

            if (childList.size > 0) {
                list.add(mutableMapOf(it.key to childList))
            }

        }
        // With nothing selected the result is an empty string, not "[]".
        return if (list.isEmpty()) {
            ""
        } else {
            JSON.toJSONString(list)
        }
    }

    companion object{
        const val LABEL_ADVISERS_ALL = "advisers_all"
    }

}
