/*
 * Describes one video: ids, title, URLs, cover images, tags, play count, upload and publish times,
 * a brief text, author details and a list of renditions. Each rendition is a VideoDefintions with
 * its own resolution, size, URL, dimensions, duration and format. All members are plain fields
 * with direct getters and setters that neither copy nor check their arguments. Both classes
 * override toString to dump every field on one line.
 */
package com.samsung.android.game.gamehome.glserver;

import java.util.List;

public class VideoInfo {
    private String authorAvatar;
    private String authorNick;
    /**
     * Author id and vid are long, while playNum and rendition size are int; the time fields, tags
     * and the rendition's width, height and duration are kept as strings.
     */
    private long authorUid;
    private String brief;
    /**
     * Cover URLs; getCovers and setCovers hand the same list object back and forth without
     * copying.
     */
    private List<String> covers;
    private int playNum;
    private String playerUrl;
    private String publishTime;
    private String tags;
    private String title;
    private String uploadTime;
    private String url;
    private String vChannelId;
    private long vid;
    private List<VideoDefintions> videoDefinitions;

    /**
     * Declared as an inner, non-static class, so Java code must create it through an existing
     * VideoInfo, as in videoInfo.new VideoDefintions(), and each instance keeps a reference to
     * that outer object.
     */
    public class VideoDefintions {
        private String duration;
        private String format;
        private String height;
        private String resolution;
        private int size;
        private String url;
        private String width;

        public String getDuration() {
            return this.duration;
        }

        public String getFormat() {
            return this.format;
        }

        public String getHeight() {
            return this.height;
        }

        public String getResolution() {
            return this.resolution;
        }

        public int getSize() {
            return this.size;
        }

        public String getUrl() {
            return this.url;
        }

        public String getWidth() {
            return this.width;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        @Override
        public String toString() {
            // String values appear in single quotes and size unquoted; a null field prints as
            // null, so a fresh instance starts VideoDefintions{resolution='null', size=0, and so
            // on.
            return "VideoDefintions{" + "resolution='" + this.resolution + '\'' + ", size=" + this.size + ", url='" + this.url + '\'' + ", width='" + this.width + '\'' + ", height='" + this.height + '\'' + ", duration='" + this.duration + '\'' + ", format='" + this.format + '\'' + '}';
        }
    }

    public String getAuthorAvatar() {
        return this.authorAvatar;
    }

    public String getAuthorNick() {
        return this.authorNick;
    }

    public long getAuthorUid() {
        return this.authorUid;
    }

    public String getBrief() {
        return this.brief;
    }

    public List<String> getCovers() {
        return this.covers;
    }

    public int getPlayNum() {
        return this.playNum;
    }

    public String getPlayerUrl() {
        return this.playerUrl;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUploadTime() {
        return this.uploadTime;
    }

    public String getUrl() {
        return this.url;
    }

    public long getVid() {
        return this.vid;
    }

    public List<VideoDefintions> getVideoDefinitions() {
        return this.videoDefinitions;
    }

    /**
     * Accessor names keep the lower-case v of the field, getvChannelId and setvChannelId, rather
     * than a capitalised form.
     */
    public String getvChannelId() {
        return this.vChannelId;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorNick(String authorNick) {
        this.authorNick = authorNick;
    }

    public void setAuthorUid(long authorUid) {
        this.authorUid = authorUid;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public void setVideoDefinitions(List<VideoDefintions> videoDefinitions) {
        this.videoDefinitions = videoDefinitions;
    }

    public void setvChannelId(String vChannelId) {
        this.vChannelId = vChannelId;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which calls each element's toString, so the
        // renditions appear inline in the VideoDefintions{...} form; vid is shown inside quotes,
        // e.g. vid='42', though it is a long.
        return "VideoInfo{" + "vid='" + this.vid + '\'' + ", title='" + this.title + '\'' + ", url='" + this.url + '\'' + ", playerUrl='" + this.playerUrl + '\'' + ", vChannelId='" + this.vChannelId + '\'' + ", covers='" + this.covers + '\'' + ", tags='" + this.tags + '\'' + ", playNum=" + this.playNum + ", uploadTime='" + this.uploadTime + '\'' + ", publishTime='" + this.publishTime + '\'' + ", brief='" + this.brief + '\'' + ", authorUid=" + this.authorUid + ", authorNick='" + this.authorNick + '\'' + ", authorAvatar='" + this.authorAvatar + '\'' + ", videoDefinitions=" + this.videoDefinitions + '}';
    }
}
