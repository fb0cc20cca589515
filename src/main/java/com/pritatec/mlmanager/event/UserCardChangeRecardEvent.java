/*
 * Carries no data; post() broadcasts a fresh instance on EventBus's default bus.
 */
package com.pritatec.mlmanager.event;

import org.greenrobot.eventbus.EventBus;

public class UserCardChangeRecardEvent {

    public static void post() {
        EventBus.getDefault().post(new UserCardChangeRecardEvent());
    }
}
