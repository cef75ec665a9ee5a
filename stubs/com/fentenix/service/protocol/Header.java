/*
 * Stand-in for the pay SDK's statistics session header (com.fentenix.service.protocol.Header); not in
 * the tree and not served. Written at the top of each session's head file.
 */
package com.fentenix.service.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    public String statistic_version;

    public JSONObject toJason() throws JSONException {
        return new JSONObject().put("statistic_version", statistic_version);
    }
}
