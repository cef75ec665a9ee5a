/*
 * Null-tolerant conversions: numbers parse as doubles and round, so "2.6" gives 3, while null or
 * unparsable text gives 0.
 */
package com.samsung.android.game.gamehome.app_domain

import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun String?.toIntOrZero(): Int = this?.toDoubleOrNull()?.roundToInt() ?: 0
fun String?.toLongOrZero(): Long = this?.toDoubleOrNull()?.roundToLong() ?: 0
fun String?.orDefault(default: String): String = this ?: default
