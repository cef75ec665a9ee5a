/*
 * Describes one streamer entry for a live card: anchor identity, live state, thumbnail, title,
 * category, viewer count, source, cid, URL, list index, package and game icon. It can be built
 * with all fields at once, built empty with a blank category and URL, or built from an AnchorItem
 * that supplies only identity, URL, source and cid. Identity is the pair of anchorId and source.
 * equals, hashCode and the AnchorItem overload all compare just those two, so two entries for the
 * same anchor on one source match even when their titles or view counts differ.
 */
package com.samsung.android.game.gamehome.live.recyclerview.genericitems;

import com.samsung.android.game.common.database.dataunit.AnchorItem;

import java.io.Serializable;

public class GenericLiveInfo implements Serializable {

    private static final long serialVersionUID = (long) 42;

    private String mAnchorId;
    private String mAnchorNick;
    private String mAnchorThumb;
    private boolean mIsLive;
    private String mThumbnail;
    private String mTitle;
    private CharSequence mCategory;
    private Integer mViewCount;
    /**
     * mPriority, mCid, mSource and mIndex are primitives, so each one is 0 when a constructor
     * leaves it unset.
     */
    private int mPriority;
    private int mCid;
    private int mSource;
    private String mLiveUrl;
    private int mIndex;
    private String mPackageName;
    private String mGameIcon;

    /**
     * Sets every field except mGameIcon, which stays null until setGameIcon is called. The String
     * category is stored as a CharSequence.
     */
    public GenericLiveInfo(int index, String anchorId, String anchorNick, String anchorThumb, boolean isLive, String thumbnail,
                           String title, String category, Integer viewCount, String liveUrl,
                           int cid, int priority, String packageName, int source) {
        mIndex = index;
        mAnchorId = anchorId;
        mAnchorNick = anchorNick;
        mAnchorThumb = anchorThumb;
        mIsLive = isLive;
        mThumbnail = thumbnail;
        mTitle = title;
        mCategory = category;
        mViewCount = viewCount;
        mLiveUrl = liveUrl;
        mCid = cid;
        mPriority = priority;
        mPackageName = packageName;
        mSource = source;
    }

    /**
     * Only the category and live URL become empty strings here. The anchor fields, title,
     * thumbnail and view count stay null, and mIsLive stays false.
     */
    public GenericLiveInfo() {
        mCategory = "";
        mPriority = 0;
        mCid = 0;
        mSource = 0;
        mLiveUrl = "";
        mIndex = 0;
    }

    /**
     * Copies the anchor id, nickname, anchor thumb, live URL, source and cid from the AnchorItem.
     * Title, thumbnail, view count and package stay null. A null anchorItem throws
     * NullPointerException on the first getter call.
     */
    public GenericLiveInfo(AnchorItem anchorItem) {
        mCategory = "";
        mAnchorId = anchorItem.getAnchorId();
        mAnchorNick = anchorItem.getNickname();
        mAnchorThumb = anchorItem.getAnchorThumb();
        mLiveUrl = anchorItem.getLiveUrl();
        mSource = anchorItem.getSource();
        mCid = anchorItem.getCid();
    }

    @Override
    public String toString() {
        // Leaves out the index, package name and game icon.
        return "AnchorId=" + mAnchorId + ", AnchorNick=" + mAnchorNick + ", AnchorThumb=" + mAnchorThumb +
                ", IsLive=" + mIsLive + ", Thumbnail=" + mThumbnail + ", Title=" + mTitle + ", Category=" + mCategory +
                ", ViewCount=" + mViewCount + ", Priority=" + mPriority + ", Source=" + mSource
                + ", LiveUrl=" + mLiveUrl + ", cid=" + mCid;
    }

    public void setAnchorId(String anchorId) {
        mAnchorId = anchorId;
    }

    public void setAnchorNick(String anchorNick) {
        mAnchorNick = anchorNick;
    }

    public void setAnchorThumb(String anchorThumb) {
        mAnchorThumb = anchorThumb;
    }

    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCategory(CharSequence category) {
        mCategory = category;
    }

    public void setViewCount(Integer viewCount) {
        mViewCount = viewCount;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setSource(int source) {
        mSource = source;
    }

    public void setLiveUrl(String liveUrl) {
        mLiveUrl = liveUrl;
    }

    public void setCid(int cid) {
        mCid = cid;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }


    public String getAnchorId() {
        return mAnchorId;
    }

    public String getAnchorNick() {
        return mAnchorNick;
    }

    public String getAnchorThumb() {
        return mAnchorThumb;
    }

    public boolean getIsLive() {
        return mIsLive;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getTitle() {
        return mTitle;
    }

    public CharSequence getCategory() {
        return mCategory;
    }

    public Integer getViewCount() {
        return mViewCount;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getSource() {
        return mSource;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public int getCid() {
        return mCid;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setGameIcon(String GameIcon) {
        mGameIcon = GameIcon;
    }

    public String getGameIcon() {
        return mGameIcon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericLiveInfo)) {
            return false;
        }
        GenericLiveInfo anchorInfo = (GenericLiveInfo) obj;
        // A null anchor id equals only another null id, so an entry with a null id and source 1
        // matches another null-id entry with source 1.
        return mSource == anchorInfo.mSource && (mAnchorId == null ? anchorInfo.mAnchorId == null
                : mAnchorId.equals(anchorInfo.mAnchorId));
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals uses, so equal objects get equal hashes. For
        // example, anchorId "a" (hash 97) with source 2 gives 97 * 31 + 2 = 3009, and a null id
        // with source 1 gives 1.
        return (mAnchorId == null ? 0 : mAnchorId.hashCode()) * 31 + mSource;
    }

    /**
     * This is an overload rather than an override, so it runs only when the argument's static type
     * is AnchorItem. A call made through an Object reference goes to equals(Object) and returns
     * false. It matches on the same anchorId and source pair, and a null anchorItem throws
     * NullPointerException.
     */
    public boolean equals(AnchorItem anchorItem) {
        return (mAnchorId == null ? anchorItem.getAnchorId() == null : mAnchorId.equals(anchorItem.getAnchorId()))
                && mSource == anchorItem.getSource();
    }
}
