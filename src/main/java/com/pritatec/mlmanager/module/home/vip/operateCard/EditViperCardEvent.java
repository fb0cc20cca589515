/*
 * Empty event class whose static post() publishes a fresh instance on the default EventBus;
 * subscribers match it by type alone.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class EditViperCardEvent implements Serializable {

    public static void post(){
        EventBus.getDefault().post(new EditViperCardEvent());
    }
}
