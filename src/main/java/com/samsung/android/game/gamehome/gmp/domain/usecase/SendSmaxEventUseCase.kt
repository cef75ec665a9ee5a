/*
 * Builds SMAX event payloads and passes them to a call in the com.samsung.android.sdk.gmp package.
 * Each Event subclass creates a one-element JSONArray whose object carries the action type name
 * and a "message" object. send first checks SmaxProvider.isEnabled, then makes the call with a
 * response lambda and reports success or failure to an optional callback.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.SmaxProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import org.json.JSONArray
import org.json.JSONObject

class SendSmaxEventUseCase(
    private val context: Context,
    private val smaxProvider: SmaxProvider
) {

    /**
     * The base init runs before a subclass init, so actionType is written first and the subclass's
     * message goes into the same object that eventArray already holds.
     */
    private abstract class Event(private val actionType: ActionType) {
        private val actionTypeKey = "actionType"

        @Suppress("MemberVisibilityCanPrivate")
        protected val marketingConsentKey = "marketingConsent"

        @Suppress("MemberVisibilityCanPrivate")
        protected val linkKey = "link"

        @Suppress("MemberVisibilityCanPrivate")
        protected val messageKey = "message"

        /**
         * Declared before the init block so that it is already initialized when init fills it.
         */
        private val eventJson = JSONObject()

        val eventArray = JSONArray()

        @Suppress("EnumEntryName")
        enum class ActionType {
            ClickSMP,
            UpdateMarketingConsent
        }

        init {
            eventJson.put(actionTypeKey, actionType.name)
            eventArray.put(eventJson)
        }

        protected fun putEventData(key: String, data: JSONObject) {
            eventJson.put(key, data)
        }

        protected fun Boolean.toYesNoString(): String {
            return if (this) "Y" else "N"
        }
    }

    /**
     * Example: link "x" gives [{"actionType":"ClickSMP","message":{"link":"x"}}].
     */
    private class ClickSmpEvent(link: String) : Event(Event.ActionType.ClickSMP) {
        init {
            val messageJson = JSONObject()
            messageJson.put(linkKey, link)
            super.putEventData(messageKey, messageJson)
        }
    }

    private class UpdateMarketingConsentEvent(consent: Boolean) :
        Event(Event.ActionType.UpdateMarketingConsent) {
        init {
            val messageJson = JSONObject()
            // Consent is sent as "Y" or "N", so true gives {"marketingConsent":"Y"} under
            // "message".
            messageJson.put(marketingConsentKey, consent.toYesNoString())
            super.putEventData(messageKey, messageJson)
        }
    }


    companion object {
        private fun handleSmaxResponse(
            callback: ((success: Boolean) -> Unit)?,
            resultCode: com.samsung.android.sdk.gmp.smaxnetwork.d,
            statusCode: Any?
        ) {
            Logger.debug(
                "response resultCode = ${resultCode.b()}, msg = ${resultCode.c()}, " +
                        " statusCode = ${resultCode.d()}, " +
                        " errorCause = ${resultCode.a()}, " +
                        "any = $statusCode"
            )

            var isSuccess = true

            // Only the exact string "OK" counts as success, and anything else logs an error and
            // passes false to the callback.
            if (resultCode.b() != "OK") {
                isSuccess = false
                Logger.error("error = ${resultCode.c()}")
            }

            callback?.invoke(isSuccess)
        }
    }

    suspend fun send(jsonArray: JSONArray, callback: ((success: Boolean) -> Unit)? = null) {
        Logger.debug("smaxEnabled = ${smaxProvider.isEnabled()}, " +
                "isInit = ${com.samsung.android.sdk.gmp.b.f()}")
        // When disabled, nothing is passed on and the callback gets false at once.
        if (!smaxProvider.isEnabled()) {
            callback?.invoke(false)
            return
        }

        Logger.debug("json = $jsonArray")
        try {
            com.samsung.android.sdk.gmp.b.l(context, jsonArray) { resultCode, statusCode ->
                handleSmaxResponse(callback, resultCode, statusCode)
            }
        } catch (e: Throwable) {
            // A throw from the call is logged and reported as false; otherwise the callback is
            // invoked only from the response lambda.
            Logger.logError(e)
            callback?.invoke(false)
        }
    }

    suspend fun sendClickSmpEvent(link: String) {
        // No callback is passed, so the outcome of this event only appears in the log.
        send(ClickSmpEvent(link).eventArray)
    }

    suspend fun sendMarketingConsentUpdate(
        consent: Boolean,
        callback: ((success: Boolean) -> Unit)?
    ) {
        send(UpdateMarketingConsentEvent(consent).eventArray, callback)
    }
}
