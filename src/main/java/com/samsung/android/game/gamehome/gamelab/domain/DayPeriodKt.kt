/*
 * Supplies the minute-of-day bounds that DayPeriod uses, plus the length of a day in minutes. Each
 * bound sets a clock time on today's DateTime and reads its minute of day.
 */
@file:JvmName("DayPeriodKt")

package com.samsung.android.game.gamehome.gamelab.domain

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

internal val nightFromMinInDay = DateTime.now().withTime(23, 45, 0, 0).minuteOfDay
internal val nightTillMinInDay = DateTime.now().withTime(6, 0, 0, 0).minuteOfDay

internal val lunchFromMinInDay = DateTime.now().withTime(12, 0, 0, 0).minuteOfDay
internal val lunchTillMinInDay = DateTime.now().withTime(14, 0, 0, 0).minuteOfDay

internal val supperFromMinInDay = DateTime.now().withTime(17, 0, 0, 0).minuteOfDay
internal val supperTillMinInDay = DateTime.now().withTime(19, 0, 0, 0).minuteOfDay

/**
 * 6:01 gives minute 361, one minute after NIGHT's last minute of 360.
 */
internal val dayFromMinInDay = DateTime.now().withTime(6, 1, 0, 0).minuteOfDay
/**
 * Seconds are dropped, so this gives minute 1424, one minute before NIGHT starts at 1425. LUNCH
 * and SUPPER fall inside this range.
 */
internal val dayTillMinInDay = DateTime.now().withTime(23, 44, 59, 0).minuteOfDay
internal val totalMinutesInDay = TimeUnit.HOURS.toMinutes(24)
