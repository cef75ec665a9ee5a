/*
 * Single method through which the fragment's component injects a YoutubeListFragment.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

public interface YoutubeListFragmentInjector {
    void injectYoutubeListFragment(YoutubeListFragment youtubeListFragment);
}
