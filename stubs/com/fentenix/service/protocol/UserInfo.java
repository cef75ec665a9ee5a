/*
 * Stand-in for the pay SDK's statistics user section (com.fentenix.service.protocol.UserInfo); not in
 * the tree and not served. No caller in the tree sets any field, so its section is empty.
 */
package com.fentenix.service.protocol;

import org.json.JSONObject;

public class UserInfo {
    public JSONObject toJason() {
        return new JSONObject();
    }
}
