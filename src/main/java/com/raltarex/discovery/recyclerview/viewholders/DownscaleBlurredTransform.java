/*
 * Shrinks and blurs large bitmaps for Glide: transform sends bitmaps whose sides both reach the
 * minimum dimension to downscaleBlur, which blurs the full image with RenderScript and then
 * bicubically resizes it into a square of the target size. One RenderScript context is shared by
 * all instances through a static field. initRenderScript must run before any blurring can happen,
 * and until then, or after destroy, every bitmap comes back unchanged. The class lock guards both
 * the context's lifecycle and every blur, so destroy cannot tear the context down during a
 * transform.
 */
package com.raltarex.discovery.recyclerview.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * An image transform that downscale blurred a bitmap
 */
public class DownscaleBlurredTransform extends BitmapTransformation {
    private static final String TAG = DownscaleBlurredTransform.class.getSimpleName();

    /**
     * Both width and height must reach this many pixels for a bitmap to be blurred, so an 800×400
     * bitmap is returned as is because 400 < 500.
     */
    private static final int ID_MIN_RESIZE_DIM = 500;
    private static final Bitmap.Config ID_DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    private static final float ID_BLUR_RADIUS = 5f;
    /**
     * Side length in pixels of the square output. The source aspect ratio is not kept, so a
     * 1000×600 bitmap becomes 60×60.
     */
    private static final int ID_TARGET_SIZE = 60;

    private int mTargetSize;
    private int mMinResizeDim;
    private float mBlurRadius;

    /**
     * Shared by all instances and replaced or cleared only under the class lock; volatile so the
     * null check in downscaleBlur sees the latest value.
     */
    private static volatile RenderScript renderScript;

    public DownscaleBlurredTransform(Context context) {
        this(context, ID_BLUR_RADIUS, ID_TARGET_SIZE, ID_MIN_RESIZE_DIM);
    }

    public DownscaleBlurredTransform(Context context, float idBlurRadius, int idTargetSize, int idMinResizeDim) {
        mBlurRadius = idBlurRadius;
        mTargetSize = idTargetSize;
        mMinResizeDim = idMinResizeDim;
    }

    /**
     * Destroys any earlier context first, so calling this twice still leaves a single live
     * context.
     */
    public static synchronized void initRenderScript(@NonNull Context context) {
        destroy();
        Log.d(TAG, "initRenderScript: ");
        renderScript = RenderScript.create(context);
    }

    public static synchronized void destroy() {
        Log.d(TAG, "destroy: " + renderScript);
        if(renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                         int outWidth, int outHeight) {
        Bitmap transformed;

        // outWidth and outHeight do not affect the result; only the source size decides whether
        // the bitmap is blurred.
        if(toTransform.getHeight() >= mMinResizeDim && toTransform.getWidth() >= mMinResizeDim) {
            // Holding the class lock, the same one initRenderScript and destroy use, keeps the
            // context alive for the whole blur and runs one blur at a time.
            synchronized (DownscaleBlurredTransform.class) {
                transformed = downscaleBlur(toTransform, pool, mBlurRadius, mTargetSize);
            }
            // A null result means no blur was possible, so Glide gets the original bitmap back.
            transformed = transformed != null ? transformed : toTransform;
        } else {
            transformed = toTransform;
            Log.d(TAG, "transform: , outWidth " + outWidth + ", act " + transformed.getWidth());
        }
        return transformed;
    }

    /**
     * The id includes radius, target size and minimum dimension, so instances built with
     * different values report different ids.
     */
    public String getId() {
        return DownscaleBlurredTransform.class.getSimpleName() + "-" + mBlurRadius + "-" + mTargetSize + "-" + mMinResizeDim;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(StandardCharsets.UTF_8));
    }

    private  Bitmap downscaleBlur(Bitmap bitmap, BitmapPool pool, float radius, int targetXY) {
        long t1 = System.currentTimeMillis();
        Bitmap out;
        // Blurring needs a live context and an ARGB_8888 source. Any other config, such as
        // RGB_565, makes this return null.
        if(renderScript != null && bitmap.getConfig() == ID_DEFAULT_CONFIG) {
            Allocation overlayAlloc = Allocation.createFromBitmap(renderScript, bitmap);

            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, overlayAlloc.getElement());
            blur.setInput(overlayAlloc);
            blur.setRadius(radius);
            // Input and output are the same allocation, so the blurred pixels land in
            // overlayAlloc, which then feeds the resize.
            blur.forEach(overlayAlloc);
            blur.destroy();

            // The output comes from Glide's pool when a matching bitmap is free; otherwise a new
            // one is allocated.
            out = pool.get(targetXY, targetXY, ID_DEFAULT_CONFIG);
            if(out == null) {
                out = Bitmap.createBitmap(targetXY, targetXY, ID_DEFAULT_CONFIG);
            }
            // The scratch allocation is target×target with the source's element, so the bicubic
            // resize writes the final size before it is copied into out.
            Type type = Type.createXY(renderScript, overlayAlloc.getElement(), targetXY, targetXY);
            Allocation tmpScratch = Allocation.createTyped(renderScript, type);

            ScriptIntrinsicResize theIntrinsic = ScriptIntrinsicResize.create(renderScript);
            theIntrinsic.setInput(overlayAlloc);
            theIntrinsic.forEach_bicubic(tmpScratch);
            tmpScratch.copyTo(out);

            // Each RenderScript object is destroyed on this path to release its native memory.
            overlayAlloc.destroy();
            theIntrinsic.destroy();
            type.destroy();
            tmpScratch.destroy();

            Log.d(TAG, "downscaleBlur: takes" + (System.currentTimeMillis() - t1) + " " + Thread.currentThread().getId());
        } else {
            Log.i(TAG, "downscaleBlur: null render script " + bitmap.getConfig());
            out = null;
        }
        return out;
    }
}
