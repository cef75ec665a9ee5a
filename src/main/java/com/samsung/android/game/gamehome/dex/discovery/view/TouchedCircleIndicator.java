/*
 * Circle indicator whose dots can be clicked: each view the parent indicator creates for an index
 * gets an IndicatorItemClickListener built from this indicator and that index.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

public class TouchedCircleIndicator extends CircularCircleIndicator {
    public TouchedCircleIndicator(Context context) {
        super(context);
    }

    public TouchedCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchedCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected View createView(@DrawableRes int selectedDrawable, Animator animator, int index,
                              boolean currentItem) {
        // The base class builds and sets up the view; this override only attaches the click
        // listener.
        View view = super.createView(selectedDrawable, animator, index, currentItem);
        view.setOnClickListener(new IndicatorItemClickListener(this, index));
        return view;
    }
}
