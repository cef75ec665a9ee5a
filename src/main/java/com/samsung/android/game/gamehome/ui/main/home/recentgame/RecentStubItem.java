/*
 * Wraps one ad-area stub from the server response as a RecentItem. Each getter reads through to
 * the stub on every call. The item also holds a position, which code in this package sets after
 * construction.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse;

public class RecentStubItem implements RecentItem {
    private AdAreaContentsResponse.AdItem.Stub mStub;
    /**
     * Stays 0 until setItemPosition is called, because nothing in this class derives it.
     */
    private int itemPosition;

    RecentStubItem(AdAreaContentsResponse.AdItem.Stub stub) {
        mStub = stub;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getIconUrl() {
        return mStub.getIconImage().getUrl();
    }

    public String getLink() {
        return mStub.getLink();
    }

    /**
     * Returns null instead of throwing when the stub has no description image; getBannerBgColor
     * follows the same rule.
     */
    public String getBannerUrl() {
        if (mStub.getDescriptionImage() != null) {
            return mStub.getDescriptionImage().getUrl();
        }

        return null;
    }

    public String getBannerBgColor() {
        if (mStub.getDescriptionImage() != null) {
            return mStub.getDescriptionImage().getBgColor();
        }

        return null;
    }

    public String getGameName() {
        return mStub.getGameName();
    }

    public String getPackageName() {
        return mStub.getPackageName();
    }

    String getLogKey() {
        return mStub.getLogKey();
    }
}
