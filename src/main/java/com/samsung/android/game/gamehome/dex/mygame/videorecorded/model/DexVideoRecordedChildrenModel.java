/*
 * Wraps one loaded video and exposes the fields the list needs. Each getter reads the wrapped item
 * at call time, and the type is fixed as Child.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

import android.net.Uri;

import com.samsung.android.game.gamehome.mypage.videos.VideoItem;

/** One recorded video file of a game. */
public class DexVideoRecordedChildrenModel extends BaseDexVideoRecordedModel {
    private final VideoItem item;

    public DexVideoRecordedChildrenModel(VideoItem item) {
        super(Type.Child);
        this.item = item;
    }

    /**
     * Used to find the video's group, so it must match that group's package name.
     */
    public String getPackageName() {
        return item.packageName;
    }

    public String getTitle() {
        // The file name is what the video's row shows as its title.
        return item.fileName;
    }

    public String getVideoDate() {
        return item.video1_date;
    }

    public String getSize() {
        return item.dataSize;
    }

    public long getByteSize() {
        return item.byteSize;
    }

    public String getResolution() {
        return item.video1_resolution;
    }

    public String getDuration() {
        return item.video1_duration;
    }

    public String getDirectoryPath() {
        return item.directoryPath;
    }

    /** The file's path on the device. */
    public String getFilePath() {
        return item.gamePath;
    }

    public Uri getContentUri() {
        return item.contentUri;
    }
}
