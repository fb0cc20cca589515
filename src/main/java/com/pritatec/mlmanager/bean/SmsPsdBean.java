/*
 * Holds an SMS template's id, title, content and type, all starting empty.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class SmsPsdBean implements Serializable {
    public String id = "";
    public String title = "";
    public String content = "";
    public String tplType = "";//模板类型
}
