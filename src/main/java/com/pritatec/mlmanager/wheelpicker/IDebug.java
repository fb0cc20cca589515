/*
 * Contract for components that accept a debug switch through setDebug.
 */
package com.pritatec.mlmanager.wheelpicker;

/**
 * 设置是否开启调试模式
 */
public interface IDebug {

    void setDebug(boolean isDebug);
}
