/*
 * Fetches the latest terms, privacy notice and third-party sharing consent info as a cold flow
 * that emits a single value. It first checks connectivity and the account type, then waits on the
 * repository's observable resource and copies its response into LatestConsentInfo. Along the way
 * it stores the privacy notice version in settings. Any upstream failure, including the
 * connectivity exception, is logged and turned into null, so collectors see null rather than an
 * exception. The work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.user

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLatestTncAndPnVersionInfoUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val saSettingProvider: SamsungAccountSettingProvider
) {
    /**
     * Snapshot handed to callers; the pn fields are filled from the response's pp fields, and the
     * other fields keep their response names.
     */
    data class LatestConsentInfo(
        val tncUrl: String,
        val tncVersion: String,
        val tncCounty: String,
        val tncMandatoryVersion: String,
        val pnUrl: String,
        val pnVersion: String,
        val pnCountry: String,
        val pnMandatoryVersion: String,
        val pnKoreaCollectionUseUrl: String,
        val pnKoreaCollectionMandatory: String,
        val thirdPartyShareUrl: String,
        val thirdPartyShareVersion: String,
        val thirdPartyShareCounty: String
    )

    suspend fun invoke(): Flow<LatestConsentInfo?> = flow {
        if (!NetworkUtil.isNetworkConnected(context)) { throw NetworkNoConnectivityException() }
        /**
         * Child accounts never reach the repository and get null, the same value that a failed
         * request produces.
         */
        if (saSettingProvider.isChildAccount()) {
            AppLogger.i("is child account")
            emit(null)
            return@flow
        }

        /**
         * Waits for the first resource that is no longer loading, so an error result ends the wait
         * too and, without data, emits null below.
         */
        val tncAndPnVersionInfoResource = gameLauncherServiceRepository.getTncAndPpUrl().asFlow()
            .filter { !it.isLoading() }
            .first()

        tncAndPnVersionInfoResource.data?.let { tncPpUrlResponse ->
            val latestConsentInfo = LatestConsentInfo(
                tncUrl = tncPpUrlResponse.tncUrl,
                tncVersion = tncPpUrlResponse.tncVersion,
                tncCounty = tncPpUrlResponse.tncCounty,
                tncMandatoryVersion = tncPpUrlResponse.tncMandatoryVersion,
                pnUrl = tncPpUrlResponse.ppUrl,
                pnVersion = tncPpUrlResponse.ppVersion,
                pnCountry = tncPpUrlResponse.ppCountry,
                pnMandatoryVersion = tncPpUrlResponse.ppMandatoryVersion,
                pnKoreaCollectionUseUrl = tncPpUrlResponse.ppKoreaCollectionUseUrl,
                pnKoreaCollectionMandatory = tncPpUrlResponse.ppKoreaCollectionMandatory,
                thirdPartyShareUrl = tncPpUrlResponse.thirdPartyShareUrl,
                thirdPartyShareVersion = tncPpUrlResponse.thirdPartyShareVersion,
                thirdPartyShareCounty = tncPpUrlResponse.thirdPartyShareCounty
            )
            // The version must parse as an integer: "3" stores 3. A non-numeric value throws here
            // before the emit, so the catch below emits null instead of the info.
            settingRepository.updatePnVersion(tncPpUrlResponse.ppVersion.toInt())
            emit(latestConsentInfo)
        } ?: kotlin.run {
            AppLogger.e("getTncAndPpUrl is null")
            emit(null)
        }
    }.catch {
        AppLogger.e(it.message.toString())
        emit(null)
    }.flowOn(Dispatchers.IO)
}
