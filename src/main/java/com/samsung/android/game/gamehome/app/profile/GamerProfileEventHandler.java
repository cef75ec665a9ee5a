/*
 * Callback contract for the gamer profile screen. It covers retry and refresh, sharing, switching
 * the PeriodType, clicks on a recent game together with its view, play-log detail clicks selected
 * by each-play or my-play detail type, and a "more" action.
 */
package com.samsung.android.game.gamehome.app.profile;

import android.view.View;

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType;
import com.samsung.android.game.gamehome.app_domain.model.profile.RecentPlayedGame;
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType;

public interface GamerProfileEventHandler {

    void onRetry();

    void onPeriodChanged(PeriodType periodType);

    void onItemClick(RecentPlayedGame game, View view);

    void onRefresh();

    void onShare();

    void onEachPlayLogDetailClick(EachPlayLogDetailType type);

    void onMyPlayLogDetailClick(MyPlayLogDetailType type);

    void onMoreClick();
}
