/*
 * Helpers for talking to the store app: a lazily built, shared Gson serializes growth log data
 * into outgoing intents, one check reports whether the first listed store package has a resolvable
 * launch intent, and another broadcasts restore-support flags to the store package. The Gson
 * instance is the only shared state.
 */
package com.samsung.android.game.gamehome.utility.galaxystore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.SettingsIntents

object GalaxyStoreHelper {
    /**
     * Built on the first getGson call and reused after that; Kotlin's lazy is synchronized by
     * default, so concurrent first callers get one instance.
     */
    private val gsonHolder = lazy { createGson() }

    private fun createGson(): Gson = Gson()

    fun getGson(): Gson = gsonHolder.value

    /**
     * Returns true only when the package manager gives a launch intent for the first store package
     * and SettingsIntents.canResolve accepts it.
     */
    fun launchGalaxyStore(context: Context): Boolean {
        // first() throws if samsungStorePackages is empty.
        val packageName = PackageLists.samsungStorePackages.first()
        val targetIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        return if (targetIntent != null) {
            SettingsIntents.canResolve(context, targetIntent)
        } else {
            false
        }
    }

    fun attachGrowthLogData(intent: Intent, componentId: String) {
        val loggingData = CommonLogData().apply {
            setGamingHubChannel()
            setComponentId(componentId)
        }
        // The log data always carries channel gaminghub and goes into the intent under the
        // growthLogData key.
        intent.putExtra("growthLogData", getGson().toJson(loggingData))
    }

    fun sendRestoreAnswer(
        context: Context,
        saSignedValue: Boolean,
        tncAgreedValue: Boolean,
        dmUrlGoodValue: Boolean,
        hybridSettingSupport: Boolean,
        hybridSettingOn: Boolean
    ) {
        AppLogger2.logMessage("Send answer for Restore")
        val intent = Intent("com.samsung.android.game.gamehome.BNR_SUPPORT")
        // The explicit package limits the broadcast to that one app, and each of the five flags
        // travels as a boolean extra.
        intent
            .setPackage("com.sec.android.app.samsungapps")
            .putExtra("gamingHubSaSigned", saSignedValue)
            .putExtra("gamingHubTncAgreed", tncAgreedValue)
            .putExtra("gamingHubDmUrlGood", dmUrlGoodValue)
            .putExtra("gamingHubHybridSettingSupport", hybridSettingSupport)
            .putExtra("gamingHubHybridSettingOn", hybridSettingOn)
        try {
            context.sendBroadcast(intent)
            AppLogger2.logMessage("gaminghub send intent")
        } catch (e: ActivityNotFoundException) {
            AppLogger2.logException(e)
        }
    }
}
