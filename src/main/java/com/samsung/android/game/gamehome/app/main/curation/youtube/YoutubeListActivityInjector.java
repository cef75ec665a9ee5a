/*
 * Single method through which the activity's component injects a YoutubeListActivity.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

public interface YoutubeListActivityInjector {
    void injectYoutubeListActivity(YoutubeListActivity youtubeListActivity);
}
