/*
 * An EditText that draws itself as a fixed row of six cells with one filled dot per typed
 * character. onTextChanged records the text length and invalidates. onDraw then paints the frame,
 * the separators and the dots without calling super.onDraw, so the typed characters themselves are
 * never drawn.
 */
package com.samsung.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordEditText extends EditText {

	private Paint dotPaint;
	private Paint strokePaint;
	private int borderColor;
	private float borderWidth;
	private float cornerRadius;
	private float dotRadius;
	private int cellCount;
	private int textLength;
	private final int inset = 3;
	private final int lineWidth = 2;

	public PasswordEditText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// strokePaint keeps the default FILL style, so the round rects below are filled and this
		// stroke width has no effect on them. It is later overwritten with lineWidth for the
		// separators.
		borderWidth = 100;
		borderColor = Color.parseColor("#a4a4a4");
		cornerRadius = 5;
		cellCount = 6;
		dotRadius = 16;

		strokePaint.setStrokeWidth(borderWidth);
		dotPaint.setStrokeWidth(dotRadius);
		dotPaint.setStyle(Paint.Style.FILL);
	}

	// 控件绘制
	@Override
	protected void onDraw(Canvas canvas) {

		int width = getWidth();
		int height = getHeight();
		RectF rect = new RectF(0, 0, width, height);
		// draw border
		strokePaint.setColor(borderColor);
		// Fills the whole view grey. The white fill at insetRect then covers everything except a
		// 3-pixel grey frame.
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

		// draw inset border
		RectF insetRect = new RectF(rect.left + inset, rect.top + inset,
				rect.right - inset, rect.bottom - inset);
		strokePaint.setColor(Color.WHITE);
		canvas.drawRoundRect(insetRect, cornerRadius, cornerRadius, strokePaint);

		// draw line
		strokePaint.setColor(borderColor);
		// The width stays 2 after the first draw. The rects are filled, so later draws are
		// unaffected.
		strokePaint.setStrokeWidth(lineWidth);
		for (int i = 1; i < cellCount; i++) {
			// Integer arithmetic: for width 600 and 6 cells, separators fall at x = 100, 200, 300,
			// 400, 500.
			float x = width * i / cellCount;
			canvas.drawLine(x, 0, x, height, strokePaint);
		}
		
		float y = height/2;
		// Half a cell, with both divisions in integers: width 600 gives 50, so dot i is centered
		// at 100*i + 50.
		float offset = width / cellCount /2;

		// draw a dot for each entered character
		for (int i = 0; i < textLength; i++) {
			float x = width * i / cellCount + offset;
			canvas.drawCircle(x, y, dotRadius, dotPaint);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int count) {
		super.onTextChanged(text, start, before, count);
		String theText = text.toString();
		// Only the length is kept. The characters are never stored or drawn here.
		textLength = theText.length();
		invalidate();
	}

}
