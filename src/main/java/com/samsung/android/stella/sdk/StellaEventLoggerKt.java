/*
 * Holds a package-visible set of six validation reason strings, built once when the class loads.
 */
package com.samsung.android.stella.sdk;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class StellaEventLoggerKt {
   static final Set<String> VALIDATION_REASONS = ArraysKt.toSet(new String[]{"invalidType", "invalidPayload", "jsonTooDeep", "arrayTooLarge", "payloadContainsNewline", "payloadTooLarge"});
}
