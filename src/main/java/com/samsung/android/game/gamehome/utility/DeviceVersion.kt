package com.samsung.android.game.gamehome.utility

import android.os.Build

/**
 * Device-model checks GameBoosterUtil reads, and the platform-version checks GosIntentService
 * makes. The model tables they stand for (devices without Game Booster performance control, devices
 * that reach it through Game Lab) are firmware facts the tree does not hold: no model is listed, so
 * every device counts as supported without a Game Lab link.
 */
object DeviceVersion {
    private val unsupportedModels: Set<String> = emptySet()
    private val gameLabLinkModels: Set<String> = emptySet()

    fun isUnsupportedModel(): Boolean = Build.MODEL in unsupportedModels

    fun isGameLabLinkRequired(): Boolean = Build.MODEL in gameLabLinkModels

    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isBeforeP(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
}
