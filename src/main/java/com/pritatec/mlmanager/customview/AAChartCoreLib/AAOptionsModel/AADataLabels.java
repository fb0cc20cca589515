/*
 * Carries label options in public fields that stay null until set; the chained setters each assign
 * one field and return the same instance.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel;

/**
 * Data label settings of a series: shown or not, distance from the slice, and the text format,
 * e.g. "{point.name}<br />{point.percentage:.1f} %".
 */
public class AADataLabels {
    /**
     * Boxed types let an option that was never set stay null, which is different from false or
     * zero.
     */
    public Boolean enabled;
    public Boolean useHTML;
    public Number distance;
    public String format;

    public AADataLabels enabled(Boolean prop) {
        enabled = prop;
        return this;
    }

    public AADataLabels useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AADataLabels distance(Number prop) {
        distance = prop;
        return this;
    }

    public AADataLabels format(String prop) {
        format = prop;
        return this;
    }
}
