package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yalantis.ucrop.util.RectUtils;

import java.io.InputStream;

/**
 * Stand-in for uCrop's TransformImageView (uCrop is not served by the registries): an image view
 * drawn through one matrix that it can scale, rotate and move, which loads its bitmap from a Uri off
 * the main thread, no larger than the maximum bitmap size, and tells a listener of load, angle and
 * scale. The listener's rotate and scale calls keep the names its callers use (f and o).
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /** The image's angle changed, in degrees. */
        void f(float currentAngle);

        /** The image's scale changed. */
        void o(float currentScale);
    }

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected final float[] mCurrentImageCorners = new float[8];
    protected TransformImageListener mTransformImageListener;

    private float[] initialCorners = new float[8];
    private boolean bitmapLaidOut;
    private boolean loadPending;
    private int maxBitmapSize;
    private String imageOutputPath;

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    /** Decodes the input off the main thread, then shows it; the crop is later written to the output. */
    public void loadImage(Uri input, Uri output) {
        imageOutputPath = output.getPath();
        Context context = getContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap bitmap = decode(context, input);
                main.post(() -> {
                    loadPending = true;
                    setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(e);
                });
            }
        }, "ucrop-load").start();
    }

    private Bitmap decode(Context context, Uri input) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        int limit = maxBitmapSize > 0 ? maxBitmapSize : Integer.MAX_VALUE;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IllegalArgumentException("can't decode " + input);
        return bitmap;
    }

    /** Called on the main thread once a loaded bitmap is shown and laid out. */
    protected void onBitmapLoaded() {
        if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
    }

    public Bitmap getViewBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** A drawable of another size is laid out anew; one of the same size keeps the transform. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        boolean sameSize = old != null && drawable != null
                && old.getIntrinsicWidth() == drawable.getIntrinsicWidth()
                && old.getIntrinsicHeight() == drawable.getIntrinsicHeight();
        super.setImageDrawable(drawable);
        if (!sameSize) {
            bitmapLaidOut = false;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || !bitmapLaidOut) && getDrawable() != null && getWidth() > 0) {
            bitmapLaidOut = true;
            onImageLaidOut();
            if (loadPending) {
                loadPending = false;
                onBitmapLoaded();
            }
        }
    }

    protected boolean isBitmapLaidOut() {
        return bitmapLaidOut;
    }

    /** Called when the image is first laid out: the view sets its starting matrix here. */
    protected void onImageLaidOut() {
        Drawable d = getDrawable();
        initialCorners = RectUtils.getCornersFromRect(
                new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
        setImageMatrix(mCurrentImageMatrix);
    }

    protected float[] getInitialCorners() {
        return initialCorners;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrix != mCurrentImageMatrix) mCurrentImageMatrix.set(matrix);
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, initialCorners);
    }

    public float getCurrentScale() {
        return getMatrixScale(mCurrentImageMatrix);
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    public float getMatrixScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getMatrixAngle(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 1f) return;
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.o(getCurrentScale());
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle == 0f) return;
        mCurrentImageMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.f(getCurrentAngle());
    }

    public void postTranslate(float dx, float dy) {
        if (dx == 0f && dy == 0f) return;
        mCurrentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurrentImageMatrix);
    }
}
