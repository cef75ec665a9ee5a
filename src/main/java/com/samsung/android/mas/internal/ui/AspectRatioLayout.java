/*
 * Frame layout that, once given a positive width and height ratio, sizes itself to that ratio
 * within the space its parent offers. setAspectRatio stores the ratio and requests a new layout
 * pass. onMeasure first measures normally, then computes an exact size from the ratio and measures
 * again, so children are laid out at the adjusted size.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AspectRatioLayout extends FrameLayout {

  private float ratioWidth;
  private float ratioHeight;

  public AspectRatioLayout(Context context) {
    this(context, null);
  }

  public AspectRatioLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setAspectRatio(float width, float height) {
    ratioWidth = width;
    ratioHeight = height;

    requestLayout();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This first pass is the only measurement when no valid ratio is set.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // A zero or negative value in either part disables resizing.
    if (ratioWidth > 0 && ratioHeight > 0) {
      int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

      float scale = 1f;

      // AT_MOST and EXACTLY are treated alike, since only the size is read. When both modes are
      // UNSPECIFIED, the scale stays 1, so a 16:9 ratio gives 16 by 9 pixels.
      if (widthMode != View.MeasureSpec.UNSPECIFIED || heightMode != View.MeasureSpec.UNSPECIFIED) {
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
          // set height by my own
          scale = heightSize / ratioHeight;
        } else  if (heightMode == View.MeasureSpec.UNSPECIFIED) {
          // set width by my own
          scale = widthSize / ratioWidth;
        } else {
          // both width and height are spec by my parent.
          scale = Math.min(widthSize / ratioWidth, heightSize / ratioHeight);
        }
      }

      // Casting truncates the result. For example, with a 16:9 ratio, a width of 1080 and a height
      // of 800, the scale is min(67.5, 88.9) = 67.5, giving 1080 by 607.
      int widthResult = (int) (ratioWidth * scale);
      int heightResult = (int) (ratioHeight * scale);

      int newWidthMeasureSpec =
          View.MeasureSpec.makeMeasureSpec(widthResult, View.MeasureSpec.EXACTLY);
      int newHeightSpec = View.MeasureSpec.makeMeasureSpec(heightResult, View.MeasureSpec.EXACTLY);

      super.onMeasure(newWidthMeasureSpec, newHeightSpec);
    }
  }
}
