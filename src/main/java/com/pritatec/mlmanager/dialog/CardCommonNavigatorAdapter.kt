/*
 * Supplies a MagicIndicator navigator with three fixed tab titles and an underline indicator, and
 * passes tab clicks to an optional listener. Clicks only report the tapped index, so the host must
 * switch pages itself.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CardCommonNavigatorAdapter : CommonNavigatorAdapter() {
    /**
     * Receives the tapped tab index, from 0 to 2; while it is null, clicks do nothing.
     */
    var listener: ((index: Int) -> Unit)? = null

    private val tabItems = listOf("会员卡种类", "体验卡种类", "套餐卡")

    override fun getCount(): Int {
        return tabItems.size
    }

    /**
     * The index must be below getCount, or the tabItems lookup throws.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView =
            ColorTransitionPagerTitleView(context).apply {
                normalColor = Color.GRAY
                selectedColor = Color.parseColor("#aab0ed")
            }
        simplePagerTitleView.text = tabItems[index]
        simplePagerTitleView.setOnClickListener {
            listener?.invoke(index)
        }
        return simplePagerTitleView
    }

    /**
     * Equal weights give each tab the same share of the width when the navigator uses adjust mode.
     */
    override fun getTitleWeight(context: Context, index: Int): Float {
        return 1.0f
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        linePagerIndicator.setColors(Color.parseColor("#aab0ed"))
        return linePagerIndicator
    }
}
