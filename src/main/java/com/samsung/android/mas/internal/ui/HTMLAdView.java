/*
 * An interstitial ad container that hosts an MRAID web view under an inflated overlay made of a
 * skip control, a countdown label and an adInfo view. setAd picks the timer by ad type: rewarded
 * ads get a 15 s countdown with plural text, and all others get a 5 s countdown that blocks taps
 * on the skip control until it ends. The countdown is only started and stopped through visibility
 * changes, which also pause and resume the web view and the gesture handler in mirrored order.
 * Touch targets are enlarged by one-shot layout listeners that add rects to a shared
 * MultiTouchDelegate whenever margins or visibility change. Package classes reach private state
 * through static forwarders.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.HtmlAdViewBinding;
import com.samsung.android.mas.internal.adformats.InterstitialHtmlAdBase;
import com.samsung.android.mas.internal.mraid.MraidWebView;
import com.samsung.android.mas.internal.utils.CountdownTimer;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;
import com.samsung.android.mas.internal.utils.view.ViewUtils;

public class HTMLAdView extends BaseAdView {
    public interface ViewEventListener {
        void onCloseClicked();
        void onTimerFinished();
        void onShortTimerFinished();
        void onViewabilityChanged(boolean isViewable);
    }

    private final HtmlAdViewBinding binding;
    /**
     * Given focus in resumeAd, dropped in pauseAd, and released on detach.
     */
    private final AudioFocusManager gestureHandler;
    /**
     * Shared by the close and skip area listeners, each of which adds a rect to it and installs it
     * on its target's parent.
     */
    private final MultiTouchDelegate backKeyDelegate = new MultiTouchDelegate(this);
    /**
     * Null until setAd runs, and replaced on every setAd call.
     */
    private CountdownTimer countDownTimer;
    private ViewEventListener viewEventListener;
    private MraidWebView mraidView;
    private InterstitialHtmlAdBase htmlAd;

    public HTMLAdView(Context context) {
        this(context, null);
    }

    public HTMLAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTMLAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor wires the skip control's listeners, the gesture handler, and a one-shot
        // listener that enlarges the adInfo touch area after the first layout.
        binding = HtmlAdViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.skipLayout.setOnClickListener(new AdClickListener(this, 0));
        binding.skipLayout.setOnTouchListener(new AdTouchListener(this, 0));
        gestureHandler = new AudioFocusManager(getContext(), new HtmlGestureListener());
        addCloseTouchAreaListener();
    }

    /**
     * These static forwarders let package classes such as the touch-area listeners reach private
     * state and behaviour.
     */
    public static boolean shouldBlockTouch(HTMLAdView adView, View view, MotionEvent event) {
        return adView.isTouchBlocked(view, event);
    }

    public static void fireCloseClicked(HTMLAdView adView, View view) {
        adView.fireCloseClicked(view);
    }

    public static void ignoreValue(int ignored) {
    }

    public static HtmlAdViewBinding getBinding(HTMLAdView adView) {
        return adView.binding;
    }

    public static ViewEventListener getViewEventListener(HTMLAdView adView) {
        return adView.viewEventListener;
    }

    public static MultiTouchDelegate getTouchDelegate(HTMLAdView adView) {
        return adView.backKeyDelegate;
    }

    public static void expandSkipTouchArea(HTMLAdView adView) {
        adView.addSkipTouchAreaListener();
    }

    public static void showCloseState(HTMLAdView adView) {
        adView.showCloseState();
    }

    public static void applyStandaloneCloseMargin(HTMLAdView adView) {
        adView.resetCloseButtonMargin();
    }

    private void fireCloseClicked(View view) {
        if (viewEventListener != null) {
            viewEventListener.onCloseClicked();
        }
    }

    /**
     * A 5 s countdown ticking every 500 ms that shows a bare number. When it finishes it shows the
     * close state first, then fires onShortTimerFinished and onTimerFinished, in that order.
     */
    private CountdownTimer createShortCountDownTimer() {
        return new CountdownTimer(5_000L, 500L,
                new CountdownTimer.CountdownListener() {
                    @Override
                    public void onTick(long remain) {
                        int sec = CountdownTimer.toSecondsCeil(remain);
                        binding.remainTimeText.setText(String.valueOf(sec));
                    }

                    @Override
                    public void onFinished() {
                        showCloseState();
                        if (viewEventListener != null) {
                            viewEventListener.onShortTimerFinished();
                            viewEventListener.onTimerFinished();
                        }
                    }
                });
    }

    /**
     * A 15 s countdown ticking every 500 ms with plural text. When it finishes it applies the
     * standalone close margin and fires only onTimerFinished.
     */
    private CountdownTimer createLongCountDownTimer() {
        return new CountdownTimer(15_000L, 500L,
                new CountdownTimer.CountdownListener() {
                    @Override
                    public void onTick(long remain) {
                        int sec = CountdownTimer.toSecondsCeil(remain);

						binding.remainTimeText.setText(getResources().getQuantityString(R.plurals.remaining_time_sec, sec, sec));

                        // When the label reaches 9 or 1 its text changes length, so the skip touch
                        // area is queued to be measured again on the next layout.
                        if (sec == 9 || sec == 1) {
                            addSkipTouchAreaListener();
                        }
                    }

                    @Override
                    public void onFinished() {
                        resetCloseButtonMargin();
                        if (viewEventListener != null) {
                            viewEventListener.onTimerFinished();
                        }
                    }
                });
    }

    /**
     * This runs only once, because CloseTouchAreaListener removes itself after the first layout.
     */
    private void addCloseTouchAreaListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        CloseTouchAreaListener listener = new CloseTouchAreaListener(this);
        observer.addOnGlobalLayoutListener(listener);
    }

    /**
     * Each call queues a fresh one-shot listener, so the skip rect is recomputed on the next
     * layout after a margin or visibility change.
     */
    private void addSkipTouchAreaListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        SkipTouchAreaListener listener = new SkipTouchAreaListener(this);
        observer.addOnGlobalLayoutListener(listener);
    }

    /**
     * Does nothing before setAd has created a timer.
     */
    private void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void resumeCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Making skipLayout clickable is what ends isTouchBlocked. The visibility of the close icon
     * and the countdown label is then swapped, and the skip area is measured again.
     */
    private void showCloseState() {
        binding.skipLayout.setClickable(true);

		ViewUtils.setVisibilityGone(binding.close, true);
        ViewUtils.setVisibilityGone(binding.remainTimeText, false);
        addSkipTouchAreaListener();
    }

    /**
     * Used when the rewarded countdown ends: it applies the same label visibility call as
     * showCloseState and moves the close button to the standalone margins, whose size differs from
     * the margins used while seconds are shown.
     */
    private void resetCloseButtonMargin() {
        ViewUtils.setVisibilityGone(binding.remainTimeText, false);
        setMarginsFromDimens(
                binding.close,
                R.dimen.mas_html_x_button_standalone_margin,
                R.dimen.mas_html_x_button_standalone_margin
        );
        addSkipTouchAreaListener();
    }

    /**
     * mraidView must have been set first. The countdown is cancelled before the web view is
     * paused.
     */
    public void pauseAd() {
        gestureHandler.abandonFocus();
        pauseCountDown();
        mraidView.pauseTimers();
        mraidView.onPause();
    }

    /**
     * This undoes pauseAd in reverse order: the web view resumes before the countdown and audio
     * focus.
     */
    public void resumeAd() {
        mraidView.onResume();
        mraidView.resumeTimers();
        resumeCountDown();
        gestureHandler.requestFocus();
    }

    /**
     * The arguments are ignored. Touches are blocked exactly while skipLayout is not clickable.
     */
    private boolean isTouchBlocked(View view, MotionEvent event) {
        return !binding.skipLayout.isClickable();
    }

    public void setMraidView(MraidWebView mraidView) {
        this.mraidView = mraidView;
        // Index 0 puts the web view first in drawing order, beneath the inflated overlay.
        addView(mraidView, 0);
    }

    /**
     * The cast to int drops fractional pixels from getDimension.
     */
    private void setMarginsFromDimens(View view, int startDimensRes, int endDimensRes) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginStart((int) getResources().getDimension(startDimensRes));
        layoutParams.setMarginEnd((int) getResources().getDimension(endDimensRes));
        view.setLayoutParams(layoutParams);
    }

    /**
     * For rewarded ads it shows a "15 seconds" label and margins that leave room for it beside the
     * close button. For other ads the skip control is made unclickable and shows "5" until the
     * short timer ends.
     */
    private void updateRemainingTimeText(boolean hasLongTime) {
        if (hasLongTime) {
			int timeSec = 15;
            binding.remainTimeText.setText(getResources().getQuantityString(R.plurals.remaining_time_sec, timeSec, timeSec));
            setMarginsFromDimens(binding.remainTimeText,
                    R.dimen.mas_html_remain_time_text_margin_start,
                    R.dimen.mas_html_remain_time_text_margin_end);

            setMarginsFromDimens(binding.close,
                    R.dimen.mas_html_x_button_with_sec_margin_start,
                    R.dimen.mas_html_x_button_with_sec_margin_end);

            addSkipTouchAreaListener();
            
        } else {
            binding.skipLayout.setClickable(false);

			ViewUtils.setVisibilityGone(binding.remainTimeText, true);
            binding.remainTimeText.setText(String.valueOf(5));
            setMarginsFromDimens(binding.remainTimeText,
                    R.dimen.mas_html_x_button_standalone_margin,
                    R.dimen.mas_html_x_button_standalone_margin);

            ViewUtils.setVisibilityGone(binding.close, false);
        }
    }

    @Override
    public long getImpressionDelay() {
        return 0;
    }

    /**
     * Returns false until setAd has stored an ad, so no impression event can be recorded before
     * then.
     */
    @Override
    public boolean sendImpression() {
        if (htmlAd != null) {
            htmlAd.setImpressionEvent();
            return true;
        }
        return false;
    }

    public boolean isRealTimeTracking() {
        return true;
    }

    /**
     * The event is dropped when no listener is set.
     */
    @Override
    public void onAdViewabilityChanged(boolean isViewable) {
        if (viewEventListener != null) {
            viewEventListener.onViewabilityChanged(isViewable);
        }
    }

    /**
     * The countdown is cancelled and the gesture handler released before the base class handles
     * detachment.
     */
    @Override
    public void onDetachedFromWindow() {
        pauseCountDown();
        gestureHandler.release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == VISIBLE) {
            super.onVisibilityChanged(changedView, visibility);
            resumeAd();
        } else {
            pauseAd();
            super.onVisibilityChanged(changedView, visibility);
        }
    }

    /**
     * A null ad is ignored. Each call builds a new countdown, which starts only through
     * resumeCountDown when the view becomes visible. HTML is loaded only when MRAID is enabled and
     * a web view has been set, and impression tracking then starts.
     */
    public void setAd(InterstitialHtmlAdBase htmlAd) {
        if (htmlAd == null) {
            return;
        }

        if (htmlAd != this.htmlAd) {
            this.htmlAd = htmlAd;
        }

        updateRemainingTimeText(this.htmlAd.isRewarded());
        countDownTimer = this.htmlAd.isRewarded()
                ? createLongCountDownTimer()
                : createShortCountDownTimer();
        binding.adInfo.setAdType(this.htmlAd);

        if (mraidEnabled && mraidView != null) {
            mraidView.loadMraidHtml(htmlAd.getHtmlString());
        }
        startImpressionTracking();
    }

    public void setViewEventListener(ViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }
}
