/*
 * A RecyclerView scroll listener that shows a "go to top" view while the list is scrolled away
 * from its top and hides it again after the list goes idle. Clicking the view smoothly scrolls the
 * list to position 0. The constructor records the view's layout size, loads the animations and
 * starts hidden. A hide collapses the view to zero size when its animation ends, and a show
 * restores the recorded size when its animation starts. The constructor only sets the click
 * listener, so the caller must add this object to the list with addOnScrollListener.
 */
package com.samsung.android.game.gamehome.utility.recyclerview;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.view.animation.SimpleAnimationListener;

public class RecyclerViewGoToTopController extends RecyclerView.OnScrollListener {
    private View goToTopView;

    private RecyclerView recyclerView;
    /**
     * The size comes from the view's layout params at construction, so the view must already have
     * layout params; it is restored each time the show animation starts.
     */
    private int width;
    private int height;

    private Handler hideHandler = new Handler();
    private long lazyHideDelay = 2500;
    private Animation hideAnim, immediateHideAnim, showAnim;
    private Runnable lazyHider = this::hide;
    /**
     * The first zero-delta scroll hides the view at once; later ones use the normal hide
     * animation. The flag is never set back to true.
     */
    private boolean isFirstInvalidScroll = true;
    private View.OnClickListener clickListener = view -> recyclerView.smoothScrollToPosition(0);

    /**
     * A vertical offset of 0 means the list is at its top, where a go-to-top button serves no
     * purpose.
     */
    private static boolean isScrolled(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset() != 0;
    }

    public RecyclerViewGoToTopController(@NonNull RecyclerView recyclerView, @NonNull View goToTopView) {
        this.recyclerView = recyclerView;
        this.goToTopView = goToTopView;
        initGoToTopView();
        initAnimation(goToTopView.getContext());
        hideImmediately();
    }

    private void initGoToTopView() {
        ViewGroup.LayoutParams layoutParams = goToTopView.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        goToTopView.setOnClickListener(clickListener);
    }

    private void initAnimation(Context context) {
        showAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_show);
        showAnim.setAnimationListener(showAnimationListener);
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide);
        hideAnim.setAnimationListener(hideAnimationListener);
        lazyHideDelay = context.getResources().getInteger(R.integer.recycler_view_tool_animation_delay);
        immediateHideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide_immediately);
        immediateHideAnim.setAnimationListener(hideAnimationListener);
    }

    private static boolean isScrollValid(int dx, int dy) {
        return !(0 == dx && 0 == dy);
    }

    private void show() {
        if (goToTopView.getAnimation() != showAnim) {
            SLog.d("show go to top");
            goToTopView.startAnimation(showAnim);
        }
    }

    private void hideImmediately() {
        if (goToTopView.getAnimation() != immediateHideAnim) {
            SLog.d("hide go to top immediately");
            goToTopView.startAnimation(immediateHideAnim);
        }
    }

    private void hide() {
        if (goToTopView.getAnimation() != hideAnim) {
            SLog.d("hide go to top");
            goToTopView.startAnimation(hideAnim);
        }
    }

    private void hideLazily() {
        SLog.d("hide go to top lazily");
        hideHandler.postDelayed(lazyHider, lazyHideDelay);
    }

    private void cancelLazyHide() {
        hideHandler.removeCallbacks(lazyHider);
    }

    private SimpleAnimationListener showAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            ViewGroup.LayoutParams layoutParams = goToTopView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            goToTopView.setLayoutParams(layoutParams);
        }
    };

    private SimpleAnimationListener hideAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            ViewGroup.LayoutParams layoutParams = goToTopView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            goToTopView.setLayoutParams(layoutParams);
        }
    };

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // A hide scheduled by an earlier idle state is cancelled before the new state is handled.
        cancelLazyHide();

        // Idle schedules a delayed hide. Dragging or settling shows the view only when the list is
        // away from the top.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            hideLazily();
        } else if (isScrolled(recyclerView)) {
            show();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Any scroll event cancels a pending delayed hide; the branches below decide visibility
        // directly.
        cancelLazyHide();

        // Zero deltas come without real movement; the first one hides the view at once so it does
        // not appear before any scroll.
        if (!isScrollValid(dx, dy)) {
            SLog.w("invalid scroll detected: " + dx + ", " + dy);
            if (isFirstInvalidScroll) {
                isFirstInvalidScroll = false;
                hideImmediately();
            } else {
                hide();
            }
        } else if (!isScrolled(recyclerView)) {
            hide();
        } else {
            show();
        }
    }
}
