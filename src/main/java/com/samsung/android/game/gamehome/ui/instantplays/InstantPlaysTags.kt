/*
 * Wraps a list of instant-game tags in a single value object.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse.Tag as InstantPlaysTag

class InstantPlaysTags(val tags: List<InstantPlaysTag>)
