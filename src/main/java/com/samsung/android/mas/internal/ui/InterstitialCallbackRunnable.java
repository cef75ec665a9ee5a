/*
 * Runnable that defers one of two MraidCallbacks invocations, chosen by an integer kind.
 */
package com.samsung.android.mas.internal.ui;

public final class InterstitialCallbackRunnable
        implements Runnable {
    public final int callbackKind;
    public final InterstitialHtmlAdActivity.MraidCallbacks callbacks;

    public InterstitialCallbackRunnable(
            InterstitialHtmlAdActivity.MraidCallbacks mraidCallbacks, int i) {
        this.callbackKind = i;
        this.callbacks = mraidCallbacks;
    }

    public final void run() {
        // Kind 0 runs the finish-unload callback. Every other value, not only 1, runs the start-ad
        // callback.
        switch (this.callbackKind) {
            case 0:
                InterstitialHtmlAdActivity.MraidCallbacks.invokeFinishUnload(this.callbacks);
                return;
            default:
                InterstitialHtmlAdActivity.MraidCallbacks.invokeStartAd(this.callbacks);
        }
    }
}
