package com.sec.game.gamecast.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its canvas animators one after another on its own canvas. Each waits its start delay, then
 * draws for its duration, once more per repeat; only the running one is drawn, and after the last
 * one the view draws nothing.
 */
public class CanvasAnimationView extends View {
    private final List<CanvasAnimator> animators = new ArrayList<>();
    private final RectF drawingRect = new RectF();
    private ValueAnimator running;
    private CanvasAnimator current;
    private boolean prepared;
    private float progress;
    private int sequence;

    public CanvasAnimationView(Context context) {
        super(context);
    }

    public CanvasAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCanvasAnimator(CanvasAnimator animator) {
        animators.add(animator);
    }

    /**
     * Starts the chain from its first animator, cancelling a run that is still going.
     */
    public void startCanvasAnimation() {
        if (running != null) {
            running.cancel();
        }
        start(0);
    }

    private void start(final int index) {
        prepared = false;
        if (index >= animators.size()) {
            current = null;
            running = null;
            invalidate();
            return;
        }
        final CanvasAnimator animator = animators.get(index);
        current = animator;
        sequence = 0;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setStartDelay(animator.startDelay);
        valueAnimator.setDuration(animator.duration);
        valueAnimator.setRepeatCount(animator.repeatCount);
        if (animator.interpolator != null) {
            valueAnimator.setInterpolator(animator.interpolator);
        }
        // Updates come only once the start delay has passed, so nothing is drawn before then, and
        // the animator is prepared with the size the view has by that time.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!prepared) {
                    drawingRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                            getHeight() - getPaddingBottom());
                    animator.onPrepare(drawingRect);
                    prepared = true;
                }
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                sequence++;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (animator.listener != null) {
                    animator.listener.onAnimationEnd();
                }
                start(index + 1);
            }
        });
        running = valueAnimator;
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current != null && prepared) {
            current.onDraw(canvas, drawingRect, progress, sequence);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (running != null) {
            running.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * One step of the chain. The setters return the animator, so a subclass's own setters and these
     * can be chained.
     */
    public abstract static class CanvasAnimator {
        private long startDelay;
        // ValueAnimator's own default.
        private long duration = 300;
        private int repeatCount;
        private TimeInterpolator interpolator;
        private SimpleCanvasAnimationListener listener;

        public CanvasAnimator setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public CanvasAnimator setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Runs after the first; the sequence handed to onDraw counts from 0 up to this number.
         */
        public CanvasAnimator setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public int getRepeatCount() {
            return repeatCount;
        }

        public CanvasAnimator setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public CanvasAnimator setAnimationListener(SimpleCanvasAnimationListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Called once before the first frame of a run, with the view's content area.
         */
        protected abstract void onPrepare(RectF canvasDrawingRect);

        /**
         * Draws one frame; progress goes from 0 to 1 (through the interpolator) in each run.
         */
        protected abstract void onDraw(Canvas canvas, RectF canvasDrawingRect, float progress, int sequence);
    }

    /**
     * Told when its animator has finished its last run (not when the chain is cancelled).
     */
    public static class SimpleCanvasAnimationListener {
        public void onAnimationEnd() {
        }
    }
}
