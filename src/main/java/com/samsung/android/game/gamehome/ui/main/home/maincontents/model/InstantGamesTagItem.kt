/*
 * Wraps one tag from an instant game tag list response as a row.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse

class InstantGamesTagItem(val tag: InstantGameTagListResponse.Tag)
