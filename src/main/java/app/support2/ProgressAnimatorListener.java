/*
 * Animator update listener for a SeekBarBase, where kind selects the action. Kind 0 passes each
 * animated integer to SeekBarBase.setAnimatedProgress. Any other kind treats the integer as a
 * drawable level, applies it to the progress layer and moves the thumb to match.
 */
package app.support2;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.widget.SeslSeekBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SeekBarBase owner;

    public ProgressAnimatorListener(SeekBarBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0: 
                // The cast requires the owner to be a SeslSeekBar whenever kind is 0.
                SeekBarBase.setAnimatedProgress(((SeslSeekBar) this.owner), ((Integer) animator.getAnimatedValue()).intValue());
                return;
            default: 
                int level = ((Integer) animator.getAnimatedValue()).intValue();
                SeekBarBase seekBar = this.owner;
                seekBar.animatedLevel = level;
                int currentLevel = seekBar.animatedLevel;
                Drawable progressDrawable = seekBar.progressDrawable;
                if(progressDrawable != null) {
                    Drawable progressLayer;
                    // Only a LayerDrawable with a layer whose id is android.R.id.progress receives
                    // the level; any other progress drawable is skipped.
                    if((progressDrawable instanceof LayerDrawable)) {
                        progressLayer = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress);
                    }
                    else {
                        progressLayer = null;
                    }

                    if(progressLayer != null) {
                        progressLayer.setLevel(currentLevel);
                    }
                }

                // Levels run from 0 to 10000.
                float fraction = (((float)currentLevel)) / 10000f;
                Drawable thumb = seekBar.thumbDrawable;
                if(thumb != null) {
                    // A level of 2500 gives a fraction of 0.25, so the thumb is placed a quarter
                    // of the way across the current width, and invalidate redraws it there.
                    seekBar.setThumbPosition(seekBar.getWidth(), thumb, fraction, Integer.MIN_VALUE);
                    seekBar.invalidate();
                }

                return;
        }
    }
}
