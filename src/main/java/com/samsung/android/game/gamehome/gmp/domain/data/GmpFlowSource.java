/*
 * One method that takes two string keys and returns a Flow of LoadState values, each wrapping a
 * notification resources response.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpFlowSource {
    kotlinx.coroutines.flow.Flow<com.samsung.android.game.gamehome.utility.model.LoadState<com.samsung.android.game.gamehome.gmp.network.SmpNotificationResourcesResponse>> observeValue(String first, String second);
}
