/*
 * Binds one Galaxy Store entry's app icon, loaded at high density by package name. A tap logs the
 * analytics event and then passes the icon view and package name to the listener.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGalaxyStoreItem;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class GalaxyStoreContentsViewBinder extends ItemViewBinder<RecentGalaxyStoreItem> {

  /**
   * Receives icon taps; set once in the constructor and called on every tap.
   */
  private EventListener mEventListener;

  public interface EventListener {
    void onClick(View view, String packageName);
  }

  public GalaxyStoreContentsViewBinder(EventListener listener) {
    super(R.layout.view_main_recent_related_area_galaxy_store);
    mEventListener = listener;
  }

  @Override
  public void bind(@NonNull ViewHolder holder, @NonNull RecentGalaxyStoreItem recentGalaxyStoreItem) {
    GLog.i("recentGalaxyStoreItem is bind");
    ImageView iconView = holder.get(R.id.app_icon);

    String packageName = recentGalaxyStoreItem.getPackageName();
    // The package name is captured here so the click handler uses this bind's value.
    ImageLoader.loadAppIconOfHighDensity(iconView, packageName);

    iconView.setOnClickListener(v -> {
      BigData.logEvent(LogData.Main.GalaxyStoreIcon);
      mEventListener.onClick(iconView, packageName);
    });
  }
}
