/*
 * Plain holder of chart settings that AAChartView reads while drawing. Each setter stores its
 * argument and returns the same model, so calls can be chained. Fields are public and read
 * directly, and AAChartView swaps series data in place when only the data is refreshed.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator;

/**
 * Everything AAChartView needs to draw a chart, set in builder style.
 * chartType: "line", "spline", "area", "column", "bar" or "pie".
 */
public class AAChartModel {
    public String chartType = "line";
    /**
     * Only "bounce" changes the easing; any other value, including null, decelerates.
     */
    public String animationType;
    public String title;
    public String subtitle;
    public String[] categories;
    /**
     * Boxed flags: the view tests them with Boolean.TRUE.equals, so null behaves as false.
     */
    public Boolean dataLabelsEnabled = false;
    public Boolean legendEnabled = true;
    /**
     * Used by series index, or by slice index for a pie, wrapping around when there are more
     * series than colours.
     */
    public Object[] colorsTheme = new Object[]{"#1e90ff", "#ef476f", "#ffd066", "#04d69f", "#25547c"};
    public Object backgroundColor;
    public String yAxisTitle;
    /** AASeriesElement or AAPie items */
    public Object[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel animationType(String prop) {
        animationType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    /** a colour int, a colour resource id or a "#RRGGBB" string */
    public AAChartModel backgroundColor(Object prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel series(Object[] prop) {
        series = prop;
        return this;
    }
}
