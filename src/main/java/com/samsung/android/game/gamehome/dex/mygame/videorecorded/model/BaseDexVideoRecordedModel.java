/*
 * Gives every list entry a fixed type, set by the subclass constructor, and a checked flag that
 * starts false and changes only through setChecked.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

/** Keeps an entry's type and checked state. */
public abstract class BaseDexVideoRecordedModel implements IDexBaseVideoRecordedModel {
    private final Type type;
    private boolean checked;

    protected BaseDexVideoRecordedModel(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
