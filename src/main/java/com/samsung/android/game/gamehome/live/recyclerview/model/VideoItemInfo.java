/*
 * Holds one video as plain String fields with getters and setters, and builds a list of them from
 * Huya video results. Because the class is Serializable and every field is a String, an item can
 * be passed wherever a Serializable is taken. fromHuya fills only part of the fields; the rest
 * stay null until their setters are called.
 */
package com.samsung.android.game.gamehome.live.recyclerview.model;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One video of the video tab: the video, its author and, once matched by package or channel, the
 * game it shows.
 */
public class VideoItemInfo implements Serializable {
    /**
     * Every field starts as null and changes only through its setter; fromHuya sets eleven of the
     * eighteen.
     */
    private String videoId;
    private String videoType;
    private String title;
    /**
     * View count and publish time are kept as the text given, with no parsing here; formatting
     * them is left to whoever displays them.
     */
    private String viewCount;
    private String publishTime;
    private String channelId;
    private String description;
    /**
     * fromHuya fills pkgName from the source's game package, while gamePackage is a separate field
     * it never sets.
     */
    private String pkgName;
    private String thumbnailUrl;
    private String category;
    private String author;
    private String authorIconUrl;
    /**
     * Tags stay one String and are not split into a list here.
     */
    private String tags;
    private String videoUrl;
    /**
     * Duration is the source's text as given, not a number computed here.
     */
    private String duration;
    /**
     * The game's name, package and icon are not set by fromHuya; they remain null until their
     * setters are called.
     */
    private String gameName;
    private String gamePackage;
    private String gameIconUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    /**
     * The video tab's items from the Huya videos its loader brings (HuyaConnectionManagerVideo):
     * the video's id, title, link, channel, author, cover, length and game.
     */
    public static List<VideoItemInfo> fromHuya(List<GenericVideoInfo> videos) {
        // A new list on each call, one item per video in the input's order; an empty input gives
        // an empty list, and a null input throws at the loop.
        List<VideoItemInfo> items = new ArrayList<>();
        for (GenericVideoInfo video : videos) {
            // Each video gets a fresh item, so videoType, viewCount, publishTime and category stay
            // null.
            VideoItemInfo item = new VideoItemInfo();
            item.setVideoId(video.getmVid());
            item.setTitle(video.getmVideoTitle());
            item.setVideoUrl(video.getmVideoUrl());
            item.setChannelId(video.getmChannelId());
            item.setAuthor(video.getmUserNick());
            item.setAuthorIconUrl(video.getmUserAvatar());
            item.setThumbnailUrl(video.getmCover());
            item.setDuration(video.getmDuration());
            item.setTags(video.getmTags());
            item.setDescription(video.getmBrief());
            // The source's game package goes into pkgName, not gamePackage.
            item.setPkgName(video.getmGamePkg());
            items.add(item);
        }
        return items;
    }
}
