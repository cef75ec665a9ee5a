/*
 * Holds the state of one HTML interstitial ad screen. It fetches the ad from the process-wide
 * AdObjectRegistry by id, forwards lifecycle events to the ad's listener and MRAID calls to the
 * bridge, and posts STATE_SHOWN or STATE_CLOSED events through state for the screen to observe.
 * loadAd must run before the ad-dependent methods do anything, and mraidController is assigned
 * from outside; while either is null, the related calls do nothing. releaseAd ends the cycle by
 * dropping the registry entry and destroying both objects.
 */
package com.samsung.android.mas.internal.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.mas.internal.adformats.InterstitialHtmlAdImpl;
import com.samsung.android.mas.internal.mraid.MraidBridge;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

public class AdViewModel extends ViewModel {

    public static final Integer STATE_CLOSED = 1;
    public static final Integer STATE_SHOWN = 2;

    public String adId;
    public InterstitialHtmlAdImpl ad;
    public MraidBridge mraidController;
    public WebAdLifecycleListener lifecycleListener;

    private boolean completed = false;
    private boolean skipped = false;

    /**
     * Every value is posted with setValue, so each state change must happen on the main thread.
     */
    private final MutableLiveData stateLiveData = new MutableLiveData();
    public LiveData state = stateLiveData;

    public void notifyPlaybackError() {
        if (lifecycleListener != null) {
            lifecycleListener.onAdPlaybackError();
        }
    }

    public boolean hasAd(String adId) {
        return AdObjectRegistry.getInstance().contains(adId);
    }

    public void loadAd(String adId) {
        this.adId = adId;
        // The registry entry must be an InterstitialHtmlAdImpl or this cast throws. A missing id
        // leaves ad null and keeps the earlier lifecycleListener in place.
        ad = (InterstitialHtmlAdImpl) AdObjectRegistry.getInstance().get(adId);
        if (ad != null) {
            lifecycleListener = ad.getAdLifecycleListener();
        }
    }

    public void notifyAdStarted() {
        if (lifecycleListener != null) {
            lifecycleListener.onAdStarted();
        }
    }

    public void setAdViewable(boolean viewable) {
        if (mraidController != null) {
            mraidController.fireViewableChange(viewable);
        }
    }

    public String getAdHtml() {
        if (ad != null) {
            return ad.getHtmlString();
        }
        return null;
    }

    public void recordClickEvent(String url) {
        if (ad != null) {
            ad.setClickEvent(url);
        }
    }

    private void hideIfSkipped() {
        if (skipped) {
            hideAd();
        }
    }

    /**
     * A rewarded ad closes only once completion has been marked; otherwise STATE_SHOWN is posted
     * so the ad stays up.
     */
    private void finishAd() {
        if (completed) {
            hideAd();
        } else {
            stateLiveData.setValue(new StateEvent<>(STATE_SHOWN));
        }
    }

    /**
     * Reached only for non-rewarded ads on dismissal, after handleAdDismissed has checked that ad
     * is non-null.
     */
    private void endAdSession() {
        ad.sendRewardEvent();
        hideAd();
    }

    public void handleAdVisible() {
        if (ad == null) return;
        if (ad.isRewarded()) {
            finishAd();
        } else {
            // A non-rewarded ad closes here only after markSkipTimeElapsed has run; before that,
            // nothing happens.
            hideIfSkipped();
        }
    }

    public void onAdHidden() {
        if (mraidController != null) {
            mraidController.setStateChange2("hidden");
        }
    }

    public void markAdCompleted() {
        // The flag makes completion one-shot, so the listener hears onAdCompleted at most once per
        // view model.
        if (!completed) {
            completed = true;
            if (lifecycleListener != null) {
                lifecycleListener.onAdCompleted();
            }
        }
    }

    public void handleAdDismissed() {
        if (ad == null) return;
        if (ad.isRewarded()) {
            finishAdAfterRender();
        } else {
            endAdSession();
        }
    }

    /**
     * Behaves exactly like finishAd, but is reached from handleAdDismissed rather than
     * handleAdVisible.
     */
    private void finishAdAfterRender() {
        if (completed) {
            hideAd();
        } else {
            stateLiveData.setValue(new StateEvent<>(STATE_SHOWN));
        }
    }

    public void markSkipTimeElapsed() {
        // Uses the same one-shot guard as markAdCompleted, and setting the flag is what lets
        // hideIfSkipped close a non-rewarded ad.
        if (!skipped) {
            skipped = true;
            if (lifecycleListener != null) {
                lifecycleListener.onAdSkipTimeElapsed();
            }
        }
    }

    public void showLoadingState() {
        // Posts STATE_CLOSED, the same value hideAd posts, without touching the bridge.
        stateLiveData.setValue(new StateEvent<>(STATE_CLOSED));
    }

    public void showInterstitial() {
        if (mraidController != null) {
            mraidController.initialize("interstitial");
        }
    }

    public void notifyAdClosed() {
        if (lifecycleListener != null) {
            lifecycleListener.onAdClosed();
        }
    }

    public void hideAd() {
        if (mraidController != null) {
            mraidController.refreshAll();
            mraidController.setStateChange2("hidden");
            // The STATE_CLOSED event is posted only when a bridge exists, so with mraidController
            // unset hideAd changes nothing observers can see.
            stateLiveData.setValue(new StateEvent<>(STATE_CLOSED));
        }
    }

    public void releaseAd() {
        // After this, hasAd(adId) returns false, so the ad can no longer be loaded by id.
        AdObjectRegistry.getInstance().remove(adId);
        if (ad != null) {
            ad.destroy();
        }
        if (mraidController != null) {
            mraidController.destroy();
        }
    }

    public void resumeAd() {
        if (mraidController != null) {
            mraidController.refreshAll();
            mraidController.fireExposureChange2(true);
        }
    }
}
