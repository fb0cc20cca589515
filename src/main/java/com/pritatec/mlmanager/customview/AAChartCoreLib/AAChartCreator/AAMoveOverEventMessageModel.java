/*
 * Plain data holder for a chart move-over event, carrying its category, index, name, offset map
 * and x/y values.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator;

import com.google.gson.internal.LinkedTreeMap;

public class AAMoveOverEventMessageModel {
    public String category;
    public Integer index;

    public String name;
    public LinkedTreeMap offset;
    public Double x;
    public Double y;
}
