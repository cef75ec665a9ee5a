/*
 * Wraps a PreRegistrationEventItem and exposes its fields. Where a video or preview link is
 * wanted, it falls back to a second field when the first is null.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;

class PreRegistrationItem extends Item {
    protected  PreRegistrationEventItem mEventItem;

    /**
     * Stays false unless setIsMain is called.
     */
    private boolean mIsMain = false;

    PreRegistrationItem(PreRegistrationEventItem eventItem) {
        super(17);
        mEventItem = eventItem;
    }

    public void setIsMain(boolean isMain) {
        mIsMain = isMain;
    }

    public boolean isMain() {
        return mIsMain;
    }

    PreRegistrationEventItem getEventItem() {
        return mEventItem;
    }

    String getIconUrl() {
        return mEventItem.icon_url;
    }

    String getPreviewUrl() {
        // Example: with no 6-second preview but a 20-second one, this returns the 20-second link;
        // with both missing it returns null.
        return mEventItem.video_preview_6sec != null ?
                mEventItem.video_preview_6sec : mEventItem.video_preview_20sec;
    }

    String getVideoUrl() {
        // Prefers 360p, then 720p. By contrast, getShortVideoUrl returns null when only the 720p
        // link exists.
        return mEventItem.video_6sec_360p != null ?
                mEventItem.video_6sec_360p : mEventItem.video_6sec_720p;
    }

    String getShortVideoUrl() {
        return mEventItem.video_6sec_360p;
    }

    String getName() {
        return mEventItem.campaign_name;
    }

    String getCompany() {
        return mEventItem.company_name;
    }
}
