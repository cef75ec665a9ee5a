/*
 * Holds the log API version and schema version, both 1, as compile-time constants inlined into
 * callers.
 */
package com.samsung.android.stella.sdk;

public final class StellaServerLogConstants {
   public static final int LOG_API_VERSION = 1;
   public static final int SCHEMA_VERSION = 1;
   public static final StellaServerLogConstants INSTANCE = new StellaServerLogConstants();

   private StellaServerLogConstants() {
   }
}
