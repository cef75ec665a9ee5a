/*
 * Holds one pre-registration campaign as a Serializable set of string fields, each defaulting to
 * empty. Yes/no fields are kept as text and turned into booleans by the is* methods. The status
 * and registered fields are the only ones that are not plain strings and are read back through
 * their getters.
 */
package com.samsung.android.game.gamehome.common.network.model;

import android.text.TextUtils;

import com.samsung.android.game.gamehome.common.preregistration.PreRegistrationStatus;

import java.io.Serializable;

public class PreRegistrationEventItem implements Serializable {

    public String event_id = "";

    public String download_url = "";

    public String campaign_name = "";

    public String company_name = "";

    public String icon_url = "";

    public String limit_reach_yn = "";

    public String publish_yn = "";

    public String reserve_end_date = "";

    public String reserve_start_date = "";

    public String youtube_url = "";

    public String publish_date = "";

    public String reward_info = "";

    public String video_6sec_360p = "";

    public String video_6sec_720p = "";

    public String video_20sec_360p = "";

    public String video_20sec_720p = "";

    public String is_vertical = "";

    public String video_preview_20sec = "";

    public String video_preview_6sec = "";

    /**
     * Has no default, so it stays null until something assigns it.
     */
    public PreRegistrationStatus preRegistrationStatus;

    public boolean registered = false;


    public PreRegistrationStatus getPreRegistrationStatus() {
        return preRegistrationStatus;
    }

    /**
     * TextUtils.equals is null-safe and case-sensitive, so only exactly "Y" counts; "y", "N" or an
     * empty string all give false. isPublish and isVertical follow the same rule.
     */
    public boolean isLimitReach() {
        return TextUtils.equals(limit_reach_yn, "Y");
    }

    public boolean isPublish() {
        return TextUtils.equals(publish_yn, "Y");
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isVertical() {
        return TextUtils.equals(is_vertical, "Y");
    }
}
