/*
 * An empty event posted on the default EventBus so that subscribers reload their protocol lists.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class EditProtrolEvent implements Serializable {

    public static void post(){
        EventBus.getDefault().post(new EditProtrolEvent());
    }
}
