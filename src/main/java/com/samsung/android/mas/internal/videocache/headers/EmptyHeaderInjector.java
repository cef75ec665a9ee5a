/*
 * Supplies request headers for a URL by adding none: each call returns a new, empty, mutable map.
 */
package com.samsung.android.mas.internal.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeaderInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
