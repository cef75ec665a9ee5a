/*
 * Stand-in for the Samsung platform's Sound Assistant manager
 * (com.samsung.android.media.SemSoundAssistantManager), a client of a system audio service that only
 * Samsung firmware runs. It keeps each app's mute flag, volume and per-type state in this process, so
 * what the app sets is what it reads back; nothing reaches the machine's audio.
 */
package com.samsung.android.media;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashMap;
import java.util.Map;

public class SemSoundAssistantManager {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_MUTED = 1;
    public static final int SA_TYPE_MEDIA = 1;
    public static final int SA_STREAM_MEDIA = AudioManager.STREAM_MUSIC;

    private static final int FULL_VOLUME = 100;
    private static final Map<Integer, Boolean> MUTED = new HashMap<>();
    private static final Map<Integer, Integer> VOLUMES = new HashMap<>();
    private static final Map<String, Integer> STATES = new HashMap<>();
    private static boolean globalSoundAssistant;

    public SemSoundAssistantManager(Context context) {
    }

    public void setApplicationMute(int uid, boolean mute) {
        synchronized (MUTED) {
            MUTED.put(uid, mute);
        }
    }

    public boolean isApplicationMute(int uid) {
        synchronized (MUTED) {
            return Boolean.TRUE.equals(MUTED.get(uid));
        }
    }

    public int getApplicationVolume(int uid) {
        synchronized (VOLUMES) {
            Integer volume = VOLUMES.get(uid);
            return volume == null ? FULL_VOLUME : volume;
        }
    }

    public void setApplicationVolume(int uid, int volume) {
        synchronized (VOLUMES) {
            VOLUMES.put(uid, volume);
        }
    }

    public int getState(int uid, int type) {
        synchronized (STATES) {
            Integer state = STATES.get(uid + "/" + type);
            return state == null ? STATE_NORMAL : state;
        }
    }

    public int getState(String packageName, int uid, int type) {
        return getState(uid, type);
    }

    public void setState(int uid, int type, int state) {
        synchronized (STATES) {
            STATES.put(uid + "/" + type, state);
        }
    }

    /** Whether the global Sound Assistant forces apps silent: only while it is switched on. */
    public boolean isForceMuteSound() {
        return globalSoundAssistant;
    }

    public void setGlobalSoundAssistant(boolean enabled) {
        globalSoundAssistant = enabled;
    }
}
