/*
 * A title plus a type code in which "1" means unlimited and "2" limited.
 */
package com.pritatec.mlmanager.bean;

/**
 * 类名：集卡信息条目
 */
public class BlindboxGatherTypeBean {
    public String title;
    /**
     * 1无限   2限量
     */
    public String type;
}
