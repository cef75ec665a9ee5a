/*
 * Turns player events into integer ad event codes for a VideoAdEventListener and, while the video
 * plays, polls progress on its own background thread. Some event codes start, stop or reset the
 * polling. Each poll reads position and duration from the VideoPlayer, fires each 25, 50 and 75
 * percent milestone event once, and fires an offset event once for each configured offset that the
 * position falls within. The thread runs from construction until release.
 */
package com.samsung.android.mas.internal.videoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.utils.Logger;

import java.util.List;

public class VideoAdEventHandler {

    private static final String TAG = "VideoAdEventHandler";
    private VideoPlayer videoPlayer;
    private VideoAdEventListener listener;
    private Handler handler;
    /**
     * Milestone keys already reported; cleared on events 6 and 20 so the milestones can fire
     * again.
     */
    private SparseBooleanArray firedMilestones;
    /**
     * Offset indexes already reported; nothing here clears it, so each index fires at most once
     * per handler.
     */
    private LongSparseArray<Boolean> firedOffsets;
    /**
     * Index of the most recently matched offset, sent as data with event 19.
     */
    private int currentOffsetIndex;
    private HandlerThread handlerThread;

    public VideoAdEventHandler(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        this.firedMilestones = new SparseBooleanArray();
        this.firedOffsets = new LongSparseArray<>();
        handlerThread = new HandlerThread("VideoAdEventHandlerThread");
        // The thread is started before getLooper so that the handler has a looper; polls run on
        // this thread, not the caller's.
        handlerThread.start();
        handler = new PlayProgressHandler(handlerThread.getLooper());
    }

    public void handleEvent(int eventType) {
        // Code 6 clears milestones and starts polling; 12 stops polling; 14 resumes polling
        // without clearing; 20 clears milestones and stops polling. Every code, these included, is
        // then passed to the listener.
        switch (eventType) {
            case 6:
                firedMilestones.clear();
                handler.sendEmptyMessage(PlayProgressHandler.CHECK_PLAY_PROGRESS_MESSAGE);
                break;
            case 12:
                cancelProgressCheck();
                break;
            case 14:
                handler.sendEmptyMessage(PlayProgressHandler.CHECK_PLAY_PROGRESS_MESSAGE);
                break;
            case 20:
                firedMilestones.clear();
                cancelProgressCheck();
                break;
            default:
                break;
        }
        notifyListener(eventType);
    }

    public void notifyPlayingChanged(boolean isPlaying) {
        // A playing change maps to 10 when playing and 11 when not.
        int event = isPlaying ? 10 : 11;
        notifyListener(event);
    }

    public void notifyProgressStopped() {
        int event = -1001;
        notifyListener(event);
    }

    public void release() {
        cancelProgressCheck();
        // Queued polls are removed first, then the thread's looper stops.
        handlerThread.quit();
    }

    public void cancelProgressCheck() {
        if (this.handler.hasMessages(PlayProgressHandler.CHECK_PLAY_PROGRESS_MESSAGE)) {
            this.handler.removeMessages(PlayProgressHandler.CHECK_PLAY_PROGRESS_MESSAGE);
        }
    }

    private void notifyListener(int eventType) {
        if (listener == null) {
            Logger.error(TAG, "Listener Null,Can not send Ad Event Callback");
            return;
        }
        // Event 19 is the only code sent with data, the index of the matched offset.
        if (eventType == 19) {
            this.listener.onEventWithData(eventType, getCurrentOffsetIndex());
            return;
        }
        this.listener.onEvent(eventType);
    }

    public void onProgressPercent(float currentPercentageProgress){
        // Only the band that holds the current percentage is tried; for example, 60 tries just the
        // 50 percent milestone (event 8, key 32), and a jump from under 25 to 80 reports only the
        // 75 percent one.
        if (currentPercentageProgress < 25.0f) {
            return;
        }
        if (currentPercentageProgress >= 25.0f
                && currentPercentageProgress < 50.0f) {
            fireMilestone(7, 16);
        } else if (currentPercentageProgress >= 50.0f
                && currentPercentageProgress < 75.0f) {
            fireMilestone(8, 32);
        } else if (currentPercentageProgress >= 75.0f) {
            fireMilestone(9, 64);
        }
    }

