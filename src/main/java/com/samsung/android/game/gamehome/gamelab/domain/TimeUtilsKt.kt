/*
 * Converts millis to text and to whole minutes, with JvmName top-level forms for Java callers.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import java.text.SimpleDateFormat
import java.util.Locale

private val format = SimpleDateFormat("HH:mm:ss MM/dd/yyyy", Locale.getDefault())
fun Long.toTime() = this.toString()

/**
 * Truncates, so 119999 ms gives 1.
 */
fun Long.toMinutes() = (this / TimeUtils.ONE_MINUTE).toInt()

@JvmName("timeOf")
fun toTime(time: Long) = time.toTime()

@JvmName("minutesOf")
fun toMinutes(time: Long) = time.toMinutes()
