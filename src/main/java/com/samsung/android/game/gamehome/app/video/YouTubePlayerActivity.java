/*
 * Shows one video in landscape through a YouTubePlayerView and hands a watch result back to the
 * caller. onCreate reads the video id and position from the intent, restores a saved playback
 * time, sets the layout and gives the player view this activity; a missing or blank id, or an
 * IllegalStateException during setup, finishes at once. Pause, stop and destroy are passed to the
 * embedded player as raw binder transactions, and playbackState records each lifecycle step.
 * onDestroy reaches super.onDestroy through releasePlayer, onSaveInstanceState reaches the
 * framework through saveState, and finish reports the id, position and elapsed seconds.
 */
package com.samsung.android.game.gamehome.app.video;

import youtube.VideoHost;

import embedded.EmbeddedPlayerProxy;

import common.EmbeddedPlayerHandle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.internal.q_2;
import com.samsung.android.game.gamehome.R;

import kotlin.text.StringsKt;

import logging.Logger;

import util.ToastHelper;

import helper.YouTubeBaseHelper;

public final class YouTubePlayerActivity extends Activity implements VideoHost {
    public YouTubeBaseHelper baseHelper;
    /**
     * Set to 1 by onStart and onPause, to 2 by onResume and to 0 by onStop.
     */
    public int playbackState;
    /**
     * Player view state restored in onCreateBase; saveState writes it back unchanged when there is
     * no player view.
     */
    public Bundle playerViewState;
    public EmbeddedPlayerHandle player;
    public YouTubePlayerView playerView;
    public YouTubePlayerView playerViewHolder;
    /**
     * Playback start in wall-clock milliseconds; while it is 0, finish reports a playing time of
     * 0.
     */
    public long startTime;
    /**
     * Back presses finish the activity only while this is true and are otherwise ignored.
     */
    public boolean canFinish;
    public String videoId;
    public int position;
    public int videoTime;

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        this.baseHelper = new YouTubeBaseHelper(this);

