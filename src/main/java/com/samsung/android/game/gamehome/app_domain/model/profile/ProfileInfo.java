/*
 * Read-only contract for a profile entry's identity, display text, visibility and game type, with
 * no setters.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile;

import com.samsung.android.game.gamehome.app_domain.model.GameType;

public interface ProfileInfo {
    boolean isHidden();

    String getId();

    String getTitle();

    String getSubtitle();

    GameType getGameType();
}
