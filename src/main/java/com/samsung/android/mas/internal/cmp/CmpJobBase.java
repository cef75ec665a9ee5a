/*
 * Gives every consent job the Android Context it runs with.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public abstract class CmpJobBase implements CmpListener {
    final Context context;
    public CmpJobBase(Context context) {
        this.context = context;
    }
}
