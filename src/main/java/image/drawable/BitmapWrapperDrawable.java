/*
 * Passes the drawable to bb.b_2 and keeps the bitmap alongside it. c returns n.c applied to that
 * bitmap, b does nothing, and d reports Drawable.class as the type.
 */
package image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import mb.n;

public final class BitmapWrapperDrawable extends bb.b_2 {

    public final Bitmap bitmap;

    public BitmapWrapperDrawable(BitmapDrawable drawable, Bitmap bitmap) {
        super(drawable);
        this.bitmap = bitmap;
    }

    @Override
    public final int c() {
        return n.c(this.bitmap);
    }

    @Override
    public final void b() {
    }

    @Override
    public final Class d() {
        return Drawable.class;
    }
}
