package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The small star bar of the China version's game rows and detail head: shows a rating of up to
 * five stars, halves included. It only shows; the user does not rate through it.
 */
public class SearchRatingBar extends RatingBar {
    public SearchRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.5f);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
