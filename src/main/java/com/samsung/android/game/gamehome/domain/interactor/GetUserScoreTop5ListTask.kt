package com.samsung.android.game.gamehome.domain.interactor

import com.samsung.android.game.gamehome.network.gamelauncher.model.type.UserScoreRefreshType

/**
 * The user's scores for the gamer profile's records card (LONG_TERM), which shows the first five.
 */
class GetUserScoreTop5ListTask(initValue: Unit? = null) : GetUserScoreListTask(initValue, UserScoreRefreshType.LONG_TERM)
