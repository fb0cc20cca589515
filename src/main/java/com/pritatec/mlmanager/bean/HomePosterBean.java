/*
 * Holds one poster's texts, images, jump target and display settings as string fields with no
 * defaults, so unset values are null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class HomePosterBean implements Serializable {

    public String id;
    public String title;
    public String subTitle;
    public String posterImageUrl;
    public String thumbPic;
    public String jumpKey;
    public String jumpUrl;
    public String isPopup;
    public String type;
    public String diffSecond;
    public String powerKey;


}
