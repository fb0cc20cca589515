/*
 * Adds an error callback for token failures and stopped upload batches.
 */
package com.pritatec.mlmanager.utils;

public interface QNImageNewHandler extends QNImageHandler{
    void error(String msg);
}
