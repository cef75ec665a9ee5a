package com.samsung.android.game.gamehome.gmp.service;

/**
 * All members are plain String getters; none takes a continuation.
 */
public interface GmpMessageContent {
    String getActionUrl();
    String getCategory();
    String getDescription();
    String getIconUrl();
    String getId();
    String getTitle();
}
