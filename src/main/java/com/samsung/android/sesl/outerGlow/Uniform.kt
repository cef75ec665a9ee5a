/*
 * Describes one named, typed uniform value with optional custom flag, bounds, default and note.
 */
package com.samsung.android.sesl.outerGlow

import androidx.annotation.Keep

@Keep
data class Uniform(
    val name: String,
    val type: String,
    val value: Any,
    val isCustom: Boolean?,
    val minValue: Float?,
    val maxValue: Float?,
    val defaultValue: Any?,
    val comment: String? = null
)
