/*
 * Gathers string key-value pairs into a map; put returns self() so a chain of calls keeps the
 * subclass type.
 */
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public abstract class LogBuilder {

    public Map params = new HashMap();

    public abstract LogBuilder self();

    public long getTimestamp(){
        return System.currentTimeMillis();
    }

    public Map build() {
        put("ts", String.valueOf(getTimestamp()));
        // Returns a copy, so later puts do not alter maps already returned.
        return new HashMap(params);
    }

    public final LogBuilder put(String key, String value) {
        if (key != null) params.put(key, value);
        return self();
    }

}
