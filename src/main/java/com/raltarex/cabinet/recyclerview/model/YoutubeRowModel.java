/*
 * Row model of item type YOUTUBE. Its id, package name and title are fixed at construction, while
 * display metadata (publish time, thumbnail, channel title, duration, live flag, view count) comes
 * in through setters. Each of those optional fields starts null, or false for the live flag, until
 * its setter runs.
 */
package com.raltarex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.math.BigInteger;

public class YoutubeRowModel extends BaseRowModel {
    private String mId;
    private String mPackageName;
    private String mPublishedAt;
    private String mThumbnail;
    private String mChannelTitle;
    /**
     * Kept as a string exactly as supplied, with no parsing or formatting here.
     */
    private String mDuration;
    private boolean isLive;
    /**
     * BigInteger holds a count of any size and is null until setViewCount is called.
     */
    private BigInteger mViewCount;

    public YoutubeRowModel(String id, String packageName, String title) {
        super(RowType.ITEM, ItemType.YOUTUBE);
        this.mId = id;
        // The title is stored through the base class's setTitle, not in a field of this class.
        setTitle(title);
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPublishedAt() {
        return mPublishedAt;
    }

    public void setPublishedAt(String mPublishedAt) {
        this.mPublishedAt = mPublishedAt;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.mChannelTitle = channelTitle;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public BigInteger getViewCount() {
        return mViewCount;
    }

    public void setViewCount(BigInteger count) {
        this.mViewCount = count;
    }

    /**
     * The id has no setter, so it stays as passed to the constructor.
     */
    public String getId() {
        return mId;
    }
}
