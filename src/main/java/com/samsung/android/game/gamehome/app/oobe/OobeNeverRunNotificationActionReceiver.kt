/*
 * Handles the three actions of the never-run onboarding heads-up notification. onReceive lets the
 * base class run first. It then decides from how long ago the notification was shown whether the
 * tap came from the popup or the status bar. After cancelling the notification, it either opens
 * MainActivity or only logs, depending on the intent's action. Each branch logs through
 * sendActionLogEvent, which fills the event's fields at once and sends it later on the receiver's
 * own IO scope after an optional user-segment lookup.
 */
package com.samsung.android.game.gamehome.app.oobe

import app.analytics.events.EventItem
import app.analytics.events.SystemNotificationEvents
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Forest

class OobeNeverRunNotificationActionReceiver : OobeNeverRunReceiverBase() {
    lateinit var getUserSegmentDataUseCase: GetUserSegmentDataUseCase
    lateinit var bigData: BigDataLogger
    /**
     * The graph's injector sets only the two fields above; the segment lookup and the send run on
     * this receiver's own scope, so they can outlive the receive.
     */
    private val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent?) {
        // The base injects the fields from the graph on the first broadcast.
        super.onReceive(context, intent)
        val source: String
        // A null intent gives -2 and a missing extra gives -1, so both make the elapsed time huge
        // and the tap counts as Systembar.
        val shownTime = intent?.getLongExtra(EXTRA_SHOWN_TIME, -1L) ?: -2L
        // Elapsed milliseconds since the helper stamped the intent; e.g. a tap 3000 ms after
        // showing gives Popup, and one 6000 ms after gives Systembar.
        val timeSec = (System.currentTimeMillis() - shownTime)
        if (timeSec > 5000L) {
            source = "Systembar"
        }
        else {
            source = "Popup"
        }
        // A null intent or action stops here, after the base ran but before the notification is
        // cancelled.
        val action = intent?.action ?: return
        Forest.info("OobeNeverRunNotificationActionReceiver button action is $action")
        // This is the same id the helper posts under, so any handled action removes the
        // notification.
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        // The step the helper put in, logged as MsgID; it is -1 when absent.
        val msgId = intent.getIntExtra(EXTRA_STEP, -1)
        when (action) {
            BODY -> {
                // Body 모드 진입
                sendActionLogEvent(SystemNotificationEvents.systemNotiPositive, msgId, "Body", source)
                val launchIntent = Intent(context, MainActivity::class.java)
                // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK
                // drops the existing task so MainActivity starts fresh.
                launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                launchIntent.putExtra(
                    "launch_from",
                    "HUN"
                )
                context.startActivity(launchIntent)
            }
            TRY_IT_OUT -> {
                // 앱 실행하기로 진입
                sendActionLogEvent(SystemNotificationEvents.systemNotiPositive, msgId, "Run", source)
                val launchIntent = Intent(context, MainActivity::class.java)
                launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                launchIntent.putExtra(
                    "launch_from",
                    "HUN"
                )
                context.startActivity(launchIntent)
            }
            DISMISS -> {
                // 닫기 누름
                sendActionLogEvent(SystemNotificationEvents.systemNotiNegative, msgId, "dismiss", source)
            }
        }
    }

    private fun sendActionLogEvent(
        eventItem: EventItem,
        msgId: Int,
        button: String,
        position: String
    ) {
        val bigDataEventBuilder = bigData.newEventBuilder(eventItem)
        bigDataEventBuilder.putParam("HUN", "Type")
        bigDataEventBuilder.putParam(EXTRA_OOBE, "Objective")
        bigDataEventBuilder.putParam(msgId, "MsgID")
        bigDataEventBuilder.putParam(button, "Button")
        bigDataEventBuilder.putParam(position, "Position")
        // A failed segment lookup is swallowed and the event is still sent, just without the user
        // segment.
        applicationScope.launch {
            runCatching {
                getUserSegmentDataUseCase.getSegmentData()
            }.onSuccess { userSegmentData ->
                bigDataEventBuilder.putUserSegment(userSegmentData)
            }
            bigDataEventBuilder.send()
        }
    }

    companion object {
        private const val EXTRA_OOBE = "Oobe"
        private const val EXTRA_STEP = "extra_step"
        private const val BODY = "BODY"
        private const val TRY_IT_OUT = "TRY_IT_OUT"
        private const val DISMISS = "DISMISS"
        private const val EXTRA_SHOWN_TIME = "extra_shown_time"
        private const val NOTIFICATION_ID = 9916924
    }
}
