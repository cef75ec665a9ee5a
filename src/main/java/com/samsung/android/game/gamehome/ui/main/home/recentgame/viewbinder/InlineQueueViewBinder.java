/*
 * Binds the hide-game prompt card, whose turn-on and close buttons each log their analytics event
 * and then call the matching listener method. The card root gets a fake drag emitter so horizontal
 * swipes on the card still move the surrounding pager.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.AppHiddenInlineQueue;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class InlineQueueViewBinder extends ItemViewBinder<AppHiddenInlineQueue> {

  private OnInlineQueueListener mOnInlineQueueListener;

  public InlineQueueViewBinder(OnInlineQueueListener listener) {
    super(R.layout.view_inline_queue_hide_game);
    mOnInlineQueueListener = listener;
  }

  @Override
  public void bind(@NonNull ViewHolder holder, @NonNull AppHiddenInlineQueue appHiddenInlineQueue) {
    // Without this, the card would take the swipe instead of the pager.
    ViewPagerFakeDragEventEmitter.attachTo(holder.getRoot());

    setOnClickListenerTo(
            holder.get(R.id.turn_on_btn),
            holder.get(R.id.close_btn));
  }

  /**
   * Listeners are set again on each bind, replacing those from an earlier bind of the same views.
   */
  private void setOnClickListenerTo(Button turnOnBtn, ImageButton closeBtn) {
    turnOnBtn.setOnClickListener(view -> {
      BigData.logEvent(LogData.Main.INSTANCE.getInlineCueTurnon());
      mOnInlineQueueListener.onTurnOnBtnClick();
    });

    closeBtn.setOnClickListener(view -> {
      BigData.logEvent(LogData.Main.INSTANCE.getInlineCueRemoved());
      mOnInlineQueueListener.onCloseBtnClick();
    });
  }

  public interface OnInlineQueueListener {
    void onTurnOnBtnClick();
    void onCloseBtnClick();
  }
}
