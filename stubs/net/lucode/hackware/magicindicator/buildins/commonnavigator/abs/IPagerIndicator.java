// Stand-in for MagicIndicator's commonnavigator.abs.IPagerIndicator (library not served): the mark drawn under the
// selected tab title, told where the titles are and how the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/**
 * The library's IPagerIndicator instead gets one PositionData per title through
 * onPositionDataProvide, not these two lists of RectF.
 */
public interface IPagerIndicator {
    /** Bounds of each title view and of its text, in the navigator's title row. */
    void onTitlesLaidOut(List<RectF> titleBounds, List<RectF> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
