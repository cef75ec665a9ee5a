/*
 * Plain data holder for one entry of the game video lists, with public mutable fields and no logic
 * beyond toString. One object can carry two videos in the video1_ and video2_ groups, playlist
 * data with nested VideoItem entries, and local-file data such as a content Uri, size and
 * thumbnail. GameVideosListAdapter reads empty_holder and video1_promotion to pick each row's view
 * type.
 */
package com.samsung.android.game.gamehome.data.gamevideos;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Arrays;

public class VideoItem {

    /**
     * Defaults to true, so GameVideosListAdapter reports a fresh item as ITEM_TYPE_EMPTY until a
     * caller sets this to false.
     */
    public boolean empty_holder = true;
    public String gameName = "";
    public String packageName = "";
    public String video1_id = "";
    public String video1_title = "";
    public String video1_nickName = "";
    public String video1_date = "";
    public String video1_viewCount = "";
    /**
     * Has no default, so it stays null until set, unlike the string fields around it;
     * video2_thumbnail behaves the same way.
     */
    public String video1_thumbnail;
    public String video1_duration = "";
    public boolean video1_promotion = false;
    public String video1_gameName = "";
    /**
     * Defaults to a one-space string, not an empty one, so a check for empty text will not treat
     * it as unset.
     */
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
    /**
     * Nested entries for a playlist; null when unused, and toString then prints null through
     * Arrays.toString.
     */
    public VideoItem[] videoItems = null;
    public boolean live_section = false;

    public long dateMilliseconds = 0;
    public int video1_dateNum = 0;

    public boolean isToday = false;

    public boolean isIntro = false;

    public long byteSize = 0;
    public String gamePath = "";

    public Uri contentUri;
    public String directoryPath;
    public String dataSize = "";
    public String fileName = "";
    public BitmapDrawable thm;
    public Drawable gameIcon;
    /**
     * Holds a live Cursor reference, and nothing in this class closes it.
     */
    public Cursor mCursor;

    @Override
    public String toString() {
        // Each nested videoItems entry is printed through its own toString, so a playlist prints
        // its children in full. The output leaves out video1_resolution, byteSize, contentUri and
        // directoryPath.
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
