package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * Optional field; its defaults are an input box on line1 that must be filled in.
 */
public class ProtrolOptionDataBean implements Serializable {

    public String title = "";
    public String position = "line1";// 位置 line1 备注1 line2 备注2 right1 右侧
    public String type = "input";// 类型input text radio checkbox
    /**
     * The flag is the text "true" or "false", so compare strings rather than parse a boolean.
     */
    public String require = "true";// 是否必填 true false
    public String value = "";// 自定义变量填值

}
