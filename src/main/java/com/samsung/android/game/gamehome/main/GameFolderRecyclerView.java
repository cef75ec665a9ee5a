/*
 * A RecyclerView for a game folder that animates single item views by adapter position.
 * animateItemIn fades an item from 0.7 to full opacity and shows its title. animateItemOut hides
 * the title, fades the item to 0.7 and grows it from 0.9091 to full scale. Both look the view up
 * through the layout manager, so they act only on positions that are currently laid out.
 * Fill-after keeps each end state until the next call replaces it.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.animation.GameItemBounceAnimation;

public class GameFolderRecyclerView extends RecyclerView {
    public GameItemBounceAnimation bounceAnimation;

    public GameFolderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Negative positions are ignored. Any other pos must map to a view the layout manager has laid
     * out, because that view is used directly.
     */
    public final void animateItemIn(int pos) {
        if (pos < 0) {
            return;
        }
        View v = getLayoutManager().findViewByPosition(pos);
        View title = v.findViewById(R.id.game_item_title);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }

        // The set shares one interpolator (true) between a scale that stays at 1.0 and a 150 ms
        // fade from 0.7 to full opacity. Fill-after keeps the item at full opacity once the set
        // ends.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, v.getHeight() / 2.0f, v.getWidth() / 2.0f);
        scaleAnimation.setDuration(150);
        Animation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
        alphaAnimation.setDuration(150);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        // Clearing first stops any running in or out set, so the new one starts from its own start
        // values.
        v.clearAnimation();
        v.startAnimation(animationSet);
    }

    public final void animateItemOut(int pos) {
        if (pos < 0) {
            return;
        }
        View v = getLayoutManager().findViewByPosition(pos);
        View title = v.findViewById(R.id.game_item_title);
        title.setVisibility(View.INVISIBLE);

        AnimationSet animationSet = new AnimationSet(true);
        // Scales about the view's centre from 0.9091 up to full size while fading from full to 0.7
        // alpha, both over 150 ms.
        Animation scaleAnimation = new ScaleAnimation(0.9091f, 1.0f, 0.9091f, 1.0f, v.getWidth() / 2.0f, v.getHeight() / 2.0f);
        scaleAnimation.setDuration(150);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.7f);
        alphaAnimation.setDuration(150);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        v.clearAnimation();
        v.startAnimation(animationSet);
    }

    public void setOutLineView(View v) {

    }

    /**
     * Returns the first attached child, which need not be adapter position 0, or null when no
     * children are attached.
     */
    public View getFirstChildView() {
        if (getChildCount() == 0) {
            return null;
        }
        return getChildAt(0);
    }
}
