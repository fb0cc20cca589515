/*
 * Feeds a magic-indicator navigator with one title per ProtrolStatus constant, in declaration
 * order, and a line indicator under the selected tab. Tapping a title does not switch anything by
 * itself. It only passes that tab's index to the constructor's listener, so the caller must map
 * the index back to ProtrolStatus order and move its own pager or filter.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.customview.CustomSimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ProtrolNavigatorAdapter(var listener: (index: Int) -> Unit) : CommonNavigatorAdapter() {

    /**
     * The count and the titles both come from this list, so index N in getTitleView and in the
     * listener is always ProtrolStatus.values()[N].
     */
    private val tabItems = ProtrolStatus.values().toList()

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CustomSimplePagerTitleView(context)
        simplePagerTitleView.setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
        simplePagerTitleView.normalColor = Color.parseColor("#777777")
        simplePagerTitleView.selectedColor = Color.parseColor("#333333")
        simplePagerTitleView.text = tabItems[index].title
        simplePagerTitleView.setNormalTextSize(15)
        simplePagerTitleView.setSelectedTextSize(17)
        simplePagerTitleView.setNormalTypeface(Typeface.NORMAL)
        simplePagerTitleView.setSelectedTypeface(Typeface.BOLD)

        // The listener receives the index this view was built for, not the navigator's current
        // selection.
        simplePagerTitleView.setOnClickListener {
            listener.invoke(index)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineWidth = SizeUtils.dp2px(15f).toFloat()
        // With MODE_EXACTLY the indicator takes the fixed lineWidth of 15dp instead of following
        // the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.setColors(Color.parseColor("#aab0ed"))
        return indicator
    }

}
