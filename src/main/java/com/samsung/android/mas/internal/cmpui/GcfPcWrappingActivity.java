/*
 * Host activity for the preference center dialog that relies on a static listener set before
 * launch. It finishes at once if no listener was set. On dismiss, it notifies the listener once,
 * clears it and finishes.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.mas.R;
import com.samsung.android.mas.utils.MasLogger;

import androidx.appcompat.app.AppCompatActivity;

public class GcfPcWrappingActivity extends AppCompatActivity implements OptionalListener {
    /**
     * Static so that it outlives any single activity instance; because onDismiss clears it, a
     * second dismiss finds null and only finishes.
     */
    private static @Nullable ActionCallbacks listener = null;

    public static void setListener(@Nullable ActionCallbacks actionCallbacks) {
        listener = actionCallbacks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == listener) {
            MasLogger.logError("GcfPcWrappingActivity", "call finish(). Listener is null");
            finish();
            return;
        }
        setContentView(R.layout.mas_gcf_pc_activity);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("GcfPcFragment");
        // After recreation the manager may still hold the dialog, so a new one is shown only when
        // none is added under the tag.
        if (fragment == null || !fragment.isAdded()) {
            PreferenceCenterFragment2.newInstance(this, this).show(fm, "GcfPcFragment");
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            // The listener is cleared right after onShow, so each listener set before launch is
            // notified at most once.
            listener.onShow();
            setListener(null);
        }
        finish();
    }
}
