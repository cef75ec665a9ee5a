package com.samsung.android.game.gamehome.network

/**
 * Declares the string values a request header provides, plus headerInfo, a text summary that
 * NetworkDirectResource writes to its error log.
 */
interface RequestHeader {
    val tz: String
    val dm: String
    val ov: String
    val av: String
    val an: String
    val dl: String
    val mn: String
    val mc: String
    val cs: String
    val ui: String
    val gd: String
    val at: String
    val headerInfo: String
}
