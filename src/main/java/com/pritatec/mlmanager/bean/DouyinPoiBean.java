/*
 * Pairs a POI id with its name; both default to empty strings rather than null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class DouyinPoiBean implements Serializable {

    public String poiId="";
    public String poiName="";


}
