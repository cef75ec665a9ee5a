package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yalantis.ucrop.util.RectUtils;

/**
 * Stand-in for uCrop's CropImageView (uCrop is not served by the registries): keeps the image
 * covering a crop rectangle of a target aspect ratio. The image starts filling the crop area,
 * zooms between that scale and ten times it, rotates about the crop centre, and is moved and
 * scaled back over the whole crop area when asked (at once: there is no animation).
 */
public class CropImageView extends TransformImageView {
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final RectF mCropRect = new RectF();
    private float targetAspectRatio;
    private float minScale = 1f;
    private float maxScale = MAX_SCALE_MULTIPLIER;

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The crop area in this view's coordinates; the image is moved to cover it. */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect.left - getPaddingLeft(), cropRect.top - getPaddingTop(),
                cropRect.right - getPaddingRight(), cropRect.bottom - getPaddingBottom());
        if (mCropRect.height() > 0) targetAspectRatio = mCropRect.width() / mCropRect.height();
        if (isBitmapLaidOut()) {
            calculateScaleBounds();
            setImageToWrapCropBounds(false);
        }
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        if (mCropRect.isEmpty()) centerCropRect();
        Drawable d = getDrawable();
        calculateScaleBounds();
        Matrix start = new Matrix();
        start.setScale(minScale, minScale);
        start.postTranslate(mCropRect.centerX() - d.getIntrinsicWidth() * minScale / 2f,
                mCropRect.centerY() - d.getIntrinsicHeight() * minScale / 2f);
        setImageMatrix(start);
        if (mTransformImageListener != null) {
            mTransformImageListener.o(getCurrentScale());
            mTransformImageListener.f(getCurrentAngle());
        }
    }

    /** A crop area of the target ratio, as large as fits and centred, until one is set. */
    private void centerCropRect() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        mCropRect.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
    }

    private void calculateScaleBounds() {
        Drawable d = getDrawable();
        if (d == null || mCropRect.isEmpty()) return;
        minScale = Math.max(mCropRect.width() / d.getIntrinsicWidth(), mCropRect.height() / d.getIntrinsicHeight());
        maxScale = minScale * MAX_SCALE_MULTIPLIER;
    }

    public void zoomInImage(float scale) {
        if (scale <= maxScale) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomOutImage(float scale) {
        if (scale >= minScale) postScale(scale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    /** The crop area's bounds in the image's own (drawable) coordinates. */
    private RectF cropBoundsInImage() {
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        float[] corners = RectUtils.getCornersFromRect(mCropRect);
        inverse.mapPoints(corners);
        return RectUtils.trapToRect(corners);
    }

    public boolean isWrappedInCropBounds() {
        Drawable d = getDrawable();
        if (d == null) return false;
        RectF bounds = cropBoundsInImage();
        float e = 0.5f;
        return bounds.left >= -e && bounds.top >= -e
                && bounds.right <= d.getIntrinsicWidth() + e && bounds.bottom <= d.getIntrinsicHeight() + e;
    }

    /** Scales the image up until it can cover the crop area, then moves it over it. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable d = getDrawable();
        if (d == null || mCropRect.isEmpty() || isWrappedInCropBounds()) return;
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        RectF bounds = cropBoundsInImage();
        float grow = Math.max(bounds.width() / w, bounds.height() / h);
        if (grow > 1f) {
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            bounds = cropBoundsInImage();
        }
        float[] shift = {
                bounds.left < 0 ? -bounds.left : Math.min(0f, w - bounds.right),
                bounds.top < 0 ? -bounds.top : Math.min(0f, h - bounds.bottom)};
        // The crop area moves by shift over the image, so the image moves by the opposite on screen.
        mCurrentImageMatrix.mapVectors(shift);
        postTranslate(-shift[0], -shift[1]);
    }
}
