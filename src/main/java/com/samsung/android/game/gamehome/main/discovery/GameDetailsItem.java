/*
 * Represents one game in a discovery group, built either from a VideoGameItem with type code 2 or
 * from a PreRegistrationEventItem with type code 20, and keeps only the source its constructor
 * received. Plain getters such as getName read the video item, while the ForPre getters read the
 * pre-registration item, so callers choose the set by checking isPreRegistration first. Subclasses
 * call these constructors and then replace the type code.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

class GameDetailsItem extends Item {

    protected GroupItem mGroupItem;
    protected PreRegistrationEventItem mPreRegistrationDetailEventItem;
    protected VideoGameItem mVideoGameItem;
    protected int mIndex;
    protected String mTagId;
    /**
     * Copied from the group at construction and stays false when the group is null.
     */
    protected boolean mIsSupportRank = false;
    /**
     * Changed only through setIsMain; both constructors leave it false.
     */
    private boolean mIsMain = false;
    private boolean mIsPreRegistration = false;

    /**
     * Leaves mVideoGameItem null, so the getters that read the video item fail on entries made
     * here.
     */
    GameDetailsItem(GroupItem groupItem, PreRegistrationEventItem item, int index, String tagId) {
        super(20);

        mGroupItem = groupItem;
        mPreRegistrationDetailEventItem = item;
        mIndex = index;
        mTagId = tagId;
        mIsPreRegistration = true;
        if (groupItem != null) {
            mIsSupportRank = groupItem.isRankGroup();
        }
    }

    /**
     * Leaves the pre-registration item null and isPreRegistration false, so the ForPre getters
     * fail on entries made here.
     */
    GameDetailsItem(GroupItem groupItem, VideoGameItem videoGameItem, int index, String tagId) {
        super(2);

        mGroupItem = groupItem;
        mVideoGameItem = videoGameItem;
        mIndex = index;
        mTagId = tagId;
        if (groupItem != null) {
            mIsSupportRank = groupItem.isRankGroup();
        }
    }

    GroupItem getGroupItem() {
        return mGroupItem;
    }

    VideoGameItem getVideoGameItem() {
        return mVideoGameItem;
    }

    String getPreviewUrl() {
        return mVideoGameItem.getPreviewUrl();
    }

    String getVideoUrl() {
        return mVideoGameItem.getVideoUrl();
    }

    String getShortVideoUrl() {
        return mVideoGameItem.getShortVideoUrl();
    }

    int getIndex() {
        return mIndex;
    }

    String getIconUrl() {
        return mVideoGameItem.getIconUrl();
    }

    public String getName() {
        return mVideoGameItem.getName();
    }

    public String getCompany() {
        return mVideoGameItem.getCompany();
    }

    public String getTagId() {
        return mTagId;
    }

    public boolean isSupportRank() {
        return mIsSupportRank;
    }

    public void setIsMain(boolean b) {
        mIsMain = b;
    }

    public boolean isMain() {
        return mIsMain;
    }

    PreRegistrationEventItem getPreRegistrationItem() {
        return mPreRegistrationDetailEventItem;
    }

    String getIconUrlForPre(){
        return mPreRegistrationDetailEventItem.icon_url;
    }

    String getPreviewUrlForPre(){
        // Prefers the 6-second preview and falls back to the 20-second one only when the former is
        // null; the result is still null if both are.
        if(mPreRegistrationDetailEventItem.video_preview_6sec != null){
            return mPreRegistrationDetailEventItem.video_preview_6sec;
        }else{
            return mPreRegistrationDetailEventItem.video_preview_20sec;
        }
    }

    String getVideoUrlForPre(){
        // Prefers 360p and uses 720p only when 360p is null.
        if(mPreRegistrationDetailEventItem.video_6sec_360p != null){
            return mPreRegistrationDetailEventItem.video_6sec_360p;
        }else{
            return mPreRegistrationDetailEventItem.video_6sec_720p;
        }
    }

    String getShortVideoUrlForPre(){
        // Unlike getVideoUrlForPre there is no fallback, so this returns null whenever the 360p
        // clip is missing.
        return mPreRegistrationDetailEventItem.video_6sec_360p;
    }

    String getNameForPre(){
        return mPreRegistrationDetailEventItem.campaign_name;
    }

    String getCompanyForPre(){
        return mPreRegistrationDetailEventItem.company_name;
    }

    boolean isPreRegistration(){
        return mIsPreRegistration;
    }
}
