package com.samsung.android.game.gamehome.gmp.service

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository as SmpProvider
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository as GmpProvider
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.domain.model.SmpPushNotification
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddGmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddSmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.util8.DeviceUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns SMP marketing payloads into system notifications on channel "events_id" and stores the SMP
 * notifications that plain FCM messages carry. All work runs in coroutines launched on the
 * caller's scope.
 */
class SmpFirebaseMessagingServiceHelper(
    val context: Context,
    val gmpNotificationsUseCase: AddGmpNotificationsUseCase,
    private val primaryUseCase: AddSmpNotificationsUseCase,
    private val secondaryUseCase: SendGmpEventUseCase,
    private val gmpProvider: GmpProvider,
    private val smpProvider: SmpProvider,
    val featureProvider: FeatureProvider
) {

    private val gson by lazy { Gson() }

    fun handleSmpNotification(scope: CoroutineScope, data: String) {
        scope.launch {
            // The permission check runs before parsing. Data that parses to null is dropped
            // without a notification.
            if (!isAllowSmaxNotification()) return@launch
            val (content, gmpData) = parseSmpData(data) ?: return@launch
            storeAndShow(content, gmpData)
        }
    }

    fun messageReceived(scope: CoroutineScope, message: RemoteMessage) {
        scope.launch {
            // An SMP notification (mid, type and its userdata JSON) is downloaded and stored; any
            // other message is only logged.
            val data = message.data
            val userData = data["userdata"]
            if (data["mid"] == null || userData.isNullOrBlank()) {
                Forest.debug("not an SMP notification: ${data.keys}")
                return@launch
            }
            runCatching {
                val json = JsonObject().apply {
                    addProperty("mid", data["mid"])
                    addProperty("type", data["type"])
                    add("userdata", JsonParser.parseString(userData))
                }
                primaryUseCase(gson.fromJson(json, SmpPushNotification::class.java))
            }.onFailure { Forest.error(it) }
        }
    }

    /**
     * The marketing payload: a GMP push, or a Smax push (service "SMAX", the SDK's name for it)
     * whose entries are the default ones (type 1); with the notification record it stores.
     */
    private fun parseSmpData(data: String): Pair<GmpMessageContent, GmpNotificationData>? = runCatching {
        val isSmax = JSONObject(data).optString("service").equals("SMAX", ignoreCase = true)
        val push = gson.fromJson(data, GmpPushNotification::class.java).data
        val content: GmpMessageContent = if (isSmax) gson.fromJson(data, SmaxPushNotification::class.java).data else push
        content to GmpNotificationData(
            push.id, push.title, push.description.orEmpty(), push.link, push.mainImageUrl,
            System.currentTimeMillis(), type = if (isSmax) 1 else 0
        )
    }.onFailure { Forest.error(it) }.getOrNull()

    /**
     * With a platform offset of at least 60100 and the dbsc package installed, notifications are
     * allowed whatever the marketing setting. Otherwise the marketing-receive setting decides.
     */
    suspend fun isAllowSmaxNotification(): Boolean {
        val isDev = DeviceUtils2.getPlatformSdkOffset() >=  60100

        if (isDev && AppInfoUtil.isPackageInstalled(context, "com.samsung.android.dbsc")) {
            Forest.debug("gmp_extra. device supports Dbsc")
            return true
        }

        val dashboardSetting = smpProvider.syncLocal()
        Forest.debug("gmp_extra. device no Dbsc. value is $dashboardSetting")
        return dashboardSetting
    }

    suspend fun storeAndShow(data: GmpMessageContent, gmpData: GmpNotificationData) {
        // The record is stored first, so it is kept even when display is later skipped as a
        // duplicate or the build returns null.
        gmpNotificationsUseCase(listOf(gmpData))
        // The main image, else the sub image; with neither there is no picture.
        val url = data.category?.takeIf { it.isNotBlank() } ?: data.actionUrl

        val picture: Bitmap? = if (url.isNullOrBlank()) null else try {
            // This blocks until the image loads. Any failure is logged, and the notification goes
            // out without a picture.
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Throwable) {
            Forest.error(url, e)
            null
        }

        // A re-delivered event that is still on screen is not posted again, and then no event is
        // sent.
        if (!GmpNotifier.showNotification(context, data, picture)) return
        // Default entries with a non-blank link send
        // [{"actionType":"DisplaySMP","message":{"link":link}}] after posting.
        if (gmpData.isTypeOne) {
            val dashboard = gmpData.link
            if (!dashboard.isNullOrBlank()) {
                val actionInfo = JSONObject().apply {
                    put("actionType", "DisplaySMP")
                }
                val informationMessage = JSONObject().apply {
                    put("link", dashboard)
                }
                actionInfo.put("message", informationMessage)
                val eventList = JSONArray().apply {
                    put(actionInfo)
                }
                secondaryUseCase.sendGmpEvent(eventList, null)
            }
        }
    }
}
