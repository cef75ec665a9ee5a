package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import rx.i
import rx.l_2

/**
 * resultCode has no default, so its adapter throws on input without result_code instead of
 * building an instance.
 */
@l_2(generateAdapter = true)
data class SetMarketingAgreementResponse (
    @i(name = "result_code")
    override val resultCode: String
) : GameLauncherResponseHeader
