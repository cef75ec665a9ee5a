/*
 * Stand-in for the pay SDK's statistics event (com.fentenix.service.protocol.EventEntry); not in the
 * tree and not served. toJason() gives one JSON object and a line break: event files hold one event
 * a line (FileTracer.buffer2json reads them back that way).
 */
package com.fentenix.service.protocol;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventEntry {
    private final String function;
    private final String action;
    private final Map<String, String> params;
    private final long time = System.currentTimeMillis();

    public EventEntry(String function, String action, Map<String, String> params) {
        this.function = function;
        this.action = action;
        this.params = params;
    }

    public String toJason() {
        try {
            JSONObject json = new JSONObject().put("function", function).put("action", action).put("time", time);
            if (params != null) {
                json.put("params", new JSONObject(params));
            }
            return json + "\n";
        } catch (JSONException e) {
            return "";
        }
    }
}
