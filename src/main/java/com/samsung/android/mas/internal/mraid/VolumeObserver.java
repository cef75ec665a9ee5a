/*
 * Reports the music stream volume as a percentage whenever it changes. register installs a
 * main-thread ContentObserver on all system settings. Each notification re-reads the volume and
 * calls the listener only if the value differs from the last one reported. setEnabled pauses
 * reporting without unregistering, and refresh runs the same check on demand.
 */
package com.samsung.android.mas.internal.mraid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class VolumeObserver {

    private final AudioManager audioManager;
    private final ContentResolver contentResolver;
    private VolumeListener listener;
    private ContentObserver volumeObserver;
    /**
     * -1 never equals a computed percentage, so the first check after register always reports.
     */
    private double lastVolume = -1.0;
    private boolean enabled = true;

    public interface VolumeListener {
        void onVolumeChanged(double volumePercentage);
    }

    public VolumeObserver(Context context) {
        contentResolver = context.getContentResolver();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void register(VolumeListener volumeListener) {
        listener = volumeListener;
        volumeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                notifyIfChanged();
            }
        };

        // Observing all of Settings.System with descendants means unrelated settings also wake the
        // observer; the comparison with lastVolume filters those out.
        contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeObserver
        );
    }

    private void notifyIfChanged() {
        // While disabled, lastVolume keeps the last reported value, so after re-enabling, a
        // reading is reported only if it differs from that value.
        if (!enabled || listener == null) {
            return;
        }
        double currentVolume = getVolumePercent();
        if (currentVolume != lastVolume) {
            lastVolume = currentVolume;
            listener.onVolumeChanged(currentVolume);
        }
    }

    public void unregister() {
        listener = null;
        if (volumeObserver != null) {
            contentResolver.unregisterContentObserver(volumeObserver);
            volumeObserver = null;
        }
    }

    public void refresh() {
        notifyIfChanged();
    }

    private double getVolumePercent() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // A current volume of 7 with a maximum of 15 gives 46.67 percent; the cast to double keeps
        // the division from truncating to 0.
        return (double) current / max * 100;
    }

}
