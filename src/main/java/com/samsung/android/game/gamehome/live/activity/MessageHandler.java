package com.samsung.android.game.gamehome.live.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The streamer list's main-thread handler: message 0 (the anchors are in) hides the progress and
 * shows the list.
 */
class MessageHandler extends Handler {
    private final LiveMoreOptionActivity activity;

    MessageHandler(LiveMoreOptionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.progressBar.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
