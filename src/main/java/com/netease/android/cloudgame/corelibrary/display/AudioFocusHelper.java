/*
 * Requests and releases media audio focus for the app, and gives focus back by itself when the
 * system reports a permanent loss. requestFocus keeps the application context, which the loss path
 * needs later, and registers the one shared listener. On that loss the listener posts
 * releaseFocusInternal to the handler, which calls abandonFocus with the stored context.
 * abandonFocus can also be called directly with any context.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

public final class AudioFocusHelper {

    /**
     * The listener is built once and kept here because each method reference creates a new object,
     * and abandonAudioFocus must receive the same instance that was registered.
     */
    public AudioFocusHelper() {
        focusChangeListener = this::onFocusChange;
    }

    private Context context = null;

    /**
     * Does nothing if requestFocus has never run, since the stored context is still null and
     * abandonFocus returns early.
     */
    private void releaseFocusInternal() {
        abandonFocus(context);
    }
    /**
     * Bound to the Looper of the thread that creates the helper, so that thread must have one. On
     * O and later, focus callbacks and the posted release both run there.
     */
    private final Handler handler = new Handler();

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener;

    /**
     * Only a permanent loss releases focus. Transient loss and ducking changes are ignored.
     */
    private void onFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            handler.post(this::releaseFocusInternal);
        }
    }
    public final void requestFocus(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Delayed gain is accepted, so the result can be AUDIOFOCUS_REQUEST_DELAYED, which the
            // log shows as not granted.
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attr)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener, handler)
                    .build();
            result = audioManager.requestAudioFocus(request);
        } else {
            result = audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        Logger.debug(AudioFocusHelper.class.getSimpleName(), "is granted:",
                (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result));
    }

    public final void abandonFocus(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        int result = audioManager.abandonAudioFocus(focusChangeListener);
        Logger.debug(AudioFocusHelper.class.getSimpleName(), "is release:",
                (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result));
    }
}
