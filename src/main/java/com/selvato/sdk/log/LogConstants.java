/*
 * Shared log settings: the one logcat tag every line is sent under, and the starting value of the
 * debug switch.
 */
package com.selvato.sdk.log;

public class LogConstants {
    public static final String GLOBAL_TAG = "SELVATO_SDK";
    public static final boolean DEBUG = true;
}
