/*
 * Binds one editor-group game to the horizontal icon layout: the icon, the title, and a click that
 * logs events and then opens the game's detail screen. The same logging pattern runs twice, in
 * bind for clicks and in onViewAppeared for impressions. Each time it sends a ThemeIcon event with
 * the package and position, a recommendation event only when the group type is "RC" or "RG", and a
 * growth event with the group title. Both methods use the holder's data index as the position.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class CommonEditorGameViewBinder extends ItemViewBinder<CommonEditorGameItem> {
    CommonEditorGameViewBinder() {
        // Uses the view_game_icon_horizontal layout; bind expects views with the ids icon and
        // title inside it.
        super(R.layout.view_game_icon_horizontal);
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull CommonEditorGameItem item) {
        Context context = holder.getRoot().getContext();

        GroupGameInfo groupGameInfo = item.getGroupGameInfo();
        DiscoveryContentsResponse.Group group = item.getGroup();

        String packageName = groupGameInfo.getPackageName();
        PackageUtil.isAppInstalled(context, packageName);

        String title = groupGameInfo.getGameName();
        String iconUrl = groupGameInfo.getIconImage().getUrl();

        // Read once at bind time and captured by the click lambda, so a click logs the position
        // the row had when it was bound.
        int dataIndex = holder.getDataIndex();
        holder.getRoot().setOnClickListener(v -> {
            GLog.i("Go To DetailActivity");

            BigData.with(LogData.Main.ThemeIconClicked)
                    .putPackageName(packageName)
                    .put("Position", dataIndex)
                    .logEvent();

            String groupType = group.getGroupType();
            GLog.d("editor game group type " + groupType);
            // TextUtils.equals treats null as not equal, so a group with no type skips the
            // recommendation log without throwing.
            if (TextUtils.equals("RC", groupType)
                    || TextUtils.equals("RG", groupType)) {
                BigData.sendClickEventForRecommendation(
                        group.getLogKey(),
                        "common",
                        packageName,
                        dataIndex);
            }

            // Uses the same arguments as the impression call in onViewAppeared, so click and
            // impression records carry matching fields.
            GrowthLogger.logClickEvent(
                    "main",
                    "listitem",
                    4,
                    dataIndex,
                    packageName,
                    null,
                    group.getTitle());

            // Opens the detail screen only after all three logs have been sent, passing the full
            // game info.
            DetailActivity.startActivity(context, groupGameInfo);
        });

        ImageView iconView = holder.get(R.id.icon);
        // Loads the icon into the view with id icon from the URL read at the top of bind.
        ImageLoader.loadImageFromUrl(iconView, iconUrl);

        TextView titleView = holder.get(R.id.title);
        titleView.setText(title);
    }

    @Override
    public void onViewAppeared(@NonNull ViewHolder holder, @NonNull CommonEditorGameItem item) {
        GroupGameInfo groupGameInfo = item.getGroupGameInfo();
        DiscoveryContentsResponse.Group group = item.getGroup();

        String packageName = groupGameInfo.getPackageName();
        // Logs the holder's data index at the moment the view appears; this matches the position
        // bind captured for clicks only while the row has not moved.
        int dataIndex = holder.getDataIndex();
        BigData.with(LogData.Main.ThemeIconShown)
                .putPackageName(packageName)
                .put("Position", dataIndex)
                .logEvent();

        String groupType = group.getGroupType();
        if (TextUtils.equals("RC", groupType)
                || TextUtils.equals("RG", groupType)) {
            BigData.sendImpressionEventForRecommendation(
                    group.getLogKey(),
                    "common",
                    packageName,
                    dataIndex);
        }

        GrowthLogger.logImpressionEvent(
                "main",
                "listitem",
                4,
                dataIndex,
                packageName,
                null,
                group.getTitle());

        // Calls the base implementation after the impression logs are sent.
        super.onViewAppeared(holder, item);
    }
}
