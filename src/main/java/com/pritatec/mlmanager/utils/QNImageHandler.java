/*
 * Callback receiving each request key mapped to its uploaded image URL.
 */
package com.pritatec.mlmanager.utils;

import java.util.Map;

public interface QNImageHandler{
    void success(Map<String,String> imageUrls);
}
