/*
 * Masks a Glide bitmap with a drawable: the source is scaled to the output width, centred
 * vertically, and drawn only where the mask has pixels. The constructor resolves the mask, reads
 * the layout direction and builds the text that feeds the disk cache key. transform() takes an
 * output bitmap from the pool, draws the mask into it and then draws the source over it with an
 * SRC_IN paint. Without a mask the scaled source is drawn plainly.
 */
package com.samsung.android.game.gamehome.utility.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class MaskTransformation implements Transformation<Bitmap> {
    /**
     * Scratch rectangles are reset on every transform() call, so one instance reuses them across
     * calls instead of allocating new ones.
     */
    private              Rect         sRect         = new Rect();
    private              Rect         oRect         = new Rect();
    private              String       transformId;
    private              Drawable     maskDrawable;
    private              BitmapPool   mBitmapPool;
    private              boolean      isRtl;

    /**
     * Both paints are static and shared by every instance. SRC_IN keeps source pixels only where
     * the destination, which is the mask already drawn, has alpha.
     */
    private static Paint paint        = new Paint();
    private static Paint maskingPaint = new Paint();
    static {
        maskingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public MaskTransformation(Context context, BitmapPool pool, @DrawableRes int maskResId) {
        mBitmapPool = pool;
        maskDrawable = context.getDrawable(maskResId);
        Resources res = context.getResources();
        isRtl = res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The mask's resource entry name and the RTL flag are part of the key, so each mask and
        // each layout direction gets its own cached result.
        transformId = this.getClass().getSimpleName() + "(maskResId=" + res.getResourceEntryName(maskResId)+ ", rtl=" + isRtl + ")";
    }

    public MaskTransformation(Context context, @DrawableRes int maskResId) {
        this(context, Glide.get(context).getBitmapPool(), maskResId);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sw = source.getWidth(), sh = source.getHeight();
        sRect.set(0, 0, sw, sh);

        // A new bitmap is created only when the pool hands back null.
        final Bitmap transformed = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap result = transformed == null ?
                Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888) :
                transformed;
        int dw = outWidth;
        // Example: a 200x100 source with a 400x300 output gives a ratio of 2.0, so dh is 200 and
        // st is -50. oRect becomes (0, 50, 400, 250), leaving 50px bands above and below. With dh
        // 400 instead, st is 50 and the top and bottom are cropped.
        float ratio = (float)dw / sw;
        int dh = (int)(sh * ratio);

        // Scale the source to the output width and center it vertically
        int st = (int)((dh - outHeight) * 0.5f);
        oRect.set(0, -st, dw, dh - st);
        Canvas canvas = new Canvas(result);
        // The mask must be painted before the source, because SRC_IN clips against what is already
        // on the canvas.
        if (maskDrawable != null) {
            draw(canvas, outWidth, outHeight, maskDrawable);
            canvas.drawBitmap(source, sRect, oRect, maskingPaint);
        } else {
            canvas.drawBitmap(source, sRect, oRect, paint);
        }
        return BitmapResource.obtain(result, mBitmapPool);
    }

    private void draw(Canvas canvas, int width, int height, Drawable drawable) {
        if (isRtl) {
            canvas.save();
            // Under RTL only the mask is mirrored horizontally around the centre, and the source
            // image keeps its orientation.
            canvas.scale(-1, 1, width * 0.5f, height * 0.5f);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
    }

    @Override
    public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
        messageDigest.update(transformId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

}
