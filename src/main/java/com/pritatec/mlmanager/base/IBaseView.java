/*
 * The smallest view contract presenters use: showing a message string.
 */
package com.pritatec.mlmanager.base;

public interface IBaseView {
    public void showMsg(String msg);
}
