/*
 * Resolves the terms-of-service or privacy-policy URL to show for a given TermsType. The
 * repository's URL set is turned into a Flow, mapped to TncPpUrls, and replaced by bundled
 * defaults when it is null or when the flow throws. One URL is then chosen by terms type and, for
 * the plain privacy policy, by country. All upstream work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.TncPpUrlMapper
import com.samsung.android.game.gamehome.domain.data.TncPpUrls
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.domain.utility.DefaultTncPpUrlProvider
import com.samsung.android.game.gamehome.utility.country.CountryCodeProvider
import com.samsung.android.game.gamehome.utility.extension.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetTncAndPpUrlUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    // Built-in URLs used when the server gives none or the request fails
    fun loadDefaultUrls(): TncPpUrls {
        // A new provider is built on each call, so nothing is cached between calls.
        return DefaultTncPpUrlProvider(context).load()
    }

    private fun selectUrl(termsType: TermsType, urls: TncPpUrls): String {
        return when (termsType) {
            TermsType.TermsOfService -> urls.getTncUrl()
            // Only the "KR" country code gets the separate Korean privacy URL; every other code
            // falls through to the general one.
            TermsType.PrivacyPolicy -> when (CountryCodeProvider.getCountryCode(context)) {
                "KR" -> urls.getPpKrUrl()
                else -> urls.getPpUrl()
            }
            // Opening from Settings always gives the general privacy URL, whatever the country.
            TermsType.PrivacyPolicyFromSettings -> {
                urls.getPpUrl()
            }
            else -> urls.getTncUrl()
        }
    }

    fun observe(termsType: TermsType): Flow<String> {
        return gameLauncherServiceRepository.getTncPpUrl()
            .toFlow()
            .map { data -> data?.let { TncPpUrlMapper.map(it) } ?: loadDefaultUrls() }
            .map { urls -> selectUrl(termsType, urls) }
            .catch { emit(selectUrl(termsType, loadDefaultUrls())) }
            .flowOn(Dispatchers.IO)
    }
}
