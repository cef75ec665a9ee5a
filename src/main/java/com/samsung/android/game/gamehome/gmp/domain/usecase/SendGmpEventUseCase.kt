package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.sdk.gmp.network.GmpResponseData
import java.util.Locale
import java.util.MissingResourceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends GMP action events (MultiSdkUseCase's GMP kind). As a flow (MainViewModel's
 * gmpUseCase(Unit)) it emits the device's location once, as that kind's flow does.
 */
class SendGmpEventUseCase(
    private val context: Context,
    private val gmpProvider: GmpRepository
) : UseCase<Unit, LocationInfo>() {

    override fun createFlow(event: Unit): Flow<LocationInfo> = flow {
        // With no SIM country, the default "SE" pairs with the "SWE" fallback below.
        val cc2 = CarrierInfo.getSimCountryIso(context)?.uppercase() ?: "SE"
        val cc3 = try {
            Locale("", cc2).isO3Country
        } catch (e: MissingResourceException) {
            "SWE"
        }
        emit(LocationInfo(CarrierInfo.getMcc(context, true), cc2, cc3))
    }.catch {
        Logger.logError(it)
    }.flowOn(Dispatchers.IO)

    /**
     * The callback gets false when GMP is disabled, the JWT is invalid or sending throws.
     * Otherwise it gets the SDK completion result.
     */
    suspend fun sendGmpEvent(actions: JSONArray, callback: ((Boolean) -> Unit)?) {
        val gmpEnable = gmpProvider.isGmpEnabled()
        Logger.debug("gmpEnabled = $gmpEnable, isInit = ${Gmp.isInit()}")
        if (gmpEnable && Gmp.isValidJWT()) try {
            Logger.debug("json = $actions")
            Gmp.sendEvent(context, actions) { response, _ ->
                callback?.invoke(response.resultCode == GmpResponseData.OK)
            }
        } catch (t: Throwable) {
            Logger.logError(t)
            callback?.invoke(false)
        }
        else
            callback?.invoke(false)
    }

    /**
     * A blank link sends nothing; the event is [{"actionType":"ClickSMP","message":{"link":link}}].
     */
    suspend fun sendClickSmpEvent(link: String) {
        if (link.isBlank()) {
            return
        }
        val json = JSONObject().apply {
            put("actionType", "ClickSMP")
            put("message", JSONObject().apply { put("link", link) })
        }
        sendGmpEvent(JSONArray().apply { put(json) }, null)
    }
}
