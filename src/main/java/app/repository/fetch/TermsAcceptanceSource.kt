/*
 * Registers a user's acceptance of both the terms and conditions and the privacy policy, each with
 * its version and URL, in one request. The caller is told only that the call produced a result.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.TermsAndCondition
import network.result.GameLauncherErrorResult
import remote.RemoteDataSource
import retrofit2.Response

/**
 * 用户协议
 */
class TermsAcceptanceSource(
    private val remoteDataSource: RemoteDataSource,
    private val guid: String,
    private val termsVersion: String,
    private val termsUrl: String,
    private val privacyVersion: String,
    private val privacyUrl: String,
    private val marketingConsent: Boolean,
) : GameLauncherErrorResult<Any?, RegisterUserResponse>() {

    override suspend fun fetchResponse(): Response<RegisterUserResponse> {
        // The accepted flag is always true, so this source only ever reports acceptance, never
        // refusal.
        val termsAndCondition = TermsAndCondition(
            true,
            termsVersion,
            termsUrl
        )
        // marketingConsent travels only on the privacy policy object, not on the terms.
        val privacyPolicy = PrivacyPolicy(
            true,
            privacyVersion,
            privacyUrl,
            marketingConsent,
        )
        val requestBody =
            AcceptanceRequestBody(guid, termsAndCondition, privacyPolicy)
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.registerUser(requestBody)
    }

    override fun mapData(data: RegisterUserResponse): Any {
        // The response body is discarded, and the mapped result is always just true.
        return true
    }
}
