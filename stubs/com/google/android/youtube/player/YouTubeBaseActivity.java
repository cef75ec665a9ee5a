package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's base activity (not served by the registries): a
 * plain activity; the player views it hosts never load a player (see YouTubePlayerView).
 */
public class YouTubeBaseActivity extends Activity {
}
