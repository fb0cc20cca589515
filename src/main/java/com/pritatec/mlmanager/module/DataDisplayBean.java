/*
 * Serializable label/value pair for display lists; the no-argument constructor starts both fields
 * as empty strings so a default-built bean holds no nulls.
 */
package com.pritatec.mlmanager.module;

import java.io.Serializable;

/**
 * 列表展示类用户通用展示界面
 *
 */

public class DataDisplayBean implements Serializable {

    public String labelName;    // 界面显示的名称
    public String labelValue;   // 界面显示的内容

    public DataDisplayBean() {
        this.labelName = "";
        this.labelValue = "";
    }

    public DataDisplayBean(String labelName, String labelValue) {
        this.labelName = labelName;
        this.labelValue = labelValue;
    }
}
