/*
 * Draws an analog stick in a square view: an optional base image, a line from the centre to the
 * thumb, the thumb image, and a top image centred on the thumb. moveThumb takes a normalised
 * offset and places the thumb within maxDistance of its rest position. setAction switches between
 * the normal and pressed thumb images, but only while the thumb rests at the centre. onMeasure
 * builds the bitmaps and sets the geometry both methods read, and each measure pass returns the
 * thumb to rest.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvato.sdk.R;

public class JoystickView extends View {

    private final static int INIT_SIZE = 200;

    public int thumbWidth, thumbHeight, topWidth, topHeight;
    /**
     * The farthest distance, in pixels, that the thumb's top-left corner may move from
     * centerPoint.
     */
    public float maxDistance;
    public int size; // 摇杆底盘直径

    /**
     * Both points are the top-left corners of the thumb bitmap, not its centre: centerPoint is
     * where the thumb rests, and thumbPoint is where it is drawn.
     */
    public Point centerPoint, thumbPoint;
    public Bitmap backgroundBitmap, normalBitmap, pressedBitmap, topBitmap;

    public Drawable backgroundDrawable, normalDrawable, pressedDrawable, topDrawable;
    public Paint bitmapPaint, linePaint, centerPaint, accentPaint;
    public Bitmap currentBitmap;
    /**
     * True while the thumb sits in the dead zone; setAction acts only when this is true.
     */
    public boolean atCenter = true;
    public int action = MotionEvent.ACTION_UP;
    public int centerRadius = 0;

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.JoystickView, defStyleAttr, 0);
        // The background and pressed images are optional. The normal and top images are required,
        // because onMeasure converts them without a null check.
        if (t.hasValue(R.styleable.JoystickView_joystickBg)) {
            backgroundDrawable = t.getDrawable(R.styleable.JoystickView_joystickBg);
        }
        normalDrawable = t.getDrawable(R.styleable.JoystickView_joystickSrcNor);
        if (t.hasValue(R.styleable.JoystickView_joystickSrcPress)) {
            pressedDrawable = t.getDrawable(R.styleable.JoystickView_joystickSrcPress);
        }
        topDrawable = t.getDrawable(R.styleable.JoystickView_joystickSrcNorTop);
        t.recycle();

        bitmapPaint = new Paint();
        linePaint = new Paint();
        centerPaint = new Paint();
        accentPaint = new Paint();

        centerPoint = new Point();
        thumbPoint = new Point();

        int strokeWidth = dpToPx(getContext(), 1);
        linePaint.setColor(getResources().getColor(R.color.color_14b9c7));
        linePaint.setStrokeWidth(strokeWidth);
        centerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.px5);
        centerPaint.setColor(getResources().getColor(R.color.color_14b9c7));
        accentPaint.setColor(getResources().getColor(R.color.color_14b9c7));
    }

    /**
     * Nothing happens before the first measure, while size is 0. An offset of length up to 0.2
     * snaps the thumb to rest, a length beyond 1 is clamped to the rim, and anything in between
     * moves the thumb linearly. With size 200 and a 60 px thumb, maxDistance is 70 and centerPoint
     * is 70,70. Then x 0.5, y 0 gives 105,70, while x 3, y 4 has length 5, so it becomes 0.6, 0.8
     * and lands at 112,126.
     */
    public void moveThumb(float x, float y) {
        if (size > 0) {
            float distance = (float) Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0));
            if (distance <= 0.2f) {
                thumbPoint.x = centerPoint.x;
                thumbPoint.y = centerPoint.y;
                atCenter = true;
            } else {
                if (atCenter) {
                    atCenter = false;
                    // Leaving the dead zone always shows the normal thumb image, even if a press
                    // had shown the pressed one.
                    currentBitmap = normalBitmap;
                }
                if (distance > 1f) {
                    thumbPoint.x = (int) (centerPoint.x + (x / distance) * maxDistance);
                    thumbPoint.y = (int) (centerPoint.y + (y / distance) * maxDistance);
                } else {
                    thumbPoint.x = (int) (centerPoint.x + x * maxDistance);
                    thumbPoint.y = (int) (centerPoint.y + y * maxDistance);
                }
            }
            invalidate();
        }
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The drawable fills the whole bitmap at its intrinsic dimensions.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Off centre the call is ignored entirely, including the action field. At rest, ACTION_DOWN
     * shows the pressed image if one exists, and any other action shows the normal image. With no
     * matching bitmap, the view is not redrawn.
     */
    public void setAction(int action) {
        if (atCenter) {
            this.action = action;
            if (action == MotionEvent.ACTION_DOWN) {
                if (pressedBitmap != null) {
                    currentBitmap = pressedBitmap;
                    invalidate();
                }
            } else {
                if (normalBitmap != null) {
                    currentBitmap = normalBitmap;
                    invalidate();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            Matrix matrix = new Matrix();
            float scaleX = size / (float) backgroundBitmap.getWidth(), scaleY = size / (float) backgroundBitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);
        }
        // Adding half the thumb size turns thumbPoint into the thumb's centre, so the line runs
        // between the two centres and has zero length at rest.
        canvas.drawLine(size / 2, size / 2,
                thumbPoint.x + thumbWidth / 2, thumbPoint.y + thumbHeight / 2, linePaint);

        // At rest, the thumb image is drawn only while atCenter is true and the stored action is
        // ACTION_DOWN; otherwise only the top image shows. Off centre, a dot of centerRadius marks
        // the view's centre under the thumb.
        if (thumbPoint.x == centerPoint.x && thumbPoint.y == centerPoint.y) {
            if (atCenter && action == MotionEvent.ACTION_DOWN) {
                canvas.drawBitmap(currentBitmap, thumbPoint.x, thumbPoint.y, bitmapPaint);
            }
        } else {
            canvas.drawCircle(size / 2, size / 2, centerRadius, centerPaint);
            canvas.drawBitmap(currentBitmap, thumbPoint.x, thumbPoint.y, bitmapPaint);
        }
        // Centres the top image on the thumb: a 60 px thumb with a 40 px top image gives an offset
        // of 10 px.
        canvas.drawBitmap(topBitmap,
                thumbPoint.x + (thumbWidth / 2 - topWidth / 2),
                thumbPoint.y + (thumbHeight / 2 - topHeight / 2), bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = INIT_SIZE;
        } else {
            widthSize = widthVal;
        }

        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = INIT_SIZE;
        } else {
            heightSize = heightVal;
        }

        // The view is always square, using the smaller offered side, which is why drawing uses
        // size for both axes.
        size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);

        // backgroundBitmap guards this block, so with a background the bitmaps are built once.
        // Without a background it reruns on every measure. The centre and maxDistance follow the
        // current size.
        if (backgroundBitmap == null) {
            if (backgroundDrawable != null) {
                backgroundBitmap = toBitmap(backgroundDrawable);
            }

            normalBitmap = toBitmap(normalDrawable);
            topBitmap = toBitmap(topDrawable);

            thumbWidth = normalBitmap.getWidth();
            thumbHeight = normalBitmap.getHeight();

            topWidth = topBitmap.getWidth();
            topHeight = topBitmap.getHeight();

            currentBitmap = normalBitmap;

            if (pressedDrawable != null) {
                pressedBitmap = toBitmap(pressedDrawable);
            }
        }

        centerPoint.x = (size - thumbWidth) / 2;
        centerPoint.y = (size - thumbHeight) / 2;
        maxDistance = 1f * (size - thumbWidth) / 2f;

        // Each measure pass puts the thumb back at rest, dropping any offset set by moveThumb.
        thumbPoint.x = centerPoint.x;
        thumbPoint.y = centerPoint.y;
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which truncates
     * to 3.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
