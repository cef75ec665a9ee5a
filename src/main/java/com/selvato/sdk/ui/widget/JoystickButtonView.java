/*
 * Draws a button as two layers: a released or pressed background stretched to fill the view, and a
 * key image scaled to keySize pixels and centred on top. setAction stores the state and redraws;
 * ACTION_DOWN picks the pressed background and any other value picks the released one. The three
 * drawables come from the JoystickTextView attributes and become bitmaps in onMeasure, so drawing
 * depends on a measure pass having run.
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
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvato.sdk.R;

public class JoystickButtonView extends View {

    public int viewWidth, viewHeight;
    public Drawable downBackground, upBackground, keyBackground;
    public Bitmap downBitmap, upBitmap, keyBitmap;
    public Paint paint;
    /**
     * Starts as ACTION_UP, so the released background is shown before any setAction call.
     */
    public int action = MotionEvent.ACTION_UP;
    public int keySize;

    public JoystickButtonView(Context context) {
        this(context, null);
    }

    public JoystickButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.JoystickTextView, defStyleAttr, 0);
        downBackground = t.getDrawable(R.styleable.JoystickTextView_downBackground);
        upBackground = t.getDrawable(R.styleable.JoystickTextView_upBackground);
        keyBackground = t.getDrawable(R.styleable.JoystickTextView_key);
        t.recycle();

        paint = new Paint();
        keySize = getResources().getDimensionPixelSize(R.dimen.px54);
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is rendered into a new bitmap at
     * its intrinsic size, using ARGB_8888 unless it reports itself opaque, in which case RGB_565.
     * Bitmap.createBitmap rejects sizes of zero or below, so such drawables need real intrinsic
     * dimensions.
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

    public final Matrix createFitMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 100x50 bitmap in a
        // 200x200 view gets a scale of 2 by 4.
        float scaleX = viewWidth / (float) bitmap.getWidth(), scaleY = viewHeight / (float) bitmap.getHeight();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    public final Matrix createCenteredMatrix(Bitmap keyBitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        float scaleX = newWidth / (float) keyBitmap.getWidth(), scaleY = newWidth / (float) keyBitmap.getHeight();
        matrix.postScale(scaleX, scaleY);
        // The offset uses integer division before the float conversion: a 200x200 view with a 54
        // px key gives 73,73, and a 55 px key gives 72,72.
        float transX = (viewWidth - newWidth) / 2, transY = (viewHeight - newHeight) / 2;
        matrix.postTranslate(transX, transY);
        return matrix;
    }

    public void setAction(int action) {
        this.action = action;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (action == MotionEvent.ACTION_DOWN) {
            Matrix matrix = createFitMatrix(downBitmap);
            canvas.drawBitmap(downBitmap, matrix, paint);

            matrix = createCenteredMatrix(keyBitmap, keySize, keySize);
            canvas.drawBitmap(keyBitmap, matrix, paint);
        } else {
            Matrix matrix = createFitMatrix(upBitmap);
            canvas.drawBitmap(upBitmap, matrix, paint);

            matrix = createCenteredMatrix(keyBitmap, keySize, keySize);
            canvas.drawBitmap(keyBitmap, matrix, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        // Only UNSPECIFIED falls back to 200 px; AT_MOST and EXACTLY both take the full offered
        // size.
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

        // The three bitmaps are set only here and are rebuilt on every measure pass. Each of the
        // three attributes must be set, since toBitmap cannot take a null drawable.
        downBitmap = toBitmap(downBackground);
        upBitmap = toBitmap(upBackground);
        keyBitmap = toBitmap(keyBackground);
        int keyWidth = keyBitmap.getWidth(), keyHeight = keyBitmap.getHeight();
    }
}
