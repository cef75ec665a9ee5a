package com.samsung.android.game.gamehome.ad;

import java.util.List;

/**
 * An app ad the ad server places in the discovery lists: the app, the link the ad opens, and the
 * addresses that count its impressions and clicks.
 */
public class AdItem {
    private String packageName;
    private String iconUrl;
    private String title;
    private String deepLink;
    private List<String> impressionUrls;
    private List<String> clickUrls;
    private String rating;
    private String size;

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public String getRating() {
        return rating;
    }

    public String getSize() {
        return size;
    }
}
