/*
 * Resolves one terms or privacy-policy URL as a Flow: the repository response becomes a
 * UrlCollection, a URL is picked by TermsType, and on any upstream exception the URL is picked
 * from PrivacyPolicyAssets instead. The chain runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.data.UrlCollection
import com.samsung.android.game.gamehome.app_domain.data.toUrlCollection
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.utility.PrivacyPolicyAssets
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.country.CountryInfoProvider
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetTncAndPpUrlUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * Builds a new PrivacyPolicyAssets on each call and serves as the fallback source in invoke.
     */
    fun loadTermsData() = PrivacyPolicyAssets(context).getPolicyUrls()

    /**
     * catch sits after both map steps, so an exception thrown in selectUrl also falls back to the
     * bundled URLs.
     */
    operator fun invoke(termsType: TermsType): Flow<String> {
        return gameLauncherServiceRepository
            .getTncAndPpUrl(null)
            .successFlow()
            .map { it.toUrlCollection() }
            .map { selectUrl(type = termsType, urls = it) }
            // Fall back to the locally bundled URLs when the request fails
            .catch { emit(selectUrl(type = termsType, urls = loadTermsData())) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * PrivacyPolicy takes the Korea-specific URL only when getPpType returns "KR".
     * PrivacyPolicyFromSettings always takes the general privacy URL. TermsOfService and any other
     * TermsType take the terms URL.
     */
    private fun selectUrl(type: TermsType, urls: UrlCollection): String {
        return when (type) {
            TermsType.TermsOfService -> urls.getTncUrl()
            TermsType.PrivacyPolicy -> {
                if (CountryInfoProvider.getPpType(context) == "KR") urls.getPpUrlForKoreaInit() else urls.getPpUrl()
            }

            TermsType.PrivacyPolicyFromSettings -> urls.getPpUrl()
            else -> urls.getTncUrl()
        }
    }
}
