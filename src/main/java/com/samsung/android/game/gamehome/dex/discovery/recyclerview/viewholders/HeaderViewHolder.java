/*
 * Shows a section header with a title and an optional "view all" button. Clicks on the button
 * report the header's adapter position to a listener. Hovering over it fades a right arrow in and
 * out. Hover events are passed to a shared hover/touch helper before the arrow animation runs, and
 * they are never consumed. setTitle lets the caller set separate visible and accessibility texts.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import com.samsung.android.game.gamehome.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.discovery.controller.HoverTouchListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.HeaderClickListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.BaseViewHolder;
import com.samsung.android.game.gamehome.dex.utils.animation.AnimationCancelListener;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.dex_discovery_header_title)
    TextView mTitle;
    @BindView(R.id.dex_discovery_header_view_all_button)
    View mButtonViewAll;
    @BindView(R.id.dex_discovery_header_view_all_button_right_arrow)
    View mRightArrow;

    /**
     * Read when each click happens rather than captured at construction, and a null listener makes
     * clicks do nothing.
     */
    private HeaderClickListener listener;

    public HeaderViewHolder(View itemView, HeaderClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        // Click and hover wiring only happen when the layout contains the button.
        if (mButtonViewAll != null) {

            mButtonViewAll.setOnClickListener(new View.OnClickListener() { // mButtonViewAll
                @Override
                public void onClick(View v) {
                    if (HeaderViewHolder.this.listener != null) {
                        // The position is taken at click time, so it matches the item currently
                        // bound to this holder.
                        HeaderViewHolder.this.listener.onViewAllClick(getAdapterPosition());
                    }
                }
            });

            final HoverTouchListener hoverTouchListener = new HoverTouchListener();
            mButtonViewAll.setOnHoverListener(new View.OnHoverListener() { // mButtonViewAll
                @Override
                public boolean onHover(View view, MotionEvent motionEvent) {
                    // The shared helper sees every hover event first; the arrow reacts only to
                    // enter and exit.
                    hoverTouchListener.onHover(view, motionEvent);
                    if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        animateArrow(1.f);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        animateArrow(0.f);
                    }
                    // Returning false leaves the hover event unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Runs from the opposite value to the target: alpha 1 animates 0 to 1, fading the arrow in,
     * and alpha 0 animates 1 to 0, fading it out. It always starts from that fixed value, not from
     * the arrow's current alpha.
     */
    private void animateArrow(final float alpha) {
        Animator animator = ObjectAnimator.ofFloat(
                mRightArrow,
                View.ALPHA,
                1.f - alpha,
                alpha
        );
        animator.setDuration(150);
        // If the animation is cancelled, the arrow jumps to the target alpha so it is not left
        // partly faded.
        animator.addListener(new AnimationCancelListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mRightArrow.setAlpha(alpha);
            }
        });
        animator.start();
    }

    /**
     * The visible text and the accessibility description are set separately and can differ.
     */
    public void setTitle(CharSequence title, CharSequence description) {
        mTitle.setText(title);
        mTitle.setContentDescription(description);
    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }
}
