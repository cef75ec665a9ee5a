package com.samsung.android.media;

/**
 * Each method only forwards to the given manager; a null am throws NullPointerException.
 */
public abstract class SoundAssistantMuteUtil {
    /**
     * 특정 어플리케이션의 mute 플래그를 바꿉니다.
     * @see SemSoundAssistantManager#setApplicationMute(int, boolean)
     */
    public static void setApplicationMute(SemSoundAssistantManager am, int uid, boolean mute) {
        am.setApplicationMute(uid, mute);
    }

    /**
     * 특정 어플리케이션의 mute 플래그를 탐색합니다.
     * @return mute 가 되있는 경우 true 를 반환합니다.
     * @see SemSoundAssistantManager#isApplicationMute(int)
     */
    public static boolean isApplicationMute(SemSoundAssistantManager am, int uid) {
        return am.isApplicationMute(uid);
    }

}
