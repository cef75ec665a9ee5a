package com.samsung.android.game.gamehome.domain.usecase.user

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use case for checking the user's acceptance status of the Privacy Policy.
 * - Agree: Whether the user has agreed to the Privacy Policy.
 * - Version: Version of the accepted Privacy Policy ("0" when empty).
 * - CountryType: Country type reported with the Privacy Policy.
 * - PiProcess: Whether user profile information should be processed.
 *
 * Emits null for child accounts, failed requests, missing data or errors.
 */
class GetUserAcceptanceUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val saSettingProvider: SamsungAccountSettingProvider
) {
    suspend operator fun invoke(): Flow<PrivacyNotice?> = flow {
        // This throw does not reach the caller. The catch below turns it into a null emission.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            throw NetworkNoConnectivityException()
        }

        // Child accounts never send the acceptance request.
        if (saSettingProvider.isChildAccount()) {
            AppLogger.k("is child account")
            emit(null)
            return@flow
        }

        // Wait for the first finished result of the acceptance request
        val responseResult = gameLauncherServiceRepository.getUserAcceptance().asFlow()
            .filter { it.isCompleted() }
            .first()

        // A request that completed without success emits null, just as missing data does.
        if (responseResult.isSuccess().not()) {
            emit(null)
            return@flow
        }

        val acceptanceDto = responseResult.data
        val acceptance = acceptanceDto?.privacyPolicy

        if (acceptance == null) {
            emit(null)
            return@flow
        }

        // Only an empty version becomes "0". A null version stays null.
        emit(
            PrivacyNotice(
                agree = acceptance.agree,
                version = acceptance.version?.ifEmpty { "0" },
                countryType = acceptance.countryType,
                piProcess = acceptance.piProcess
            )
        )
    }.catch { t ->
        AppLogger.f("exception is ${t.localizedMessage}")

        // Any exception from the builder, including the no-network one, ends here, so collectors
        // get null instead of an error. Exceptions thrown by the collector are not caught.
        emit(null)
    }.flowOn(Dispatchers.IO)

    data class PrivacyNotice(
        val agree: Boolean,
        val version: String?,
        val countryType: String?,
        val piProcess: Boolean,
    )
}
