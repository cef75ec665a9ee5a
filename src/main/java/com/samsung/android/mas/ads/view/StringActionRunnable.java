/*
 * Defers an impression dispatch carrying a string to an AdEventNotifier target until run.
 */
package com.samsung.android.mas.ads.view;

public final class StringActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final String text;

    public StringActionRunnable(String text, int action, Object target) {
        this.action = action;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only code 0 does anything; with any other code, run does nothing.
        switch (this.action) {
            case 0:
                AdEventNotifier.dispatchImpression((AdEventNotifier) this.target, this.text);
                break;
        }
    }
}
