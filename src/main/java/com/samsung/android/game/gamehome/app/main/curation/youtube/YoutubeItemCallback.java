/*
 * Single callback that receives the chosen MoreVideoInfo entry.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo;

public interface YoutubeItemCallback {
    void onItemSelected(MoreVideoInfo moreVideoInfo);
}
