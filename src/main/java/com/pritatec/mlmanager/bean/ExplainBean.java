/*
 * Pairs a permission value with its explanation text; both are set through the constructor.
 */
package com.pritatec.mlmanager.bean;

public class ExplainBean {
    public String permissions;
    public String explain;

    public ExplainBean(String permissions, String explain) {
        this.permissions = permissions;
        this.explain = explain;
    }
}
