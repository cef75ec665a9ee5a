/*
 * Short-lived activity that reads a game ID and a launch source from its intent extras and hands
 * them to MiniGameUtil.startMiniGame. It then closes itself as soon as it resumes.
 */
package com.samsung.android.game.gamehome.bixbycard;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MiniGameUtil;

public class OpenMiniGamesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_mini_games);
        Bundle extras = getIntent().getExtras();
        String game_id = null;
        String source = null;
        // Without extras both values stay null. With extras, a missing source defaults to
        // "gamelauncher", while a missing game_id stays null.
        if (extras != null) {
            game_id = extras.getString("game_id", null);
            source = extras.getString("source", "gamelauncher");
        }
        LogUtil.d("Start from " + source + " starting game " + game_id);
        MiniGameUtil.startMiniGame(this, source, game_id);
    }

    /**
     * Finishing here makes the activity leave as soon as it reaches the foreground, after onCreate
     * has already issued the launch request.
     */
    @Override
    protected void onResume() {
        LogUtil.i("onResume");
        super.onResume();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
