/*
 * Sizes and places two children for the real-name verification screen: the view's height is
 * derived from its width, the first child is centred, and the second child fills the whole area.
 * onMeasure fixes this view's size and measures both children, then onLayout places them from
 * those measured sizes. At least two children are required, because both methods call
 * getChildAt(0) and getChildAt(1) without a null check.
 */
package com.samsung.name.auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 实名认证界面的viewGroup，第一个子View居中显示，第二个子View铺满整个布局
 * 
 */
public class IDCardRelativeLayout extends RelativeLayout
{
    public IDCardRelativeLayout(Context context)
    {
        super(context);
    }
    
    /**
     * 构造方法
     * 
     * @param context context
     * @param attrs attrs
     */
    public IDCardRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Positions come from the measured sizes, not from the l, t, r, b bounds passed in, and
        // they are relative to this view.
        View logo = getChildAt(0);
        // Example: width 800 and height 500 with a 200x100 first child give startX 300 and startY
        // 250 - 50 = 200, so the child spans (300,200)-(500,300).
        int startX = (getMeasuredWidth() - logo.getMeasuredWidth()) / 2;
        // Each half is rounded down separately, so an odd size can shift the child up by one
        // pixel.
        int startY = getMeasuredHeight() / 2 - logo.getMeasuredHeight() / 2;
        int endX = startX + logo.getMeasuredWidth();
        int endY = startY + logo.getMeasuredHeight();
        logo.layout(startX, startY, endX, endY);
        
        // The second child is given the full measured rectangle, whatever size it asked for.
        View background = getChildAt(1);
        startX = 0;
        startY = 0;
        endX = getMeasuredWidth();
        endY = getMeasuredHeight();
        background.layout(startX, startY, endX, endY);
    }
    
    /**
     * Height follows width at a 1.6 ratio, e.g. width 800 gives height 500. The first child is
     * measured within the full width and half that height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only the size part of the spec is read and its mode is ignored, so an AT_MOST bound is
        // used as the exact width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 高度按宽高比 1.6 计算
        int height = (int)(width / 1.6);
        
        setMeasuredDimension(width, height);
        
        View log = getChildAt(0);
        // The first child may be at most the full width and half the derived height, which keeps
        // it inside the centred area that onLayout uses.
        log.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST));
        View background = getChildAt(1);
        // EXACTLY forces the second child to the view's own size, matching the full-area layout.
        background.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        
    }
}
