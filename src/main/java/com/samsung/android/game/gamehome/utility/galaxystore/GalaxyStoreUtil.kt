/*
 * Builds intents aimed at the store app to open it, to attach a JSON growth-log extra, and to
 * broadcast restore status flags. The object keeps its own lazily built Gson for serializing the
 * log data.
 */
package com.samsung.android.game.gamehome.utility.galaxystore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.samsung.android.game.gamehome.define.AppDefine
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.IntentUtil

object GalaxyStoreUtil {
    private val gsonLazy by lazy { Gson() }
    fun getGson(): Gson = gsonLazy

    fun launchGalaxyStore(context: Context): Boolean {
        // Only the first listed package name is tried; if it has no launch intent, the result is
        // false.
        val intent = context.packageManager.getLaunchIntentForPackage(AppDefine.GALAXY_STORE_PACKAGE_NAMES.first())

        return intent?.let {
            IntentUtil.launchIntent(context, it)
        } ?: false
    }

    fun putGrowthLogData(intent: Intent, componentId: String) {
        CommonLogData().also {
            it.setCategory("gaminghub")
            it.setComponentId(componentId)
        }.let {
            // The whole CommonLogData is serialized to a JSON string and stored under the
            // growthLogData extra.
            getGson().toJson(it)
        }.let {
            intent.putExtra("growthLogData", it)
        }
    }

    fun sendRestoreAnswer(
        context: Context,
        saSigned: Boolean,
        tncAgreed: Boolean,
        dmUrlGood: Boolean,
    ) {
        AppLogger.info("Send answer for Restore")

        // Setting the package limits the broadcast to the store app, so only it receives the three
        // restore flags.
        Intent("com.samsung.android.game.gamehome.BNR_SUPPORT")
            .setPackage("com.sec.android.app.samsungapps")
            .putExtra("gamingHubSaSigned", saSigned)
            .putExtra("gamingHubTncAgreed", tncAgreed)
            .putExtra("gamingHubDmUrlGood", dmUrlGood)
            .also {
                try {
                    context.sendBroadcast(it)
                    AppLogger.info("gaminghub send intent")
                } catch (e: ActivityNotFoundException) {
                    AppLogger.exception(e)
                }
            }
    }
}
