/*
 * Shows and hides a go-to-top button for a recycler view as it scrolls. Scroll callbacks,
 * fast-scroll states and size changes all route into show, the hides and a delayed hide posted on
 * a handler, sharing the isShow flag and the pending hide task. The button collapses to zero
 * layout size when a hide animation ends and regains the size read at construction when the show
 * animation starts. A click on it scrolls the list to the top.
 */
package com.samsung.android.game.gamehome.dex.utils;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.samsung.android.game.gamehome.dex.addapp.AddAppList;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.view.animation.SimpleAnimationListener;

public class DexRecyclerViewGoToTopController extends RecyclerView.OnScrollListener {
    private Handler hideHandler = new Handler();

    /**
     * Overwritten in initAnimation by a resource value, so 2500 ms only holds until construction
     * ends.
     */
    private long lazyHideDelay = 2500;

    private Runnable lazyHider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private View goToTopView;
    private Animation showAnim;
    private Animation hideAnim;
    private Animation immediateHideAnim;

    private RecyclerView recyclerView;
    private boolean isShow;
    private int width;
    private int height;

    /**
     * Compared with the list's height in show; the button appears only when the two differ.
     */
    private float mRecyclerViewScrollRange;

    public void setRecyclerViewScrollRange(float recyclerViewScrollRange) {
        mRecyclerViewScrollRange = recyclerViewScrollRange;
    }

    /**
     * The size argument is not used; any size change hides the button with the normal animation.
     */
    public void onRecyclerViewSizeChanged(int size){
        hide();
    }

    /**
     * Only the first zero-distance scroll report hides the button at once; later ones at most
     * schedule a hide.
     */
    private boolean isFirstInvalidScroll = true;
    private EFastScrollState mFastScrollState = EFastScrollState.FINISH;

    private static boolean isScrolled(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset() != 0;

    }

    private static boolean isScrollValid(int dx, int dy) {
        return dx != 0 || dy != 0;
    }

    public enum EFastScrollState {
        START,
        IN_PROGRESS,
        SCROLL_ON_TOP,
        FINISH;
    }

    /**
     * initGoToTopView must run before hideImmediately, because it records the button's layout
     * size, which the hide listener later sets to zero. The listener fields are initialized before
     * this body runs, so initAnimation can attach them.
     */
    public DexRecyclerViewGoToTopController(@NonNull RecyclerView rv, @NonNull View fv) {
        recyclerView = rv;
        goToTopView = fv;

        initGoToTopView();
        initAnimation(fv.getContext());
        hideImmediately();
    }

    /**
     * START and IN_PROGRESS cancel any pending hide and show the button, FINISH schedules a
     * delayed hide, and SCROLL_ON_TOP hides it with the animation. The state is stored last for
     * onScrolled to check.
     */
    public void setFastScrollState(EFastScrollState fastScrollState) {
        if ((fastScrollState == EFastScrollState.START) || (fastScrollState == EFastScrollState.IN_PROGRESS)) {
            if (!isShow) {
                cancelLazyHide();
                show();
            }
        } else if (fastScrollState == EFastScrollState.FINISH) {
            if (isShow) {
                hideLazily();
            }
        } else if (fastScrollState == EFastScrollState.SCROLL_ON_TOP) {
            if (isShow) {
                hide();
            }
        }

        mFastScrollState = fastScrollState;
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

        lazyHideDelay = (long) context.getResources().getInteger(R.integer.recycler_view_tool_animation_delay);

        immediateHideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide_immediately);
        immediateHideAnim.setAnimationListener(hideAnimationListener);
    }

    private void show() {
        // Example: with a 600 px list, a range of 600 never shows the button, while a range of
        // 1800 does. The second test keeps a running show animation from restarting.
        if (Math.abs(recyclerView.getHeight() - mRecyclerViewScrollRange) > 0.001f
            && goToTopView.getAnimation() != showAnim) {
            SLog.d("show go to top");
            goToTopView.startAnimation(showAnim);
            isShow = true;
        }
    }

    private void hideImmediately() {
        if (goToTopView.getAnimation() != immediateHideAnim) {
            SLog.d("hide go to top immediately");
            goToTopView.startAnimation(immediateHideAnim);
            isShow = false;
        }
    }

    private void hide() {
        if (goToTopView.getAnimation() != hideAnim) {
            SLog.d("hide go to top");
            goToTopView.startAnimation(hideAnim);
            isShow = false;
        }
    }

    public void hideWithoutAnimation(){
        // Clearing first detaches any current animation, so the check in hideImmediately passes
        // and the immediate hide always starts.
        goToTopView.clearAnimation();
        hideImmediately();
        isShow = false;
    }

    private void hideLazily() {
        SLog.d("hide go to top lazily");
        // Posts lazyHider to run after lazyHideDelay; cancelLazyHide removes every pending post of
        // it.
        hideHandler.postDelayed(lazyHider, lazyHideDelay);
    }

    private void cancelLazyHide() {
        hideHandler.removeCallbacks(lazyHider);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Any state change drops a pending hide; the idle state then schedules a fresh one.
        cancelLazyHide();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            hideLazily();

        } else if (isScrolled(recyclerView)) {
            show();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        cancelLazyHide();

        if (!isScrollValid(dx, dy)) {
            SLog.w("invalid scroll detected: " + dx + ", " + dy);

            if (isFirstInvalidScroll) {
                isFirstInvalidScroll = false;
                hideImmediately();
            } else if (mFastScrollState == EFastScrollState.FINISH) {
                hideLazily();
            }
        } else {
            if (!isScrolled(recyclerView)) {
                hide();
            } else {
                show();
            }

            // A scroll reported while the state is already idle, such as a jump to a position, is
            // followed by no idle change, so the delayed hide is scheduled here.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                hideLazily();
            }
        }
    }

    private SimpleAnimationListener showAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Restores the size recorded at construction, so the button takes up space again
            // before it fades in.
            ViewGroup.LayoutParams layoutParams = goToTopView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            goToTopView.setLayoutParams(layoutParams);
        }
    };

    private SimpleAnimationListener hideAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Collapses the button to zero size once hidden; both hide animations share this
            // listener.
            ViewGroup.LayoutParams layoutParams = goToTopView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            goToTopView.setLayoutParams(layoutParams);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A list of this type scrolls to the top through its own method; any other list
            // smooth-scrolls to item 0.
            if (recyclerView instanceof AddAppList) {
                ((AddAppList)recyclerView).scrollToTop();
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    };
}
