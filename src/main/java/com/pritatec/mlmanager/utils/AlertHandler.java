/*
 * Callback with two argument-free outcomes, success and cancel.
 */
package com.pritatec.mlmanager.utils;

public interface AlertHandler {

    void success();
    void cancel();
}
