/*
 * Binds an AdItem into an ad-area list row: it sets the title, loads the icon image from its URL,
 * and wires long-click and click handling. A click sends growth and BigData click events with the
 * row's data index, then marks the AppIcon as clicked. onViewAppeared sends the matching
 * impression events and then notifies the impression listener. Both listeners are set from outside
 * and called without null checks, so they must be set before rows appear or are long-clicked.
 */
package com.samsung.android.game.gamehome.ui.main.home.adarea;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.view.AppIconAdView;

import kotlin.Unit;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class AdItemViewBinder extends ItemViewBinder<AdItem> {
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemImpressionListener mOnItemImpressionListener;

    public AdItemViewBinder() {
        super(R.layout.view_main_adarea_aditem);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        mOnItemLongClickListener = itemLongClickListener;
    }

    public void setOnImpressionListener(OnItemImpressionListener itemImpressionListener) {
        mOnItemImpressionListener = itemImpressionListener;
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull AdItem item) {
        // A row whose item has no app icon is left unbound, so it keeps whatever a recycled view
        // last showed.
        AppIcon appIcon = item.getAppIcon();
        if (appIcon == null) {
            return;
        }

        final View itemView = holder.getRoot();

        TextView tv = itemView.findViewById(R.id.ad_item_textview);
        tv.setText(appIcon.getTitle());

        AppIconAdView appIconAdView = itemView.findViewById(R.id.ad_item_imageview);

        // The ad is attached to the AppIconAdView only inside the image callback, so the view is
        // not given this ad until the image has loaded.
        ImageLoader.loadImageFromUrl(holder.getContext(), appIcon.getImageURL(), drawable -> {
            appIconAdView.setAppIconAd(item.getNativeAppIconAd(), appIcon);
            appIconAdView.getImageView().setImageDrawable(drawable);
            return Unit.INSTANCE;
        });

        itemView.setContentDescription(holder.getContext().getString(R.string.main_image) + ", " + holder.getContext().getString(R.string.button_text));
        // The data index is read when the event fires, not at bind time, so it reflects the row's
        // current position.
        itemView.setOnLongClickListener(v -> mOnItemLongClickListener.onItemLongClick(itemView, item, holder.getDataIndex()));
        itemView.setOnClickListener(v -> {
            // Events are logged before the click is flagged on the icon.
            sendAdClickLogEvents(item, holder.getDataIndex());
            item.getAppIcon().setClickEvent(true);
        });
    }

    /**
     * Uses area type 3 and the "main"/"ad" labels, the same as the click events, so a row's
     * impressions and clicks share identifiers. The package name is the content id and the ad
     * landing URL is the detail.
     */
    private void sendAdImpressionLogEvents(AdItem item, int dataIndex) {
        String packageName = item.getAppIcon().getPackageName();
        int areaType = 3;
        String contentId = packageName;
        String contentDetail = item.getAppIcon().getAdLandingUrl();
        String parameter = null;
        GrowthLogger.logImpressionEvent("main",
                "ad",
                areaType,
                dataIndex,
                contentId,
                contentDetail,
                parameter);

        BigData.with(LogData.Main.AdShowed)
                .putPackageName(packageName)
                .put("Position", dataIndex)
                .logEvent();
    }

    private void sendAdClickLogEvents(AdItem item, int dataIndex) {
        String packageName = item.getAppIcon().getPackageName();
        int areaType = 3;
        String contentId = packageName;
        String contentDetail = item.getAppIcon().getAdLandingUrl();
        String parameter = null;
        GrowthLogger.logClickEvent("main",
                "ad",
                areaType,
                dataIndex,
                contentId,
                contentDetail,
                parameter);

        BigData.with(LogData.Main.AdClicked)
                .putPackageName(packageName)
                .put("Position", dataIndex)
                .logEvent();
    }

    @Override
    public void onViewAppeared(@NonNull ViewHolder holder, @NonNull AdItem item) {
        super.onViewAppeared(holder, item);

        // Impression events are logged on every onViewAppeared call, before the listener is
        // notified.
        sendAdImpressionLogEvents(item, holder.getDataIndex());

        mOnItemImpressionListener.onItemImpression(item);
        GLog.d("onViewAttachedToWindow adItem : " + item.getAppIcon().getTitle());
    }

    /**
     * Called once per onViewAppeared, after the impression events are logged.
     */
    public interface OnItemImpressionListener {
        void onItemImpression(AdItem item);
    }

    /**
     * The returned boolean becomes the long-click listener's result, so returning true consumes
     * the long press.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View itemView, AdItem item, int dataIndex);
    }
}
