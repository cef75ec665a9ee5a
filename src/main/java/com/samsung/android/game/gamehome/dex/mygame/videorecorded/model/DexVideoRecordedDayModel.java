/*
 * Holds a day header entry for the recorded-video list: a title fixed at construction and a video
 * count that can be changed later. The base class is given the ChildHeader type.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

public class DexVideoRecordedDayModel extends BaseDexVideoRecordedModel {

    // region Constructor

    public DexVideoRecordedDayModel(String title, int videoCount) {
        super(IDexBaseVideoRecordedModel.Type.ChildHeader);
        this.title = title;
        this.videoCount = videoCount;
    }

    // endregion

    // region Getter & Setter

    public String getTitle() {
        return title;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Only the count can change after construction; the title keeps the value passed to the
     * constructor.
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    // endregion

    // region Private

    private String title;
    private int videoCount;

    // endregion
}
