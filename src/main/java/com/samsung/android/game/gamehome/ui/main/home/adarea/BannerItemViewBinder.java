/*
 * Binds advertising banners in a recycler list, choosing one of two layouts from the item's
 * integer banner type: 0 gives an image-only banner, and any other value gives an icon with a
 * description. bind fills the chosen layout from the item's Banner payload and installs a click
 * handler that opens the banner link as an ACTION_VIEW intent. onViewAppeared sends impression
 * analytics, and a successful click sends click analytics, both tagged with the holder's data
 * index as the position.
 */
package com.samsung.android.game.gamehome.ui.main.home.adarea;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.utility.IntentUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import evvevex.lib.recyclerview.MultiItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class BannerItemViewBinder extends MultiItemViewBinder<BannerItem> {

    /**
     * The raw banner type is the view type, so getLayoutResId receives the same number and maps 0
     * to the image-only layout and everything else to the icon-text layout.
     */
    @Override
    public int getViewType(@NonNull BannerItem item, int layoutPosition) {
        return item.getBannerType();
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull BannerItem item) {
        // The content description is set before the null check below, so the root keeps it even
        // when the item carries no Banner.
        View overlayView = holder.getRoot();
        String multiTitle = holder.getContext().getString(R.string.main_image);
        String button = holder.getContext().getString(R.string.button_text);
        overlayView.setContentDescription(multiTitle + ", " + button);

        AdAreaContentsResponse.AdItem.Banner bannerItem = item.getBannerItem();
        // Without a Banner payload there is no link or image, so no click listener is installed
        // and nothing is loaded.
        if (bannerItem == null) {
            return;
        }

        Context context = holder.getContext();
        overlayView.setOnClickListener(v -> {
            String link = bannerItem.getLink();
            // An empty link makes the click do nothing: no analytics, no toast.
            if (link.isEmpty()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Click analytics are sent only when some activity can handle the intent; otherwise a
            // toast is shown instead and nothing is logged.
            if (IntentUtil.INSTANCE.canResolve(context, intent)) {
                sendBannerClickLogEvents(item, holder.getDataIndex());
                context.startActivity(intent);
            } else {
                ToastUtil.showToast(context, R.string.app_not_available);
            }
        });

        // The branch follows the Banner's own type flags rather than the item's integer type that
        // picked the layout, so the view ids looked up here must exist in whichever layout was
        // inflated.
        if (bannerItem.isImageOnlyType()) { // imageonly
            if (bannerItem.getBannerImage() == null) {
                return;
            }

            String imageOnlyUrl = bannerItem.getBannerImage().getUrl();
            // An empty URL skips loading, so the ImageView keeps whatever it already shows.
            if (!imageOnlyUrl.isEmpty()) {
                ImageLoader.loadImageFromUrl(
                        (ImageView) overlayView.findViewById(R.id.banner_item_imageview), imageOnlyUrl);
            } else {
                GLog.d("imageOnlyUrl is empty");
            }
        } else if (bannerItem.isIconTextType()) { // iconType
            if (bannerItem.getIconImage() == null) {
                return;
            }

            String iconImageUrl = bannerItem.getIconImage().getUrl();
            if (!iconImageUrl.isEmpty()) {
                GLog.d("icon url : " + bannerItem.getIconImage().getUrl());
                GLog.d("Desc : " + bannerItem.getDescription());
                ImageLoader.loadImageFromUrl(
                        (ImageView) overlayView.findViewById(R.id.stub_item_icon), iconImageUrl);

                ((TextView) overlayView.findViewById(R.id.stub_item_title))
                        .setText(bannerItem.getDescription());
            } else {
                GLog.d("iconImageUrl isEmpty!");
            }
        } else {
            // Neither flag set: the layout is inflated but left unfilled apart from the click
            // handler.
            GLog.e("banner type is not imageOnly and IconText");
        }
    }

    /**
     * Sends three impression records for one banner: a recommendation impression keyed by the
     * banner log key and id, a growth impression whose section tag is "imgb" for type 0 and
     * "iconb" otherwise, and a BannerShow event with package, link, type label and position.
     */
    private void sendBannerImpressionLogEvents(BannerItem item, int position) {
        BigData.sendImpressionEventForRecommendation(item.getBannerLogKey(), "main",
                item.getBannerId(), position);

        if (item.getBannerType() == 0) {
            GrowthLogger.logImpressionEvent("main", "imgb", 3,
                    position, item.getPackageName(), item.getLink(), null);
        } else {
            GrowthLogger.logImpressionEvent("main", "iconb", 3,
                    position, item.getPackageName(), item.getLink(), null);
        }

        BigData.with(LogData.Main.BannerShow)
                .putPackageName(item.getPackageName())
                .putLink(item.getLink())
                .put("BannerType", getBannerType(item))
                .put("Position", position)
                .logEvent();
    }

    /**
     * Mirrors the impression logging for clicks, then adds a type-specific event, so one
     * successful tap produces four records.
     */
    private void sendBannerClickLogEvents(BannerItem item, int position) {
        BigData.sendClickEventForRecommendation(item.getBannerLogKey(), "main",
                item.getBannerId(), position);

        if (item.getBannerType() == 0) {
            GrowthLogger.logClickEvent("main", "imgb", 3,
                    position, item.getPackageName(), item.getLink(), null);
        } else {
            GrowthLogger.logClickEvent("main", "iconb", 3,
                    position, item.getPackageName(), item.getLink(), null);
        }

        // Only a game type of exactly "MULTI" attaches the multi-game list to the BannerTap event;
        // the other fields are added in either case.
        boolean isMultiGamesType = item.getBannerGameType().equals("MULTI");
        BigData.Builder builder = BigData.with(LogData.Main.BannerTap);
        if (isMultiGamesType) {
            builder.putAllMultiGames(item.getMultiGamesList());
        }
        builder.putPackageName(item.getPackageName())
                .putLink(item.getLink())
                .put("BannerType", getBannerType(item))
                .put("Position", position)
                .logEvent();

        // Type 0 logs ImageBannerClicked; every other type logs IconBannerClicked.
        if (item.getBannerType() == 0) {
            BigData.with(LogData.Main.ImageBannerClicked)
                    .putPackageName(item.getPackageName())
                    .putLink(item.getLink())
                    .put("Position", position)
                    .logEvent();
        } else {
            BigData.with(LogData.Main.IconBannerClicked)
                    .putPackageName(item.getPackageName())
                    .putLink(item.getLink())
                    .put("Position", position)
                    .logEvent();
        }
    }

    /**
     * Maps the integer type to a log label, e.g. 0 gives "Image" and 1 or 2 gives "IconText".
     */
    private String getBannerType(BannerItem item) {
        return item.getBannerType() == 0 ? "Image" : "IconText";
    }

    @Override
    public void onViewAppeared(@NonNull ViewHolder holder, @NonNull BannerItem item) {
        super.onViewAppeared(holder, item);
        // Runs each time the view appears, so one banner can be counted more than once as it
        // scrolls in and out.
        sendBannerImpressionLogEvents(item, holder.getDataIndex());
    }

    @Override
    public int getLayoutResId(int viewType) {
        if (viewType == 0) {
            return R.layout.view_main_adarea_banneritem_image_only;
        } else {
            return R.layout.view_main_adarea_banneritem_icon_text;
        }
    }
}
