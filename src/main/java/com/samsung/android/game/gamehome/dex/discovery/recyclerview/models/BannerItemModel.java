/*
 * Holds the data for one banner cell in the discovery list: the constructor tags it as a banner
 * item in an item row, setters fill the string fields, and the predicates classify it either by
 * its type code or by whether it carries any text.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import android.text.TextUtils;

public class BannerItemModel extends BaseRowModel {

    /**
     * Type code that the banner-kind checks below compare against; it stays null until setType is
     * called.
     */
    private String mType;
    private String mDescription, mBannerImage, mDeepLink, mId;
    private String mPkgName, mPriority, mUrl;
    private int mOrderNum;

    public BannerItemModel() {
        setItemType(ItemType.BANNER);
        setRowType(RowType.ITEM);
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setBannerImage(String bannerImage) {
        this.mBannerImage = bannerImage;
    }

    public void setDeepLink(String deepLink) {
        this.mDeepLink = deepLink;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public void setPriority(String priority) {
        this.mPriority = priority;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setOrderNum(int orderNum) {
        this.mOrderNum = orderNum;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public String getDeepLink() {
        return mDeepLink;
    }

    public String getId() {
        return mId;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public String getPriority() {
        return mPriority;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getOrderNum() {
        return mOrderNum;
    }

    /**
     * True when both the title from the base model and the description are null or empty: a banner
     * with title "" and no description counts, but one with only a description does not.
     */
    public boolean isBannerType1() {
        return TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getDescription());
    }

    /**
     * Calls equals on mType, so setType must run first or this check and the three below throw
     * NullPointerException; the match is exact and case-sensitive.
     */
    public boolean isUrlBanner() {
        return mType.equals("BANNER_URL");
    }

    public boolean isSingleGameBanner() {
        return mType.equals("BANNER_SIN");
    }

    public boolean isMultiGamesBanner() {
        return mType.equals("BANNER_MUL");
    }

    public boolean isDeepLinkBanner() {
        return mType.equals("BANNER_DLK");
    }
}
