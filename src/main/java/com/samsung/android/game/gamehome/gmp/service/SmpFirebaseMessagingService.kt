package com.samsung.android.game.gamehome.gmp.service

import android.annotation.SuppressLint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.game.gamehome.R
import com.samsung.android.sdk.smp.SmpConfiguration
import com.samsung.android.sdk.smp.SmpFcmService
import app.logging.Forest
import dy.GeneratedComponentManager
import ey.SmpHelperProvider
import gz.CoroutineLauncher
import i5.StringFormatter
import app.push.ConnectionCallback
import app.di.GmpComponent

/**
 * Lint's missing-token-refresh warning is suppressed; this class overrides no token callback.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal class SmpFirebaseMessagingService : SmpFcmService(), GeneratedComponentManager {

    lateinit var smpFirebaseMessagingServiceHelper: SmpHelperProvider

    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentManagerLock = Any()

    /**
     * Injection runs once per instance and before super.onCreate, so the helper provider is
     * assigned before the base service starts.
     */
    private var injected = false
    override fun onCreate() {
        if (!injected) {
            injected = true
            val session = generatedComponent() as ConnectionCallback
            val gmpComponent = session as GmpComponent
            val serviceFactory = gmpComponent.gmpServiceFactory
            smpFirebaseMessagingServiceHelper = SmpHelperProvider(serviceFactory)
        }
        super.onCreate()
    }

    /**
     * Every message handler builds its scope from this job, and onDestroy cancels it before the
     * base class tears down.
     */
    private val scope = CoroutineLauncher.createJob()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
        Forest.debugEmpty()
    }

    override fun isMarketingDisplayEnabled(eventString: String?): Boolean {
        SmpConfiguration.setNotifSmallIcon(R.drawable.ic_gmp_notification_gaminghub)
        Forest.debug("${super.isMarketingDisplayEnabled(eventString)}, extra = $eventString")
        return super.isMarketingDisplayEnabled(eventString)
    }

    override fun marketingMessageReceived(eventString: String?, json: String?) {
        super.marketingMessageReceived(eventString, json)
        val message = StringFormatter.join("data = ", eventString, ", extra = ", json)
        Forest.debug(message)
        // A null event string is only logged; no notification is built.
        if (eventString == null) return

        SmpConfiguration.setNotifSmallIcon(R.drawable.ic_gmp_notification_gaminghub)
        val helper: SmpFirebaseMessagingServiceHelper = smpFirebaseMessagingServiceHelper.get()
        val scope = CoroutineLauncher.createScope(this.scope)
        helper.handleSmpNotification(scope, eventString)
    }

    override fun messageReceived(message: RemoteMessage) {
        val messageId = message.messageId
        Forest.debug("$messageId")
        val helper: SmpFirebaseMessagingServiceHelper = smpFirebaseMessagingServiceHelper.get()
        val scope = CoroutineLauncher.createScope(this.scope)
        helper.messageReceived(scope, message)
    }

    /**
     * Double-checked locking: the volatile field plus the lock yield a single
     * ServiceComponentManager even under concurrent calls, and later calls skip the lock.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
