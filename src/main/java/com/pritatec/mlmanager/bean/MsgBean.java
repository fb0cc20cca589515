/*
 * Holds one configuration entry with its key, value, label and image. headerTitle and the two
 * flags belong to display only, and both flags default to false.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class MsgBean implements Serializable {
    public String id;
    public String placeId = "";
    public String configType = "";
    public String configKey = "";
    public String configValue = "";
    public String status = "";
    public String label = "";
    public String image = "";
    public String remark = "";

    // 用于UI
    public String headerTitle = "";          // 头部标题
    public boolean isShowHeader = false;     // 是否展示头部标题
    /**
     * It defaults to false, like isShowHeader.
     */
    public boolean isVip =false;

}
