/*
 * Groups sign channels under a title and key; list stays null until assigned.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class SignChannelDto implements Serializable {

    public String title;
    public String key;
    public List<SignChannelBean> list;

}
