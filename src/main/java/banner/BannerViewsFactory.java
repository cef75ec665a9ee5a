/*
 * Supplies the rows of a widget banner list. onDataSetChanged fetches the banners from the server
 * synchronously and downloads any missing icons with Glide before storing them. getCount,
 * getViewAt and getItemId read that stored list, and onDestroy empties it. Each row gets its
 * titles, its icon if one was loaded, and a fill-in intent carrying the banner's jump URL.
 */
package banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.WidgetBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the launcher widget's banner list (widget/WidgetBannerService): the banners the
 * server gives, each with its icon, titles and, as the tap's fill-in, its link for the push
 * detail screen (the "widgetToDetail" extra WidgetMain's template opens).
 */
public class BannerViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    /**
     * Shared by onDataSetChanged and the getters. It is cleared before each reload, so a null
     * server result leaves zero rows.
     */
    private final List<WidgetBannerInfo> banners = new ArrayList<>();

    public BannerViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    /** Runs off the main thread, so the server call and the icon downloads block here. */
    @Override
    public void onDataSetChanged() {
        List<WidgetBannerInfo> loaded = GLServerAPI.getInstance().getWidgetInitInfoSync();
        banners.clear();
        if (loaded == null) {
            return;
        }
        for (WidgetBannerInfo info : loaded) {
            // The icon is downloaded only when the banner has no bitmap yet and has a non-empty
            // icon URL.
            if (info.getBitmap() == null && !TextUtils.isEmpty(info.getIcon_url())) {
                info.setBitmap(loadBitmap(info.getIcon_url()));
            }
            banners.add(info);
        }
    }

    private Bitmap loadBitmap(String url) {
        try {
            // submit().get() blocks until Glide finishes. Any failure is logged and yields null,
            // and the banner is still added without an icon.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Log.e("GameLauncherWidget", "banner icon not loaded: " + url);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        banners.clear();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        WidgetBannerInfo info = banners.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_banner_item);
        views.setTextViewText(R.id.widget_banner_title, info.getGame_main_title());
        views.setTextViewText(R.id.widget_banner_subtitle, info.getGame_sub_title());
        // Without a bitmap, the icon view keeps whatever image the layout gives it.
        if (info.getBitmap() != null) {
            views.setImageViewBitmap(R.id.widget_banner_icon, info.getBitmap());
        }
        Intent fillIn = new Intent();
        // A null jump URL is still put into the extra as null.
        fillIn.putExtra("widgetToDetail", info.getJump_url());
        // The fill-in intent is merged into the click template the widget sets for the list, so
        // each row opens with its own link.
        views.setOnClickFillInIntent(R.id.widget_banner_item, fillIn);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the system show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The banner's own id serves as the row id, and hasStableIds below declares these ids
        // stable.
        return banners.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
