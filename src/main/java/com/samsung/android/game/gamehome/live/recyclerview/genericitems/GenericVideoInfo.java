/*
 * Carries one video entry as plain strings: id, total, title, page and play URLs, channel, cover,
 * tags, user id, nickname and avatar, size, URL, duration, brief and the related game's name,
 * package and icon. Only the default constructor exists, so every field starts null and is filled
 * through the set methods. Nothing is parsed or checked. toString prints every field except
 * mBrief.
 */
package com.samsung.android.game.gamehome.live.recyclerview.genericitems;

import java.io.Serializable;

public class GenericVideoInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances from failing the version check after
     * compatible changes to the field list.
     */
    private static final long serialVersionUID = (long) 42;

    private String mVid;
    /**
     * mTotal, mVideoSize and mDuration are kept as text, so any arithmetic or sorting on them
     * needs the caller to parse them first. A null or non-numeric value is stored as is.
     */
    private String mTotal;
    private String mVideoTitle;
    /**
     * mVideoHtmlUrl, mVideoPlayUrl and mVideoUrl are three separate fields, each set on its own;
     * no setter derives one from another.
     */
    private String mVideoHtmlUrl;
    private String mVideoPlayUrl;
    private String mChannelId;
    private String mCover;
    private String mTags;
    private String mUid;
    private String mUserNick;
    private String mUserAvatar;
    private String mVideoSize;
    private String mVideoUrl;
    private String mDuration;
    /**
     * mGameName, mGamePkg and mGameIcon hold the same kind of data as GenericGameListInfo, but
     * they are filled separately here and are not linked to any such object.
     */
    private String mGameName;
    private String mGamePkg;
    private String mGameIcon;
    private String mBrief;

    /**
     * The accessors keep the m prefix in their names, as in getmVid and setmVid, so callers must
     * use those exact spellings.
     */
    public String getmVid() {
        return mVid;
    }

    public void setmVid(String mVid) {
        this.mVid = mVid;
    }

    public String getmTotal() {
        return mTotal;
    }

    public void setmTotal(String mTotal) {
        this.mTotal = mTotal;
    }

    public String getmVideoTitle() {
        return mVideoTitle;
    }

    public void setmVideoTitle(String mVideoTitle) {
        this.mVideoTitle = mVideoTitle;
    }

    public String getmVideoHtmlUrl() {
        return mVideoHtmlUrl;
    }

    public void setmVideoHtmlUrl(String mVideoHtmlUrl) {
        this.mVideoHtmlUrl = mVideoHtmlUrl;
    }

    public String getmVideoPlayUrl() {
        return mVideoPlayUrl;
    }

    public void setmVideoPlayUrl(String mVideoPlayUrl) {
        this.mVideoPlayUrl = mVideoPlayUrl;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmCover() {
        return mCover;
    }

    public void setmCover(String mCover) {
        this.mCover = mCover;
    }

    public String getmTags() {
        return mTags;
    }

    public void setmTags(String mTags) {
        this.mTags = mTags;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public String getmUserNick() {
        return mUserNick;
    }

    public void setmUserNick(String mUserNick) {
        this.mUserNick = mUserNick;
    }

    public String getmUserAvatar() {
        return mUserAvatar;
    }

    public void setmUserAvatar(String mUserAvatar) {
        this.mUserAvatar = mUserAvatar;
    }

    public String getmVideoSize() {
        return mVideoSize;
    }

    public void setmVideoSize(String mVideoSize) {
        this.mVideoSize = mVideoSize;
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public void setmVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    public String getmDuration() {
        return mDuration;
    }

    public void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getmGameName() {
        return mGameName;
    }

    public void setmGameName(String mGameName) {
        this.mGameName = mGameName;
    }

    public String getmGamePkg() {
        return mGamePkg;
    }

    public void setmGamePkg(String mGamePkg) {
        this.mGamePkg = mGamePkg;
    }

    public String getmGameIcon() {
        return mGameIcon;
    }

    public void setmGameIcon(String mGameIcon) {
        this.mGameIcon = mGameIcon;
    }

    public String getmBrief() {
        return mBrief;
    }

    /**
     * mBrief has accessors but is the one field that toString leaves out.
     */
    public void setmBrief(String mBrief) {
        this.mBrief = mBrief;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // string prints as '', which keeps the two distinguishable.
        return "GenericVideoInfo{" +
                "mVid='" + mVid + '\'' +
                ", mTotal='" + mTotal + '\'' +
                ", mVideoTitle='" + mVideoTitle + '\'' +
                ", mVideoHtmlUrl='" + mVideoHtmlUrl + '\'' +
                ", mVideoPlayUrl='" + mVideoPlayUrl + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mCover='" + mCover + '\'' +
                ", mTags='" + mTags + '\'' +
                ", mUid='" + mUid + '\'' +
                ", mUserNick='" + mUserNick + '\'' +
                ", mUserAvatar='" + mUserAvatar + '\'' +
                ", mVideoSize='" + mVideoSize + '\'' +
                ", mVideoUrl='" + mVideoUrl + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mGameName='" + mGameName + '\'' +
                ", mGamePkg='" + mGamePkg + '\'' +
                ", mGameIcon='" + mGameIcon + '\'' +
                '}';
    }
}
