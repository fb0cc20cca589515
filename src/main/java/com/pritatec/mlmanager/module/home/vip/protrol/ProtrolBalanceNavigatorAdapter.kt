/*
 * Builds the tab titles and underline for the balance screen's CommonNavigator. It holds no pager
 * itself; a title tap only reports its index through listener, and the activity uses that index to
 * switch the ViewPager.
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

class ProtrolBalanceNavigatorAdapter(var listener: (index: Int) -> Unit) :
    CommonNavigatorAdapter() {
    /**
     * Two titles, so getCount returns 2; the list order defines the indexes that reach listener.
     */
    var tabItems: List<String> = listOf("消费明细", "充值记录")
    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CustomSimplePagerTitleView(context)
        simplePagerTitleView.setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
        simplePagerTitleView.normalColor = Color.parseColor("#777777")
        simplePagerTitleView.selectedColor = Color.parseColor("#333333")
        simplePagerTitleView.text = tabItems[index]
        // A selected tab grows from size 15 to 17 and turns bold, using the two colours set above.
        simplePagerTitleView.setNormalTextSize(15)
        simplePagerTitleView.setSelectedTextSize(17)
        simplePagerTitleView.setNormalTypeface(Typeface.NORMAL)
        simplePagerTitleView.setSelectedTypeface(Typeface.BOLD)
        // The index is captured separately for each title view, so each tap reports its own
        // position.
        simplePagerTitleView.setOnClickListener {
            listener.invoke(index)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineWidth = SizeUtils.dp2px(15f).toFloat()
        // Exact mode draws the line at the fixed 15dp width instead of stretching it to fit the
        // title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Color.parseColor("#aab0ed"))
        return indicator
    }
}
