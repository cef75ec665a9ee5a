/*
 * Mutable holder for one entry of the video lists, with fields for up to two videos (video1_*,
 * video2_*), playlist and live-section data, a nested videoItems array, and local-file data such
 * as path, sizes, file name and content Uri. Most string fields start empty, while the thumbnails,
 * drawables, cursor, Uri and directoryPath start null.
 */
package com.samsung.android.game.gamehome.ui.history.videos;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Arrays;

public class VideoItem {

    String directoryPath;

    BitmapDrawable thm;
    Drawable gameIcon;
    Cursor mCursor;

    boolean empty_holder = true;
    public String gameName = "";
    public String packageName = "";
    String video1_id = "";
    String video1_title = "";
    String video1_nickName = "";
    /**
     * arrangeByDate compares this with String.equals, so only identical text puts adjacent items
     * in one date group.
     */
    String video1_date = "";
    String video1_viewCount = "";
    String video1_thumbnail;
    String video1_duration = "";
    boolean video1_promotion = false;
    String video1_gameName = "";
    /**
     * Starts as a single space, unlike the empty defaults around it.
     */
    String video1_gameIcon = " ";
    String video1_resolution = "";
    String video1_storeType = "";
    String video1_storeLink = "";
    String video2_id = "";
    String video2_title = "";
    String video2_nickName = "";
    String video2_date = "";
    String video2_viewCount = "";
    String video2_thumbnail;
    String video2_duration = "";
    boolean video2_promotion;

    String playlist_title = "";
    String playlist_id = "";
    VideoItem[] videoItems = null;
    boolean live_section = false;

    long dateMilliseconds = 0;
    /**
     * arrangeByDate sets this on the first item of each run of equal dates to the run's length;
     * the other items in the run are not changed.
     */
    int video1_dateNum = 0;
    boolean isToday = false;
    boolean isIntro = false;
    long byteSize = 0;
    /**
     * checkVideosChanged tests this path for existence to detect selected videos whose files were
     * removed.
     */
    String gamePath = "";
    String dataSize = "";
    String fileName = "";
    Uri contentUri;

    @Override
    public String toString() {
        // Leaves out directoryPath, video1_resolution, byteSize and contentUri; Arrays.toString
        // prints each nested item through its own toString, and prints "null" when videoItems is
        // null.
        return "VideoItem{" +
                "empty_holder=" + empty_holder +
                ", gameName='" + gameName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", video1_id='" + video1_id + '\'' +
                ", video1_title='" + video1_title + '\'' +
                ", video1_nickName='" + video1_nickName + '\'' +
                ", video1_date='" + video1_date + '\'' +
                ", video1_viewCount='" + video1_viewCount + '\'' +
                ", video1_thumbnail='" + video1_thumbnail + '\'' +
                ", video1_duration='" + video1_duration + '\'' +
                ", video1_promotion=" + video1_promotion +
                ", video1_gameName='" + video1_gameName + '\'' +
                ", video1_gameIcon='" + video1_gameIcon + '\'' +
                ", video1_storeType='" + video1_storeType + '\'' +
                ", video1_storeLink='" + video1_storeLink + '\'' +
                ", video2_id='" + video2_id + '\'' +
                ", video2_title='" + video2_title + '\'' +
                ", video2_nickName='" + video2_nickName + '\'' +
                ", video2_date='" + video2_date + '\'' +
                ", video2_viewCount='" + video2_viewCount + '\'' +
                ", video2_thumbnail='" + video2_thumbnail + '\'' +
                ", video2_duration='" + video2_duration + '\'' +
                ", video2_promotion=" + video2_promotion +
                ", playlist_title='" + playlist_title + '\'' +
                ", playlist_id='" + playlist_id + '\'' +
                ", videoItems=" + Arrays.toString(videoItems) +
                ", live_section=" + live_section +
                ", dateMilliseconds=" + dateMilliseconds +
                ", video1_dateNum=" + video1_dateNum +
                ", isToday=" + isToday +
                ", isIntro=" + isIntro +
                ", gamePath='" + gamePath + '\'' +
                ", dataSize='" + dataSize + '\'' +
                ", fileName='" + fileName + '\'' +
                ", thm=" + thm +
                ", gameIcon=" + gameIcon +
                ", mCursor=" + mCursor +
                '}';
    }
}
