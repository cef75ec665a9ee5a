/*
 * Pairs a light and a dark string, both empty by default.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaThemeVariant(
    @AlternateNames("light") val light: String = "",
    @AlternateNames("dark") val dark: String = "",
)
