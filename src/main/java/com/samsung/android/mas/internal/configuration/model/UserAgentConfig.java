/*
 * Mutable holder for a single user agent string, which stays null until setUserAgent is called.
 */
package com.samsung.android.mas.internal.configuration.model;

/**
 * Model holding the user agent
 */


@SuppressWarnings("unused")
public class UserAgentConfig {

    private String userAgent;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
