package com.yalantis.ucrop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for uCrop's OverlayView (uCrop is not served by the registries): dims the view outside a
 * crop rectangle (or circle) of a target aspect ratio, centred and as large as fits, and draws its
 * frame and grid. h() lays the rectangle out anew (the name its caller uses) and tells the listener.
 * The frame is fixed: freestyle resizing by touch is not rebuilt.
 */
public class OverlayView extends View {

    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Path circlePath = new Path();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayViewChangeListener listener;
    private float targetAspectRatio;
    private boolean freestyleCropEnabled;
    private int dimmedColor;
    private boolean circleDimmedLayer;
    private boolean showCropFrame;
    private boolean showCropGrid;
    private int gridRowCount;
    private int gridColumnCount;

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        framePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    /** The app's ucrop_UCropView declares no attributes, so the defaults apply. */
    protected void processStyledAttributes(TypedArray a) {
        // This stub ignores the TypedArray and sets fixed values, unlike uCrop, which reads each
        // of these settings from the view's styled attributes.
        setDimmedColor(0x8C000000);
        setCircleDimmedLayer(false);
        setShowCropFrame(true);
        setCropFrameColor(Color.WHITE);
        setCropFrameStrokeWidth(2);
        setShowCropGrid(true);
        setCropGridRowCount(2);
        setCropGridColumnCount(2);
        setCropGridColor(Color.WHITE);
        setCropGridStrokeWidth(1);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public boolean isFreestyleCropEnabled() {
        return freestyleCropEnabled;
    }

    /**
     * In this stub the flag is only stored and no touch resizes the frame, unlike uCrop, where
     * freestyle cropping lets the user drag the frame's edges and corners.
     */
    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        gridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        gridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Width over height; takes effect at the next h() or layout. */
    public void setTargetAspectRatio(float ratio) {
        // In this stub the ratio is only stored, unlike uCrop, which lays the crop bounds out
        // again right away once the view has a size.
        targetAspectRatio = ratio;
    }

    /** Lays out the crop rectangle for the target ratio within the padded area. */
    public void h() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        cropViewRect.set(left + (w - cw) / 2f, top + (h - ch) / 2f, left + (w + cw) / 2f, top + (h + ch) / 2f);
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(cw, ch) / 2f, Path.Direction.CW);
        if (listener != null) listener.onCropRectUpdated(new RectF(cropViewRect));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) h();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) return;
        canvas.save();
        if (circleDimmedLayer) canvas.clipOutPath(circlePath);
        else canvas.clipOutRect(cropViewRect);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) canvas.drawRect(cropViewRect, framePaint);
    }
}
