package com.samsung.android.game.gamehome.gmp.service

import android.annotation.SuppressLint
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.game.gamehome.R
import com.samsung.android.sdk.smp.SmpConfiguration
import app.logging.Forest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Lint's missing-token-refresh warning is suppressed; this class overrides no token callback.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class SmpFirebaseMessagingService : GmpFirebaseMessagingServiceBase() {

    // Set by the base's injection (SmpFirebaseMessagingServiceMembers) before super.onCreate.
    lateinit var smpFirebaseMessagingServiceHelper: dagger.Lazy<SmpFirebaseMessagingServiceHelper>

    /**
     * Every message handler launches in this scope, and onDestroy cancels it before the base class
     * tears down.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
        Forest.debug("")
    }

    override fun isMarketingDisplayEnabled(eventString: String?): Boolean {
        SmpConfiguration.setNotifSmallIcon(R.drawable.ic_gmp_notification_gaminghub)
        Forest.debug("${super.isMarketingDisplayEnabled(eventString)}, extra = $eventString")
        return super.isMarketingDisplayEnabled(eventString)
    }

    override fun marketingMessageReceived(eventString: String?, json: String?) {
        super.marketingMessageReceived(eventString, json)
        Forest.debug("data = $eventString, extra = $json")
        // The SDK hands the marketing id first and the message contents second; contents that are
        // null are only logged, and no notification is built.
        if (json == null) return

        SmpConfiguration.setNotifSmallIcon(R.drawable.ic_gmp_notification_gaminghub)
        smpFirebaseMessagingServiceHelper.get().handleSmpNotification(scope, json)
    }

    override fun messageReceived(message: RemoteMessage) {
        val messageId = message.messageId
        Forest.debug("$messageId")
        smpFirebaseMessagingServiceHelper.get().messageReceived(scope, message)
    }
}
