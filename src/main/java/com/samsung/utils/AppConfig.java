package com.samsung.utils;

/** The payment SDK's build settings: its debug output (the sign-in toast) is off. */
public class AppConfig {

    public static final boolean isDebug = false;
}
