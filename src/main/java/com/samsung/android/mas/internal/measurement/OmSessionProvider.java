package com.samsung.android.mas.internal.measurement;

import android.view.View;

/**
 * An ad that starts its own measurement session for the view that shows it.
 */
public interface OmSessionProvider {
    void startOmSession(View adView, boolean flag);
}
