/*
 * Shows a full-screen video interstitial. A new ad from setVideoAd is bound once the view is
 * attached, and the ad's player is then fetched on a shared executor and handed back through
 * bindVideoPlayer as the callback. PlayerEventListener reacts to playback state numbers: it starts
 * or stops the ProgressHandler loop, which refreshes the duration text every 500 ms and drives the
 * skip or reward countdown. When playback ends it shows the end card and, if there is one, a
 * SkipCountDownTimer. refreshLayout rebuilds constraint sets against inset-aware guidelines, and
 * one shared MultiTouchDelegate enlarges the hit areas of small controls. Viewability and window
 * focus pause or resume the player, or only the skip timer once playback has finished.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.InterstitialLightVideoAdBinding;
import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.utils.CountdownTimer;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.internal.videoplayer.PlaybackInfoListener;
import com.samsung.android.mas.internal.videoplayer.VideoPlayerImpl;
import com.samsung.android.mas.utils.AsyncCallback;
import com.samsung.android.mas.utils.BackgroundTask;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.StateListener;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Locale;

public class InterstitialLightVideoAdView
    extends BaseAdView implements AudioFocusManager.AudioFocusListener, View.OnClickListener, View.OnTouchListener {
  /**
   * Package-visible so TouchDelegateLayoutListener can reach the skip layout and its parent.
   */
  final InterstitialLightVideoAdBinding binding;
  private final int soundOnIcon = R.drawable.ads_ic_soundon;
  private final int soundOffIcon = R.drawable.ads_ic_soundoff;
  private final String soundOnDescription;
  private final String soundOffDescription;
  private final PlayerEventListener playerListener = new PlayerEventListener();
  /**
   * Shared by every enlarged hit area in this class and by TouchDelegateLayoutListener, and
   * installed both on the root and on the skip layout's parent.
   */
  MultiTouchDelegate touchDelegate = new MultiTouchDelegate(this);
  private final Handler progressHandler;
  private final GestureDetector gestureDetector;
  /**
   * Set by the gesture detector on a single tap-up; onClick acts only while it is true.
   */
  private boolean tapPending = false;
  private InterstitialLightVideoAdImpl videoAd;

  /**
   * Created in initPlayerView once a player arrives and set to null by releaseVideo, so every
   * player call checks it for null first.
   */
  private AutoPlayController videoPlayerView;
  private ViewEventListener viewEventListener;

  // height and width of the VideoPlayer
  private int videoWidth = 0;
  /**
   * Both stay zero until the player reports a size; the getters then fall back to the ad's
   * declared size.
   */
  private int videoHeight = 0;

  /**
   * Created only in showSkipControl, after playback ends with an end card; cancelled on detach,
   * when a new ad arrives, and when the view stops being viewable after playback.
   */
  private CountdownTimer skipTimer;
  /**
   * Set when a different ad arrives and cleared in bindVideoAd, so one ad is bound once however
   * often the view is re-attached.
   */
  private boolean pendingSetup = false; // for postponing video player binding
  /**
   * Set when the player reports state 64 or 128; after that taps record ad clicks and viewability
   * drives the skip timer instead of the player.
   */
  private boolean playbackFinished = false;
  /**
   * Set on the first state 16 only. sendImpression and isPlayingVisible depend on it.
   */
  private boolean playing = false;

  public InterstitialLightVideoAdView(Context context) {
    this(context, null);
  }

  public InterstitialLightVideoAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InterstitialLightVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates the layout with this view as the parent and attaches it at once.
    binding = InterstitialLightVideoAdBinding.inflate(LayoutInflater.from(context), this, true);
    // Each description is two strings joined with a single space, built once here.
    soundOnDescription =
        getResources().getString(R.string.sound) + " " + getResources().getString(R.string.on);
    soundOffDescription =
        getResources().getString(R.string.sound) + " " + getResources().getString(R.string.off);
    progressHandler = new ProgressHandler();

    setOnClickListener(this);

    GestureDetector.SimpleOnGestureListener gestureListener =
        new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returning false leaves the tap unconsumed, so the view's normal click still follows
            // and onClick sees the flag.
            tapPending = true;
            return false;
          }
        };
    gestureDetector = new GestureDetector(getContext(), gestureListener);

    // onTouch passes every event to the detector first and returns its result.
    setOnTouchListener(this);
  }

  @Override
  public void onClick(View view) {
    // A click that no detected single tap came before, such as a performClick call, is ignored.
    if (!tapPending) return;

    // After playback has ended a tap records an ad click instead of toggling playback.
    if (playbackFinished) {
      recordClickEvent(view);
      return;
    }

    if (videoPlayerView != null) {
      videoPlayerView.togglePlayback(null);
    }
    // Cleared after a toggle so the next toggle needs a fresh tap.
    tapPending = false;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  // consumes touches on the skip layout while it is not clickable
  private boolean shouldIgnoreTouch(View v, MotionEvent event) {
    // Clickability is switched by the countdowns: false while counting down, true in
    // showSkipButton and when SkipCountDownTimer finishes.
    if (binding.interstitialAdSkipLayout.isClickable()) {
      return false;
    }
    return true;
  }

  private void recordClickEvent(View v) {
    // Used by the view-more layout and by taps after playback; videoAd must already be set.
    videoAd.setClickEvent(true);
  }

  @Override
  public long getImpressionDelay() {
    // No delay is requested here; sendImpression still returns false until playback has first
    // started.
    return 0;
  }

  public boolean isVideoAdView() {
    return true;
  }

  @Override
  public void onAudioFocusChange(int focusState) {
    if (videoPlayerView == null) {
      return;
    }
    // Focus codes from AudioFocusManager map to actions: one restores the volume and resumes if
    // visible, one pauses, one lowers the volume; any other value is ignored.
    switch (focusState) {
      case 1:
        videoPlayerView.restoreVolume();
        resumePlaybackIfVisible();
        break;
      case 2:
        stopPlayerView();
        break;
      case 3:
        videoPlayerView.lowerVolume();
        break;
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Does nothing unless setVideoAd left a pending setup.
    bindVideoAd();
  }

  @Override
  public void onDetachedFromWindow() {
    // Stops the progress loop so the main-looper handler no longer updates a detached view.
    if (progressHandler.hasMessages(101)) {
      progressHandler.removeMessages(101);
    }

    if (skipTimer != null) {
      skipTimer.cancel();
    }

    // The player is only paused here; releaseVideo is what drops the controller.
    stopPlayerView();
    super.onDetachedFromWindow();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // True when the width or height changes to a non-zero value. The layout is therefore
    // refreshed on the first real size and on later changes such as rotation.
    boolean isLandscapeToPortrait = (w != 0 && oldw != w);
    boolean isPortraitToLandscape = (h != 0 && h != oldh);

    // For example a first layout from 0x0 to 1080x2340 refreshes, and so does rotation to
    // 2340x1080; a call with an unchanged non-zero size does not.
    if (isLandscapeToPortrait || isPortraitToLandscape) {
      refreshLayout();
    }
  }

  @Override
  public void onAdViewabilityChanged(boolean isViewable) {
    // After playback only the skip timer follows viewability; without an end card no timer was
    // created and nothing happens.
    if (playbackFinished) {
      if (skipTimer == null) {
        return;
      }

      if (isViewable) {
        skipTimer.start();
      } else {
        skipTimer.cancel();
      }
      return;
    }

    if (isViewable) {
      resumePlaybackIfVisible();
    } else {
      stopPlayerView();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean active) {
    super.onWindowFocusChanged(active);
    // Window focus is treated as viewability, so losing focus pauses the player, or the skip timer
    // after playback.
    onAdViewabilityChanged(active);
  }

  /**
   * Acts on the media view's end card content, not on the player; stopVideo and releaseVideo
   * handle the player.
   */
  public void pauseVideo() {
    binding.interstitialAdMediaView.pauseEndCard();
  }

  public void resumeVideo() {
    binding.interstitialAdMediaView.resumeMraid();
  }

  public void suspendVideo() {
    binding.interstitialAdMediaView.suspendMraid();
  }

  public void releaseVideo() {
    if (videoPlayerView != null) {
      // With the reference dropped, later player calls here are no-ops until another player is
      // bound.
      videoPlayerView.resetController();
      videoPlayerView = null;
    }
    binding.interstitialAdMediaView.releaseEndCard();
  }

  public void stopVideo() {
    if (videoPlayerView != null) {
      videoPlayerView.stopPlayer();
    }
  }

  @Override
  public boolean sendImpression() {
    // True only once the first playback start has set playing; before that no impression is sent
    // and false is returned.
    if (videoAd != null && playing) {
      videoAd.setImpressionEvent();
      return true;
    }
    return false;
  }

  public boolean isPlayingVisible() {
    // Becomes false when the end card shows, although playing itself is never reset.
    return !binding.interstitialAdMediaView.isEndCardVisible() && playing;
  }

  public void setMraidViewEventListener(LightVideoMediaSurfaceView.MraidViewEventListener eventListener) {
    binding.interstitialAdMediaView.setMraidViewEventListener(eventListener);
  }

  public void bindVideoPlayer(VideoPlayer videoPlayer) {
    // The cast requires the supplied player to be a VideoPlayerImpl; any other type throws
    // ClassCastException.
    VideoPlayerImpl vpv = (VideoPlayerImpl) videoPlayer;
    // Tracking offsets and this view's listener are set before the player is attached to the
    // surface and started.
    vpv.setOffsetList(videoAd.getTrackingOffsets());
    vpv.setPlaybackInfoListener(playerListener);
    // Uses the size the player reported if one has arrived, otherwise the ad's declared size.
    binding.interstitialAdMediaView.attachPlayer(videoPlayer, getVideoWidth(), getVideoHeight());

    // init video player view
    initPlayerView(videoPlayer);

    initSoundButton();
    updateDurationText();
    // Starts only if the view is viewable and its window has focus; otherwise a later viewability
    // or focus change starts it.
    resumePlaybackIfVisible();

    setAdTitleText();
  }

  public void refreshLayout() {
    // Each step clones the root's current constraints and applies them, so later steps build on
    // the guideline offsets set here.
    applyGuidelineConstraints();

    // Wide means at least 412 dp of current screen width, whatever the orientation: 411 dp gets
    // the portrait placement, 412 dp the landscape one.
    boolean isWideScreen = isWideScreen();
    constrainAdTextToEdges();
    setViewMoreLayoutConstraint(isWideScreen);

    if (isWideScreen) {
      applyLandscapeConstraints();
    } else {
      applyPortraitConstraints();
    }

    binding.interstitialAdMediaView.requestLayout();
  }

  public void setVideoAd(InterstitialLightVideoAdImpl ad) {
    // A null ad is ignored and the current ad is kept.
    if (ad == null) {
      return;
    }
    // Passing the same ad again skips the reset, but still binds if a setup is pending and
    // restarts tracking below.
    if (ad != videoAd) { // If new ad received
      if (progressHandler.hasMessages(101)) {
        progressHandler.removeMessages(101);
      }

      if (skipTimer != null) {
        skipTimer.cancel();
      }

      videoAd = ad;
      // Remaining pendingSetup in true state to inform that a new video ad is arrived
      pendingSetup = true;
    }

    // refresh the view if attached to window.
    if (attached) {
      bindVideoAd();
    }

    // Impression tracking and the OM session are started on every call, including repeat calls
    // with the same ad.
    startImpressionTracking();
    startOmSession();
  }

  public void setViewEventListener(ViewEventListener eventListener) {
    viewEventListener = eventListener;
  }

  private boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  private boolean isWideScreen() {
    return getResources().getConfiguration().screenWidthDp >= 412;
  }

  private boolean isSmallScreen() {
    // Uses the smallest width, so a screen under 412 dp counts as small in both orientations.
    return getResources().getConfiguration().smallestScreenWidthDp < 412;
  }

  private void applyLandscapeConstraints() {
    ConstraintSet landConstraint = new ConstraintSet();
    landConstraint.clone(binding.getRoot());

    setDurationTextViewConstraintInLandscape(landConstraint);
    setSoundIconViewConstraintInLandscape(landConstraint);

    landConstraint.applyTo(binding.getRoot());
  }

  private void applyPortraitConstraints() {
    ConstraintSet portraitConstraint = new ConstraintSet();
    portraitConstraint.clone(binding.getRoot());

    setDurationTextViewConstraintInPortrait(portraitConstraint);
    setSoundIconViewConstraintInPortrait(portraitConstraint);

    portraitConstraint.applyTo(binding.getRoot());
  }

  private boolean hasSideInsets(WindowInsetsCompat insetsCompat) {
    // True only on a small screen in landscape when the inset type tested by isVisible(1) is not
    // visible; getGuideLinesMargin then switches to another inset mask.
    return isSmallScreen() && isLandscape() && !insetsCompat.isVisible(1);
  }

  private void applyGuidelineConstraints() {
    Rect safeInsets = getGuideLinesMargin();

    // System insets are added only when this view is as large as the root view; inside a smaller
    // container the guidelines use the plain dimensions.
    Size from = new Size(getRootView().getWidth(), getRootView().getHeight());
    Size to = new Size(getWidth(), getHeight());
    if (!from.equals(to)) { // not laid out over the whole root view
      safeInsets.left = 0;
      safeInsets.top = 0;
      safeInsets.right = 0;
      safeInsets.bottom = 0;
    }

    int begin = (int) getResources().getDimension(R.dimen.interstitialAd_layout_guideline_begin);
    int end = (int) getResources().getDimension(R.dimen.interstitialAd_layout_guideline_end);
    int top = (int) getResources().getDimension(R.dimen.interstitialAd_layout_guideline_top);
    int bottom = (int) getResources().getDimension(R.dimen.interstitialAd_layout_guideline_bottom);

    int guideStart = binding.interstitialAdGuideStart.getId();
    int guideEnd = binding.interstitialAdGuideEnd.getId();
    int guideTop = binding.interstitialAdGuideTop.getId();
    int guideBottom = binding.interstitialAdGuideBottom.getId();

    // Each guideline offset is its dimension plus the matching inset, e.g. a 16 px begin and an 80
    // px left inset put the start guideline 96 px in.
    int beginInset = begin + safeInsets.left;
    int endInset = end + safeInsets.right;
    int topInset = top + safeInsets.top;
    int bottomInset = bottom + safeInsets.bottom;

    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(binding.getRoot());

    // Each guideline gets one anchor: begin or end is set and the other two fields are -1, so
    // ConstraintLayout uses only that offset.
    constraintSet.getConstraint(guideStart).layout.guideBegin = beginInset;
    constraintSet.getConstraint(guideStart).layout.guideEnd = -1;
    constraintSet.getConstraint(guideStart).layout.guidePercent = -1.0f;

    constraintSet.getConstraint(guideEnd).layout.guideEnd = endInset;
    constraintSet.getConstraint(guideEnd).layout.guideBegin = -1;
    constraintSet.getConstraint(guideEnd).layout.guidePercent = -1.0f;

    constraintSet.getConstraint(guideTop).layout.guideBegin = topInset;
    constraintSet.getConstraint(guideTop).layout.guideEnd = -1;
    constraintSet.getConstraint(guideTop).layout.guidePercent = -1.0f;

    constraintSet.getConstraint(guideBottom).layout.guideEnd = bottomInset;
    constraintSet.getConstraint(guideBottom).layout.guideBegin = -1;
    constraintSet.getConstraint(guideBottom).layout.guidePercent = -1.0f;

    constraintSet.applyTo(binding.getRoot());
  }

  private void resetViewMoreMargins() {
    // Through setBottomMargin this also clears the left, right, start and end margins.
    setBottomMargin(binding.interstitialAdViewMoreLayout, 0);
  }

  private void setBottomMargin(View view, int margin) {
    // The cast requires MarginLayoutParams, which the parent layout's params provide.
    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
    marginLayoutParams.bottomMargin = margin;

    marginLayoutParams.leftMargin = 0;
    marginLayoutParams.setMarginStart(0);
    marginLayoutParams.rightMargin = 0;
    marginLayoutParams.setMarginEnd(0);
    view.setLayoutParams(marginLayoutParams);
  }

  private void constrainAdTextToEdges() {
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(binding.getRoot());

    int adBadgeId = binding.interstitialAdBadge.getId();
    int guideStart = binding.interstitialAdGuideStart.getId();
    int guideTop = binding.interstitialAdGuideTop.getId();

    // Side numbers are ConstraintSet constants (6/7 start/end, 1/2 left/right, 3/4 top/bottom);
    // the badge is pinned to the start and top guidelines.
    constraintSet.connect(adBadgeId, 6, guideStart, 6);
    constraintSet.connect(adBadgeId, 1, guideStart, 1);
    constraintSet.connect(adBadgeId, 3, guideTop, 3);

    constraintSet.applyTo(binding.getRoot());
  }

  private void initPlayerView(VideoPlayer videoPlayer) {
    // Each bound player gets a new controller and a new AudioFocusManager that reports to
    // onAudioFocusChange.
    videoPlayerView =
        new AutoPlayController(videoPlayer, new AudioFocusManager(getContext(), this));
  }

  private void bindVideoAd() {
    if (!pendingSetup) {
      return;
    }

    // videoAd is non-null here, because pendingSetup is only set together with a non-null ad.
    binding.interstitialAdInfo.setAdType(videoAd);
    binding.interstitialAdMediaView.setAd(videoAd);

    // A rewarded ad hides the skip controls; any other ad shows the skip number seeded from the
    // clamped duration.
    setAdControlsVisible(videoAd.isRewarded());

    binding.interstitialAdViewMoreLayout.setOnClickListener(this::recordClickEvent);
    binding.interstitialAdSkipLayout.setOnClickListener(this::onCloseButtonClick);
    // This touch listener blocks close clicks while the skip layout is not clickable.
    binding.interstitialAdSkipLayout.setOnTouchListener(this::shouldIgnoreTouch);
    // Cleared once the load starts, so a re-attach before the player arrives does not start
    // another load.
    pendingSetup = false;
    // The player is fetched off the calling thread, and bindVideoPlayer receives it through the
    // supplier's callback.
    loadVideoPlayerAsync();
    // Touch areas are enlarged after the next layout pass, once the controls have real sizes.
    registerLayoutListener();
  }

  private void loadVideoPlayerAsync() {
    VideoPlayerSupplier videoPlayerSupplier = new VideoPlayerSupplier(this::bindVideoPlayer);
    ExecutorHolder.getInstance().getExecutor().execute(videoPlayerSupplier);
  }

  private void loadEndCard() {
    // Called on the first playback start; the image is handed to the media view in onStop,
    // whatever result is reported.
    videoAd.loadEndCardImage(
        getContext(),
        new StateListener() {
          @Override
          public void onStart(CodedValue result) {
            // no action
          }

          @Override
          public void onStop(CodedValue result) {
            binding.interstitialAdMediaView.setEndCardImageDrawable(InterstitialLightVideoAdView.this.videoAd.getEndCardImage());
          }
        });
  }

  private void initSoundButton() {
    // Always starts with the muted icon; the controller's state is read only after a toggle.
    setSoundButtonResources(false);
    binding.interstitialAdVideoSoundIcon.setOnClickListener(this::onSoundButtonClick);
  }

  private void showSkipButton() {
    // The label is the next text when an end card follows, otherwise the skip-ad text.
    if (binding.interstitialAdMediaView.hasEndCard()) {
      binding.interstitialAdSkipText.setText(R.string.next);
    } else {
      binding.interstitialAdSkipText.setText(R.string.skip_ad);
    }
    setHorizontalMargins(
        binding.interstitialAdSkipText,
        R.dimen.interstitialAd_skip_text_margin_start,
        R.dimen.interstitialAd_skip_text_margin_end);
    // Once clickable, shouldIgnoreTouch stops consuming touches and the close listener can fire.
    binding.interstitialAdSkipLayout.setClickable(true);

    // The label and margins changed, so the skip hit area is measured again after the next layout
    // pass.
    registerTouchDelegateListener();
  }

  private void setHorizontalMargins(View view, int startId, int endId) {
    MarginLayoutParams marginLayoutParam = (MarginLayoutParams) view.getLayoutParams();
    marginLayoutParam.setMarginStart((int) getResources().getDimension(startId));
    marginLayoutParam.setMarginEnd((int) getResources().getDimension(endId));

    view.setLayoutParams(marginLayoutParam);
  }

  private void resetHorizontalMargins(View view) {
    MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
    lp.setMarginStart(0);
    lp.setMarginEnd(0);
    view.setLayoutParams(lp);
  }

  private void showXButton() {
    // Hides the remaining-time text and gives the close button its standalone margins; the close
    // button's visibility is left as it is.
    ViewUtils.setVisibilityGone(binding.interstitialAdRemainTimeText, false);
    setHorizontalMargins(
        binding.interstitialAdClose,
        R.dimen.interstitialAd_x_button_standalone_margins,
        R.dimen.interstitialAd_x_button_standalone_margins);

    registerTouchDelegateListener();
  }

  private void showNextButton() {
    binding.interstitialAdRemainTimeText.setText(R.string.next);
    setHorizontalMargins(
        binding.interstitialAdRemainTimeText,
        R.dimen.interstitialAd_skip_text_margin_start,
        R.dimen.interstitialAd_skip_text_margin_end);
    // The next label takes the place of the close button, which is hidden.
    ViewUtils.setVisibilityGone(binding.interstitialAdClose, false);
    registerTouchDelegateListener();
  }

  private void registerLayoutListener() {
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Posting runs after the current layout pass, so widths and hit rects read inside are
        // final.
        binding.getRoot().post(new Runnable() {
          @Override
          public void run() {
            expandCloseButtonTouchArea();
            expandSoundButtonTouchArea();
            expandSoundIconTouchArea();

            // The root view gets the delegate only after all three areas are added.
            binding.getRoot().setTouchDelegate(touchDelegate);
          }
        });
        // Removed on the first call, so this setup runs once per bindVideoAd.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  private void registerTouchDelegateListener() {
    // Adds a new one-shot listener each time; each run adds the skip layout's area to the shared
    // delegate again.
    getViewTreeObserver().addOnGlobalLayoutListener(new TouchDelegateLayoutListener(this));
  }

  private void setAdControlsVisible(boolean hideSkipButton) {
    if (hideSkipButton) {
      ViewUtils.setVisibilityGone(binding.interstitialAdSkipLayout, false);
      ViewUtils.setVisibilityGone(binding.interstitialAdSkipText, false);
    } else {
      ViewUtils.setVisibilityGone(binding.interstitialAdSkipText, true);

      // The duration is in seconds, so it is turned into ms, clamped by the ad, then cut to whole
      // seconds: 30 s is 30000 ms, and a clamp to 5000 shows 5.
      long actualDuration = getDuration() * 1000;
      long skippableSec = videoAd.clampOffset(actualDuration) / 1000;

      binding.interstitialAdSkipText.setText(String.valueOf(skippableSec));

      // During the skip countdown the remaining-time text and the close button stay hidden.
      ViewUtils.setVisibilityGone(binding.interstitialAdRemainTimeText, false);
      ViewUtils.setVisibilityGone(binding.interstitialAdClose, false);
    }
  }

  private void setAdTitleText() {
    String adTitle = videoAd.getTitle();
    // A null or empty title keeps whatever text the layout already shows.
    if (adTitle != null && !adTitle.isEmpty()) {
      binding.interstitialAdViewMoreText.setText(adTitle);
    }
  }

  private void startOmSession() {
    videoAd.startOmSession(this, true);
  }

  private void updateDurationText() {
    // A zero duration shows an empty label instead of 0:00; videoPlayerView must already be set on
    // the other path.
    if (getDuration() != 0) {
      long totalDurationMs = getDuration() * 1000;
      long currentPositionMs = videoPlayerView.getCurrentPosition();
      setDurationText(totalDurationMs, currentPositionMs);
    } else {
      binding.interstitialVideoAdDurationText.setText("");
    }
  }

  private void expandCloseButtonTouchArea() {
    Rect expandTouchArea = new Rect();
    binding.interstitialAdInfo.getHitRect(expandTouchArea);
    int adInfoWidth = binding.interstitialAdInfo.getWidth();
    int adInfoHeight = binding.interstitialAdInfo.getHeight();
    // Grows by half the shorter side on every edge: a 48x32 px view becomes 80x64 px.
    int expandedSize = Math.min(adInfoWidth, adInfoHeight) / 2;

    expandTouchArea.left -= expandedSize;
    expandTouchArea.top -= expandedSize;
    expandTouchArea.bottom += expandedSize;
    expandTouchArea.right += expandedSize;

    touchDelegate.addDelegate(expandTouchArea, binding.interstitialAdInfo);
  }

  private void expandSoundButtonTouchArea() {
    Rect expandTouchArea = new Rect();

    binding.interstitialAdVideoSoundIcon.getHitRect(expandTouchArea);

    int soundIconWidth = binding.interstitialAdVideoSoundIcon.getWidth();
    int soundIconHeight = binding.interstitialAdVideoSoundIcon.getHeight();
    // Same growth rule as for the info view, applied to the sound icon's own hit rect.
    int expandedSize = Math.min(soundIconWidth, soundIconHeight) / 2;

    expandTouchArea.left -= expandedSize;
    expandTouchArea.top -= expandedSize;
    expandTouchArea.bottom += expandedSize;
    expandTouchArea.right += expandedSize;

    touchDelegate.addDelegate(expandTouchArea, binding.interstitialAdVideoSoundIcon);
  }

  private void expandSoundIconTouchArea() {
    int bottomMargin =
        getResources().getDimensionPixelSize(R.dimen.interstitialAd_sound_icon_margin_bottom);

    Rect expandTouchArea = new Rect();
    binding.interstitialAdViewMoreLayout.getHitRect(expandTouchArea);
    int soundIconWidth = binding.interstitialAdVideoSoundIcon.getWidth();
    int soundIconHeight = binding.interstitialAdVideoSoundIcon.getHeight();
    int expandedSize = Math.min(soundIconWidth, soundIconHeight) / 2;

    Rect parentRect = new Rect();
    ((ViewGroup) binding.interstitialAdViewMoreLayout.getParent()).getHitRect(parentRect);
    int viewMoreWidth = binding.interstitialAdViewMoreLayout.getWidth();
    int viewMoreHeight = binding.interstitialAdViewMoreLayout.getHeight();
    int viewMoreExpandedSize = Math.min(viewMoreWidth, viewMoreHeight) / 2;

    // On a small portrait screen the top edge rises by the margin minus half the icon (24 px
    // margin, 40 px icon: 4 px) and the area spans the parent's full width.
    if (isSmallScreen() && !isLandscape()) { // portrait
      // top
      expandTouchArea.top -= bottomMargin - expandedSize;

      // full parent width
      expandTouchArea.left = parentRect.left;
      expandTouchArea.right = parentRect.right;
    } else { // other case
      // top, left
      expandTouchArea.top -= viewMoreExpandedSize;
      expandTouchArea.left -= viewMoreExpandedSize;

      // right
      Rect soundIconTouchRect = new Rect();
      binding.interstitialAdVideoSoundIcon.getHitRect(soundIconTouchRect);
      int gap = soundIconTouchRect.left - expandTouchArea.right;
      // Right grows by that same amount only if the gap to the sound icon is larger; otherwise it
      // stops halfway, e.g. a 30 px gap gives 15 px.
      if (gap > viewMoreExpandedSize) { // there's enough space
        expandTouchArea.right += viewMoreExpandedSize;
      } else { // not enough
        expandTouchArea.right += gap / 2;
      }
    }

    // bottom
    expandTouchArea.bottom += viewMoreExpandedSize;

    touchDelegate.addDelegate(expandTouchArea, binding.interstitialAdViewMoreLayout);
  }

  private void onCloseButtonClick(View view) {
    if (viewEventListener != null) {
      viewEventListener.onCloseClick();
    }
  }

  private void onSoundButtonClick(View view) {
    if (videoPlayerView != null) {
      videoPlayerView.toggleMute();
      // The icon follows the controller's mute state as read after the toggle.
      setSoundButtonResources(videoPlayerView.isUnmuted());
    }
  }

  private void resumePlaybackIfVisible() {
    // Needs both viewability from the base class and window focus.
    if (videoPlayerView != null && isShownWithFocus()) {
      videoPlayerView.playIfAllowed(null);
    }
  }

  private boolean isShownWithFocus() {
    return isViewableNow() && hasWindowFocus();
  }

  private void stopPlayerView() {
    if (videoPlayerView != null) {
      videoPlayerView.pauseIfPlaying();
    }
  }

  private long getDuration() {
    // Seconds, which is why callers multiply it by 1000.
    return videoAd.getVideoDuration();
  }

  private Rect getGuideLinesMargin() {
    // Without root insets (for example when not attached) an empty Rect is returned, so no inset
    // is added.
    WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(this);

    if (insetsCompat == null) {
      MasLogger.logError("InterstitialLightVideoAdView", "can't get insets. rootInsets NULL");
      return new Rect();
    }

    // Three inset masks are tried in order; a later check overwrites an earlier one, so the
    // side-inset case wins when both apply.
    Insets statusNavAndDisplayMask = insetsCompat.getInsets(647);

    if (!insetsCompat.isVisible(4)) {
      statusNavAndDisplayMask = insetsCompat.getInsets(131);
    }

    if (hasSideInsets(insetsCompat)) {
      statusNavAndDisplayMask = insetsCompat.getInsets(134);
    }
    return new Rect(
        statusNavAndDisplayMask.left,
        statusNavAndDisplayMask.top,
        statusNavAndDisplayMask.right,
        statusNavAndDisplayMask.bottom);
  }

  private int getVideoHeight() {
    // The size reported by the player wins over the ad's declared size; zero means nothing has
    // been reported yet.
    if (videoHeight != 0) {
      return videoHeight;
    }
    return videoAd.getVideoHeight();
  }

  private int getVideoWidth() {
    if (videoWidth != 0) {
      return videoWidth;
    }
    return videoAd.getVideoWidth();
  }

  private void setDurationTextViewConstraintInLandscape(ConstraintSet landConstraint) {
    int durationId = binding.interstitialVideoAdDurationText.getId();
    // Leaving the vertical chain first keeps old chain links from conflicting with the new top and
    // bottom connections.
    landConstraint.removeFromVerticalChain(durationId);

    int viewMoreId = binding.interstitialAdViewMoreLayout.getId();
    // Top to top and bottom to bottom centre the text vertically on the view-more layout.
    landConstraint.connect(durationId, 3, viewMoreId, 3);
    landConstraint.connect(durationId, 4, viewMoreId, 4);
  }

  private void setDurationTextViewConstraintInPortrait(ConstraintSet portraitConstraint) {
    int durationId = binding.interstitialVideoAdDurationText.getId();
    portraitConstraint.removeFromVerticalChain(durationId);

    int textId = binding.interstitialAdViewMoreLayout.getId();
    int gap =
        (int) getResources().getDimension(R.dimen.interstitialAd_duration_text_margin_bottom);
    // In portrait the text's bottom sits the given gap above the view-more layout's top.
    portraitConstraint.connect(durationId, 4, textId, 3, gap);
  }

  private void setIconWithDescription(ImageView iconImageView, int iconRes, String description) {
    iconImageView.setImageResource(iconRes);
    // The drawable id is also stored as the view's tag, so the current icon can be read back from
    // the view.
    iconImageView.setTag(iconRes);
    iconImageView.setContentDescription(description);
  }

  private void setDurationText(long totalDuration, long currentPosition) {
    String duationText = formatTime(totalDuration, currentPosition);
    binding.interstitialVideoAdDurationText.setText(duationText);
  }

  private String formatTime(long totalDuration, long currentPosition) {
    // Shows the time left as m:ss in whole seconds: 95000 total and 12300 played leave 82700 ms,
    // 82 s, shown as 1:22.
    long durationRemaining = totalDuration - currentPosition;
    durationRemaining /= 1000;
    long seconds = durationRemaining % 60;
    long minutes = durationRemaining / 60;
    return String.format(Locale.US, "%d:%02d", minutes, seconds);
  }

  private void setSoundButtonResources(boolean isUnmuted) {
    // Each icon is paired with the other state's text: unmuted shows the sound-on icon with the
    // sound-off description.
    if (isUnmuted) {
      setIconWithDescription(binding.interstitialAdVideoSoundIcon, soundOnIcon, soundOffDescription);
    } else {
      setIconWithDescription(binding.interstitialAdVideoSoundIcon, soundOffIcon, soundOnDescription);
    }
  }

  private void setSoundIconViewConstraintInLandscape(ConstraintSet landConstraint) {
    int soundId = binding.interstitialAdVideoSoundIcon.getId();
    landConstraint.removeFromVerticalChain(soundId);

    int textId = binding.interstitialAdViewMoreLayout.getId();
    // Landscape centres the sound icon vertically on the view-more layout, like the duration text.
    landConstraint.connect(soundId, 3, textId, 3);
    landConstraint.connect(soundId, 4, textId, 4);
  }

  private void setSoundIconViewConstraintInPortrait(ConstraintSet portraitConstraint) {
    int soundId = binding.interstitialAdVideoSoundIcon.getId();
    portraitConstraint.removeFromVerticalChain(soundId);

    int textId = binding.interstitialAdViewMoreLayout.getId();
    int gap =
        (int) getResources().getDimension(R.dimen.interstitialAd_sound_icon_margin_bottom);
    // In portrait the icon's bottom sits the margin dimension above the view-more layout's top.
    portraitConstraint.connect(soundId, 4, textId, 3, gap);
  }

  private void setViewMoreLayoutConstraint(boolean isWideScreen) {
    // Margins are cleared first so old values do not add to the new connections.
    resetViewMoreMargins();

    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(binding.getRoot());

    int viewMore = binding.interstitialAdViewMoreLayout.getId();
    int guideStart = binding.interstitialAdGuideStart.getId();
    int guideEnd = binding.interstitialAdGuideEnd.getId();

    // The bottom always sits on the bottom guideline, whatever the width.
    constraintSet.connect(viewMore, 4, binding.interstitialAdGuideBottom.getId(), 4);

    // A wide screen gets a minimum width and padding from both side guidelines; otherwise the
    // layout spans between the guidelines with no minimum.
    if (isWideScreen) {
      int padding =
          (int)
              getResources()
                  .getDimension(R.dimen.interstitialAd_view_more_layout_margin_horizontal);
      int minWidth =
          (int) getResources().getDimension(R.dimen.interstitialAd_view_more_layout_minWidth);
      constraintSet.constrainMinWidth(viewMore, minWidth);
      constraintSet.connect(viewMore, 6, guideStart, 6, padding);
      constraintSet.connect(viewMore, 7, guideEnd, 7, padding);
      constraintSet.connect(viewMore, 1, guideStart, 1, padding);
      constraintSet.connect(viewMore, 2, guideEnd, 2, padding);
    } else {
      constraintSet.constrainMinWidth(viewMore, 0);
      constraintSet.connect(viewMore, 6, guideStart, 6);
      constraintSet.connect(viewMore, 7, guideEnd, 7);
      constraintSet.connect(viewMore, 1, guideStart, 1);
      constraintSet.connect(viewMore, 2, guideEnd, 2);
    }

    constraintSet.applyTo(binding.getRoot());
  }

  /**
   * Every call from this view is null-checked, so a host may leave the listener unset.
   */
  public interface ViewEventListener {
    void onCloseClick();

    void onSkipEnabled();

    void onCountdownStarted();

    void onCountdownFinished();

    void onPlaybackStopped();

    void onPlaybackStarted();

    void onPlaybackCompleted();

    void onEndCardVisible();

    void onPlayError();
  }

  /**
   * Main-looper loop driven by message 101: each run refreshes the duration text and, while the
   * countdown is active, the skip or reward countdown, then queues the next run 500 ms later.
   * State 16 starts it, and states 32, 64 and 128, detach and a new ad remove it.
   */
  public class ProgressHandler extends Handler {
    /**
     * Cleared when either countdown reaches zero and never set back; the handler lives as long as
     * the view.
     */
    private boolean countdownActive = true;

    private ProgressHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
      if (message.what != 101) {
        return;
      }

      // Read into a local; when the controller has been released the method returns without
      // queueing, which ends the loop.
      AutoPlayController controller = videoPlayerView;
      if (controller == null) {
        return;
      }

      long currentPosition = controller.getCurrentPosition();
      long duration = controller.getDuration();
      setDurationText(duration, currentPosition);

      if (countdownActive) {
        long remainingSeconds = calculateRemainingSeconds(currentPosition, duration);
        if (videoAd.isRewarded()) {
          this.updateRemainingTimeText(remainingSeconds);
        } else {
          this.updateSkipCountdown(remainingSeconds);
        }
      }

      sendEmptyMessageDelayed(101, 500);
    }

    private long calculateRemainingSeconds(long currentPosition, long actualDuration) {
      // Integer division truncates: with a 5000 ms clamp, 3200 ms played gives 1 and 4200 ms gives
      // 0, which ends the countdown.
      return (videoAd.clampOffset(actualDuration) - currentPosition) / 1000;
    }

    private void updateSkipCountdown(long remainingSeconds) {
      if (remainingSeconds > 0) {
        // Keeps the skip layout unclickable while the number is counting down.
        binding.interstitialAdSkipLayout.setClickable(false);
        binding.interstitialAdSkipText.setText(String.valueOf(remainingSeconds));
      } else {
        showSkipButton();
        countdownActive = false;
        if (viewEventListener != null) {
          viewEventListener.onCountdownFinished();
        }
      }
    }

    private void updateRemainingTimeText(long remainingSeconds) {
      if (remainingSeconds > 0) {
        Resources resources = getResources();
        String text =
            resources.getQuantityString(
                R.plurals.remaining_time_sec, (int) remainingSeconds, remainingSeconds);
        binding.interstitialAdRemainTimeText.setText(text);
      } else {
        if (binding.interstitialAdMediaView.hasEndCard()) {
          showNextButton();
        } else {
          showXButton();
        }
        countdownActive = false;
        if (viewEventListener != null) {
          viewEventListener.onCountdownFinished();
        }
      }
      // The skip hit area is measured again at 9 and at 1 seconds left; with 500 ms ticks each
      // value may trigger this twice.
      if (remainingSeconds == 9 || remainingSeconds == 1) {
        registerTouchDelegateListener();
      }
    }
  }

  public class PlayerEventListener implements PlaybackInfoListener {
    private PlayerEventListener() {}

    @Override
    public void onPlayerError(int errorCode, int extra) {
      MasLogger.logError("InterstitialLightVideoAdView", "onPlayError: " + errorCode);
      if (viewEventListener != null) {
        viewEventListener.onPlayError();
      }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
      // Stored so later calls to the size getters return the real video size.
      videoWidth = width;
      videoHeight = height;
      binding.interstitialAdMediaView.setSurfaceSize(width, height);
    }

    @Override
    public void onBufferingUpdate(int playerState) {
      // no action
    }

    @Override
    public void onPlaybackStateChanged(int state) {
      switch (state) {
        case 16:
          progressHandler.sendEmptyMessage(101);
          // A visible loading layout marks the first start: playing is set, the impression sent
          // and the end card loaded, all once, because the layout is hidden here.
          if (binding.loadingProgressLayout.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityGone(binding.loadingProgressLayout, false);
            MasLogger.logDebug("InterstitialLightVideoAdView", "hide Loading Progress layout");
            playing = true;
            sendImpression();
            loadEndCard();
          }

          if (videoAd.isRewarded()) {
            // A rewarded ad shows the skip layout again once playback starts.
            ViewUtils.setVisibilityGone(binding.interstitialAdSkipLayout, true);
            registerTouchDelegateListener();
          }
          if (viewEventListener != null) {
            viewEventListener.onPlaybackStarted();
          }
          setKeepScreenOn(true);
          break;
        case 32:
          // Pausing stops the loop but leaves the countdown state, so the countdown goes on when
          // playback resumes.
          progressHandler.removeMessages(101);
          setKeepScreenOn(false);
          break;
        case 64:
        case 128:
          progressHandler.removeMessages(101);
          // The loading layout is hidden here too, but playing stays false if playback never
          // started.
          if (binding.loadingProgressLayout.getVisibility() == View.VISIBLE) {
            MasLogger.logDebug("InterstitialLightVideoAdView", "hide Loading Progress layout");
            ViewUtils.setVisibilityGone(binding.loadingProgressLayout, false);
          }
          // The skip timer is only used when an end card follows the video.
          if (binding.interstitialAdMediaView.hasEndCard()) {
            showSkipControl();
          }
          ViewUtils.setVisibilityGone(binding.interstitialVideoAdDurationText, false);

          // the hidden sound icon no longer takes touches through the delegate
          ViewUtils.setVisibilityGone(binding.interstitialAdVideoSoundIcon, false);
          touchDelegate.removeDelegate(binding.interstitialAdVideoSoundIcon);

          if (viewEventListener != null) {
            // State 64 is reported as completion and 128 as a stop.
            if (state == 64) {
              viewEventListener.onPlaybackCompleted();
            } else {
              viewEventListener.onPlaybackStopped();
            }
          }

          playbackFinished = true;
          setKeepScreenOn(false);
          break;
      }

      // Runs for every state once finished, so showEndCard is called again on any later state
      // change.
      if (playbackFinished) {
        binding.interstitialAdMediaView.showEndCard();
      }

      // onEndCardVisible can fire again on any later state change while the condition holds.
      if ((playbackFinished && binding.interstitialAdMediaView.hasEndCardImage()) || binding.interstitialAdMediaView.isEndCardVisible()) {
        if (viewEventListener != null) {
          viewEventListener.onEndCardVisible();
        }
      }
      if (binding.interstitialAdMediaView.isEndCardVisible()) {
        // hide viewMoreLayout
        binding.interstitialAdViewMoreLayout.setVisibility(GONE);
        binding.bottomGradientView.setVisibility(GONE);
      }
    }

    /**
     * The countdown length comes from AdConfigLoader: one setting for rewarded ads, another for
     * the rest.
     */
    private long getSkipCountdownDuration() {
      if (videoAd.isRewarded()) {
        return AdConfigLoader.getInstance().getLoadTime();
      }
      return AdConfigLoader.getInstance().getExpiryTime();
    }

    private void showSkipControl() {
      if (viewEventListener != null) {
        viewEventListener.onCountdownStarted();
      }
      binding.interstitialAdSkipLayout.setClickable(false);
      // Ticks every 500 ms; the constructor has already set the first number and the visibility.
      skipTimer = new SkipCountDownTimer(getSkipCountdownDuration(), 500);
      skipTimer.start();
    }

    public class SkipCountDownTimer extends CountdownTimer {

      public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
        super(
            millisInFuture,
            countDownInterval,
            new CountdownListener() {
              @Override
              public void onTick(long millisUntilFinish) {
                int second = CountdownTimer.toSecondsCeil(millisUntilFinish);
                binding.interstitialAdSkipText.setText(String.valueOf(second));
              }

              @Override
              public void onFinished() {
                // When the timer ends, skipping is enabled, the number is hidden and the close
                // button is shown with standalone margins.
                if (viewEventListener != null) {
                  viewEventListener.onSkipEnabled();
                }
                binding.interstitialAdSkipLayout.setClickable(true);
                ViewUtils.setVisibilityGone(binding.interstitialAdSkipText, false);
                ViewUtils.setVisibilityGone(binding.interstitialAdClose, true);
                setHorizontalMargins(
                    binding.interstitialAdClose,
                    R.dimen.interstitialAd_x_button_standalone_margins,
                    R.dimen.interstitialAd_x_button_standalone_margins);

                registerTouchDelegateListener();
              }
            });
        // Runs before start(), so the first number shows at once instead of after the first tick.
        int second = CountdownTimer.toSecondsCeil(millisInFuture);
        binding.interstitialAdSkipText.setText(String.valueOf(second));
        resetHorizontalMargins(binding.interstitialAdSkipText);
        ViewUtils.setVisibilityGone(binding.interstitialAdRemainTimeText, false);
        ViewUtils.setVisibilityGone(binding.interstitialAdClose, false);
        ViewUtils.setVisibilityGone(binding.interstitialAdSkipText, true);
        registerTouchDelegateListener();
      }
    }
  }

  /**
   * Runs on the shared executor; the player it returns goes to bindVideoPlayer through the
   * callback.
   */
  public class VideoPlayerSupplier extends BackgroundTask<VideoPlayer> {
    public VideoPlayerSupplier(AsyncCallback<VideoPlayer> callback) {
      super(callback);
    }

    @Override
    public VideoPlayer compute() {
      // Reads videoAd when run, so the player of the ad current at that time is returned.
      return videoAd.getVideoPlayer();
    }
  }

}
