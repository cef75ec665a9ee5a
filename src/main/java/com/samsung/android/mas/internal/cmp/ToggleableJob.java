/*
 * Wraps another job and runs it only while enabled. When disabled, execute returns without calling
 * the delegate or the callback. The one-argument constructor leaves enabled false, so that job
 * does nothing until setEnabled(true) is called.
 */
package com.samsung.android.mas.internal.cmp;

public class ToggleableJob implements CmpJob {
    private final CmpJob delegate;
    boolean enabled;

    public ToggleableJob(CmpJob delegate) {
        this.delegate = delegate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void execute(JobCallback callback) {
        if (enabled) {
            delegate.execute(callback);
        }
    }

    public ToggleableJob(CmpJob delegate, boolean enabled) {
        this.delegate = delegate;
        this.enabled = enabled;
    }
}
