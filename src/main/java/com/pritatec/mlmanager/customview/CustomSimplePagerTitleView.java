/*
 * Pager tab title that switches text size, typeface style and, optionally, background between its
 * selected and unselected states, and blends its text color while the pager scrolls. The indicator
 * calls onSelected and onDeselected as the current page changes, and calls onEnter and onLeave
 * with the scroll fraction in between.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CustomSimplePagerTitleView extends SimplePagerTitleView {
    /**
     * Passed to setTextSize(float), so the value is read in sp. The int fields default to 0, so
     * set both sizes before the indicator first selects or deselects a tab.
     */
    private int normalTextSize;
    private int selectedTextSize;
    /**
     * Style constants for Typeface.defaultFromStyle, such as Typeface.NORMAL or Typeface.BOLD.
     */
    private int normalTypeface;
    private int selectedTypeface;
    /**
     * Drawable resource ids. The default of 0 means the background is left as it is.
     */
    private int normalBackgroundResource;
    private int selectedBackgroundResource;

    public void setNormalBackgroundResource(int normalBackgroundResource) {
        this.normalBackgroundResource = normalBackgroundResource;
    }

    public void setSelectedBackgroundResource(int selectedBackgroundResource) {
        this.selectedBackgroundResource = selectedBackgroundResource;
    }

    public CustomSimplePagerTitleView(Context context) {
        super(context);
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public int getNormalTypeface() {
        return normalTypeface;
    }

    public int getSelectedTypeface() {
        return selectedTypeface;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setNormalTypeface(int normalTypeface) {
        this.normalTypeface = normalTypeface;
    }

    public void setSelectedTypeface(int selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The superclass handling runs first; size, style and background are applied after it.
        super.onDeselected(index, totalCount);
        setTextSize(normalTextSize);
        setTypeface(Typeface.defaultFromStyle(normalTypeface));
        // If no normal background id is set, a tab that was selected earlier keeps its selected
        // background, since nothing resets it here.
        if (normalBackgroundResource > 0) {
            setBackgroundResource(normalBackgroundResource);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(selectedTextSize);
        setTypeface(Typeface.defaultFromStyle(selectedTypeface));
        if (selectedBackgroundResource > 0) {
            setBackgroundResource(selectedBackgroundResource);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The fraction runs from 0 at the normal color to 1 at the selected color, so 0.25 gives a
        // color a quarter of the way toward the selected one.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The mirror of onEnter: a fraction of 0 keeps the selected color and 1 reaches the normal
        // color.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }
}
