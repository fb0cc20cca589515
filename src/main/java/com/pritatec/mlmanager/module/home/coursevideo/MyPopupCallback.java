/*
 * Implements every XPopupCallback method as a no-op, with onBackPressed returning false, so it can
 * be passed wherever a popup callback is required and subclassed to override only the events
 * needed.
 */
package com.pritatec.mlmanager.module.home.coursevideo;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class MyPopupCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    /**
     * Returning false does not claim the back press, which leaves it to the popup's own handling.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onClickOutside(BasePopupView popupView) {

    }

    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }
}
