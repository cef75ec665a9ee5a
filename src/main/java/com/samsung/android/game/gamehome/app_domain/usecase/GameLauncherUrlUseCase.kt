/*
 * Builds URLs for the terms pages and fetches a further URL from the launcher service repository.
 * Each result is emitted by a flow that runs on the Default dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GameLauncherUrlUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {

    /**
     * The EU path is used only if the URL list contains the device's first locale tag; for
     * example, "fr-FR" in the list gives urlEuPath + "fr-FR". A null response or list, or a
     * missing tag, gives urlGppPath.
     */
    fun getTermsAndPpUrl(termsType: TermsType): Flow<String?> {
        val urlResponseFlow = gameLauncherServiceRepository.fetchUrls().successFlow()

        return urlResponseFlow
            .map { response -> response?.uriEupList }
            .map { uriEupList ->
                val languageTag = context.resources.configuration.locales[0].toLanguageTag()
                if (uriEupList?.contains(languageTag) == true) {
                    "${termsType.urlEuPath}$languageTag"
                } else {
                    termsType.urlGppPath
                }
            }
            // Falls back to the default terms URL when the lookup fails
            .catch { emit(termsType.urlGppPath) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Emits a single value per collection, read from the repository on the Default dispatcher.
     */
    fun getDbscPnUrl(): Flow<String> = flow {
        emit(gameLauncherServiceRepository.getDbscPnUrl(context))
    }.flowOn(Dispatchers.Default)
}
