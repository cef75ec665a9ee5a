package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

/**
 * An entry of the recorded-video list that can be checked: the select-all row, a game's group, a
 * day header or one video.
 */
public interface IDexBaseVideoRecordedModel {
    enum Type {
        All,
        Group,
        ChildHeader,
        Child
    }

    Type getType();

    boolean isChecked();

    void setChecked(boolean checked);
}
