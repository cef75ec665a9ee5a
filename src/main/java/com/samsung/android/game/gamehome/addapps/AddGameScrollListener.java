/*
 * Ties a search bar above an AddGameRecyclerView to the list's scrolling. The bar slides up as the
 * list scrolls down, slides back as it scrolls up, and snaps fully open or shut when scrolling
 * stops. searchBarOffset, kept within 0..searchBarHeight, records how far the bar is shifted;
 * onMoved applies it as a translation, and the list's hideSearchBar and showSearchBar toggle its
 * padding once the bar is fully gone or partly back. When a fast scroller is given, each scroll
 * also moves its handle below the visible part of the bar, and state changes show or hide the
 * handle.
 */
package com.samsung.android.game.gamehome.addapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.animation.interpolator.SineInOut70;
import android.widget.LinearLayout;

import com.samsung.android.game.gamehome.utility.recyclerview.scroller.RecyclerViewFastScroller;

public abstract class AddGameScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Pixels the bar is pushed up, from 0 (fully shown) to searchBarHeight (fully hidden);
     * clipToolbarOffset restores this range after each change.
     */
    private int searchBarOffset = 0;
    private int searchBarHeight = 0;
    /**
     * Visible part of the bar in pixels, searchBarHeight minus the offset; the fast scroller
     * handle is kept below it.
     */
    private int mCurSearchBarHeight = 0;
    private boolean mIsHidingAnimation = false;
    private boolean mIsShowingAnimation = false;
    private boolean mIsAnimating = false;
    /**
     * Whether the list currently keeps top padding for the bar.
     */
    private boolean mIsSearchbarVisible = true;
    private static final int SEARCHBAR_ANIMATION_DURATION = 333;
    private ObjectAnimator mSearchBarAnimator = null;
    private LinearLayout mSearchLayout;
    private RecyclerViewFastScroller mFastScroller;
    private AddGameRecyclerView mRecyclerView;
    private static final int IS_SCROLLEND = 0;
    private static final int IS_SCROLLING = 1;
    private static final int IS_FLINGING = 2;

    public AddGameScrollListener(Context context) {
    }

    /**
     * The bar height is read from the list's top padding, so the list must already be padded for
     * the bar when this runs.
     */
    public AddGameScrollListener(Context context, LinearLayout linearLayout, RecyclerViewFastScroller recyclerViewFastScroller, AddGameRecyclerView addGameRecyclerView) {
        mSearchLayout = linearLayout;
        mFastScroller = recyclerViewFastScroller;
        mRecyclerView = addGameRecyclerView;
        searchBarHeight = mRecyclerView.getPaddingTop();
        if (mFastScroller != null) {
            mFastScroller.setSearchBarVisible(true);
            mFastScroller.setSearchBarHeight(searchBarHeight);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Skipped while the fast scroller handle is selected, so dragging the handle neither moves
        // the bar nor repositions the handle here.
        if (mFastScroller == null || !mFastScroller.handle.isSelected()) {
            clipToolbarOffset();
            // Padding is dropped only once the bar is fully pushed up and the list keeps scrolling
            // down; any other scroll restores it.
            if (searchBarHeight == searchBarOffset && dy > 0) {
                if (mIsSearchbarVisible) {
                    mIsSearchbarVisible = false;
                    mRecyclerView.hideSearchBar();
                }
            } else {
                if (!mIsSearchbarVisible) {
                    mIsSearchbarVisible = true;
                    mRecyclerView.showSearchBar();
                }
            }
            // The bar follows the scroll only past its own height or when scrolling up. With
            // height 120, offset 100 and dy 30, the offset becomes 130, is clipped to 120, and the
            // layout sits at -120.
            if ((mRecyclerView.computeVerticalScrollOffset() > searchBarHeight) || dy < 0) {
                if (mSearchBarAnimator != null) {
                    mSearchBarAnimator.cancel();
                }
                // The offset grows only while room remains in the scroll direction.
                if ((searchBarOffset < searchBarHeight && dy > 0) || (searchBarOffset > 0 && dy < 0)) {
                    searchBarOffset += dy;
                }
                clipToolbarOffset();
                onMoved(searchBarOffset);
            }

            if (mFastScroller != null) {
                int verticalScrollOffset = mRecyclerView.computeVerticalScrollOffset();
                // While the padding is removed, the bar height is added back to the offset.
                if (!mIsSearchbarVisible) {
                    verticalScrollOffset += searchBarHeight;
                }
                int verticalScrollRange = mRecyclerView.computeVerticalScrollRange() + searchBarHeight - mCurSearchBarHeight;
                // With range 5000, the bar fully shown at 120, a 1000-tall scroller and offset
                // 2000, the proportion is 2000/4000 = 0.5 and the target is 0.5*880+120 = 560.
                float proportion = (float) verticalScrollOffset / ((float) verticalScrollRange - mFastScroller.getmHeight());
                float targetPos = proportion * (float) (mFastScroller.getmHeight() - mCurSearchBarHeight) + mCurSearchBarHeight;

                setBubbleAndHandlePosition(targetPos);
            }
        }
    }

    /**
     * Clamps value into [min, max]; if min exceeds max, the result is max.
     */
    private int getValueInRange(int min, int max, int value) {
        int minimum = Math.max(min, value);
        return Math.min(minimum, max);
    }

    public void setBubbleAndHandlePosition(float y) {
        int handleHeight = mFastScroller.handle.getHeight();
        int min = mCurSearchBarHeight;
        int max = mFastScroller.getmHeight() - handleHeight;
        // Centers the handle on y, then keeps it between the visible bar's bottom and the
        // scroller's bottom. A handle of 80 at y 560 gives 520, inside [120, 920].
        int value = (int) y - handleHeight / 2;
        int targetPos = getValueInRange(min, max, value);
        mFastScroller.handle.setY(targetPos);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (mFastScroller != null) {
            // Any pending first-time handle display is dropped on every state change.
            mFastScroller.getHandler().removeCallbacks(mFastScroller.getFirstHandleDisplay());
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                clipToolbarOffset();
                // On idle a partly shifted bar snaps. Under half its height it slides open; at
                // half or more it slides shut, unless the list is within a bar's height of the
                // top, where it opens. With height 120, offset 50 opens and offset 80 closes from
                // -80 to -120.
                if (searchBarOffset > 0 && searchBarOffset < searchBarHeight / 2) {
                    if (!mIsShowingAnimation) {
                        showSearchBarAnimation(-searchBarOffset);
                    }
                } else if (searchBarOffset >= searchBarHeight / 2 && searchBarOffset < searchBarHeight) {
                    if (mRecyclerView.computeVerticalScrollOffset() > searchBarHeight) {
                        if (!mIsHidingAnimation) {
                            hideSearchBarAnimation(searchBarHeight - searchBarOffset);
                        }
                    } else {
                        showSearchBarAnimation(-searchBarOffset);
                    }
                }

                if (mFastScroller != null) {
                    if (!mFastScroller.getIsHandleScrolling()) {
                        mFastScroller.hideHandleAnimation();
                    }
                    mFastScroller.setIsRViewScrolling(false);
                    mFastScroller.setSearchBarAnimating(false);
                }
                mIsAnimating = false;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (mFastScroller != null) {
                    mFastScroller.setIsRViewScrolling(true);
                    if (mFastScroller.getIsRViewScrolling()) {
                        mFastScroller.showForceHandle();
                    } else {
                        mFastScroller.showHandleAnimation();
                    }
                }
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    private void clipToolbarOffset() {
        if (searchBarOffset > searchBarHeight) {
            searchBarOffset = searchBarHeight;
        } else if (searchBarOffset < 0) {
            searchBarOffset = 0;
        }
    }

    public void onMoved(int distance) {
        // Moves the layout up by distance and updates the visible height used for the handle
        // range.
        mCurSearchBarHeight = searchBarHeight - distance;
        mSearchLayout.setTranslationY(-distance);
    }


    /**
     * Runs for the animator's default duration. The offset is set to fully hidden before the
     * slide, so scroll callbacks during it already treat the bar as gone.
     */
    private void hideSearchBarAnimation(int startOffsetY) {
        mIsHidingAnimation = true;
        mIsAnimating = true;
        if (mFastScroller != null) {
            mFastScroller.setSearchBarAnimating(true);
        }
        if (mSearchBarAnimator != null) {
            mSearchBarAnimator.cancel();
        }
        mSearchBarAnimator = ObjectAnimator.ofFloat(mSearchLayout, "translationY",
                new float[]{startOffsetY - searchBarHeight, -searchBarHeight});
        searchBarOffset = searchBarHeight;
        mSearchBarAnimator.setInterpolator(new SineInOut70());
        mSearchBarAnimator.start();
        // The end callback also runs when the slide is cancelled, so a cancelled hide still
        // removes the padding and zeroes the visible height.
        mSearchBarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRecyclerView.hideSearchBar();
                mIsSearchbarVisible = false;
                mIsHidingAnimation = false;
                mCurSearchBarHeight = 0;
                mSearchBarAnimator = null;
            }
        });
    }

    /**
     * Slides from -offset back to 0 over SEARCHBAR_ANIMATION_DURATION ms and resets the offset at
     * once.
     */
    private void showSearchBarAnimation(int startOffsetY) {
        mIsShowingAnimation = true;
        mIsAnimating = true;
        if (mFastScroller != null) {
            mFastScroller.setSearchBarAnimating(true);
        }
        if (mSearchBarAnimator != null) {
            mSearchBarAnimator.cancel();
        }
        mSearchBarAnimator = ObjectAnimator.ofFloat(mSearchLayout, "translationY", new float[]{startOffsetY, 0}).setDuration(SEARCHBAR_ANIMATION_DURATION);
        searchBarOffset = 0;
        mSearchBarAnimator.setInterpolator(new SineInOut70());
        mSearchBarAnimator.start();
        mSearchBarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsShowingAnimation = false;
                mSearchBarAnimator = null;
                // onMoved(0) restores the full bar height as the visible height for the handle
                // range.
                onMoved(0);
            }
        });
    }

}
