package com.samsung.android.game.gamehome.gmp.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.j_2
import androidx.core.app.k_2
import androidx.core.app.m_2
import androidx.core.app.n
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiver
import app.logging.Forest
import app.settings.repository.SmpProvider
import gz.CoroutineLauncher
import request.coordinator.BitmapFuture
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import lz.JobScope
import mb.RequestExecutors
import app.bigdata.GmpNotificationData
import app.compose.InitialValueSupplier
import org.json.JSONArray
import org.json.JSONObject
import app.push.PushNotification
import sa.LoadStrategy
import app.util8.DeviceUtils2
import `as`.FeatureProvider
import kotlin.random.Random

/**
 * Turns SMP marketing payloads into system notifications on channel "events_id" and passes raw FCM
 * messages to gmpProvider. All work runs in coroutines launched on the caller's scope.
 */
internal class SmpFirebaseMessagingServiceHelper(
    val context: Context,
    val gmpNotificationsUseCase: GmpNotificationsUseCase,
    private val primaryUseCase: MultiSdkUseCase,
    private val secondaryUseCase: MultiSdkUseCase,
    private val gmpProvider: GmpProvider,
    private val smpProvider: SmpProvider,
    val featureProvider: FeatureProvider
) {

    private val initialValue by lazy(InitialValueSupplier(29))

    fun handleSmpNotification(scope: JobScope, data: String) {
        CoroutineLauncher.launch(scope) {
            // The permission check runs before parsing. Data that parses to null is dropped
            // without a notification.
            if (!isAllowSmaxNotification()) return@launch
            val gmpData = gmpProvider.parseSmpData(data) ?: return@launch
            storeAndShow(gmpData.toPushNotification(), gmpData)
        }
    }

    fun messageReceived(scope: JobScope, message: RemoteMessage) {
        CoroutineLauncher.launch(scope) {
            gmpProvider.onMessageReceived(message)
        }
    }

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

        val dashboardSetting = smpProvider.isMarketingEmailReceiveEnabled()
        Forest.debug("gmp_extra. device no Dbsc. value is $dashboardSetting")
        return smpProvider.isMarketingEmailReceiveEnabled()
    }

    suspend fun storeAndShow(data: PushNotification, gmpData: GmpNotificationData) {
        // The record is stored first, so it is kept even when display is later skipped as a
        // duplicate or the build returns null.
        gmpNotificationsUseCase(listOf(gmpData))
        val imageUrl = data.imageUrl
        // A null or blank imageUrl falls back to fallbackImageUrl. If both are blank, there is no
        // picture.
        val url = if (imageUrl?.isNotBlank() == true) {
            imageUrl
        } else {
            data.fallbackImageUrl
        }

        val picture: Bitmap? = if (url.isNullOrBlank()) null else try {
            val requestManager = com.bumptech.glide.b_2.b(context).c(context)
            val bitmapRequest = (com.bumptech.glide.i(
                requestManager.a,
                requestManager,
                Bitmap::class.java,
                requestManager.b
            ).a(com.bumptech.glide.l_2.k) as com.bumptech.glide.i<Bitmap>)
                .d(LoadStrategy.standard) as com.bumptech.glide.i<Bitmap>
            val request = bitmapRequest.H(url)
            val futureTarget = BitmapFuture()
            request.G(futureTarget, futureTarget, request, RequestExecutors.callback)
            // This blocks until the image loads. Any failure is logged, and the notification goes
            // out without a picture.
            futureTarget.get() as Bitmap
        } catch (e: Throwable) {
            Forest.error(url, e)
            null
        }

        val channelId = "events_id"
        val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val list = notifyManager.notificationChannels
        // The channel is created at high importance only when absent; otherwise the existing one
        // is reused unchanged.
        var channel = list.firstOrNull { it.id == channelId }
        if (channel == null) {
            val name: CharSequence = context.getString(R.string.promotions_title)
            val importance = NotificationManager.IMPORTANCE_HIGH
            channel = NotificationChannel(channelId, name, importance)
            notifyManager.createNotificationChannel(channel)
        }

        // The id is derived from the event id, for example "abc" gives 96354. A re-delivered event
        // that is still on screen is therefore not posted again.
        val id = data.id.hashCode()
        val current = notifyManager.activeNotifications
        if (current.any { it.id == id }) {
            Forest.info("already showing notification")
            return
        }

        // With a bitmap, the style carries the picture; otherwise it carries the description text.
        val displayStyle: n = if (picture != null) {
            val bigPictureStyle = j_2(0)
            val icon = IconCompat(1)
            icon.b = picture
            bigPictureStyle.c = icon
            bigPictureStyle
        } else {
            val bigTextStyle = k_2(0)
            val text = androidx.core.app.m_2.b(data.description)
            bigTextStyle.c = text
            bigTextStyle
        }
        val notificationId = id
        val notificationBuilder = m_2(context, channelId)
        val notification = notificationBuilder.s

        notification.icon = R.drawable.ic_gmp_notification_gaminghub

        val title = androidx.core.app.m_2.b(data.title)
        notificationBuilder.e = title
        val content = androidx.core.app.m_2.b(data.description)
        notificationBuilder.f = content
        notification.`when` = System.currentTimeMillis()

        notificationBuilder.c(true)
        notificationBuilder.e(displayStyle)
        notificationBuilder.d(3)
        notificationBuilder.j = 0

        val eventId = data.id
        val link = data.link
        Forest.debug(eventId)

        run {
            // Random request codes keep each PendingIntent distinct. With a fixed code,
            // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification's intent.
            // FLAG_IMMUTABLE is required from Android 12.
            val requestCode = Random.nextInt()
            val intent = Intent(context, SmpEventReceiver::class.java).apply {
                putExtra("gmp_notification_id", eventId)
                putExtra("gmp_notification_url", link)
                action = "gmp_click_notification"
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
            notificationBuilder.g = pendingIntent
        }

        run {
            Forest.debug(eventId)
            val requestCode = Random.nextInt()
            val intent = Intent(context, SmpEventReceiver::class.java).apply {
                putExtra("gmp_notification_id", eventId)
                action = "gmp_delete_notification"
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val deleteIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
            // Dismissal is reported to the receiver with only the event id.
            notification.deleteIntent = deleteIntent
        }

        // If the builder returns null, nothing is posted and no event is sent.
        val build = notificationBuilder.a() ?: return
        notifyManager.notify(notificationId, build)
        // Default entries with a non-blank link send
        // [{"actionType":"DisplaySMP","message":{"link":link}}] after posting.
        if (gmpData.isDefault) {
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
