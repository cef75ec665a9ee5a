/*
 * Sends profile-viewer analytics events through a lazily created Stella SDK logger. Click and
 * play-button helpers check their inputs, log a skip reason if one is missing, and otherwise pass
 * a payload to logEvent. logEvent hands the fields to the SDK and, on debuggable builds, also logs
 * them as JSON with the character key masked. The play-button event also takes a sequential action
 * ID from the generator, which is a suspending DataStore call.
 */
package com.samsung.android.game.gamehome.secret.logging

import android.content.Context
import android.content.pm.ApplicationInfo
import com.samsung.android.stella.sdk.StellaEventLogger
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import app.logging.Forest
import org.json.JSONObject
import java.io.IOException

internal class ProfileViewerEventLogger(
    context: Context,
    private val actionIdGenerator: ProfileViewerActionIdGenerator
) {
    /**
     * getInstance runs only when the first event is logged, not when this logger is constructed.
     */
    val stellaEventLogger: Lazy<StellaEventLogger> =
        lazy { StellaEventLogger.getInstance(context) }

    /**
     * Taken from the app's debuggable flag, so payload logging appears only on debuggable builds.
     */
    private val debugBuild = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun logClickEvent(
        event: ClickEvent,
        profileBasic: StellaGameProfileBasic?
    ) {
        val eventName = event.eventName
        if (profileBasic == null) {
            Forest.info("[StellaEvent] log skipped: $eventName, reason=profile unavailable")
            return
        }
        logEvent(eventName, gameProfileFields(profileBasic))
    }

    fun logEvent(eventName: String, fields: Map<String, Any?>) {
        stellaEventLogger.value.logFields(eventName, fields)
        Forest.info("[StellaEvent] log requested: $eventName")
        if (debugBuild) {
            // Character keys are masked before the payload is logged
            val maskedFields = fields.mapValues { (key, value) ->
                if (key != "characterkey" || value !is String || value.isEmpty()) value
                else "<masked,length=${value.length}>"
            }
            Forest.debug(
                "[StellaEvent] payload: $eventName, payload=${JSONObject(maskedFields)}"
            )
        }
    }

    fun logPageOpenClose(opened: Boolean) {
        logEvent(
            "ETC_1PAppPageOpenClose",
            mapOf(
                "action_type" to if (opened) 1L else 0L,
                "app_name" to "gaminghub"
            )
        )
    }

    suspend fun logPlayButtonClick(
        profileBasic: StellaGameProfileBasic?,
        linkType: Long?
    ) {
        val eventName = "ETC_ProfileviewerPlayButtonClick"
        if (profileBasic == null) {
            Forest.info("[StellaEvent] log skipped: $eventName, reason=profile unavailable")
            return
        }
        if (linkType == null) {
            Forest.info("[StellaEvent] log skipped: $eventName, reason=launch target unavailable")
            return
        }
        // Only an IOException from the DataStore read or write leads to a skip; any other
        // exception propagates to the caller.
        val actionId = try {
            actionIdGenerator.nextId()
        } catch (_: IOException) {
            Forest.info("[StellaEvent] log skipped: $eventName, reason=action ID unavailable")
            return
        }
        logEvent(
            eventName,
            gameProfileFields(profileBasic) + mapOf(
                "action_id" to actionId,
                "link_type" to linkType
            )
        )
    }

    /**
     * The profile viewer's click events. The tree gives no event names: each is the member's name.
     */
    enum class ClickEvent {
        AddGameShortcut,
        MoreAddGame;

        val eventName: String
            get() = name
    }

    companion object {
        /**
         * gameId is sent as a string, and characterKey is passed as it is, so it may be null or
         * empty.
         */
        private fun gameProfileFields(profileBasic: StellaGameProfileBasic): Map<String, Any?> {
            return mapOf(
                "gameid" to profileBasic.gameId.toString(),
                "characterkey" to profileBasic.characterKey
            )
        }
    }
}
