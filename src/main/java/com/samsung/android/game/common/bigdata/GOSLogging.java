/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.android.game.common.bigdata;

public class GOSLogging {
}
