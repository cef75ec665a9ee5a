package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's initialization results (not served by the
 * registries); the stand-in player view always reports SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
