/*
 * Delivers impression and click events to at most one listener of each kind, always on the main
 * thread. Each notify call checks for a listener, then posts a delivery task to a main-looper
 * handler. When the task runs, it checks the current listener again.
 */
package com.samsung.android.mas.ads.view;

import android.os.Handler;
import android.os.Looper;

final class AdEventNotifier {

    /**
     * Bound to the main looper, so listeners run on the UI thread whichever thread calls a notify
     * method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AdClickListener clickListener;
    private AdImpressionListener impressionListener;

    public void setImpressionListener(AdImpressionListener listener) {
        this.impressionListener = listener;
    }

    public void notifyImpression(String message) {
        if (impressionListener == null) {
            return;
        }
        // The message is captured now but delivered later, after the caller returns.
        handler.post(() -> deliverImpression(message));
    }

    private void deliverImpression(String message) {
        // The field is read once into a local, because the listener may have been cleared or
        // replaced between the post and this run; a cleared listener drops the event.
        AdImpressionListener listener = this.impressionListener;
        if (listener != null) {
            listener.onImpression(message);
        }
    }

    public void setClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    public void notifyClick() {
        if (clickListener == null) {
            return;
        }
        // A click posted while a listener is set reaches whatever listener is set when the task
        // runs.
        handler.post(() -> deliverClick());
    }

    private void deliverClick() {
        AdClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
