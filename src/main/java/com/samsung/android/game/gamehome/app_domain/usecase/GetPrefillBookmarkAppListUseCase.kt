/*
 * Returns the default bookmark package names that have a launcher entry on this device. The
 * package manager lookups run on Dispatchers.Default, and the set keeps the order of
 * defaultBookmarkPackages.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flow.switching.SettingsRepositoryOps

class GetPrefillBookmarkAppListUseCase(
    private val context: Context,
    private val settingProvider: SettingsRepositoryOps
) {

    var isPrefilled: Boolean = false
    
    suspend fun getPrefillBookmarkAppList() : Set<String> {
        return withContext(Dispatchers.Default) {
            val packageManager = context.packageManager
            // A package is kept only when getLaunchIntentForPackage returns non-null, so installed
            // apps without a launcher activity are dropped. If none qualify, the result is an
            // empty set.
            defaultBookmarkPackages.filter { packageName ->
                packageManager.getLaunchIntentForPackage(packageName) != null
            }.toSet()
        }
    }
    
    companion object {
        
        val defaultBookmarkPackages = listOf(
            "com.discord",
            "com.google.android.youtube",
            "com.cjin.pokegenie.standard",
            "com.futbin",
            "me.zepeto.main",
            "tv.twitch.android.app",
            "com.plato.android",
            "eu.tsoml.graphicssettings",
            "gg.op.lol.android",
            "com.samsung.android.game.gamelab",
            "com.sec.android.app.samsungapps"
        )
    }
}
