/*
 * A full-screen video player built on VideoPlayerActivity. startDexActivity launches it with the
 * game item, genre and free tag as intent extras. onCreate hides the status and navigation bars in
 * sticky immersive mode, and onWindowFocusChanged applies the same flags again whenever focus
 * returns. checkDexMode is overridden to always report false.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.detail.VideoPlayerActivity;

public class DexVideoPlayerActivity extends VideoPlayerActivity {
    /**
     * genre and isFreeTag are not annotated, so either may be put into the intent as a null String
     * extra.
     */
    public static void startDexActivity(@NonNull Context context, @NonNull final VideoGameItem item, String genre, String isFreeTag) {
        Intent intent = new Intent(context, DexVideoPlayerActivity.class);
        intent.putExtra("gameItem", item);
        intent.putExtra("genre", genre);
        intent.putExtra("isFree", isFreeTag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected boolean checkDexMode() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI flags can be cleared while the window lacks focus, for example behind a
        // dialog, so they are set again each time focus comes back. Nothing is done on focus loss.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
