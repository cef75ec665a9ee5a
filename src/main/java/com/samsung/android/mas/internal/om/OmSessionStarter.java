/*
 * Contract for starting measurement on a view, with a native video flag.
 */
package com.samsung.android.mas.internal.om;

import android.view.View;

public interface OmSessionStarter {
    void startOmSession(View view, boolean nativeVideo);
}
