/*
 * Blurs a bitmap in three steps. It center-crops the source to fill the output size, after
 * trimming an optional border of cropSize pixels. It blurs the result with BlurUtil and then
 * paints an overlay color over it. transform runs the steps in a fixed order: initTransformRect
 * fills the shared source and destination rectangles, getDestinationBitmap gets an output bitmap
 * from Glide's pool, and applyTransform draws, blurs and tints. The method is synchronized because
 * the two rectangles are instance fields that every call rewrites.
 */
package com.samsung.android.game.gamehome.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.samsung.android.game.common.utility.BlurUtil;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * An image transformation to blur the image using Glide's BitmapPool.
 */
public class BlurTransformation implements Transformation<Bitmap> {
    public static final int MIN_RADIUS = 1;
    public static final int MAX_RADIUS = 200;
    /**
     * The two rectangles are reused on every call: initTransformRect writes them and
     * applyTransform reads them.
     */
    private final Rect mSrcRect = new Rect();
    private final Rect mDstRect = new Rect();
    private final BitmapPool mBitmapPool;
    private final int mRadius;
    private final int mCropSize;
    private final int mOverlayColor;
    private final String mTransformId;
    private final PaintFlagsDrawFilter mDrawFilter;

    public BlurTransformation(Context context, @IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius, int cropSize, @ColorInt int overlayColor) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = radius;
        mCropSize = cropSize;
        mOverlayColor = overlayColor;
        mTransformId = getClass().getSimpleName()
                + String.format(Locale.getDefault(), "(radius=%d, overlay=%x)", mRadius, mOverlayColor);
        // The filter turns on anti-aliasing and bitmap filtering for each draw on the canvas,
        // which smooths the source when it is scaled into the destination rectangle.
        mDrawFilter = new PaintFlagsDrawFilter(0
                , Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public BlurTransformation(Context context, @IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius) {
        // A crop size of 0 turns off border trimming, and an overlay of 0x0 is fully transparent,
        // so drawing it with SRC_ATOP leaves the pixels unchanged.
        this(context, radius, 0, 0x0);
    }

    public BlurTransformation(Context context, @IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius, int cropSize) {
        this(context, radius, cropSize, 0x0);
    }

    /**
     * The digest gets nothing here, so radius, crop size and overlay color do not affect Glide's
     * disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public synchronized @NonNull
    Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();
        initTransformRect(source, outWidth, outHeight);
        final Bitmap destination = getDestinationBitmap(outWidth, outHeight);
        final Bitmap blurred = applyTransform(source, destination);
        // BitmapResource sends the bitmap back to the pool when Glide releases the resource.
        return BitmapResource.obtain(blurred, mBitmapPool);
    }

    private void initTransformRect(Bitmap source, int outWidth, int outHeight) {
        int newWidth;
        int newHeight;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The border is trimmed only when both dimensions stay positive: a 100x80 source with crop
        // 10 reads (10,10,90,70), while crop 50 on a 100-wide source falls back to the full
        // bitmap.
        if (mCropSize != 0 && sourceWidth - 2 * mCropSize > 0 && sourceHeight - 2 * mCropSize > 0) {
            mSrcRect.set(mCropSize, mCropSize, sourceWidth - mCropSize, sourceHeight - mCropSize);
        } else {
            mSrcRect.set(0, 0, sourceWidth, sourceHeight);
        }

      /*
       * SrcRect의 width와 height를 DstRect의 ratio에 맞추고
       * scale factor를 적용한 사이즈의 width와 height로 설정
       */
        if (sourceHeight < outHeight) {
            // Scaling uses the full source size, not the cropped rectangle: a 100x50 source and a
            // 200x200 output give a scale of 4, a height of 200 and a width of 400.
            float scaleFactor = (float) outHeight / (float) sourceHeight;
            newHeight = outHeight;
            newWidth = (int) ((float) sourceWidth * scaleFactor);
        } else {
            // A source at least as tall as the output keeps its own size, so larger images are not
            // scaled down but centered and clipped.
            newHeight = sourceHeight;
            newWidth = sourceWidth;
        }
        // The width check runs after the height check, so the scaled image covers the output in
        // both dimensions.
        if (newWidth < outWidth) {
            float scaleFactor = (float) outWidth / (float) newWidth;
            newHeight = (int) ((float) newHeight * scaleFactor);
            newWidth = outWidth;
        }

      /*
       * CenterCrop 설정
       */
        int left = (int) ((float) (outWidth - newWidth) * 0.5F);
        // The offsets are negative when the image overflows: in the 400x200 case, left is
        // (200-400)*0.5 = -100 and top is 0, so the destination rectangle is (-100,0,300,200).
        int top = (int) ((float) (outHeight - newHeight) * 0.5F);
        mDstRect.set(left, top, left + newWidth, top + newHeight);
    }

    private Bitmap getDestinationBitmap(int outWidth, int outHeight) {
        // Reusing a pooled ARGB_8888 bitmap avoids a new allocation, and a fresh bitmap is created
        // only when the pool returns null.
        Bitmap destination = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (destination == null) {
            return Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        return destination;
    }

    private Bitmap applyTransform(Bitmap source, Bitmap destination) {
      /*
       * CenterCrop이 적용된 이미지 그리기
       */
        Canvas canvas = new Canvas(destination);
        canvas.setDrawFilter(mDrawFilter);
        // Any part of the destination rectangle that lies outside the canvas is clipped, which
        // completes the center crop.
        canvas.drawBitmap(source, mSrcRect, mDstRect, null);

      /*
       * 블러 처리 적용
       */
        Bitmap blurBitmap = BlurUtil.blur(destination, mRadius, true);

      /*
       * 블러 처리된 이미지 위에 색상 오버레이
       */
        canvas.drawColor(mOverlayColor, PorterDuff.Mode.SRC_ATOP);

        return blurBitmap;
    }
}
