/*
 * Shows a directional pad as one of nine full-view images, chosen by the direction bitmask. onDraw
 * maps direction to a bitmap and stretches it over the view. The nine drawables come from the
 * JoystickDpadView attributes and are turned into bitmaps in onMeasure, so every one must be set
 * and a measure pass must come before drawing. direction is a public field read only in onDraw, so
 * a change shows up at the next redraw.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selvato.sdk.R;

public class JoystickDpadView extends AppCompatImageView {

    public int viewWidth, viewHeight;
    public Drawable bgDefault, bgLeft, bgRight;
    public Drawable bgUp, bgDown;
    public Drawable bgLeftUp, bgLeftDown;
    public Drawable bgRightUp, bgRightDown;
    public Paint paint;
    public Bitmap defaultBitmap, leftBitmap, rightBitmap;
    public Bitmap upBitmap, downBitmap;
    public Bitmap leftUpBitmap, leftDownBitmap;
    public Bitmap rightUpBitmap, rightDownBitmap;

    /**
     * Bitmask of the DIRECTION_ flags; 0 means no direction is pressed.
     */
    public int direction;

    private static final int DIRECTION_DEFAULT = 0;
    /**
     * Each single direction owns one bit, so diagonals are ORs of two bits: LEFT_UP is 0x4 | 0x2 =
     * 6, and RIGHT_DOWN is 0x8 | 0x1 = 9.
     */
    private static final int DIRECTION_DOWN = 0x1;
    private static final int DIRECTION_UP = 0x2;
    private static final int DIRECTION_LEFT = 0x4;
    private static final int DIRECTION_LEFT_DOWN = DIRECTION_LEFT | DIRECTION_DOWN;
    private static final int DIRECTION_LEFT_UP = DIRECTION_LEFT | DIRECTION_UP;
    private static final int DIRECTION_RIGHT = 0x8;
    private static final int DIRECTION_RIGHT_DOWN = DIRECTION_RIGHT | DIRECTION_DOWN;
    private static final int DIRECTION_RIGHT_UP = DIRECTION_RIGHT | DIRECTION_UP;

    public JoystickDpadView(Context context) {
        this(context, null);
    }

    public JoystickDpadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickDpadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts at DIRECTION_DEFAULT, so the idle image is drawn until direction changes.
        direction = DIRECTION_DEFAULT;

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.JoystickDpadView, defStyleAttr, 0);
        bgDefault = t.getDrawable(R.styleable.JoystickDpadView_bgDefault);
        bgLeft = t.getDrawable(R.styleable.JoystickDpadView_bgLeft);
        bgRight = t.getDrawable(R.styleable.JoystickDpadView_bgRight);
        bgUp = t.getDrawable(R.styleable.JoystickDpadView_bgUp);
        bgDown = t.getDrawable(R.styleable.JoystickDpadView_bgDown);
        bgLeftUp = t.getDrawable(R.styleable.JoystickDpadView_bgLeftUp);
        bgLeftDown = t.getDrawable(R.styleable.JoystickDpadView_bgLeftDown);
        bgRightUp = t.getDrawable(R.styleable.JoystickDpadView_bgRightUp);
        bgRightDown = t.getDrawable(R.styleable.JoystickDpadView_bgRightDown);
        t.recycle();

        paint = new Paint();
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is painted once at its intrinsic
     * size, using a config with alpha unless the drawable is opaque.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap;
        Matrix matrix;
        // Nine of the sixteen bit patterns have an image. Combinations such as UP | DOWN (3) or
        // LEFT | RIGHT (12) fall to default, and nothing is drawn.
        switch (direction) {
            case DIRECTION_DEFAULT:
                bitmap = defaultBitmap;
                break;
            case DIRECTION_LEFT:
                bitmap = leftBitmap;
                break;
            case DIRECTION_RIGHT:
                bitmap = rightBitmap;
                break;
            case DIRECTION_UP:
                bitmap = upBitmap;
                break;
            case DIRECTION_DOWN:
                bitmap = downBitmap;
                break;
            case DIRECTION_LEFT_UP:
                bitmap = leftUpBitmap;
                break;
            case DIRECTION_LEFT_DOWN:
                bitmap = leftDownBitmap;
                break;
            case DIRECTION_RIGHT_UP:
                bitmap = rightUpBitmap;
                break;
            case DIRECTION_RIGHT_DOWN:
                bitmap = rightDownBitmap;
                break;
            default:
                return;
        }
        matrix = createFitMatrix(bitmap);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public final Matrix createFitMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Width and height scale separately to fill the view: a 64x64 image in a 200x100 view is
        // scaled 3.125 by 1.5625.
        float scaleX = (float) viewWidth / (float) bitmap.getWidth(),
                scaleY = (float) viewHeight / (float) bitmap.getHeight();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED falls back to 200 px per axis, and any other mode takes the offered size, so
        // width and height can differ.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = 200;
        } else {
            widthSize = widthVal;
        }

        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = 200;
        } else {
            heightSize = heightVal;
        }

        viewWidth = widthSize;
        viewHeight = heightSize;
        setMeasuredDimension(viewWidth, viewHeight);

        // All nine bitmaps are rebuilt on each measure pass. A BitmapDrawable gives back the same
        // bitmap object, so only other drawable types allocate new bitmaps.
        defaultBitmap = toBitmap(bgDefault);
        leftBitmap = toBitmap(bgLeft);
        rightBitmap = toBitmap(bgRight);
        upBitmap = toBitmap(bgUp);
        downBitmap = toBitmap(bgDown);
        leftUpBitmap = toBitmap(bgLeftUp);
        leftDownBitmap = toBitmap(bgLeftDown);
        rightUpBitmap = toBitmap(bgRightUp);
        rightDownBitmap = toBitmap(bgRightDown);
    }
}
