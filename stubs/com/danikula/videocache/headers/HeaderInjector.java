// Stand-in for AndroidVideoCache's HeaderInjector (not served by any registry): only the members this app calls.
package com.danikula.videocache.headers;

import java.util.Map;

/** Gives the extra HTTP headers to send when a video url is fetched. */
public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
