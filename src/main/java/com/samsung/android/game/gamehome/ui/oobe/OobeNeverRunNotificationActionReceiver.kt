/*
 * Handles button broadcasts from the never-run OOBE notification. It starts Koin if needed,
 * cancels the notification and opens StartActivity for the body and run buttons. It logs a
 * positive or a negative action event. Each event carries the message id, a button label and a
 * position label, taken from how long ago the notification's timestamp was. Logging waits for
 * GetUserSegmentDataTask and attaches the segment when one is loaded.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.game.gamehome.activity.StartActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.BigData.Builder as EventBuilder
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentEntity
import com.samsung.android.game.gamehome.di.AppModule
import com.samsung.android.game.gamehome.domain.interactor.GetUserSegmentDataTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class OobeNeverRunNotificationActionReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent?) {
        // When no Koin instance is running, one is started with the app modules, so that later
        // Koin lookups in this process can resolve.
        if (GlobalContext.getOrNull() == null) {
            startKoin(KoinStarter(context))
        }
        // The position label is worked out before the action check, from the timestamp carried in
        // the intent.
        val source = getSourceLabel(NotificationIntentHelper.timestamp(intent))
        // A null intent, or one with no action, stops here, after Koin has been started and before
        // anything is cancelled or logged.
        val action = intent?.action ?: return
        Logger.info("OobeNeverRunNotificationActionReceiver button action is $action")
        // Removes the never-run notification this action came from
        NotificationManagerCompat.from(context).cancel(9916924)
        val messageId = NotificationIntentHelper.messageId(intent)
        // An unknown action falls through with no launch and no log, even though the notification
        // was already cancelled.
        when (action) {
            BUTTON_ACTION_BODY -> {
                // Body and Run log the same positive event and differ only in the Button value.
                trackBodyOrRun(messageId, "Body", source)
                launchStartActivity(context)
            }
            BUTTON_ACTION_RUN -> {
                trackBodyOrRun(messageId, "Run", source)
                launchStartActivity(context)
            }
            // Dismiss logs the negative event and does not open the app.
            BUTTON_ACTION_DISMISS -> trackDismiss(messageId, "dismiss", source)
        }
    }

    private fun getSourceLabel(timestamp: Long): String {
        // Example: a timestamp 6000 ms ago gives 6000 > 5000, so the label is "Systembar". A
        // timestamp 5000 ms ago or less, or one in the future (negative difference), gives
        // "Popup".
        val timeDiff = System.currentTimeMillis() - timestamp
        return if (timeDiff > TIME_SYSTEM_BAR) "Systembar" else "Popup"
    }

    private fun launchStartActivity(context: Context) {
        val intent = Intent(context, StartActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a receiver context. With CLEAR_TASK,
            // any existing task is cleared, so StartActivity becomes its root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(LAUNCH_FROM_NOTIFICATION, TYPE_HUN)
        }
        context.startActivity(intent)
    }

    private fun trackDismiss(messageId: Int, button: String, origin: String) {
        val event = LogData.SystemNotifications.SystemNotiNegativeAction
        trackNotificationEvent(event, messageId, button, origin)
    }

    private fun trackBodyOrRun(messageId: Int, button: String, origin: String) {
        val event = LogData.SystemNotifications.SystemNotiPositiveAction
        trackNotificationEvent(event, messageId, button, origin)
    }

    private fun trackNotificationEvent(event: LogData.Event, messageId: Int, button: String, origin: String) {
        // The builder is filled in now but logged only from the segment callback.
        val eventBuilder = BigDataLogger.with(event)
            .put("Type", TYPE_HUN)
            .put("Objective", "Oobe")
            .put("MsgID", messageId)
            .put("Button", button)
            .put("Position", origin)
        // The event is not logged here, because logging is deferred to the observer callback.
        UseCaseRunner.observe(GetUserSegmentDataTask(Unit).build()) {
            onUserSegmentLoaded(eventBuilder, it)
        }
    }

    private fun onUserSegmentLoaded(eventBuilder: EventBuilder, result: Resource<UserSegmentEntity?>?) {
        // A null or failed result still logs the event, just without segment data.
        if (result == null || result.isFailure) {
            eventBuilder.logEvent()
            return
        }
        // A result that is neither a failure nor a success logs nothing in this call.
        if (result.isSuccess()) {
            val userSegmentEntity = result.data
            if (userSegmentEntity != null) {
                eventBuilder.withSegment(userSegmentEntity)
                    .logEvent()
            } else {
                eventBuilder.logEvent()
            }
        }
    }

    /**
     * A function object handed to startKoin. It binds Koin to the application context, not the
     * receiver's own context, and loads AppModule.list.
     */
    private class KoinStarter(private val context: Context) : (KoinApplication) -> Unit {
        override fun invoke(koinApplication: KoinApplication) = configureKoin(koinApplication)

        private fun configureKoin(koinApplication: KoinApplication) {
            val applicationContext = context.applicationContext
            koinApplication.androidContext(applicationContext)
            koinApplication.modules(AppModule.list)
        }
    }

    companion object {
        private const val TYPE_HUN = "HUN"
        /**
         * The threshold in milliseconds between notification time and tap that separates
         * "Systembar" from "Popup".
         */
        private const val TIME_SYSTEM_BAR = 5000L
        private const val BUTTON_ACTION_BODY = "BODY"
        private const val BUTTON_ACTION_RUN = "TRY_IT_OUT"
        private const val BUTTON_ACTION_DISMISS = "DISMISS"
        private const val LAUNCH_FROM_NOTIFICATION = "launch_from"
    }
}
