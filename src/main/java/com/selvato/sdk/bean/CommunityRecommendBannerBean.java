/*
 * One banner entry: an int id, name, image URL, an action type with its action string, and a memo.
 */
package com.selvato.sdk.bean;

public class CommunityRecommendBannerBean {

    private int id;
    private String bannerName;
    private String imgUrl;
    private String actionType;
    private String action;
    private String memo;

    /**
     * Leaves every field at its default, 0 for id and null for the strings, for callers that fill
     * the bean through setters.
     */
    public CommunityRecommendBannerBean() {
    }


    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBannerName() {
        return bannerName;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Sets all six fields in declaration order; values are stored as given, with no checks.
     */
    public CommunityRecommendBannerBean(int id, String bannerName, String imgUrl, String actionType, String action, String memo) {
        this.id = id;
        this.bannerName = bannerName;
        this.imgUrl = imgUrl;
        this.actionType = actionType;
        this.action = action;
        this.memo = memo;
    }
}
