/*
 * Declares a file-private Long constant of five under a fixed JVM class name.
 */
@file:JvmName("CheckNeedToShowDiscordSmartTipTaskKt")

package com.samsung.android.game.gamehome.domain.interactor

private const val RESUME_TARGET_COUNT = 5L
