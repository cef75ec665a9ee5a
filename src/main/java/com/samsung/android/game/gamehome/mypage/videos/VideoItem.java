/*
 * Mutable record for either one recorded video or one per-game summary row, filled field by field
 * by VideoListManager rather than through the constructor. The defaults describe a blank
 * placeholder: empty_holder starts true and most strings start empty, so only the thumbnails,
 * directoryPath and the object references can be null by default.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess,unused")
public class VideoItem {
    /**
     * VideoListManager sets this to false on every item it builds from a query row or a game
     * summary.
     */
    public boolean empty_holder = true;
    public String gameName = "";
    public String packageName = "";
    public String video1_id = "";
    public String video1_title = "";
    public String video1_nickName = "";
    public String video1_date = "";
    public String video1_viewCount = "";
    public String video1_thumbnail;
    public String video1_duration = "";
    public boolean video1_promotion = false;
    public String video1_gameName = "";
    public String video1_gameIcon = " ";
    public String video1_resolution = "";
    public String video1_storeType = "";
    public String video1_storeLink = "";
    public String video2_id = "";
    public String video2_title = "";
    public String video2_nickName = "";
    public String video2_date = "";
    public String video2_viewCount = "";
    public String video2_thumbnail;
    public String video2_duration = "";
    public boolean video2_promotion;
    public String playlist_title = "";
    public String playlist_id = "";
    public VideoItem[] videoItems = null;
    public boolean live_section = false;

    /**
     * Holds the raw MediaStore DATE_ADDED value; VideoListManager multiplies it by 1000 before
     * formatting dates, and sorts summary items by it.
     */
    public long dateMilliseconds = 0;
    /**
     * On summary items, the number of recordings in videoItemsList that share this gameName.
     */
    public int video1_dateNum=0;
    public boolean isToday = false;
    /**
     * True only on the per-game summary items built by refreshIntroItems.
     */
    public boolean isIntro = false;
    /**
     * Size in bytes from the SIZE column; dataSize holds the same value formatted for display.
     */
    public long byteSize = 0;
    /**
     * Absolute file path taken from the DATA column; game titles and icon paths are derived from
     * it.
     */
    public String gamePath = "";
    public String dataSize = "";
    public String fileName = "";
    /**
     * The part of gamePath from the DCIM segment onward, as returned by getDirectoryPath.
     */
    public String directoryPath;

    public Uri contentUri;
    public BitmapDrawable thm;
    /**
     * The installed app's icon, the decoded saved .icon file, or a placeholder drawable, chosen in
     * that order.
     */
    public Drawable gameIcon;
    public Cursor mCursor;

    public VideoItem() {
    }

    /**
     * Joins most fields into one debug string; videoItems is expanded through Arrays.toString,
     * which prints each nested item through its own toString.
     */
    @Override
    public String toString() {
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
