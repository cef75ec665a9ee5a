/*
 * Game entry for an advertised game, carrying a deep link plus impression and click tracking URL
 * lists. With no gameID, each instance equals only itself.
 */
package com.samsung.android.game.gamehome.foundmore;

import java.util.List;

public class PtAdGameInfo extends GameInfo {
    private String mDeepLink;
    private List<String> mTrackingImpUrl;
    private List<String> mTrackingClickUrl;

    public PtAdGameInfo(String gamePakageName, String gameIconUrl, String gameTitle, String deepLink, List<String> trackingImpUrl,List<String> trackingClickUrl, String gameRating, String gameSize) {
        // Unlike the recommendation entry, rating and size are kept; version stays null.
        super(null, gamePakageName, gameIconUrl, gameTitle, gameRating, gameSize,null);
        this.mDeepLink = deepLink;
        this.mTrackingImpUrl = trackingImpUrl;
        this.mTrackingClickUrl = trackingClickUrl;
    }

    public String getDeepLink() {
        return mDeepLink;
    }

    public List<String> getTrackingClickUrl() {
        return mTrackingClickUrl;
    }

    public List<String> getTrackingImpUrl() {
        return mTrackingImpUrl;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
