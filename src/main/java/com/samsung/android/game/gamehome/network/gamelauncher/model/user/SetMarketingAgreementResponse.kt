/*
 * Models the reply to a marketing-agreement update, carrying only the result code that the shared
 * response header requires.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class SetMarketingAgreementResponse (
    @i(name = "result_code")
    override val resultCode: String
) : GameLauncherResponseHeader
