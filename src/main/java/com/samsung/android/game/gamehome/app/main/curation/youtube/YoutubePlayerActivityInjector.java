/*
 * Single method through which the activity's component injects a YoutubePlayerActivity.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

public interface YoutubePlayerActivityInjector {
    void injectYoutubePlayerActivity(YoutubePlayerActivity youtubePlayerActivity);
}
