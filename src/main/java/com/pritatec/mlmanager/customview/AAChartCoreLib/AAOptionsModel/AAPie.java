/*
 * Describes one pie series through public fields that are filled by chained setters, each
 * returning the same instance.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel;

/**
 * Pie series: data rows are {name, value}; innerSize such as "40%" makes a ring.
 */
public class AAPie {
    /**
     * Fixed to "pie"; none of the setters here change it.
     */
    public String type = "pie";
    public String name;
    public String innerSize;
    public Object[] data;
    /**
     * Stays null until dataLabels(...) is called.
     */
    public AADataLabels dataLabels;

    public AAPie name(String prop) {
        name = prop;
        return this;
    }

    public AAPie innerSize(String prop) {
        innerSize = prop;
        return this;
    }

    public AAPie data(Object[] prop) {
        data = prop;
        return this;
    }

    public AAPie dataLabels(AADataLabels prop) {
        dataLabels = prop;
        return this;
    }
}
