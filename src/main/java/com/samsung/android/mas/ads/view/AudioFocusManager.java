package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.media.AudioManager;

import com.samsung.android.mas.utils.Logger;

/**
 * Manages audio focus request and audio focus change event.
 */
class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;

    private FocusChangeListener focusListener;

    AudioFocusManager(Context context, FocusChangeListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.focusListener = listener;
    }

    /**
     * Blocking function to request audio focus
     *
     * @return true if audio focus granted, else false
     */
    boolean requestFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_GAIN;
    }

    /**
     * Abandons the audio focus
     */
    void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Callback when an audio focus change event occurs
     *
     * @param focusChange the new audio focus state
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.debug("AudioFocusManager", "onAudioFocusChange, focusChange " + focusChange);
        // Maps platform focus codes to listener codes: 1 for gain, 3 for may-duck, and 2 for
        // transient or permanent loss. Any other code is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                focusListener.onAudioFocusChange(1);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusListener.onAudioFocusChange(3);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                focusListener.onAudioFocusChange(2);
                break;
        }
    }

    /**
     * Listener interface that classes can implement to receive callbacks on audio focus changes
     */
    interface FocusChangeListener {
        /**
         * focusState is 1, 2 or 3, as mapped in AudioFocusManager.onAudioFocusChange.
         */
        void onAudioFocusChange(int focusState);
    }
}
