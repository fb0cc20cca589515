/*
 * Posts an empty instance on the default EventBus for subscribers of this type.
 */
package com.pritatec.mlmanager.module.home.mcoupon;

import org.greenrobot.eventbus.EventBus;

public class ChangeMemberCouponEvent{

    public static void post(){
        EventBus.getDefault().post(new ChangeMemberCouponEvent());
    }
}
