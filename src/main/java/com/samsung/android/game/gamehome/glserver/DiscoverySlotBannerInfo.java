/*
 * Groups the banners for one slot: an ad type, a pengtai_ad string, the slot index and the list of
 * DiscoveryBannerInfo entries. Unlike most sibling beans it does not implement Serializable, and
 * the banner list is stored and returned by reference.
 */
package com.samsung.android.game.gamehome.glserver;

import java.util.ArrayList;

public class DiscoverySlotBannerInfo {
    private int ad_type;
    private String pengtai_ad;
    private int slot_index;
    private ArrayList<DiscoveryBannerInfo> bannerList;

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public ArrayList<DiscoveryBannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<DiscoveryBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public String getPengtai_ad() {
        return pengtai_ad;
    }

    public void setPengtai_ad(String pengtai_ad) {
        this.pengtai_ad = pengtai_ad;
    }

    public int getSlot_index() {
        return slot_index;
    }

    public void setSlot_index(int slot_index) {
        this.slot_index = slot_index;
    }
}
