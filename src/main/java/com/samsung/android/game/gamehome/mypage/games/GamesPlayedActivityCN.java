/*
 * Hosts the games-played screen from its layout, adding only a toolbar with an up arrow and
 * analytics events for back, for up and for each time the page opens.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.base.BaseActivity;

import mygames.GamesPlayedHost;

public class GamesPlayedActivityCN extends BaseActivity
    implements GamesPlayedHost {

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.BackButton);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_mypage_games_played_cn);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GH_TAB_GAMES_PLAYED_ABB)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the checked item id is handled here; up sends NavigateUp and then calls
        // super.onBackPressed directly, so this class's BackButton event is not sent for it.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.NavigateUp);
        super.onBackPressed();
        return Boolean.TRUE;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen from another one counts as a new
        // opening.
        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.PageOpen);
    }
}
