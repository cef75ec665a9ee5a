/*
 * Binds one popular-game advertisement entry to a row. Glide loads its image, its name goes into
 * the title, and a tap is logged, then starts the game or falls through to its detail page. The
 * fragment supplies the application context and the lite-version dialog, which can stop that jump.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementItemInfo;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * A popular game of the game tab: its image and name; a tap opens an installed game, and a game that
 * is not installed on its store page (in the lite version the switch question comes first).
 */
class PopularGameBinder extends ViewBinder<GameAdvertisementItemInfo> {
    private final GameFragment fragment;

    PopularGameBinder(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        // Reserves the two view ids that bind later fetches from the provider.
        preparer.reserve(R.id.game_icon, R.id.game_title);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, GameAdvertisementItemInfo info, int position) {
        ImageView icon = provider.get(R.id.game_icon);
        Glide.with(icon).load(info.getImg_url()).into(icon);
        TextView title = provider.get(R.id.game_title);
        title.setText(info.getGame_name());
        provider.getRoot().setOnClickListener(v -> {
            BigData.sendFBLog(FirebaseKey.Main.BannerTap, info.getPkg());
            Intent launch = v.getContext().getPackageManager().getLaunchIntentForPackage(info.getPkg());
            // Launching needs both an installed package and a launch intent, so an installed app
            // with no launcher activity takes the same path as a missing one.
            if (PackageUtil.isAppInstalled(fragment.appContext, info.getPkg()) && launch != null) {
                v.getContext().startActivity(launch);
            } else if (!fragment.showLiteVersionDialog()) {
                GameLauncherUtil.jumpToGameDetailPage(v.getContext(), info.getPkg());
            }
        });
    }
}
