/*
 * Mutable record describing one video entry: up to two videos (the video1_* and video2_* groups),
 * playlist details, local-file details such as path, size and file name, and display objects such
 * as a thumbnail drawable, a game icon and a cursor. Most fields are package-private, so code in
 * the same package fills them in directly. Until that happens, the defaults are empty strings,
 * false and zero. isIntro and the nested videoItems array let one item stand for a group rather
 * than for a single video.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.videos;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Arrays;

public class VideoItem {
    /**
     * Starts true, so a newly built item counts as a placeholder until whoever fills it sets this
     * to false.
     */
    boolean empty_holder = true;

    /**
     * Defaults to an empty string rather than null, so equals() comparisons on gameName and
     * packageName work before either field is assigned.
     */
    public String gameName = "";
    public  String packageName = "";
    // video1
    String video1_id = "";
    String video1_title = "";
    String video1_nickName = "";
    String video1_date = "";
    String video1_viewCount = "";
    /**
     * Has no initializer, unlike its string neighbours, so it stays null and toString prints
     * "null" for it.
     */
    String video1_thumbnail;
    String video1_duration = "";
    boolean video1_promotion = false;
    String video1_gameName = "";
    String video1_gameIcon = " ";
    String video1_resolution = "";
    String video1_storeType = "";
    String video1_storeLink = "";
    //video2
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

    /**
     * Null until assigned. toString uses Arrays.toString, which prints "null" for a null array
     * rather than throwing.
     */
    VideoItem[] videoItems = null;

    boolean live_section = false;
    Uri contentUri;
    /**
     * Zero means no date has been recorded for this item.
     */
    long dateMilliseconds = 0;
    /**
     * Plain count that starts at zero; nothing in this class updates it.
     */
    int video1_dateNum = 0;
    boolean isToday = false;

    String directoryPath;

    boolean isIntro = false;

    long byteSize = 0;

    String gamePath = "";
    String dataSize = "";
    String fileName = "";

    BitmapDrawable thm;
    Drawable gameIcon;
    /**
     * Holds a Cursor reference only; nothing in this class opens or closes it.
     */
    Cursor mCursor;

    @Override
    public String toString() {
        // Builds a debugging string by concatenating fields. The nested items are expanded through
        // each element's own toString, and the drawables and cursor are printed with their default
        // object text.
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
