/*
 * Draws a decoded animated GIF as a looping Drawable stretched to its bounds. decode is the only
 * way to create one, and it rejects movies with no size or no duration, which keeps the divisions
 * in draw and onBoundsChange away from zero. onBoundsChange stores the scale factors. draw scales
 * the canvas, picks the frame from the time since the first draw, and calls invalidateSelf so
 * drawing repeats.
 */
package com.samsung.android.mas.internal.imagedownloader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class AnimatedGifDrawable extends Drawable {
    private Movie movie;
    private long startTime;
    private float scaleX;
    private float scaleY;

    private AnimatedGifDrawable(Movie movie) {
        this.movie = movie;
    }

    public static AnimatedGifDrawable decode(byte[] data, int offset, int length) {
        Movie movie = Movie.decodeByteArray(data, offset, length);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0 || movie.duration() <= 0) {
            return null;
        }
        return new AnimatedGifDrawable(movie);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.scale(this.scaleX, this.scaleY);
        // The clock starts at the first draw, not at decode, so the animation begins from frame
        // zero when it is first shown.
        if (this.startTime == 0) {
            this.startTime = SystemClock.uptimeMillis();
        }
        // Elapsed time wraps by the movie length so the animation loops; with a 1000 ms movie,
        // 2500 ms after the first draw gives frame time 500.
        int currTime = (int) ((SystemClock.uptimeMillis() - this.startTime) % this.movie.duration());
        this.movie.setTime(currTime);
        this.movie.draw(canvas, 0.0f, 0.0f);
        canvas.restoreToCount(saveCount);
        // Asks for another draw at once, so the animation keeps advancing.
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.movie.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.movie.width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // A 100x50 movie in 200x150 bounds gives scales 2.0 and 3.0; the aspect ratio is not kept.
        this.scaleX = (float) bounds.width() / getIntrinsicWidth();
        this.scaleY = (float) bounds.height() / getIntrinsicHeight();
    }
}
