/*
 * Source-only annotation carrying a boolean typed by RuneType, false by default.
 */
package com.google.android.material.rune

@Retention(AnnotationRetention.SOURCE)
annotation class SeslRuneSupport(
    @SeslRune.RuneType
    val value: Boolean = false
)
