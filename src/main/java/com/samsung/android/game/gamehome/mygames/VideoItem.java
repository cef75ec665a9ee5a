/*
 * Mutable data holder for one row of a video list, whose public fields callers read and write
 * directly. It groups two video slots, a playlist section that nests further items, and fields for
 * a recorded video file such as its size, thumbnail, content Uri and cursor. Most strings start
 * empty rather than null, and toString prints nearly every field for logging.
 */
package com.samsung.android.game.gamehome.mygames;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Arrays;

public class VideoItem {

    /**
     * Starts true, and nothing in this class clears it.
     */
    public boolean empty_holder = true;
    public String gameName = "";
    public String packageName = "";

    //Video 1
    public String video1_id = "";
    public String video1_title = "";
    public String video1_nickName = "";
    public String video1_date = "";
    public String video1_viewCount = "";
    /**
     * Has no initializer, so it stays null until set, unlike the strings around it, and toString
     * then prints null.
     */
    public String video1_thumbnail;
    public String video1_duration = "";
    public boolean video1_promotion = false;
    public String video1_gameName = "";
    /**
     * Defaults to a single space, not an empty string.
     */
    public String video1_gameIcon = " ";
    public String video1_resolution = "";
    public String video1_storeType = "";
    public String video1_storeLink = "";

    //Video 2
    public String video2_id = "";
    public String video2_title = "";
    public String video2_nickName = "";
    public String video2_date = "";
    public String video2_viewCount = "";
    public String video2_thumbnail;
    public String video2_duration = "";
    /**
     * Has no initializer, so as a boolean field it is false until set.
     */
    public boolean video2_promotion;

    //Playlist section
    public String playlist_title = "";
    public String playlist_id = "";
    /**
     * Nested items for a playlist section. The field is null until assigned, and Arrays.toString
     * prints that as null; for a filled array it calls each item's toString in turn.
     */
    public VideoItem[] videoItems = null;
    public boolean live_section = false;

    //Recorded videos
    public long dateMilliseconds = 0;
    public int video1_dateNum = 0;
    public boolean isToday = false;
    public boolean isIntro = false;
    /**
     * A raw byte count, kept apart from dataSize, which is a String.
     */
    public long byteSize = 0;

    public String gamePath = "";
    public String dataSize = "";
    public String fileName = "";
    public BitmapDrawable thm;
    public Drawable gameIcon;

    public Uri contentUri;

    public Cursor mCursor;

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so null fields print as null. video1_resolution,
        // byteSize and contentUri are left out, and the cursor and drawables print through their
        // own toString.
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
