/*
 * Stand-in for the pad OTA library's status codes (com.dalrero.fundation.StatusCode); not in the tree
 * and not served.
 */
package com.dalrero.fundation;

public enum StatusCode {
    FAIL_PARAMS_ERR("invalid parameters");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
