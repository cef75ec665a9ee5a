/*
 * Carries an indicator's position, page count and offset through view state saving and restoring.
 * writeToParcel writes the superclass state and then the three ints. The private Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so a new field must be
 * added at the same point in both.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    private int position;
    private int pageCount;
    private int offset;

    public int getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeInt(pageCount);
        out.writeInt(offset);
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild the state from a
     * parcel when the view is restored.
     */
    public static final Parcelable.Creator<PositionSavedState> CREATOR
            = new Parcelable.Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };

    /**
     * Used on save, with superState being the state returned by the view's own
     * onSaveInstanceState; the three fields stay zero until their setters are called.
     */
    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    private PositionSavedState(Parcel in) {
        super(in);
        position = in.readInt();
        pageCount = in.readInt();
        offset = in.readInt();
    }
}
