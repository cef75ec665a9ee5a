/*
 * Stand-in for the pay SDK's statistics app section (com.fentenix.service.protocol.AppInfo); not in
 * the tree and not served. No caller in the tree sets any field, so its section is empty.
 */
package com.fentenix.service.protocol;

import org.json.JSONObject;

public class AppInfo {
    public JSONObject toJason() {
        return new JSONObject();
    }
}
