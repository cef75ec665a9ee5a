/*
 * A GameVideoBase that also holds the title and package name of the game its video is about, and
 * logs them when a tap starts a new playback.
 */
package com.samsung.android.game.gamehome.video;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * The player as the lists place it: a GameVideoBase that knows the game its video is about.
 */
public class GameVideoMain extends GameVideoBase {
    /**
     * Only set by the setters and read for the log line.
     */
    private String mGameTitle;
    private String mGamePakageName;

    public GameVideoMain(Context context) {
        super(context);
    }

    public GameVideoMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmGameTitle(String gameTitle) {
        mGameTitle = gameTitle;
    }

    public void setmGamePakageName(String gamePakageName) {
        mGamePakageName = gamePakageName;
    }

    /**
     * Logs only on a tap that will start a video; pause and resume taps are not logged.
     */
    @Override
    protected void onStartClicked() {
        if (state != STATE_PLAYING && state != STATE_PAUSE) {
            LogUtil.i("GameVideoMain plays " + title + " of " + mGameTitle + " (" + mGamePakageName + ")");
        }
        super.onStartClicked();
    }
}
