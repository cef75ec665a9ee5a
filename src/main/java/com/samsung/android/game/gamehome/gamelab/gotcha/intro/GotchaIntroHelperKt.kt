/*
 * Preference key holding the flag that startIntroOnFirstRun reads and clears.
 */
@file:JvmName("GotchaIntroHelperKt")

package com.samsung.android.game.gamehome.gamelab.gotcha.intro

internal const val IS_FIRST_RUN = "pref.gamelab.gotcha.first.run"
