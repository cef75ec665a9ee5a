/*
 * Binds the no-network row of the recent-game list. Each bind looks up the row's retry button and
 * gives it a click handler that first logs a network-retry event and then calls the listener
 * stored by setOnCloseBtnClickListener.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.widget.Button;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.NoNetwork;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class NoNetworkViewBinder extends ItemViewBinder<NoNetwork> {
    /**
     * Set from outside through setOnCloseBtnClickListener and read only inside the retry click
     * handler.
     */
    private OnCloseBtnClickListener mOnCloseBtnClickListener;

    public NoNetworkViewBinder() {
        super(R.layout.view_main_recent_no_network);
    }

    @Override
    public void bind(@NonNull ViewHolder viewHolder, @NonNull NoNetwork item) {
        Button retryBtn = viewHolder.getRoot().findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(view -> {
            BigData.logEvent(LogData.Main.INSTANCE.getNetworkRetry());
            // The listener is called without a null check, so setOnCloseBtnClickListener must run
            // before the retry button can be clicked.
            mOnCloseBtnClickListener.onCloseBtnClick();
        });
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener onCloseBtnClickListener) {
        mOnCloseBtnClickListener = onCloseBtnClickListener;
    }

    public interface OnCloseBtnClickListener {
        void onCloseBtnClick();
    }
}
