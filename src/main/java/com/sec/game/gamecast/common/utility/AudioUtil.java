/*
 * Reads audio state from the AudioManager (music stream volume, wired headset and Bluetooth A2DP
 * routing) and probes whether a given capture source can be opened for recording. Each method
 * fetches the audio service from the passed Context and holds no state. The probe builds and then
 * releases a throwaway AudioRecord, and it is synchronized on the class so concurrent callers run
 * it one at a time.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;

import com.sec.game.gamecast.common.logger.SLog;

public class AudioUtil {

    /**
     * 현재 음악 스트림 볼륨
     */
    public static int getCurrentMusicVolume(Context context) {
        // The result is on the device's own volume index scale for the music stream, not a
        // percentage.
        AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return currentVolume;
    }
    /**
     * 유선 이어폰 연결 상태
     */
    public static boolean isHeadsetOn(Context context) {
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            return am.isWiredHeadsetOn();
    }
    public static boolean isBluetoothHeadsetOn(Context context) {
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Reports whether audio is routed over Bluetooth A2DP, so a connected headset that is not
        // the active media route gives false.
        return am.isBluetoothA2dpOn();
    }



    /**
     * 시스템사운드가 Lollipop에서 지원이 가능한지 체크
     */
    synchronized public static boolean isSystemAudioSupported(int audio_rec_source){
        // Below Lollipop the probe is skipped and the source is always reported as unsupported.
        if(!DeviceUtil.hasLollipop())
            return false;

        boolean result = true;
        int recSource = audio_rec_source;
        int sampleRate = 48000;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = 0;
        AudioRecord record = null;
        // The buffer is sized to the platform minimum for 48 kHz stereo 16-bit PCM, so the probe
        // tests this format and not the caller's.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        try {
            record =
                    new AudioRecord(recSource,
                            sampleRate, channelConfig,
                            audioFormat, bufferSize);
            // A constructor that returns an uninitialized record means the source cannot be used,
            // so the method returns false without logging the final result.
            if(record.getState() != AudioRecord.STATE_INITIALIZED){
                SLog.e( "AUDIOUTIL isSystemAudioSupported : state not STATE_INITIALIZED");
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        } finally {
            // This runs on every path, including the early return above, so the probe never leaves
            // a recorder holding the capture source.
            if(record !=null) record.release();
        }
        SLog.e( "AUDIOUTIL isSystemAudioSupported done - " + result);
        return result;
    }
}
