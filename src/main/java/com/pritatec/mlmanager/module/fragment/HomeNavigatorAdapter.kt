/*
 * Supplies MagicIndicator's CommonNavigator with one text tab per entry of tabItems and a rounded
 * line indicator in the theme color. Each tab's title is its entry's toString(). A tap reports the
 * tab's index to listener so the host can switch its ViewPager. getCount follows tabItems, so
 * every index passed to getTitleView is within range.
 */
package com.pritatec.mlmanager.module.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.customview.CustomSimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeNavigatorAdapter(
    var tabItems: List<Any>,
    var listener: (Int) -> Unit
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = tabItems.size


    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view = CustomSimplePagerTitleView(context)
        // Each tab gets 13dp of padding on both sides. A selected tab switches from #777777, size
        // 14 and normal weight to #333333, size 16 and bold.
        view.setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
        view.setNormalColor(Color.parseColor("#777777"))
        view.setSelectedColor(Color.parseColor("#333333"))
        view.text = tabItems[index].toString()
        view.setNormalTextSize(14)
        view.setSelectedTextSize(16);
        view.setNormalTypeface(Typeface.NORMAL)
        view.setSelectedTypeface(Typeface.BOLD)
        view.setOnClickListener { listener?.invoke(index) }
        return view
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // Each dp value becomes whole pixels before it is turned into a float, so the 2dp
            // radius is half the 4dp line height and the line ends are fully rounded.
            lineWidth = SizeUtils.dp2px(15f).toFloat()
            lineHeight = SizeUtils.dp2px(4f).toFloat()
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            roundRadius = SizeUtils.dp2px(2f).toFloat()
            setColors(context.resources.getColor(R.color.colorTheme))
        }
    }
}
