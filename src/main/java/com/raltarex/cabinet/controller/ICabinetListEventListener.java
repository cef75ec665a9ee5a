/*
 * Links a cabinet list to its host. The list reports user actions through these methods: play,
 * statistics, more, store, a chosen related game, and focus. It also reads the host's game model,
 * related-game adapter and Context through them.
 */
package com.raltarex.cabinet.controller;

import android.content.Context;

import com.raltarex.cabinet.recyclerview.adapters.RelatedGameAdapter;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

public interface ICabinetListEventListener {

    void onCabinetPlayClick();

    void onCabinetStatisticsClick();

    void onCabinetMoreClick();

    void onCabinetStoreClick();

    void onCabinetRelatedGameClick(String gameId);

    void onGetFocus();

    DiscoveryGameInfo getCabinetModel();

    RelatedGameAdapter getRelatedGameAdapter();

    void populateRelatedGamesView(GridRecycleView gridRecycleView);

    Context getContext();
}
