/*
 * Supplies a fixed referer header for video requests. addHeaders ignores the URL and gives the
 * header to the video cache, while getHeaders gives the same map to other callers.
 */
package com.pritatec.mlmanager.module.home.coursevideo.cache;

import com.danikula.videocache.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

public class MyVideoHeaderInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("referer", "https://app-android.example/");
        return headers;
    }

    public static Map<String, String> getHeaders() {
        // A new map is built on each call, so callers may change it freely.
        Map<String, String> headers = new HashMap<>();
        headers.put("referer", "https://app-android.example/");
        return headers;
    }
}
