/*
 * Maps SeekBar drags to player seeks for a VideoStateHolder, treating progress as a percentage of
 * duration. It sets the holder's seeking flag between touch start and stop so other listeners
 * leave the play button alone.
 */
package app.player2;

import android.widget.SeekBar;

import video.VideoStateHolder;

import engine.ServiceEngine;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoStateHolder controller;

    public ProgressSeekListener(VideoStateHolder videoStateHolder) {
        this.controller = videoStateHolder;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoStateHolder videoStateHolder;
        ServiceEngine serviceEngine;
        if (fromUser && (serviceEngine = (ServiceEngine) (videoStateHolder = this.controller).engine) != null) {
            long duration = serviceEngine.getDuration();
            if (duration > 0) {
                // Widening to long before multiplying avoids int overflow; for example, progress
                // 25 with duration 200000 gives position 50000. A zero or negative duration skips
                // the seek.
                long position = (((long) progress) * duration) / 100;
                serviceEngine.seekTo(5, position);
                videoStateHolder.updateProgress(position, duration);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.seeking = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.seeking = false;
        ServiceEngine serviceEngine = (ServiceEngine) this.controller.engine;
        if (serviceEngine != null) {
            long duration = serviceEngine.getDuration();
            if (duration > 0) {
                // On release, a final seek uses the bar's last progress, or 0 if the bar is null.
                int progress = seekBar != null ? seekBar.getProgress() : 0;
                long position = (((long) progress) * duration) / 100;
                serviceEngine.seekTo(5, position);
                this.controller.updateProgress(position, duration);
            }
        }
    }
}
