/*
 * Single method through which the fragment's component injects a YoutubePlayerFragment.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

public interface YoutubePlayerFragmentInjector {
    void injectYoutubePlayerFragment(YoutubePlayerFragment youtubePlayerFragment);
}
