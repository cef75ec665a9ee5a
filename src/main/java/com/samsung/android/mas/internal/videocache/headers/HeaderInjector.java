/*
 * Declares how extra request headers are chosen for a URL, returned as header name to value pairs.
 */
package com.samsung.android.mas.internal.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
