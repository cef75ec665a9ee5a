/*
 * Discovery group that describes a banner by its image URL, web URL and deep link fields. It
 * classifies the banner by comparing the inherited type string with fixed codes. It starts with an
 * empty item list. Its fields default to empty strings rather than null.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import android.text.TextUtils;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.ArrayList;

public class BannerGroup extends DiscoveryGroup {
    public String banner_image = "";
    public String url = "";
    public String deep_link = "";

    public BannerGroup(BaseRowModel.ItemType itemType) {
        super(itemType, new ArrayList<>());
    }

    public void setBannerImage(String url) {
        banner_image = url;
    }

    public void setUrl(String url) { this.url = url; }

    public void setDeepLink(String deeplink) { this.deep_link = deeplink; }

    /**
     * True only for a banner whose title and description are both null or empty.
     */
    public boolean isBannerType1() {
        return this.isBanner() && TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getDescription());
    }

    /**
     * Each of these checks compares the inherited type with one fixed code, so at most one of them
     * is true.
     */
    public boolean isUrlBanner() {
        return this.type.equals("BANNER_URL");
    }

    public boolean isSingleGameBanner() {
        return this.type.equals("BANNER_SIN");
    }

    public boolean isMultiGamesBanner() {
        return this.type.equals("BANNER_MUL");
    }

    public boolean isDeepLinkBanner() {
        return this.type.equals("BANNER_DLK");
    }

    public String getBannerUrl() { return this.url; }

    public String getBannerDeepLinkUrl() { return this.deep_link; }

    /**
     * The package name comes from the inherited pkg_name field; this class has no setter for it.
     */
    public String getBannerPackageName() { return this.pkg_name; }

    public String getBannerImageUrl() { return this.banner_image; }
}
