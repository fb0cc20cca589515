/*
 * Holds one channel as an id and a display name.
 */
package com.pritatec.mlmanager.bean;

public class ChannelBean {

    public String id;
    public String channelName;
}
