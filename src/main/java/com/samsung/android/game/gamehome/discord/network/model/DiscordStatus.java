/*
 * Holds per-platform presence read by Gson and reduces it to one platform. getStatus prefers a
 * platform that is ONLINE, checking mobile, then desktop, then xbox. Failing that, it takes the
 * first non-null platform in the same order. describe turns that result into a display label.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscordStatus {

    @SerializedName("desktop")
    private DiscordUserStatus mDesktopStatus;

    @SerializedName("mobile")
    private DiscordUserStatus mMobileStatus;

    @SerializedName("xbox")
    private DiscordUserStatus mXBoxStatus;

    @SerializedName("start")
    private String mStart;

    /**
     * NONE has no case of its own and falls to the default label.
     */
    public String describe() {
        switch (getStatus()) {
            case DESKTOP:
                return "Computer";
            case MOBILE:
                return "Mobile";
            case XBOX:
                return "Xbox";
            default:
                return "n/a";
        }
    }

    /**
     * Example: mobile idle with desktop online gives DESKTOP, because online beats merely present.
     * Mobile dnd with desktop idle gives MOBILE. All three null gives NONE.
     */
    public Status getStatus() {

        if (mMobileStatus == DiscordUserStatus.ONLINE) { return Status.MOBILE; }

        if (mDesktopStatus == DiscordUserStatus.ONLINE) { return Status.DESKTOP; }

        if (mXBoxStatus == DiscordUserStatus.ONLINE) { return Status.XBOX; }

        if (mMobileStatus != null) { return Status.MOBILE; }

        if (mDesktopStatus != null) { return Status.DESKTOP; }

        if (mXBoxStatus != null) { return Status.XBOX; }

        return Status.NONE;

    }

    public enum Status {
        DESKTOP, MOBILE, NONE, XBOX;

        public static Status[] getAll() {
            return new Status[] {DESKTOP, MOBILE, NONE, XBOX};
        }
    }

    @Override
    public String toString() {

        // Shows only the desktop field, so a null desktop status prints " null".
        return " " + mDesktopStatus;
    }
}
