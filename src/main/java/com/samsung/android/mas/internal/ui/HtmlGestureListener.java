package com.samsung.android.mas.internal.ui;

/**
 * The HTML ad view's audio focus listener: the view takes no action on a focus change.
 */
class HtmlGestureListener implements AudioFocusManager.AudioFocusListener {
    @Override
    public void onAudioFocusChange(int value) {
        HTMLAdView.ignoreValue(value);
    }
}
