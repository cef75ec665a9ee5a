/*
 * Rebuilds CommonLogData under Android's Parcelable.Creator contract: createFromParcel runs the
 * Parcel constructor, and newArray returns an array of size null slots.
 */
package com.samsung.android.game.gamehome.utility.galaxystore;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommonLogDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new CommonLogData(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new CommonLogData[size];
    }
}
