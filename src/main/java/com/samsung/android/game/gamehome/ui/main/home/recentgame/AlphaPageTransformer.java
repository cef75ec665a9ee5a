/*
 * Fades and greys out recent-game pages as a ViewPager scrolls them. For each page and offset,
 * transformPage finds the icon container and icon, turns the icon grey when the container's tag
 * marks the game as suspended, sets the container's alpha from the offset, and then passes the
 * same page and offset to an optional listener.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.R;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;
    private OnTransformEventListener transformEventListener;

    public AlphaPageTransformer(OnTransformEventListener transformEventListener) {
        this.transformEventListener = transformEventListener;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        final View iconContainer = view.findViewById(R.id.icon_container);
        final ImageView imageView = view.findViewById(R.id.game_item_icon);
        adjustColorFilter(iconContainer, imageView, position);

        if (transformEventListener != null) {
            transformEventListener.onTransformPage(view, position);
        }
    }

    private void adjustColorFilter(View iconContainer, ImageView imageView, float position) {
        // The adapter stores this Boolean tag while binding the page. A missing tag counts as not
        // suspended. Once the grey filter is set, nothing here removes it.
        Boolean isSuspended = (Boolean) iconContainer.getTag();
        if (isSuspended != null && isSuspended) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            imageView.setColorFilter(colorMatrixColorFilter);
        }

        // Pages more than one page width off centre stay at the minimum alpha.
        if (position < -1) { // [-Infinity,-1)
            iconContainer.setAlpha(MIN_ALPHA);
        } else if (position <= 1) { // [-1,1]
            // Alpha falls linearly with distance from the centre but never drops below MIN_ALPHA.
            // For example, position 0 gives 1, position -0.3 gives 0.7, and position 0.8 gives
            // 0.2, which is raised to 0.5.
            iconContainer.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            iconContainer.setAlpha(MIN_ALPHA);
        }
    }

    /**
     * Receives every page and offset after the fade has been applied.
     */
    public interface OnTransformEventListener {
        void onTransformPage(@NonNull View view, float position);
    }
}
