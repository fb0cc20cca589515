/*
 * Serializable record of one device, with every field held as a string, so flags such as online
 * and enableVoice and the sensingDistance value are not parsed or checked here.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * 类名：智能设备列表
 */
public class AccDevDetaliBean implements Serializable {

    public String brandId;
    public String createDate;
    public String deviceId;
    public String deviceSn;
    public String enableVoice;
    public String id;
    public String online;
    public String openPrompt;
    public String placeId;
    public String provider;
    public String sensingDistance;
    public String status;
    public String updateDate;

}
