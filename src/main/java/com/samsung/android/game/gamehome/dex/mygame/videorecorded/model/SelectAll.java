/*
 * Fixed to the All type, with its checked flag set once at construction.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

/** The select-all row. */
public class SelectAll extends BaseDexVideoRecordedModel {

    public SelectAll(boolean checked) {
        super(Type.All);
        setChecked(checked);
    }
}
