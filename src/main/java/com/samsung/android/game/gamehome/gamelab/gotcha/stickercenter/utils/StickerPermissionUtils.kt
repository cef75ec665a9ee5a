/*
 * Checks whether the Sticker Center package is installed by asking the package manager for it. No
 * permission grant is checked.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.utils

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device's Sticker Center, which keeps the stickers, is installed. */
object StickerPermissionUtils {
    private const val STICKER_CENTER_PACKAGE = "com.samsung.android.stickercenter"

    fun hasStickerPermission(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(STICKER_CENTER_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
