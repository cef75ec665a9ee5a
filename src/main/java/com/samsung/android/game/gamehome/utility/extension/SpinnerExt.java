/*
 * Spinner that runs an optional extra click listener before its normal click handling, so callers
 * can react to taps without losing the default behaviour.
 */
package com.samsung.android.game.gamehome.utility.extension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerExt extends AppCompatSpinner {
    public View.OnClickListener customOnClickListener;

    public SpinnerExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final View.OnClickListener getCustomOnClickListener() {
        return this.customOnClickListener;
    }

    @Override
    public boolean performClick() {
        // The custom listener runs first and does not replace anything: super.performClick still
        // runs and its result is returned, with or without a listener set.
        View.OnClickListener onClickListener = this.customOnClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
        return super.performClick();
    }

    public final void setCustomOnClickListener(View.OnClickListener onClickListener) {
        this.customOnClickListener = onClickListener;
    }
}
