/*
 * Holds the tnc and pp URL, version and country strings, plus ppUrlForKoreaInit, all non-null.
 */
package com.samsung.android.game.gamehome.domain.data

data class UrlCollection(
    val tncUrl: String,
    val tncVer: String,
    val tncCountry: String,
    val ppUrl: String,
    val ppVer: String,
    val ppCountry: String,
    val ppUrlForKoreaInit: String
)
