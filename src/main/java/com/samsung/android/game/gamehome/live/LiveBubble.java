/*
 * Shows one help bubble at a time below a target view, inside the root view group given to init. A
 * single eager instance holds the views, the shown flag and the current event key. init must run
 * before show, hide or expire, because they use the views it looks up. show maps the key to text
 * and an offset, places the bubble and its arrow from the target's rectangle, and animates it in
 * from zero scale and alpha. expire also reports the key to LiveBubbleController, while hide only
 * makes the bubble invisible.
 */
package com.samsung.android.game.gamehome.live;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.event.bubble.LiveBubbleController;

public class LiveBubble {
    private static final int RES_ID_ANIM_DURATION = R.integer.common_popup_animation_duration;
    private static final int RES_ID_ARROW_WIDTH = R.dimen.main_popup_arrow_width;
    private static final int RES_ID_OFFSET_TYPE5 = R.dimen.live_bubble_help_offset_y;

    private ViewGroup mRootViewGroup;
    private View mBubbleHelpView;
    private ViewUtil.MarginHelper mBubbleHelpVIewMarginHelper;
    private TextView mBubbleHelpTextView;
    private View mTarget;
    private View mArrowUpView;
    private View mCloseView;
    private Context mContext;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same views and state.
     */
    private static volatile LiveBubble instance = new LiveBubble();
    /**
     * Guards hide and expire so they act only while the bubble is visible, and makes show expire
     * the previous bubble before replacing it.
     */
    private boolean mIsShown = false;

    /**
     * Key of the bubble last requested through show; it is updated even when show then returns
     * early for an unmapped key or a null target.
     */
    public LiveBubbleController.LiveBubbleEventKey currentEventKey = LiveBubbleController.LiveBubbleEventKey.KEY_BUBBLE_NOTHING;

    private LiveBubble() {
    }

    public static LiveBubble getInstance() {
        return instance;
    }

    /**
     * v must be a ViewGroup that contains the bubble layout; the text, arrow and close views are
     * looked up inside that bubble, and the context is kept for the expire call in show.
     */
    public void init(View v, View target) {
        mRootViewGroup = (ViewGroup) v;
        mTarget = target;
        mBubbleHelpView = mRootViewGroup.findViewById(R.id.bubble_follow);
        mBubbleHelpVIewMarginHelper = new ViewUtil.MarginHelper(mBubbleHelpView);
        mBubbleHelpTextView = (TextView) mBubbleHelpView.findViewById(R.id.text);
        mArrowUpView = mBubbleHelpView.findViewById(R.id.arrow_up);
        mCloseView = mBubbleHelpView.findViewById(R.id.close);
        mContext = v.getContext();
    }

    public void hide() {
        if (mIsShown) {
            mBubbleHelpView.setVisibility(View.INVISIBLE);
            mIsShown = false;
        }
    }

    /**
     * Does nothing when no bubble is shown, so a second close click has no effect.
     */
    public void expire(Context context, LiveBubbleController.LiveBubbleEventKey eventKey) {
        if (mIsShown) {
            LiveBubbleController.expire(context, eventKey);
            mBubbleHelpView.setVisibility(View.INVISIBLE);
            mIsShown = false;
        }
    }

