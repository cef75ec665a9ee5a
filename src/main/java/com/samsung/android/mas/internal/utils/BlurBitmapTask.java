/*
 * Wraps a BlurUtil blur as a BaseTask that produces a Bitmap, with the callback passed to the base
 * class.
 */
package com.samsung.android.mas.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.Callback;

public class BlurBitmapTask extends BaseTask<Bitmap> {

    private final Context context;
    private final Bitmap bitmap;
    private final int radius;

    public BlurBitmapTask(Context context, Bitmap bitmap, int radius, Callback<Bitmap> cb)  {
        super(cb);
        this.context = context;
        this.bitmap = bitmap;
        this.radius = radius;
    }

    @Override
    public Bitmap execute() {
        // Returns the input bitmap blurred in place, or null when it is null, recycled or the blur
        // fails.
        return BlurUtil.blurBitmap(context, bitmap, radius);
    }
}