    public void checkOffsets(){
        List<Long> offsetList = videoPlayer.getOffsetList();
        if (offsetList != null) {
            matchOffsets(offsetList);
        }
    }

    public static VideoPlayer getVideoPlayer(VideoAdEventHandler videoAdEventHandler) {
        return videoAdEventHandler.videoPlayer;
    }

    public static Handler getHandler(VideoAdEventHandler videoAdEventHandler) {
        return videoAdEventHandler.handler;
    }

    private void setCurrentOffsetIndex(int currentOffsetIndex){
        this.currentOffsetIndex = currentOffsetIndex;
    }

    public void notifyStarted() {
        int event = -1000;
        notifyListener(event);
    }

    public int getCurrentOffsetIndex(){
        return currentOffsetIndex;
    }

    private boolean isMilestoneFired(int milestone) {
        return firedMilestones.get(milestone, false);
    }

    private void fireMilestone(int milestoneEvent, int milestone) {
        if (isMilestoneFired(milestone)) {
            return;
        }
        firedMilestones.put(milestone, true);
        notifyListener(milestoneEvent);
    }

    private boolean isOffsetFired(int offset) {
        return firedOffsets.get(offset, false);
    }

    private void fireOffset(int offset, int offSetEvent) {
        if (isOffsetFired(offset)) {
            return;
        }
        firedOffsets.put(offset, true);
        notifyListener(offSetEvent);
    }

    private void matchOffsets(List<Long> offsets){
        for (int offsetIndex = 0; offsetIndex < offsets.size(); offsetIndex++) {
            long offset = offsets.get(offsetIndex);
            // An offset matches while the position is in the range from offset up to offset plus
            // 500, the same width as the poll delay; for example, offset 3000 matches positions
            // 3000 to 3499. The position is read again for each comparison.
            if (offset <= videoPlayer.getCurrentPosition()
                    && videoPlayer.getCurrentPosition() < offset + 500L){
                // Set just before firing, so the event 19 sent for this offset carries its own
                // index; it is set even when that offset already fired.
                setCurrentOffsetIndex(offsetIndex);
                fireOffset(offsetIndex, 19);
            }
        }
    }

    public void setListener(VideoAdEventListener listener) {
        this.listener = listener;
    }

    public class PlayProgressHandler extends Handler {
        /**
         * Message code for one progress poll; each poll queues the next while the player is
         * playing.
         */
        private static final int CHECK_PLAY_PROGRESS_MESSAGE = 1001;

        public PlayProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_PLAY_PROGRESS_MESSAGE:
                    checkPlayProgress();
                    break;
                default:
                    break;
            }
        }

        private void checkPlayProgress() {
            VideoPlayer videoPlayer = getVideoPlayer(VideoAdEventHandler.this);
            // Polling ends here when the player is missing or unusable, since nothing queues
            // another poll.
            if (videoPlayer == null || !videoPlayer.isUsable()) {
                Logger.debug(TAG, "checkPlayProgress: VideoPlayer is null. return!");
                return;
            }
            try {
                // The next poll is queued only while playing, so a pause ends the loop until event
                // 6 or 14 queues a new poll; the current poll still checks progress once more.
                if (getVideoPlayer(VideoAdEventHandler.this).isPlaying()) {
                    getHandler(VideoAdEventHandler.this).sendEmptyMessageDelayed(
                            CHECK_PLAY_PROGRESS_MESSAGE, 500L);
                }
                // Percentage is position divided by duration times 100; for example, 15000 of
                // 60000 gives 25 and fires the first milestone. A duration of -1 gives a negative
                // value, and 0 of 0 gives NaN, and neither fires anything.
                float currentPercentageProgress = VideoAdEventHandler.getVideoPlayer(VideoAdEventHandler.this)
                        .getCurrentPosition() / (float) VideoAdEventHandler.getVideoPlayer(VideoAdEventHandler.this).getDuration() * 100;
                VideoAdEventHandler.this.onProgressPercent(currentPercentageProgress);
                VideoAdEventHandler.this.checkOffsets();
            } catch (IllegalStateException e) {
                Logger.debug(TAG, e);
            }
        }


    }
}
