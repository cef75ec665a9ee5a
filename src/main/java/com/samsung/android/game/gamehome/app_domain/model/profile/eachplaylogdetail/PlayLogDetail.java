/*
 * Read-only contract for one play log row, exposing display strings plus selection and completion
 * flags, with no setters.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail;

public interface PlayLogDetail {
    boolean isSelected();

    String getName();

    String getSubtitle();

    String getPlayTime();

    String getPlayedDuration();

    boolean isCompleted();

    String getItemId();
}
