/*
 * Stand-in for the Samsung platform's vector icon drawable
 * (com.samsung.android.graphics.spr.SemPathRenderingDrawable), which only Samsung firmware makes.
 * Nothing on this machine creates one, so callers only test for it.
 */
package com.samsung.android.graphics.spr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class SemPathRenderingDrawable extends Drawable {
    public abstract Bitmap getBitmap();
}
