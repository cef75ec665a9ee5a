/*
 * Wraps a CmpListener and forwards start only while enabled is true; enabled starts as false with
 * the one-argument constructor. When disabled, start returns without invoking the callback, so the
 * caller receives no onComplete at all.
 */
package com.samsung.android.mas.internal.cmp;

/**
 * Runs the wrapped job only while it is enabled.
 */
public class GatedCmpListener implements CmpListener {

    private final CmpListener delegate;

    public void setEnabled(boolean value) {
        enabled = value;
    }

    boolean enabled = false;

    public GatedCmpListener(CmpListener listener) {
        this.delegate = listener;
    }

    public GatedCmpListener(CmpListener listener, boolean enabled) {
        this.delegate = listener;
        this.enabled = enabled;
    }

    @Override
    public void start(JobCallback callback) {
        if (enabled) {
            delegate.start(callback);
        }
    }
}
