package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvato.sdk.R;
import com.selvato.sdk.config.InjectConfig;

/**
 * Draws a translucent filled disc of radius ringWidth in pixels, centred at (centerX, centerY).
 */
public class RingView extends View {
    public final Paint paint = new Paint();
    public int centerX;
    public int centerY;
    public int ringWidth;

    public RingView(Context context) {
        this(context, 0, 0);
    }

    public RingView(Context context, int x, int y) {
        this(context, null, x, y);
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public RingView(Context context, AttributeSet attrs, int x, int y) {
        super(context, attrs);
        paint.setAlpha(100);
        paint.setColor(getContext().getResources().getColor(R.color.color_3314b9c7));//设置画笔颜色
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        paint.setStyle(Paint.Style.FILL);//填充内部
        centerX = x;
        centerY = y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStrokeWidth(1);
        canvas.drawCircle(centerX, centerY, ringWidth, paint);//画一个同心圆作为背景框
        super.onDraw(canvas);
    }

    public void setRingWidth(int width) {
        // The radius scales with InjectConfig.yScale, so 100 at a scale of 1.5 gives 150. The cast
        // drops any fraction.
        this.ringWidth = (int) (width * InjectConfig.yScale);
        invalidate();
    }


}
