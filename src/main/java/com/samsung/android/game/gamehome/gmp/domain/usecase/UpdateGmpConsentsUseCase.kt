/*
 * Pushes the user's notification consent to GMP when it differs from the stored value. invoke does
 * nothing while GMP is disabled. Otherwise it makes sure SMP and GMP are initialised, then
 * compares the current notification setting with the stored one. A change is sent as an
 * UpdateAlarmConsent event, and the new value is stored only after GMP reports success.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.sdk.gmp.Gmp
import dagger.hilt.android.qualifiers.ApplicationContext
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.logging.Forest
import org.json.JSONArray
import org.json.JSONObject

class UpdateGmpConsentsUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gmpProvider: GmpRepository,
    private val parametersProvider: GmpParametersProvider,

    private val initGmpUseCase: InitGmpUseCase,
    private val initSmpUseCase: InitSmpUseCase,
    private val sendGmpEventUseCase: SendGmpEventUseCase,
) {
    suspend operator fun invoke() {
        if (!gmpProvider.isGmpEnabled()) return

        initSdk()
        tryUpdateAlarmConsent()
    }

    private suspend fun initSdk() {
        // An SDK that is already initialised and holds a valid JWT is reused as is.
        if (Gmp.isInit() && Gmp.isValidJWT(context)) return
        // SMP starts before GMP. Any throwable from either step is logged and not rethrown, so the
        // consent check still runs after a failed init.
        try {
            initSmpUseCase.invoke()
            initGmpUseCase.invoke(false)
        } catch (e: Throwable) {
            Forest.error(e)
        }
    }

    private suspend fun tryUpdateAlarmConsent() {
        val newValue = parametersProvider.isNotificationEnabled()
        val value = gmpProvider.fetchSettings()

        // For example, notifications enabled while the stored value is false sends "Y", and true
        // is stored on success. Equal values send nothing.
        if (newValue != value) {
            // The scope reuses the caller's context, so the later store runs with the caller's Job
            // and dispatcher.
            val scope = CoroutineScope(currentCoroutineContext())
            // Once GMP took the new consent, it is the stored one.
            val callback = { success: Boolean -> if (success) scope.launch { gmpProvider.setAnalyticsEnabled(newValue) }; Unit }
            sendGmpEventUseCase.sendGmpEvent(JSONArray().apply {
                put(JSONObject().apply {
                    put("actionType", "UpdateAlarmConsent")
                    put("message", JSONObject().apply {
                        put("alarmConsent", if (newValue) "Y" else "N")
                    })
                })
            }, callback)
        }
    }
}
