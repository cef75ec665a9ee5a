/*
 * Binds a recent-games stub item to a single banner image. It loads the image from the item's
 * banner URL, opens the item's link on tap, and records impression and click analytics through
 * GrowthLogger and BigData. When the item has no banner URL, the image is hidden but keeps its
 * space, and no click listener or impression log is set.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentStubItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.utility.IntentUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class StubContentsViewBinder extends ItemViewBinder<RecentStubItem> {

    public StubContentsViewBinder() {
        // The layout passed to the base class is the one inflated for each holder this binder
        // serves.
        super(R.layout.view_main_recent_related_area_stub_banner);
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull RecentStubItem item) {
        ImageView bigBannerImageView = (ImageView) holder.get(R.id.stub_banner_image);

        // Runs on every bind, including rebinds of a recycled holder, and covers both the root
        // view and the banner image.
        ViewPagerFakeDragEventEmitter.attachTo(holder.getRoot());
        ViewPagerFakeDragEventEmitter.attachTo(bigBannerImageView);

        // The else branch uses INVISIBLE rather than GONE, so the banner's space stays in the
        // layout.
        if (item.getBannerUrl() != null) {
            ImageLoader.loadImageFromUrl(bigBannerImageView, item.getBannerUrl());

            // The link is read when the tap happens, not at bind time; a null or empty link makes
            // the tap do nothing.
            bigBannerImageView.setOnClickListener(view -> {
                String link = item.getLink();
                if (link == null || link.isEmpty()) {
                    return;
                }

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                Context context = holder.getContext();
                // Starting an activity with no handler would throw, so the intent is checked first
                // and a toast is shown instead; the click is logged only when an activity is
                // actually started.
                if (IntentUtil.INSTANCE.canResolve(context, i)) {
                    context.startActivity(i);
                    sendBigBannerClickLogEvents(item);
                } else {
                    ToastUtil.showToast(context, R.string.app_not_available);
                }
            });

            bigBannerImageView.setVisibility(View.VISIBLE);
            // Logged on each bind that has a banner URL, so rebinding the same item logs another
            // impression.
            sendBigBannerImpressionLogEvents(item);
        } else {
            bigBannerImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void sendBigBannerImpressionLogEvents(RecentStubItem item) {
        String packageName = item.getPackageName();
        String link = item.getLink();
        GrowthLogger.logImpressionEvent(
                "main",
                "bigb",
                2,
                item.getItemPosition(),
                packageName,
                link,
                item.getGameName());

        // The BigData impression always sends the string "0" as Position, while the click log
        // sends the item's real position.
        BigData.with(LogData.Main.PromotionBannerShown)
                .putPackageName(packageName)
                .putLink(link)
                .put("Position", "0")
                .logEvent();
    }

    private void sendBigBannerClickLogEvents(RecentStubItem item) {
        String packageName = item.getPackageName();
        String link = item.getLink();
        int position = item.getItemPosition();
        GrowthLogger.logClickEvent(
                "main",
                "bigb",
                2,
                position,
                packageName,
                link,
                item.getGameName());

        BigData.with(LogData.Main.PromotionBannerClicked)
                .putPackageName(packageName)
                .putLink(link)
                .put("Position", position)
                .logEvent();
    }
}
