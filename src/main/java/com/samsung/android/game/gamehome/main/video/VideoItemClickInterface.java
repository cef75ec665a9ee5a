/*
 * Declares three click callbacks that an implementer receives for video items.
 */
package com.samsung.android.game.gamehome.main.video;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;
import com.samsung.android.game.gamehome.video.GameVideoMain;

public interface VideoItemClickInterface {
    void onClickVideoPosition(GameVideoMain gameVideo);
    void onOpenVideoHtmlClick(GenericVideoInfo genericVideoInfo);
    /**
     * Receives the URL, package name and GUID as plain strings instead of a video object.
     */
    void onInstallOrOpenClick(String vod_url, String vod_packageName, String vod_guid);
}
