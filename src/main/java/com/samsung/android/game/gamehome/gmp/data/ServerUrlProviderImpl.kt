/*
 * Picks the ad server base URL according to a test setting, and recognizes URLs that point at
 * either known server. It also reports a feature flag as the account state.
 */
package com.samsung.android.game.gamehome.gmp.data

import android.content.Context
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.utility.TestSettings

class ServerUrlProviderImpl(
    private val context: Context,
    private val featureProvider: FeatureManager,
) : GmpAccountSource {

    override suspend fun loadAccount(): Boolean {
        return featureProvider.getFeatureValue(FeatureKey.HOME_SMAX_SUPPORT)
    }

    override fun getAccountId(): String {
        // Index 0 is CLOUDFRONT_URL and index 1 is SMAX_URL, following the order in SERVER_URLS.
        val value = if (TestSettings.isGmpTestEnabled(context)) {
            SERVER_URLS[0]
        } else {
            SERVER_URLS[1]
        }
        return value
    }

    override fun isLinked(url: String): Boolean {
        // This is a case-insensitive substring match, so any URL that contains either base, such
        // as one with a longer path, counts as linked.
        return SERVER_URLS.any {
            url.contains(it, true)
        }
    }

    companion object {
        val CLOUDFRONT_URL = "https://cdn-test.example/"
        val SMAX_URL = "https://ads-server.example/"
        val SERVER_URLS = listOf(
            CLOUDFRONT_URL,
            SMAX_URL
        )

    }
}
