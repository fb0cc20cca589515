/*
 * Supplies the tab strip of a MagicIndicator CommonNavigator from a list of course types, with one
 * title per list entry in list order. Each title is a CustomSimplePagerTitleView that changes
 * colour, size and typeface when selected, and reports its own index to the supplied listener when
 * tapped. Below the titles runs a short line indicator of fixed width.
 */
package com.pritatec.mlmanager.module.home.courseManager.course

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.customview.CustomSimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * tabItems is read every time the navigator asks for a count or a title, so replacing it only
 * shows up once the navigator rebuilds. The listener gets the tapped tab's position and must
 * switch the page itself.
 */
class AllCourseNavigatorAdapter(
    var tabItems: List<CourseTypeBean>, var listener: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = tabItems.size


    /**
     * index is a position in tabItems and must be below getCount(). Colour, size and typeface come
     * in normal and selected pairs, which the title view swaps as its tab gains or loses
     * selection.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view = CustomSimplePagerTitleView(context)
        view.setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
        view.normalColor = Color.parseColor("#777777")
        view.selectedColor = Color.parseColor("#333333")
        view.text = tabItems[index].title
        view.setNormalTextSize(15)
        view.setSelectedTextSize(17)
        view.setNormalTypeface(0)
        view.setSelectedTypeface(1)
        view.setOnClickListener {
            listener(index)
        }
        return view
    }


    /**
     * MODE_EXACTLY draws the line at the width set here (15dp) instead of stretching it to the
     * title width.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            this.setLineWidth(SizeUtils.dp2px(15f).toFloat())
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(Color.parseColor("#aab0ed"))

        }
    }
}
