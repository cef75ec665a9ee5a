/*
 * Draws two stacks of faint gradient-stripe bitmaps, tilted at opposite angles, over a solid HSV
 * background color, and slides each stack along a cosine wave. The phases `p1` and `p2` that
 * `onDraw` reads belong to two linear `ValueAnimator`s, and each animator's update listener
 * receives this view. The animation mode sets their cycle length and the start delay of the second
 * animator. Pausing saves each play time and starting replays it. A tap toggles the animation, and
 * detaching from the window pauses it until the view is attached again. Gradient colors come from
 * HSV pairs, such as those in `palettes`, and are turned into new stripe bitmaps each time they
 * change.
 */
package com.sec.android.gradient_color_extractor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ColorGradientAnimator extends GradientBitmapGenerator {

    /**
     * Both bitmaps must exist before the first draw because `onDraw` reads their sizes; the
     * constructor builds them from the first palette.
     */
    public static class ColorGradientAnimationView extends View {
        /**
         * Two HSV triples of {hue in degrees, saturation 0..1, value 0..1}; index 0 is the
         * gradient start and index 1 is its end.
         */
        float[][] colorGradient = palettes[0];
        float[] backgroundColor = {218.f, 0.43f, 0.64f};

        Bitmap primaryBitmap = null;
        Bitmap secondaryBitmap = null;
        /**
         * The layout is computed in this design space and scaled to the real view size; for
         * example, a 720x1480 view gives `w` = `h` = 0.5.
         */
        int designWidth = 1440;
        int designHeight = 2960;
        int animationMode = ANIMATION_MODE_ROTATING_MEDIUM;

        /**
         * Phases in 0..1 for the primary and secondary stacks; `onDraw` turns each one into a
         * 0..1..0 cosine offset.
         */
        float p1 = 0.0f, p2=0.0f;
        /**
         * Play times in milliseconds, saved by `pauseAnimation` and `setAnimationMode` and
         * replayed by `startAnimation`.
         */
        long p1_ptime = 0, p2_ptime=0;
        int p1_duration = 2000, p2_duration = 2000;
        /**
         * Applied to the animators only when `setAnimationMode` runs, which `setRepeatmode` calls
         * for this reason.
         */
        int repeatCount = ValueAnimator.INFINITE;

        ValueAnimator p1_anim = new ValueAnimator();
        ValueAnimator p2_anim;
        /**
         * Set when the view is detached while animating, so the next attach restarts the animation
         * exactly once.
         */
        boolean resumeOnAttach = false;

        public ColorGradientAnimationView(Context context) {
            super(context);

            p1_anim.setInterpolator(new LinearInterpolator());
            p1_anim.setRepeatCount( ValueAnimator.INFINITE );
            p1_anim.setRepeatMode( ValueAnimator.INFINITE );
            p1_anim.setFloatValues( 0.f, 1.f );
            p1_anim.setDuration( p1_duration );
            p1_anim.addUpdateListener( new HueUpdateListener(this) );

            p2_anim = new ValueAnimator();
            p2_anim.setInterpolator(new LinearInterpolator());
            p2_anim.setRepeatCount( ValueAnimator.INFINITE );
            p2_anim.setRepeatMode( ValueAnimator.INFINITE );
            p2_anim.setFloatValues( 0.f, 1.f );
            p2_anim.setDuration( p1_duration );
            p2_anim.addUpdateListener( new SaturationUpdateListener(this) );

            ColorGradientResults.ColorGradientResult cg = new ColorGradientResults.ColorGradientResult();
            cg.startColor = Color.HSVToColor( colorGradient[0] );
            cg.endColor = Color.HSVToColor( colorGradient[1] );
            setColorGradient_from_ColorGradientResult( cg );

            // Applying the mode last sets the real duration and repeat count on both animators and
            // stores the starting play times.
            setAnimationMode( animationMode );
        }

        public boolean isAnimating() {
            return p1_anim.isRunning() || p2_anim.isRunning();
        }

        /**
         * Each play time is read before `cancel` and written back after it, so the stopped
         * animator holds its current fraction and the saved time is ready for `startAnimation`.
         */
        public void pauseAnimation() {
            p1_ptime = p1_anim.getCurrentPlayTime();
            p1_anim.cancel();
            p1_anim.setCurrentPlayTime( p1_ptime );

            p2_ptime = p2_anim.getCurrentPlayTime();
            p2_anim.cancel();
            p2_anim.setCurrentPlayTime( p2_ptime );
        }

        /**
         * An infinite animator resumes from its saved time. A finite one whose play time is 0 has
         * its saved time reset to 0 and so replays from the start. Durations are reapplied from
         * the fields before each start.
         */
        public void startAnimation() {
            p1_anim.getCurrentPlayTime();

            if ( p1_anim.getRepeatCount() != ValueAnimator.INFINITE &&
                    p1_anim.getCurrentPlayTime() == 0 ) {
                p1_ptime = 0;
            }
            p1_anim.setCurrentPlayTime( p1_ptime );
            p1_anim.setDuration( p1_duration );
            p1_anim.start();

            if ( p2_anim.getRepeatCount() != ValueAnimator.INFINITE &&
                    p2_anim.getCurrentPlayTime() == 0 ) {
                p2_ptime = 0;
            }
            p2_anim.setCurrentPlayTime( p2_ptime );
            p2_anim.setDuration( p2_duration );
            p2_anim.start();

        }

        public float[][] getColorGradient() {
            return colorGradient;
        }

        public boolean getRepeatmode() {
            return repeatCount == ValueAnimator.INFINITE;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int vw = getWidth();
            int vh = getHeight();

            float w = (float) (vw / (float) designWidth);
            float h = (float) (vh / (float) designHeight);

            canvas.drawColor(Color.HSVToColor(backgroundColor));

            Paint paint = new Paint();
            Matrix m = new Matrix();
            Matrix tm = new Matrix();

            float angle = 26.f;
            double secondaryAngle = Math.toRadians(64.f);
            // The bitmap height divided by sin 64° is about 1.11 times that height; this is the
            // span the tilted stack covers.
            float secondaryBitmapTotalHeight = (float)(( (float) secondaryBitmap.getHeight()) / Math.sin( secondaryAngle ));
            double primaryAngle = Math.toRadians(68.f);
            float primaryBitmapTotalHeight = (float)(( (float) primaryBitmap.getHeight()) / Math.sin( primaryAngle ));

            // Scales each stack so its tilted span fills 90% (secondary) or 85% (primary) of the
            // view height.
            float secondaryScale = 0.9f * vh / secondaryBitmapTotalHeight;

            float primaryScale = 0.85f * vh / primaryBitmapTotalHeight;

            float secondaryPosition = 0.65f * vh;
            // The slide distance in scaled units: the vertical translation runs from -position at
            // phase 0 through 0 at phase 0.5 and back again.
            secondaryPosition = (secondaryBitmapTotalHeight - secondaryPosition) * secondaryScale;
            float primaryPosition = 0.4f * vh;
            primaryPosition = (primaryBitmapTotalHeight - primaryPosition) * primaryScale;

            // Eases the animation phase (0..1) into a 0..1..0 cosine wave
            float secondaryAnimation = (-(float) Math.cos(p2 * 3.1415927f * 2.f) + 1.f) * 0.5f;
            float primaryAnimation = (-(float) Math.cos(p1 * 3.1415927f * 2.f) + 1.f) * 0.5f;

            // Number of bitmap copies placed side by side in each stack.
            int l = 50;

            for (int i = 0; i < l; i++) {

                // Each step is concatenated on the right, so the last translation acts first on
                // the bitmap. A copy is shifted by whole bitmap widths, scaled, rotated by -26°
                // about the origin, slid vertically, and finally scaled from design space to the
                // view.
                m.reset();
                tm.setScale(w, h,0,0 );
                m.setConcat(m, tm );

                tm.setTranslate( 0.f,
                        -secondaryPosition + secondaryAnimation * secondaryPosition);
                m.setConcat(m, tm);

                tm.setRotate(-angle, 0, 0);
                m.setConcat(m, tm);

                tm.setScale(secondaryScale, secondaryScale, 0, 0);
                m.setConcat(m, tm);

                // With 50 copies, `i - 16` places them from 16 widths left of the pivot to 33
                // widths right of it.
                tm.setTranslate((i - 16) * secondaryBitmap.getWidth(),
                        0);
                m.setConcat(m, tm);

                canvas.setMatrix(m);

                canvas.drawBitmap(secondaryBitmap, 0, 0, paint);
            }

            for (int i = 0; i < l; i++) {

                m.reset();
                tm.setScale(w, h,0,0);
                m.setConcat(m, tm );

                tm.setTranslate(0,
                        -primaryPosition + primaryAnimation * primaryPosition);
                m.setConcat(m, tm);

                // The primary stack turns by +22° and scales about the point (`vw`, 0), so it
                // tilts the other way from the secondary stack.
                angle = 22.f;
                tm.setRotate(angle, vw, 0);
                m.setConcat(m, tm);

                float scalex = primaryScale;
                float scaley = primaryScale;
                tm.setScale(scalex, scaley, vw, 0);
                m.setConcat(m, tm);

                // With `l` = 50, `i - l / 2` gives offsets of -25 to 24 widths, centering the row
                // on the pivot.
                tm.setTranslate((i - l / 2) * primaryBitmap.getWidth(),
                        0);
                m.setConcat(m, tm);

                canvas.setMatrix(m);

                canvas.drawBitmap(primaryBitmap, 0, 0, paint);
            }


            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            boolean processed = false;
            if (action == MotionEvent.ACTION_DOWN) {

                if ( isAnimating() ) {
                    pauseAnimation();
                } else {
                    startAnimation();
                }

                processed = true;
            }
            return processed;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (resumeOnAttach) {
                resumeOnAttach = false;
                startAnimation();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            if (isAnimating()) {
                resumeOnAttach = true;
                pauseAnimation();
            }
            super.onDetachedFromWindow();
        }

        static final int ANIMATION_MODE_ROTATING_MEDIUM = 1;
        static final int ANIMATION_MODE_ROTATING_STRONG = 3;

        /**
         * Mode 1 uses 3000 ms and mode 3 uses 4000 ms. Any other value uses 2500 ms and delays the
         * second animator by 2500/3 = 833 ms. Each saved time keeps its place in the cycle. For
         * example, a play time of 4500 ms in a 3000 ms cycle leaves 1500 ms, which scales to 2000
         * ms in a 4000 ms cycle.
         */
        public void setAnimationMode(int animationMode) {
            this.animationMode = animationMode;

            int currentRepeatCount = repeatCount;
            LinearInterpolator interpolator = new LinearInterpolator();

            int delay = 0;
            int durationMs;

            switch (animationMode) {
                case ANIMATION_MODE_ROTATING_MEDIUM:
                    durationMs = 3000;
                    break;
                case ANIMATION_MODE_ROTATING_STRONG:
                    durationMs = 4000;
                    break;
                default:
                    int fastMs = 2500;
                    durationMs = fastMs;
                    delay = fastMs/3;
                    break;
            }

            // Keep the current position within the cycle when the duration changes
            float p1_currentR = p1_anim.getCurrentPlayTime() % p1_anim.getDuration();
            float scale = (float) (durationMs/ (float) p1_anim.getDuration());
            p1_ptime = (long) (p1_currentR * scale);

            // The running state is read before `cancel`, so an animation that was running restarts
            // with the new settings and a paused one stays paused.
            boolean isRunning = isAnimating();
            p1_anim.cancel();

            this.p1_duration = durationMs;
            p1_anim.setDuration( durationMs );
            p1_anim.setRepeatCount( currentRepeatCount );
            p1_anim.setInterpolator( interpolator );
            p1_anim.setCurrentPlayTime( p1_ptime );
            if (isRunning) {
               p1_anim.start();
            }

            p2_anim.isRunning();
            float p2_currentR = p2_anim.getCurrentPlayTime() % p2_anim.getDuration();
            scale = (float) (durationMs/ (float) p2_anim.getDuration());
            p2_ptime = (long) (p2_currentR * scale);

            p2_anim.cancel();

            p2_anim.setDuration( durationMs );
            p2_anim.setDuration( durationMs );

            p2_anim.setRepeatCount( currentRepeatCount );
            p2_anim.setInterpolator( interpolator );
            // The remaining delay is floored at 0. For example, a saved time of 300 ms against 833
            // ms gives 533 ms; modes 1 and 3 have no delay.
            p2_anim.setStartDelay( Math.max(delay - p2_ptime, 0) );
            p2_anim.setCurrentPlayTime( p2_ptime );
            if (isRunning) {
                p2_anim.start();
            }

            invalidate();
        }

        /**
         * The array is stored as given and no redraw is requested, so the new color shows at the
         * next draw.
         */
        public void setBackgroundColor(float[] backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /**
         * Needs at least two HSV triples; only the first two are used.
         */
        public void setColorGradient(float[][] colorGradient) {
            this.colorGradient = colorGradient;

            ColorGradientResults.ColorGradientResult cg = new ColorGradientResults.ColorGradientResult();
            cg.startColor = Color.HSVToColor( colorGradient[0] );
            cg.endColor = Color.HSVToColor( colorGradient[1] );
            setColorGradient_from_ColorGradientResult( cg );
        }

        /**
         * The old bitmaps are recycled before they are replaced. Both stacks are built from the
         * same two colors with alpha 50 of 255, which lets the overlapping stripes show through
         * each other.
         */
        void setColorGradient_from_ColorGradientResult(ColorGradientResults.ColorGradientResult cg ) {

            if (primaryBitmap != null) {
                primaryBitmap.recycle();
            }

            if (secondaryBitmap != null) {
                secondaryBitmap.recycle();
            }

            // These static generator settings are set again before every build, so each bitmap is
            // made with the same stripe layout.
            GradientBitmapGenerator.gradientHeight(512);
            GradientBitmapGenerator.stripeHeight(22);

            int primaryColor = Color.argb(50, Color.red(cg.startColor), Color.green(cg.startColor), Color.blue(cg.startColor));
            primaryBitmap = GradientBitmapGenerator.createGradientBitmap(primaryColor,
                    Color.argb(50, Color.red(cg.endColor), Color.green(cg.endColor), Color.blue(cg.endColor)), 128, 4096);
            int secondaryColor = Color.argb(50, Color.red(cg.startColor), Color.green(cg.startColor), Color.blue(cg.startColor));
            secondaryBitmap = GradientBitmapGenerator.createGradientBitmap(secondaryColor,
                    Color.argb(50, Color.red(cg.endColor), Color.green(cg.endColor), Color.blue(cg.endColor)), 128, 4096);
            invalidate();

        }

        /**
         * A repeat count of 0 makes one pass. Calling `setAnimationMode` pushes the new count to
         * both animators and keeps their current position.
         */
        public void setRepeatmode(boolean isChecked) {
            if (isChecked) {
                repeatCount = ValueAnimator.INFINITE;
                setAnimationMode(animationMode);
            } else {
                repeatCount = 0;
                setAnimationMode(animationMode);
            }
        }

    }

    /**
     * Seven start/end HSV pairs; the last pair has zero saturation and so gives a gray gradient.
     */
    public static float[][][] palettes = {
            {
                    {216.f, 48f/100f, 75f/100f},
                    {172.f, 88f/100f, 86f/100f}
            },
            {
                    {139.f, 41f/100f, 65f/100f},
                    {176.f, 100f/100f, 73f/100f}
            },
            {
                    {4.f, 45f/100f, 74f/100f},
                    {27.f, 31f/100f, 75f/100f}
            },
            {
                    {246.f, 62f/100f, 63f/100f},
                    {285.f, 49f/100f, 62f/100f}
            },
            {
                    {205.f, 44f/100f, 71f/100f},
                    {231.f, 74f/100f, 84f/100f}
            },
            {
                    {32.f, 56f/100f, 70f/100f},
                    {272.f, 13f/100f, 64f/100f}
            },
            {
                    {0.f, 0/100.f, 44f/100f},
                    {0.f, 0/100.f, 68f/100f}
            }
    };
}
