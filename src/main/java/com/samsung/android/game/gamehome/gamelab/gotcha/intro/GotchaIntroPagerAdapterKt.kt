/*
 * Page count of the intro pager; it matches the three positions GotchaIntroItemFragment can
 * render.
 */
@file:JvmName("GotchaIntroPagerAdapterKt")

package com.samsung.android.game.gamehome.gamelab.gotcha.intro

internal const val NUM_GAMES = 3
