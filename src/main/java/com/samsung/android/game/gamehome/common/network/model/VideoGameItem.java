package com.samsung.android.game.gamehome.common.network.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A game as the server lists it, with its preview clips. Text fields start as empty strings, and
 * flags are strings where only an exact "Y" counts as true, as in PreRegistrationEventItem.
 */
public class VideoGameItem implements Serializable {

    public String pkg_name = "";

    public String game_name = "";

    public String icon_image = "";

    public String company = "";

    public String is_free = "";

    public String is_vertical = "";

    public String video_2sec_360p = "";

    public String video_6sec_360p = "";

    public String video_6sec_720p = "";

    public String video_20sec_360p = "";

    public String video_20sec_720p = "";

    public String video_preview_6sec = "";

    public String video_preview_20sec = "";

    public String getPackageName() {
        return pkg_name;
    }

    public String getName() {
        return game_name;
    }

    public String getGameName() {
        return game_name;
    }

    public String getIconUrl() {
        return icon_image;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyName() {
        return company;
    }

    public boolean isFree() {
        return TextUtils.equals(is_free, "Y");
    }

    public boolean isVertical() {
        return TextUtils.equals(is_vertical, "Y");
    }

    /**
     * The 20 second clip, 360p first; null when neither is given.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(video_20sec_360p)) {
            return video_20sec_360p;
        }
        return TextUtils.isEmpty(video_20sec_720p) ? null : video_20sec_720p;
    }

    /**
     * The 6 second clip in 360p, which may be empty.
     */
    public String getShortVideoUrl() {
        return video_6sec_360p;
    }

    /**
     * The still of the 20 second clip, falling back to the 6 second one.
     */
    public String getPreviewUrl() {
        return TextUtils.isEmpty(video_preview_20sec) ? video_preview_6sec : video_preview_20sec;
    }
}