        if (bundle != null) {
            // Uses the same key that saveState writes under, so state saved there is read back
            // here after recreation.
            this.playerViewState = bundle.getBundle("YouTubeBaseActivity.KEY_PLAYER_VIEW_STATE");
        } else {
            this.playerViewState = null;
        }
    }

    /**
     * Called from onDestroy and ends with super.onDestroy, so onDestroy itself does not call
     * super.
     */
    public final void releasePlayer() {
        YouTubePlayerView youTubePlayerView = this.playerView;

        if (youTubePlayerView != null) {
            // Read once, so the binder call and release both get the same finishing value.
            boolean finishing = this.isFinishing();
            EmbeddedPlayerHandle handle = youTubePlayerView.e;
            if (handle != null) {
                // Tells the embedded player over its binder that the host is being destroyed.
                try {
                    EmbeddedPlayerProxy proxy = (EmbeddedPlayerProxy) handle.embeddedPlayer;
                    // Pooled parcels are recycled in the finally block even when transact or
                    // readException throws.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                        data.writeInt(finishing ? 1 : 0);
                        proxy.remote.transact(37, data, reply, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
                youTubePlayerView.k = true;
                EmbeddedPlayerHandle current = youTubePlayerView.e;
                if (current != null) {
                    current.release(finishing);
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Picks the state to save: the embedded player's live state when a handle exists, else the
     * bundle the view holds, else the bundle restored at creation when there is no view.
     */
    public final void saveState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Bundle providerState;

        YouTubePlayerView youTubePlayerView = this.playerView;
        if (youTubePlayerView != null) {
            EmbeddedPlayerHandle handle = youTubePlayerView.e;
            if (handle == null) {
                providerState = youTubePlayerView.i;
            } else {
                try {
                    providerState = ((EmbeddedPlayerProxy) handle.embeddedPlayer).getState();
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
            }
        } else {
            providerState = this.playerViewState;
        }
        bundle.putBundle("YouTubeBaseActivity.KEY_PLAYER_VIEW_STATE", providerState);
    }

    @Override
    public final void finish() {
        // A result is set only for a non-blank video id; otherwise the activity finishes with no
        // result.
        if (videoId != null && !StringsKt.isBlank(videoId)) {
            int playingTime = 0;
            if (startTime != 0L) {
                long timeMs = System.currentTimeMillis() - startTime;
                // Integer division truncates, so 1,999 ms elapsed gives 1 second and 999 ms gives
                // 0.
                playingTime = (int) (timeMs / 1000);
            }

            Intent intent = new Intent();
            intent.putExtra("KEY_PLAYING_TIME", playingTime)
                    .putExtra("KEY_VIDEO_ID", videoId)
                    .putExtra("KEY_POSITION", position);

            super.setResult(RESULT_OK, intent);
        }
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        if (this.canFinish) {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.onCreateBase(bundle);
        // Locks to landscape while letting the sensor choose between the two landscape directions.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.videoId = extras.getString("KEY_VIDEO_ID");
            // getInt returns 0 when the intent has no position.
            this.position = extras.getInt("KEY_POSITION");
        }

        if (bundle != null) {
            // Restores the time written by onSaveInstanceState; 0 when the saved state lacks it.
            this.videoTime = bundle.getInt("KEY_VIDEO_TIME");
        }
        // A touch outside the window does not finish the activity.
        this.setFinishOnTouchOutside(false);
        setContentView(2131558843);

        String videoId = this.videoId;
        if (videoId != null && !StringsKt.isBlank(videoId)) {
            try {
                YouTubePlayerView playerViewProvider = findViewById(R.id.developer_youtube_player_view);
                this.playerViewHolder = playerViewProvider;
                if(playerViewProvider != null) {
                    playerViewProvider.e(this);
                }

            } catch (IllegalStateException e) {
                // Setup failure shows a toast and finishes; finish still sets a result because the
                // id is not blank here.
                ToastHelper.show(this, 2132018620, 0, 12);
                finish();
            }
        } else {
            // A missing or blank id is logged and the activity finishes with no result set.
            Logger.log("video id is empty");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The player handle is released and cleared first, then releasePlayer deals with the view
        // and the framework destroy.
        EmbeddedPlayerHandle youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.release(true);
            this.player = null;
        }
        this.releasePlayer();
    }

    @Override
    public final void onPause() {
        // Pausing sets the same state value as onStart.
        this.playbackState = 1;
        YouTubePlayerView playerViewProvider = this.playerView;
        if (playerViewProvider != null) {
            EmbeddedPlayerHandle handle = playerViewProvider.e;
            if (handle != null) {
                // Forwards the pause to the embedded player over its binder.
                try {
                    EmbeddedPlayerProxy proxy = (EmbeddedPlayerProxy) handle.embeddedPlayer;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                        proxy.remote.transact(35, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The framework resumes first, then state becomes 2 before the view is called.
        super.onResume();
        this.playbackState = 2;
        YouTubePlayerView playerViewProvider = this.playerView;
        if (playerViewProvider != null) {
            playerViewProvider.d();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        this.saveState(outState);

        EmbeddedPlayerHandle youTubePlayer = this.player;
        if (youTubePlayer != null) {
            try {
                // The time is saved only when a player exists; if reading it throws
                // IllegalStateException, no time is stored, the view is given this activity again,
                // and the restore in onCreate then yields 0.
                outState.putInt("KEY_VIDEO_TIME", youTubePlayer.getPlaybackTime());
            } catch (IllegalStateException e) {
                YouTubePlayerView playerViewProvider = this.playerViewHolder;
                if (playerViewProvider != null) {
                    playerViewProvider.e(this);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.playbackState = 1;
        YouTubePlayerView playerViewProvider = this.playerView;
        if (playerViewProvider != null) {
            playerViewProvider.c();
        }
    }

    @Override
    public final void onStop() {
        // State becomes 0 and the stop reaches the embedded player before the framework onStop
        // runs.
        this.playbackState = 0;
        YouTubePlayerView playerViewProvider = this.playerView;
        if (playerViewProvider != null) {
            EmbeddedPlayerHandle handle = playerViewProvider.e;
            if (handle != null) {
                // Forwards the stop to the embedded player over its binder.
                try {
                    EmbeddedPlayerProxy proxy = (EmbeddedPlayerProxy) handle.embeddedPlayer;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                        proxy.remote.transact(36, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
            }
        }
        super.onStop();
    }
}
