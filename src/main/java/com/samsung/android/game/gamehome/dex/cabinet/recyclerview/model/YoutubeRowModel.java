/*
 * Holds one video's data for a GAME_INFO row of Type YOUTUBE. The id, package name and title are
 * fixed by the constructor, and the rest are set one by one, as
 * CabinetListRowFactory.createYoutubeRowModel does from a YouTubeUtil.VideoInfo. Fields that are
 * never set stay null, or false for the live flag.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model;

import java.math.BigInteger;

public class YoutubeRowModel extends GameInfoRowModel {
    private String mId;
    private String mPackageName;
    private String mPublishedAt;
    private String mThumbnail;
    private String mChannelTitle;
    private String mDuration;
    /**
     * A BigInteger holds the view count with no upper bound on its size.
     */
    private BigInteger mViewCount;
    private boolean isLive;

    /**
     * The title is stored through the inherited setTitle rather than in a field of this class.
     */
    public YoutubeRowModel(String id, String packageName, String title){
        super(Type.YOUTUBE);
        mId = id;
        setTitle(title);
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPublishedAt() {
        return mPublishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        mPublishedAt = publishedAt;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle = channelTitle;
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
        mDuration = duration;
    }

    public BigInteger getViewCount() {
        return mViewCount;
    }

    public void setViewCount(BigInteger viewCount) {
        mViewCount = viewCount;
    }

    public String getId(){
        return mId;
    }
}
