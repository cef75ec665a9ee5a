/*
 * Holds the Context that every job built on this class reads; subclasses still supply execute.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public abstract class BaseCmpJob implements CmpJob {
    final Context context;

    public BaseCmpJob(Context context) {
        this.context = context;
    }
}
