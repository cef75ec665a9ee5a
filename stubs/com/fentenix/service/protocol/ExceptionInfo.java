/*
 * Stand-in for the pay SDK's crash record (com.fentenix.service.protocol.ExceptionInfo); not in the
 * tree and not served. toJason() gives one JSON object and a line break: the crash file holds one
 * record a line (read back with FileTracer.buffer2json).
 */
package com.fentenix.service.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionInfo {
    private final String exception;
    private final String time;
    private final String stack;

    public ExceptionInfo(String exception, String time, String stack) {
        this.exception = exception;
        this.time = time;
        this.stack = stack;
    }

    public String toJason() {
        try {
            return new JSONObject().put("exception", exception).put("time", time).put("stack", stack) + "\n";
        } catch (JSONException e) {
            return "";
        }
    }
}
