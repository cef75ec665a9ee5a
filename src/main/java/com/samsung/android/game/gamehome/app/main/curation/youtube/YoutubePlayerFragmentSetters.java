/*
 * One static helper that assigns the UrecaLogger directly to the fragment's field, with no null
 * check.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class YoutubePlayerFragmentSetters {
    public static void setUrecaLogger(YoutubePlayerFragment youtubePlayerFragment, UrecaLogger urecaLogger) {
        youtubePlayerFragment.urecaLogger = urecaLogger;
    }
}
