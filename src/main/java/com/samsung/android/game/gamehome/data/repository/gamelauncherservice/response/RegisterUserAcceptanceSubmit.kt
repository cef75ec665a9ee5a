/*
 * Sends the user's acceptance of the terms and conditions and of the privacy policy to the remote
 * API, and reports the outcome as a Boolean. fetchRemote packs the constructor values into one
 * request body, and handleResponse then turns whatever the server returned into the result.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.TermsAndCondition

class RegisterUserAcceptanceSubmit(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val saHostName: String,
    private val tncAccepted: Boolean,
    private val tncVersion: String,
    private val tncCountry: String,
    private val ppAccepted: Boolean,
    private val ppVersion: String,
    private val ppCountry: String,
    private val ppOptionalAccepted: Boolean
) : GameLauncherErrorMapper<RegisterUserResponse, Boolean> {
    /**
     * The values are positional: the body takes the host name first, then the terms part
     * (accepted, version, country), then the privacy part, which alone also carries
     * ppOptionalAccepted.
     */
    override suspend fun fetchRemote() = remoteDataSource.sendAcceptance(
        AcceptanceRequestBody(
            saHostName,
            TermsAndCondition(tncAccepted, tncVersion, tncCountry),
            PrivacyPolicy(ppAccepted, ppVersion, ppCountry, ppOptionalAccepted)
        )
    )

    override suspend fun handleResponse(value: RegisterUserResponse?) = acknowledgeAcceptance(value)

    /**
     * The response is never read. Any value, including null, yields true, so the Boolean says
     * nothing about what the server sent back.
     */
    private fun acknowledgeAcceptance(response: RegisterUserResponse?) = true
}
