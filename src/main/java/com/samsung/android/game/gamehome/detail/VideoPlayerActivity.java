/*
 * Hosts one full-screen player for a game's video. startActivityForResult packs the item, start
 * position, genre and free flag into the intent. onCreate either forwards to the DeX screen or
 * builds and starts the player, and finish reports the last position back. The player is created
 * in onCreate, paused in onPause and released in onDestroy; the null checks cover the DeX path,
 * where it is never created.
 */
package com.samsung.android.game.gamehome.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.ui.PlayerView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.dex.cabinet.view.DexVideoPlayerActivity;
import com.samsung.android.game.gamehome.dex.utils.DexUtils;
import com.samsung.android.game.gamehome.ui.exoplayer.ExoPlayerHelper;

/**
 * Plays a game's video full screen, opened by the inline player's full-screen button: the item's
 * video ("gameItem") from the inline player's position ("position"). Closing hands the position
 * back as "position" with RESULT_OK, so the inline player goes on from there. In DeX mode the DeX
 * screen (DexVideoPlayerActivity, the same extras) opens instead.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    private SimpleExoPlayer player;

    public static void startActivityForResult(Activity activity, int requestCode, VideoGameItem item, long position, String genre, String isFree) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("gameItem", item);
        intent.putExtra("position", position);
        intent.putExtra("genre", genre);
        intent.putExtra("isFree", isFree);
        activity.startActivityForResult(intent, requestCode);
    }

    protected boolean checkDexMode() {
        return DexUtils.isDexMode(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoGameItem item = (VideoGameItem) getIntent().getSerializableExtra("gameItem");
        if (checkDexMode()) {
            // genre and isFree are only read on this path. The activity finishes before a player
            // exists, so finish sets no result and the caller gets the default RESULT_CANCELED.
            DexVideoPlayerActivity.startDexActivity(this, item, getIntent().getStringExtra("genre"), getIntent().getStringExtra("isFree"));
            finish();
            return;
        }

        setContentView(R.layout.activity_video_player);
        player = ExoPlayerHelper.createExoPlayer(this);
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);

        String url = VideoCommonUtil.getVideoUrl(item);
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            // Seeking before prepare makes playback begin at the inline player's position; if the
            // extra is missing, the default 0 starts from the beginning.
            player.seekTo(getIntent().getLongExtra("position", 0L));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void finish() {
        if (player != null) {
            // Runs before super.finish so the result is set in time; player is still non-null here
            // because onDestroy, which releases it, comes after finish.
            setResult(RESULT_OK, new Intent().putExtra("position", player.getCurrentPosition()));
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
