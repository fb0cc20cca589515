/*
 * Serializable entry naming one module, its expiry date string and an activeLevel flag that starts
 * as false.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class BrandModuleBean implements Serializable {
    public String module;
    public String overDate;
    public boolean activeLevel;
}
