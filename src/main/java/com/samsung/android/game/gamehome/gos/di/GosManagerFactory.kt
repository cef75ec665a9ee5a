/*
 * Chooses one GosService implementation from two platform checks taken in order. The region check
 * wins, so a device that passes both checks gets AidlGosManagerOverQ. The user check comes next,
 * and AidlGosLegacyManager is the fallback when both fail.
 */
package com.samsung.android.game.gamehome.gos.di

import android.content.Context
import com.samsung.android.game.gamehome.gos.AidlGosLegacyManager
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.gos.AidlGosManagerOverQ
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

class GosManagerFactory {

    fun createManager(context: Context): GosService = when {
        SamsungPlatformUtils.isAvailableInRegion() -> AidlGosManagerOverQ(context)
        SamsungPlatformUtils.isAllowedForUser() -> AidlGosManager(context)
        else -> AidlGosLegacyManager(context)
    }
}
