/*
 * Supplies the collection adapter for the widget banner list. Every request, whatever widget id
 * its intent carries, gets a new BannerViewsFactory bound to the application context rather than
 * to this service.
 */
package com.samsung.android.game.gamehome.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

import banner.BannerViewsFactory;

public class WidgetBannerService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        Log.i("GameLauncherWidget", "start WidgetBannerService");
        return new BannerViewsFactory(this.getApplicationContext());
    }
}
