/*
 * Requests and gives up media audio focus and turns the platform's focus-change codes into small
 * integers for one listener: 1 on gain, 3 when playback may duck, and 2 on transient or permanent
 * loss. One AudioFocusRequest built in the constructor is used for both requesting and abandoning,
 * because the system matches abandonment against the same request object.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.samsung.android.mas.utils.Logger;

class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private AudioFocusListener adView;
    private final AudioFocusRequest focusRequest;

    public interface AudioFocusListener {
        void onAudioFocusChange(int value);
    }

    public AudioFocusManager(Context context, AudioFocusListener audioFocusListener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        adView = audioFocusListener;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(this)
                .build();
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }

    /**
     * Focus is abandoned before the listener is cleared, so no more system callbacks are expected
     * for this request once the reference is gone.
     */
    public void release() {
        abandonFocus();
        this.adView = null;
    }

    public boolean requestFocus() {
        // Any result other than AUDIOFOCUS_REQUEST_GRANTED gives false.
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.debug("AudioFocusManager", "onAudioFocusChange, focusChange " + focusChange);
        // Codes not listed here are logged and otherwise ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                adView.onAudioFocusChange(1);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                adView.onAudioFocusChange(3);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                adView.onAudioFocusChange(2);
                break;
        }
    }
}
