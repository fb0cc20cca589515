/*
 * Carries a push payload naming a place, type, user and points value.
 */
package com.pritatec.mlmanager.bean;

public class PushMessage {

    public String id;
    public String placeId;
    public String type;
    public String puserId;
    public String point;

}