    public void show(final LiveBubbleController.LiveBubbleEventKey eventKey) {
        LogUtil.d("show");
        if (mIsShown) {
            LogUtil.d("mIsShown");
            // A visible bubble is expired under its own key, not the new one, before the new key
            // replaces it.
            expire(mContext, currentEventKey);
        }
        currentEventKey = eventKey;
        LiveBubble.LiveBubbleInfo bubbleInfo = getBubbleInfo(eventKey);
        if (bubbleInfo == null) {
            LogUtil.d("bubbleInfo null " + eventKey.getKeyName());
            return;
        }
        if (mTarget == null) {
            return;
        }
        mBubbleHelpView.setVisibility(View.VISIBLE);
        ((FrameLayout.LayoutParams) mBubbleHelpView.getLayoutParams())
                .gravity = Gravity.TOP;
        mBubbleHelpTextView.setText(bubbleInfo.getTextResId());
        Rect targetRect = new Rect();
        ViewUtil.getDescendantRect(mRootViewGroup, mTarget, targetRect);
        int offset;
        mArrowUpView.setVisibility(View.VISIBLE);
        // Centers the arrow on the target: a target center of 300 px and an arrow width of 40 px
        // give a translation of 300 - 20 = 280.
        mArrowUpView.setTranslationX(targetRect.centerX() - ResourceUtil.getDimension(mBubbleHelpView, RES_ID_ARROW_WIDTH) * 0.5f);

        // The listener captures this call's eventKey, so closing expires the key the bubble was
        // shown for.
        mCloseView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                expire(view.getContext(), eventKey);
            }
        });
        offset = ResourceUtil.getDimension(mBubbleHelpView, bubbleInfo.getOffsetResId());
        // The top margin puts the bubble offset pixels below the target's bottom edge; with bottom
        // 500 and offset 20 the bubble starts at 520.
        mBubbleHelpVIewMarginHelper.set(0, targetRect.bottom + offset, 0, 0);

        // Measured without limits so its height is known before layout, for the pivot below.
        mBubbleHelpView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = mBubbleHelpView.getMeasuredHeight();

        float pivotX = targetRect.centerX();
        mBubbleHelpView.setScaleX(0f);
        mBubbleHelpView.setScaleY(0f);
        mBubbleHelpView.setPivotX(pivotX);
        // The pivot lies above the bubble's top edge; height 100 and offset 20 give -(50 + 20) =
        // -70, so the bubble grows from that point, horizontally from the target's center.
        mBubbleHelpView.setPivotY(-(measuredHeight * 0.5f + offset));
        mBubbleHelpView.setAlpha(0f);
        mBubbleHelpView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(
                ResourceUtil.getInteger(mBubbleHelpView, RES_ID_ANIM_DURATION))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        // Set right after the animation starts, so the flag is already true while the bubble is
        // still fading in.
        mIsShown = true;
    }

    public boolean getBubbleShowState() {
        return mIsShown;
    }

    /**
     * Only the two follow keys have content, both with the same offset dimension; any other key
     * yields null and show returns without displaying anything.
     */
    private LiveBubble.LiveBubbleInfo getBubbleInfo(LiveBubbleController.LiveBubbleEventKey key) {
        switch (key) {
            case KEY_BUBBLE_NOTICE_FOLLOWING: {
                return new LiveBubble.LiveBubbleInfo(R.string.DREAM_FOLLOW_THIS_STREAMER_FOR_QUICK_ACCESS_TO_THEIR_LIVE_BROADCASTS_CHN, RES_ID_OFFSET_TYPE5);
            }
            case KEY_BUBBLE_FOLLOWED: {
                return new LiveBubble.LiveBubbleInfo(R.string.DREAM_NOW_YOU_CAN_GET_QUICK_ACCESS_TO_THIS_STREAMERS_LIVE_BROADCASTS_ON_THE_LIVE_PAGE_CHN, RES_ID_OFFSET_TYPE5);
            }

            default: {
                return null;
            }
        }
    }

    /**
     * Pairs a string resource for the bubble text with a dimension resource that show reads as the
     * gap below the target.
     */
    public static class LiveBubbleInfo {
        /**
         * Resource id of bubble text description.
         */
        private final int mTextResId;

        /**
         * Resource id of offset type specified in dimens.xml.
         */
        private final int mOffsetType;

        LiveBubbleInfo(int textResId, int offsetOffsetType) {
            mTextResId = textResId;
            mOffsetType = offsetOffsetType;
        }

        int getTextResId() {
            return mTextResId;
        }

        int getOffsetResId() {
            return mOffsetType;
        }
    }
}
