/*
 * Handles the button and body taps of the foldering heads-up notification. Every broadcast that
 * has an action cancels the notification. The two positive actions open the main screen, and each
 * recognised action reports an analytics event from a background coroutine. The Popup or Systembar
 * position is worked out once from the shown-time extra, and the event coroutine captures it
 * together with the message id and the button label. Both lateinit dependencies must be assigned
 * before a broadcast arrives, because the coroutines read them.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigData

import app.analytics.events.SystemNotificationEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderingNotificationActionReceiver : FolderingNotificationActionReceiverBase() {
    lateinit var getUserSegmentDataUseCase: GetUserSegmentDataUseCase
    lateinit var bigData: BigData
    /**
     * Created once per receiver instance and never cancelled, so the launched event sends run on
     * IO threads and can still be running after onReceive returns.
     */
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // A null intent, or one with no action, stops here after the base class has handled it, so
        // nothing is cancelled or logged.
        val action = intent?.action ?: return

        // A missing extra reads as -1, so the elapsed time becomes the current time plus one and
        // the position is always Systembar.
        val extraShownTime = intent.getLongExtra("extra_shown_time", -1L)
        // More than 5000 ms since the notification was shown counts as Systembar. Shown at 1000
        // and received at 7000 gives 6000, so Systembar. Received at 4000 gives 3000, so Popup.
        // Exactly 5000 is still Popup.
        val position = if ((System.currentTimeMillis() - extraShownTime) > 5000L) {
            "Systembar"
        } else {
            "Popup"
        }

        // This runs before the action is matched, so an unrecognised action still clears the
        // notification but logs nothing.
        NotificationManagerCompat.from(context).cancel(3000)

        // Every branch sets message id 1; only the button label and the event kind differ between
        // actions.
        var msgId:Int
        var button: String
        when (action) {
            "BODY" -> {
                msgId = 1
                button = "Body"
                val mainIntent = Intent(context, MainActivity::class.java)
                // NEW_TASK is required to start an activity from a receiver's context, and
                // CLEAR_TASK removes the app's existing task so MainActivity becomes its new root.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                mainIntent.putExtra("launch_from", "HUN")
                context.startActivity(mainIntent)
                applicationScope.launch {
                    val eventBuilder = bigData.newEventBuilder(SystemNotificationEvents.systemNotiPositive)
                    eventBuilder.putParam("HUN", "Type")
                    eventBuilder.putParam("Foldering", "Objective")
                    eventBuilder.putParam(msgId, "MsgID")
                    eventBuilder.putParam(button, "Button")
                    eventBuilder.putParam(position, "Position")
                    // If the segment lookup or the first send throws, the builder is sent again as
                    // it stands. When getSegmentData fails, the event therefore still goes out,
                    // only without the user segment.
                    runCatching {
                        eventBuilder.putUserSegment(getUserSegmentDataUseCase.getSegmentData())
                        eventBuilder.send()
                    }.onFailure {
                        eventBuilder.send()
                    }
                }
            }
            "TRY_IT_OUT" -> {
                // Behaves like BODY, except that the button label is Run.
                msgId = 1
                button = "Run"
                val mainIntent = Intent(context, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                mainIntent.putExtra("launch_from", "HUN")
                context.startActivity(mainIntent)
                applicationScope.launch {
                    val eventBuilder = bigData.newEventBuilder(SystemNotificationEvents.systemNotiPositive)
                    eventBuilder.putParam("HUN", "Type")
                    eventBuilder.putParam("Foldering", "Objective")
                    eventBuilder.putParam(msgId, "MsgID")
                    eventBuilder.putParam(button, "Button")
                    eventBuilder.putParam(position, "Position")
                    runCatching {
                        eventBuilder.putUserSegment(getUserSegmentDataUseCase.getSegmentData())
                        eventBuilder.send()
                    }.onFailure {
                        eventBuilder.send()
                    }
                }
            }
            "DISMISS" -> {
                // Dismiss opens nothing; it only reports, using the negative event kind instead of
                // the positive one.
                msgId = 1
                button = "dismiss"
                applicationScope.launch {
                    val eventBuilder = bigData.newEventBuilder(SystemNotificationEvents.systemNotiNegative)
                    eventBuilder.putParam("HUN", "Type")
                    eventBuilder.putParam("Foldering", "Objective")
                    eventBuilder.putParam(msgId, "MsgID")
                    eventBuilder.putParam(button, "Button")
                    eventBuilder.putParam(position, "Position")
                    runCatching {
                        eventBuilder.putUserSegment(getUserSegmentDataUseCase.getSegmentData())
                        eventBuilder.send()
                    }.onFailure {
                        eventBuilder.send()
                    }
                }
            }
        }
    }
}
