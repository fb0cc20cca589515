/*
 * Holds one chart series in public fields; each setter assigns one field and returns the same
 * object, so calls can be chained.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator;

/**
 * One data series: its legend name and values (numbers, or {name, value} rows for a pie).
 */
public class AASeriesElement {
    public String name;
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
