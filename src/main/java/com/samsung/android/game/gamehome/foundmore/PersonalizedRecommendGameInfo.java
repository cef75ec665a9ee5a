/*
 * Game entry for a personalized recommendation, adding a deep link and two lists of tracking URLs,
 * one for impressions and one for clicks. The gameID is always null, so each instance equals only
 * itself and hashes by identity.
 */
package com.samsung.android.game.gamehome.foundmore;

import java.util.List;

public class PersonalizedRecommendGameInfo extends GameInfo {
    private String mDeepLink;
    private List<String> trackingImpUrl;
    private List<String> trackingClickUrl;

    public PersonalizedRecommendGameInfo(String gamePakageName, String gameIconUrl, String gameTitle, String deepLink, List<String> trackingImpUrl,List<String> trackingClickUrl) {
        // Rating, size and version are also left null.
        super(null, gamePakageName, gameIconUrl, gameTitle, null, null, null);
        this.mDeepLink = deepLink;
        this.trackingImpUrl = trackingImpUrl;
        this.trackingClickUrl = trackingClickUrl;
    }

    public String getDeepLink() {
        return mDeepLink;
    }

    public List<String> getTrackingClickUrl() {
        return trackingClickUrl;
    }

    public List<String> getTrackingImpUrl() {
        return trackingImpUrl;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Prints only icon, title and deep link, not the package name or the tracking lists.
        return "PersonalizedRecommendGameInfo{" +
                "gameIconUrl='" + getGameIconUrl() + '\'' +
                ", gameTitle='" + getGameTitle() + '\'' +
                ", mDeepLink='" + getDeepLink() + '\'' +
                '}';
    }
}
