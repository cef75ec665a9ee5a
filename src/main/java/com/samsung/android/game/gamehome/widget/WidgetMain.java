/*
 * Drives the home-screen widget that shows the most recently played game and a banner list. Every
 * rebuild goes through updateWidget, which builds one RemoteViews from scratch: the stored title,
 * the latest game or a no-game message, the banner list bound to WidgetBannerService, and click
 * intents for the title, empty-game area, no-network view and banner items. onUpdate and the
 * card-update and options-changed broadcasts reload recent games first, while refreshAllWidgets
 * uses the list the repository already holds. Tapping the no-network view sends a refresh
 * broadcast that only asks the banner list to reload its data.
 */
package com.samsung.android.game.gamehome.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.StartActivityCN;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;

import java.util.ArrayList;

import filter.RecentGameFilter;

import recent.RecentGame;
import recent.RecentGameRepository;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetMain extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Log.d("TestAppWidget", "onUpdate ids :" + appWidgetIds);
        // Each call passes TRUE, so the recent-game repository is reloaded once per widget id.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, Boolean.TRUE);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget actions first, so an update broadcast
        // still reaches onUpdate before the custom checks below run.
        super.onReceive(context, intent);
        if ("com.samsung.android.app.spage.action.CARD_UPDATE".equals(intent.getAction()) ||
                AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())) {

            Log.d("TestAppWidget", "onReceive onUpdate action : " + intent.getAction());
            // A missing id (-1) or the invalid id (0) fails the check below and is ignored, so
            // only a broadcast naming one widget triggers a rebuild.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            Log.d("TestAppWidget", " onReceive action : " + intent.getAction() + " appWidgetId : " + appWidgetId);
            if (appWidgetId > 0) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                updateWidget(context, appWidgetManager, appWidgetId, Boolean.TRUE);
            }
        }

        // Sent by the no-network view's click. It does not rebuild the layout; it only marks
        // widget_banner data as changed on every instance so the banner factory reloads.
        if ("com.samsung.android.widget.refresh".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context,
                    WidgetMain.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_banner);
        }
    }

    @Override
    public final void onEnabled(Context context) {

    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Drops each removed widget's stored title under the same appwidget_<id> key that
        // loadWidgetText reads, so a reused id falls back to the default text.
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.samsung.android.game.gamehome.widget.WidgetMain",
                    Context.MODE_PRIVATE).edit();
            editor.remove("appwidget_" + appWidgetId);
            editor.apply();
        }
    }



    /**
     * Rebuilds every instance without reloading the recent-game repository; instances whose
     * options bundle is null are skipped.
     */
    public static void refreshAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, WidgetMain.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (int appWidgetId : appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            if (options != null) {
                updateWidget(context, appWidgetManager, appWidgetId, Boolean.FALSE);
            }
        }
    }

    /**
     * refresh is unboxed, so passing null throws NullPointerException. TRUE reloads the repository
     * before reading; FALSE reads whatever it already holds. Because the views are new on each
     * call, every visibility and click target has to be set again here.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                           int appWidgetId, Boolean refresh) {
        Log.d("ContentValues", "onUpdate");
        String titleText = WidgetConfigure.loadWidgetText(context, appWidgetId);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_main);
        views.setViewVisibility(R.id.widget_layout, View.VISIBLE);
        views.setTextViewText(R.id.widget_title, titleText);

        RecentGameRepository recentGameRepository = RecentGameRepository.getInstance();
        if (refresh) {
            recentGameRepository.reload(context);
        }
        ArrayList<RecentGame> recentGames = recentGameRepository.getRecentGames(context, 0);

        PackageManager packageManager = context.getPackageManager();
        if (recentGames != null) {
            // Entries matched by the filter are dropped before choosing. The game shown is the
            // first entry left, and a last-played time of 0 or less counts as never played, which
            // shows the no-game message instead.
            recentGames.removeIf(new RecentGameFilter(2, context));
            if (!recentGames.isEmpty() && recentGames.get(0).getLastPlayedTime() > 0) {
                updateRecentGamesView(context, appWidgetId, views, appWidgetManager, packageManager, recentGames);
            } else {
                views.setTextViewText(R.id.widget_no_game_name, context.getString(R.string.appwidget_text_no_game_playing));
                views.setViewVisibility(R.id.widget_no_game, View.VISIBLE);
                views.setViewVisibility(R.id.widget_recently_palyed_game, View.GONE);
            }
        } else {
            views.setTextViewText(R.id.widget_no_game_name, context.getString(R.string.appwidget_text_no_game_playing));
            views.setViewVisibility(R.id.widget_no_game, View.VISIBLE);
            views.setViewVisibility(R.id.widget_recently_palyed_game, View.GONE);
        }

        // Carries the widget id as an extra. The data set next is this intent's own URI form, so
        // Intent equality, which ignores extras, still tells apart the adapters of different
        // widget ids.
        Intent serviceIntent = new Intent(context, WidgetBannerService.class);
        Log.i("GameLauncherWidget", "widget banners setting");
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // The empty view takes over whenever the banner adapter has no items; the visibilities set
        // next are only the starting state before the adapter reports.
        views.setEmptyView(R.id.widget_banner, R.id.widget_no_network);
        views.setViewVisibility(R.id.widget_no_network, View.GONE);
        views.setViewVisibility(R.id.widget_banner, View.VISIBLE);
        views.setRemoteAdapter(R.id.widget_banner, serviceIntent);

        Intent refresIntent = new Intent(context, WidgetMain.class);
        refresIntent.setAction("com.samsung.android.widget.refresh");
        // Each PendingIntent here and in updateRecentGamesView uses its own request code (0 to 4),
        // so the system keeps them apart. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // one with the same code.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 4, refresIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_no_network, refreshPendingIntent);

        // Open the main tab when the title is tapped
        Intent configureIntent = new Intent(context, StartActivityCN.class);
        configureIntent.putExtra("tab_type",  "main");
        PendingIntent titleIntent = PendingIntent.getActivity(context, 1, configureIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_title, titleIntent);

        Intent emptyGameIntent = new Intent(context, StartActivityCN.class);
        // Tapping the empty-game area opens the start activity on the discover tab instead of
        // main.
        emptyGameIntent.putExtra("tab_type",  "discover");
        PendingIntent emptyGamePendingIntent = PendingIntent.getActivity(context, 2, emptyGameIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_empty_game, emptyGamePendingIntent);

        Intent pushDetailIntent = new Intent(context, PushActivity.class);
        pushDetailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pushDetailIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Banner items supply fill-in intents that are merged into this template, which needs
        // FLAG_MUTABLE. The data again reuses the service intent's URI, so each widget id gets its
        // own template.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, pushDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.widget_banner, pendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Fills the recently played row from the first game: icon, label, then the icon's launch
     * action. An icon failure is only logged, so the label and visibility still update. With no
     * home item or no launch intent it returns before attaching a click, leaving the icon without
     * an action; the caller's final updateAppWidget still pushes the complete views.
     */
    private static void updateRecentGamesView(Context context, int appWidgetId, RemoteViews views, AppWidgetManager appWidgetManager, PackageManager packageManager, ArrayList<RecentGame> recentGames) {
        RecentGame recentGame = recentGames.get(0);

        Intent getLaunchPackage = new Intent();
        getLaunchPackage.setPackage(recentGame.getPackageName());

        try {
            Drawable gameIcon = PackageUtil.getApplicationIconForIconTray(context, recentGame.getPackageName());
            views.setImageViewBitmap(R.id.widget_recently_played_game_icon, ConvertUtil.drawableToBitmap(gameIcon));
        } catch (Exception e) {
            Log.e("WidgetProvider", "Error updating widget", e);
        }
        views.setTextViewText(R.id.widget_recently_game_name, PackageUtil.getLabel(GameLauncherApplication.getContext(), recentGame.packageName));
        views.setViewVisibility(R.id.widget_no_game, View.GONE);
        views.setViewVisibility(R.id.widget_recently_palyed_game, View.VISIBLE);

        HomeItem game = DatabaseManager.getInstance().getHomeItem(recentGame.getPackageName());
        if (game == null || game.getPackageName() == null) {
            return;
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        if (launchIntent == null) {
            return;
        }
        PendingIntent recentlyGameItem = PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_recently_played_game_icon, recentlyGameItem);
        // Pushes the views as built so far, before updateWidget adds the banner and the other
        // click targets; the caller's own updateAppWidget then replaces them with the complete
        // set.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
