/*
 * Holds one configuration entry as type, key and value plus status, label and remark, all starting
 * as empty strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class PlaceCofigBean implements Serializable {

    public String configType = "";
    public String configKey = "";
    public String configValue = "";
    public String status = "";
    public String label = "";
    public String remark = "";

}
