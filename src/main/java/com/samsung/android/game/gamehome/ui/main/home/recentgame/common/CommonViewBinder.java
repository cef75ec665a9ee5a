/*
 * Turns the home screen's mixed list of common items into views: titles, icon rows, editor game
 * strips, banners, video and icon ads, and a more-loading row. Each item's type picks both the
 * layout (getLayoutResId) and the bind routine (bind), so the numbers in those two switches have
 * to agree. Click handlers started from bound views open detail or ranking screens, app store
 * pages or ad actions, and log BigData and Growth events; onViewAppeared sends the impression
 * logs. Download buttons of main icon rows are kept in a package-keyed map while on screen, so
 * package install or remove broadcasts can refresh their icon.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SeslRecyclerViewExtensionsKt;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;
import com.samsung.android.game.gamehome.util.TextUtil;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.IntentUtil;
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;
import com.samsung.android.game.gamehome.utility.extension.DrawableExtKt;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.view.AdVideoView;
import com.samsung.android.mas.ads.view.AppIconAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import evvevex.lib.recyclerview.MultiItemViewBinder;
import evvevex.lib.recyclerview.RecyclerViewBuilder;
import evvevex.lib.recyclerview.ViewHolder;
import evvevex.lib.recyclerview.itemdecoration.LinearLayoutItemDecoration;

import org.koin.java.KoinJavaComponent;

/**
 * One binder instance holds state across all holders it binds: the download button map, the
 * one-shot scroll log flag and cached rectangles. Share an instance only between lists that should
 * share that state.
 */
public class CommonViewBinder extends MultiItemViewBinder<CommonItem> {

    /**
     * Delay in milliseconds before the press effect plays on a list icon row that needs feedback.
     */
    private static final int DELAY_FOR_FEEDBACK = 500;

    /**
     * Scratch rectangle reused by intersects for the child's global visible rect, so no Rect is
     * allocated per call.
     */
    private Rect mChildViewRect = new Rect();
    /**
     * Holds a copy of the rect passed to setLibraryRect; its top becomes the bottom edge of the
     * visible area in intersects.
     */
    private Rect mLibraryRect = new Rect();

    /**
     * Created on the first intersects call with the parent's global visible rect and reused
     * afterwards; its bottom is overwritten on each call.
     */
    private Rect mRecyclerViewRect;

    private OnItemClickListener mOnItemClickListener;
    private OnMoreLoadListener mMoreLoadListener;
    /**
     * Maps package name to the on-screen download button of a main icon row. It is filled in
     * onViewAppeared for type 5, emptied per package in onViewDisappeared, and read by
     * handlePackageIntentEvent.
     */
    private HashMap<String, ImageButton> mDownloadButtonMap = new HashMap<>();
    /**
     * Starts with the constructor flag and is cleared after the first ScrollToCommon log, so at
     * most one such event is sent per binder.
     */
    private boolean mNeedToSendScrollToCommonLogEvent;
    /**
     * Set once in the constructor from the same flag as the scroll log; when true, every bound
     * root gets the fake drag emitter.
     */
    private boolean mEnableFakeDrag;
    /**
     * Resolved from Koin when the binder is built; it supplies the network and data-saving state
     * used to pick the video autoplay option.
     */
    private GameLauncherSettingProvider mSettingProvider = KoinJavaComponent.get(GameLauncherSettingProvider.class);

    /**
     * Receives download button taps for apps that are already installed, with the tapped view and
     * the package name.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String packageName);
    }

    /**
     * Called from bindMoreLoadingItem with the adapter data index of the more-loading row being
     * bound.
     */
    public interface OnMoreLoadListener {
        void onMoreLoad(int dataIndex);
    }

    /**
     * Called by onAdIconItemHide: once with false for the hidden ad, and again with true when no
     * ad icon items remain.
     */
    public interface OnAdIconHideClickListener {
        void onAdIconHideClick(int dataIndex, boolean isAdIconItemlistEmpty, AppIcon appIcon);
    }

    /**
     * Taken from CommonAdVideoItem and called with the holder's data index when the user hides the
     * video ad from its menu.
     */
    public interface OnAdVideoHideClickListener {
        void onAdVideoHideClick(int dataIndex);
    }

    /**
     * The single boolean turns on both the scroll log and fake drag. Only when it is true is a
     * PackageIntentReceiver created, so only then do package events reach the download button map.
     * The activity goes to both of the receiver's first two parameters, and the same handler is
     * used for both callbacks.
     */
    public CommonViewBinder(AppCompatActivity activity, boolean need2SendScrollLog) {
        mNeedToSendScrollToCommonLogEvent = need2SendScrollLog;
        mEnableFakeDrag = need2SendScrollLog;

        if (need2SendScrollLog) {
            new PackageIntentReceiver(
                    activity,
                    activity,
                    this::handlePackageIntentEvent,
                    this::handlePackageIntentEvent
            );
        }
    }

    /**
     * Handles a package event by name. If a main icon row for that package is registered, its
     * button is redrawn with the install state queried now. The Unit return value satisfies the
     * Kotlin function type the receiver expects.
     */
    private Unit handlePackageIntentEvent(String str) {
        // Packages with no visible main icon row are ignored, so events for unrelated apps cost
        // only a map lookup.
        if (!mDownloadButtonMap.containsKey(str)) {
            return Unit.INSTANCE;
        }

        ImageButton downloadBtn = mDownloadButtonMap.get(str);
        if (downloadBtn == null) {
            return Unit.INSTANCE;
        }

        // Here the package string is used as the button's label text, because the game name is not
        // available in this callback.
        updateRankingItemDownloadButton(
                downloadBtn,
                PackageUtil.isAppInstalled(downloadBtn.getContext(), str),
                str
        );
        return Unit.INSTANCE;
    }

    /**
     * Copies the values, so later changes to the caller's Rect do not affect this binder.
     */
    public void setLibraryRect(Rect rect) {
        mLibraryRect.set(rect);
    }

    /**
     * Must be set before any type 15 item is bound, because bindMoreLoadingItem calls the listener
     * without a null check.
     */
    void setMoreLoadListener(OnMoreLoadListener moreLoadListener) {
        mMoreLoadListener = moreLoadListener;
    }

    /**
     * Used by both the icon and the video ad download buttons when the app is installed, so it has
     * to be set before those buttons can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    /**
     * The item's own type is the view type, so every type an item can report needs a layout in
     * getLayoutResId.
     */
    @Override
    public int getViewType(@NonNull CommonItem item, int position) {
        return item.getType();
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull CommonItem item) {
        // The emitter is attached on every bind, because holders are recycled and each bind may
        // get a different root.
        if (mEnableFakeDrag) {
            ViewPagerFakeDragEventEmitter.attachTo(holder.getRoot());
        }

        // Types 8, 12, 13, 14, 16, 17 and 18 have a layout but no case here, so they are inflated
        // and shown without binding. Each cast below relies on the type number matching that item
        // class.
        switch (holder.getViewType()) {
            case 1:
                bindCommonTitleItem(holder, (CommonTitleItem) item);
                return;

            case 3:
                bindEditorTitleItem(holder, (CommonEditorTitleItem) item);
                return;

            case 4:
                bindEditorThemeGameListItem(holder, (CommonEditorGameListItem) item);
                return;

            // Main (5), list (6) and galaxy ranking (7) icon rows share one bind routine; they
            // differ only in layout and in the log events chosen from the item's flags.
            case 5:
            case 6:
            case 7:
                bindIconItem(holder, (CommonIconItem) item);
                return;

            case 9:
                bindBannerItem(holder, (CommonBannerItem) item);
                return;

            case 10:
                bindAdVideoItem(holder, (CommonAdVideoItem) item);
                return;

            case 11:
                bindAdIconItem(holder, (CommonAdIconItem) item);
                return;

            case 15:
                bindMoreLoadingItem(holder);
                return;
            case 2:
                bindGalaxyRankingTitleItem(holder, (GalaxyRankingTitleItem) item);
                return;
        }
    }

    /**
     * Sets the title and description, and makes the whole row open the ranking list for the item's
     * group with the "FromCommon" source tag after a Themelists log.
     */
    private void bindCommonTitleItem(ViewHolder holder, CommonTitleItem item) {
        View root = holder.getRoot();
        TextView title = holder.get(R.id.title);
        TextView description = holder.get(R.id.description);

        String titleString = item.getTitle();
        title.setText(titleString);
        description.setText(item.getDescription());

        root.setOnClickListener(view -> {
            BigData.logEvent(LogData.Main.Themelists, titleString);
            GalaxyRankingListActivity.Companion.start(view.getContext(),
                    item.getGroupType(),
                    item.getGroupId(),
                    "FromCommon");
        });
    }

    /**
     * Same as bindCommonTitleItem, but it logs RankingListClicked and passes the
     * "FromGalaxyRanking" source tag to the list screen.
     */
    private void bindGalaxyRankingTitleItem(ViewHolder holder, GalaxyRankingTitleItem item) {
        View root = holder.getRoot();
        TextView title = holder.get(R.id.title);
        TextView description = holder.get(R.id.description);

        String titleString = item.getTitle();
        title.setText(titleString);
        description.setText(item.getDescription());

        root.setOnClickListener(view -> {
            BigData.logEvent(LogData.GalaxyRanking.RankingListClicked, titleString);
            GalaxyRankingListActivity.Companion.start(view.getContext(),
                    item.getGroupType(),
                    item.getGroupId(),
                    "FromGalaxyRanking");
        });
    }

    /**
     * Sets text only; editor title rows get no click handler.
     */
    private void bindEditorTitleItem(ViewHolder holder, CommonEditorTitleItem item) {
        TextView title = holder.get(R.id.title);
        TextView description = holder.get(R.id.description);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
    }

    /**
     * Install state is read once here to pick the button icon. The button's click handler checks
     * it again at tap time, so an install made in between is still honoured.
     */
    private void bindIconItem(ViewHolder holder, CommonIconItem item) {
        Context context = holder.getRoot().getContext();
        String packageName = item.getPackageName();
        boolean isAppInstalled = PackageUtil.isAppInstalled(context, packageName);

        String gameName = item.getGameName();
        String companyName = item.getCompanyName();
        String imageUrl = item.getIconUrl();
        String storeLink = item.getStoreLink();
        int rank = item.getRank();

        View root = holder.getRoot();
        // Listeners are set on every bind because the holder may have been recycled from another
        // item; the lambda captures this bind's item.
        root.setOnClickListener(v -> {
            sendGoToGameDetailLogEvent(item);
            DetailActivity.startActivity(context, item.getGroupGameInfo());
        });

        // Icon, title and company are overwritten on each bind, so no text from a recycled holder
        // remains.
        ImageLoader.loadImageFromUrl((ImageView) holder.get(R.id.icon), imageUrl);
        ((TextView) holder.get(R.id.title)).setText(gameName);
        ((TextView) holder.get(R.id.company)).setText(companyName);

        TextView rankView = holder.get(R.id.rank);
        // A rank of -1 hides the rank view, and any other value is shown as its decimal text.
        setRankView(rankView, rank);

        // The button gets the play or download drawable and a label built from the game name, such
        // as the name plus the localized "open" text.
        ImageButton downloadBtn = holder.get(R.id.download);
        updateRankingItemDownloadButton(
                downloadBtn,
                isAppInstalled,
                gameName
        );
        downloadBtn.setOnClickListener(v -> {
            downloadButtonAction(v, packageName, storeLink, item);
        });
    }

    /**
     * send go to game detail BigData log event
     */
    private void sendGoToGameDetailLogEvent(CommonIconItem item) {
        // The event is chosen from the item's flags in order main, list, galaxy ranking. Main and
        // list rows also send a Growth click; galaxy ranking rows send only BigData, and any other
        // item logs nothing.
        LogData.Event event;

        if (item.isIconInMainTypeItem()) {
            sendGrowthClickLogEvent(item);
            event = LogData.Main.GameDetails;
        } else if (item.isIconInListTypeItem()) {
            sendGrowthClickLogEvent(item);
            event = LogData.Themelists.GameDetails;
        } else if (item.isGalaxyRankingIconItem()) {
            event = LogData.GalaxyRanking.GameDetails;
        } else {
            return;
        }

        BigData.with(event)
                .putPackageName(item.getPackageName())
                .put("ThemeName", item.getGroupTitle())
                .logEvent();
    }

    /**
     * send Growth log click event
     */
    private void sendGrowthClickLogEvent(CommonIconItem item) {
        // Main rows log page "main" with position type 4, and list rows log "list" with 0. The
        // rank is passed as the position, and other items return without logging.
        int positionType;
        String pageId;

        if (item.isIconInMainTypeItem()) {
            positionType = 4;
            pageId = "main";
        } else if (item.isIconInListTypeItem()) {
            positionType = 0;
            pageId = "list";
        } else {
            return;
        }

        GrowthLogger.logClickEvent(
                pageId,
                "listitem",
                positionType,
                item.getRank(),
                item.getPackageName(),
                null,
                item.getGroupTitle()
        );
    }

    /**
     * Rebuilds the nested list on every bind: one CommonEditorGameItem per game in the group, each
     * carrying the group.
     */
    private void bindEditorThemeGameListItem(ViewHolder holder, CommonEditorGameListItem item) {
        RecyclerView root = (RecyclerView) holder.getRoot();

        DiscoveryContentsResponse.Group group = item.getGroup();
        List<CommonEditorGameItem> gameItems = new ArrayList<>();
        for (GroupGameInfo gameInfo : group.getGameList()) {
            gameItems.add(new CommonEditorGameItem(gameInfo, group));
        }

        // A new builder, binder and item decoration are created on each bind of this row.
        new RecyclerViewBuilder(root)
                .addViewBinder(new CommonEditorGameViewBinder())
                .setViewAppearingEventEnabled(true)
                .setHorizontalLinearLayout(false)
                .setViewAppearingEventEnabled(true)
                .addItemDecoration(getItemDecoration(holder.getContext()))
                .build(gameItems);

        // Turns off the outline stroke on the nested RecyclerView after it is built.
        SeslRecyclerViewExtensionsKt.seslSetOutlineStrokeEnabled(root, false);
    }

    /**
     * Builds a horizontal decoration: the side dimension is the first and third setSpace arguments
     * and the middle dimension the second. For example, side 24 and middle 8 give the arguments
     * 24, 8, 24.
     */
    private RecyclerView.ItemDecoration getItemDecoration(Context context) {
        int padding = ResourceUtil.getDimension(context, R.dimen.common_editor_title_padding_side);
        int gap = ResourceUtil.getDimension(context, R.dimen.common_editor_title_padding_middle);
        LinearLayoutItemDecoration itemDecoration = new LinearLayoutItemDecoration(context);
        itemDecoration.setOrientation(LinearLayoutItemDecoration.Orientation.HORIZONTAL);
        itemDecoration.setSpace(padding, gap, padding);
        return itemDecoration;
    }

    /**
     * Binds a video ad: autoplay option, ad content, menu and privacy callbacks, title and
     * download taps, and the download button icon. Every handler logs with the ad's package name.
     */
    private void bindAdVideoItem(ViewHolder viewHolder, CommonAdVideoItem item) {
        Context context = viewHolder.getContext();
        VideoAd videoAd = item.getVideoAd();
        String name = videoAd.getTitle();
        String packageName = videoAd.getPackageName();
        boolean isAppInstalled = PackageUtil.isAppInstalled(context, packageName);

        AdVideoView videoView = viewHolder.get(R.id.ad_video_view);
        setAutoPlayOption(videoView);
        // Posted to the view's message queue, so the ad is set after this bind returns, and after
        // the autoplay option set just above.
        videoView.post(() -> videoView.setVideoAd(videoAd));
        videoView.setVideoAdMenuListener(new AdVideoView.VideoAdMenuListener() {
            @Override
            public void onAboutAdItemClicked(AdVideoView adVideoView) {
                BigData.with(LogData.Main.VideoAdAbout)
                        .putPackageName(packageName)
                        .logEvent();
            }

            @Override
            public void onHideAdItemClicked(long l, AdVideoView adVideoView) {
                BigData.with(LogData.Main.VideoAdHide)
                        .putPackageName(packageName)
                        .logEvent();

                // The hide callback comes from the item. If it is missing, the hide is logged as
                // an error and nothing else happens.
                OnAdVideoHideClickListener videoHideClickListener =
                        item.getOnAdHideClickListener();
                if (videoHideClickListener == null) {
                    GLog.e("onAdVideoHideClickListener is null");
                    return;
                }
                // The data index is read when the tap happens, not at bind time, so it reflects
                // the holder's position then.
                videoHideClickListener.onAdVideoHideClick(viewHolder.getDataIndex());
            }
        });
        videoView.setCcpaMenuClickListener(() -> {
            BigData.with(LogData.Main.VideoAdDoNotSell)
                    .putPackageName(packageName)
                    .logEvent();
        });

        // Tapping the title area logs VideoAdClicked and reports the click to the ad object.
        ConstraintLayout titleLayout =
                viewHolder.get(R.id.ad_title_layout);
        titleLayout.setOnClickListener(view -> {
            BigData.with(LogData.Main.VideoAdClicked)
                    .putPackageName(packageName)
                    .logEvent();
            videoAd.setClickEvent(true);
        });

        ((ImageView) viewHolder.get(R.id.icon)).setImageBitmap(videoAd.getAdIcon());
        ((TextView) viewHolder.get(R.id.title)).setText(name);
        ((TextView) viewHolder.get(R.id.company)).setText(videoAd.getDeveloper());

        ImageButton downloadButton = viewHolder.get(R.id.download);
        // Install state is checked again at tap time. Installed apps go to mOnItemClickListener;
        // otherwise the tap is handled like a title tap.
        downloadButton.setOnClickListener(view -> {
            if (PackageUtil.isAppInstalled(context, packageName)) {
                mOnItemClickListener.onItemClick(view, packageName);
            } else {
                BigData.with(LogData.Main.VideoAdClicked)
                        .putPackageName(packageName)
                        .logEvent();
                videoAd.setClickEvent(true);
            }
        });

        // Uses the install state read at bind time; it stays as drawn until the row is bound
        // again.
        updateAdVideoDownloadButton(downloadButton, isAppInstalled, name);
    }

    /**
     * Chooses 4 when Wi-Fi is connected or the save-mobile-data setting is on, and 8 otherwise.
     */
    private void setAutoPlayOption(AdVideoView videoView) {
        if (mSettingProvider.isWIFIConnected() || mSettingProvider.isSaveMobileDataOn()) {
            videoView.setAutoPlayOptions(4);
        } else {
            videoView.setAutoPlayOptions(8);
        }
    }

    /**
     * Binds an icon ad: a root tap reports an ad click, and the more button opens a popup with
     * about, hide and do-not-sell actions.
     */
    private void bindAdIconItem(ViewHolder holder, CommonAdIconItem item) {
        Context context = holder.getContext();
        AppIcon appIcon = item.getAppIcon();
        String packageName = appIcon.getPackageName();

        View root = holder.getRoot();
        root.setOnClickListener(view -> {
            BigData.with(LogData.Main.IconAdClicked)
                    .putPackageName(packageName)
                    .logEvent();
            appIcon.setClickEvent(true);
        });

        AppIconAdView appIconAdView = holder.get(R.id.icon);
        // The ad view gets the ad and the image only inside the load callback, so it is filled
        // once the drawable has arrived.
        ImageLoader.loadImageFromUrl(holder.getContext(), appIcon.getImageURL(), (drawable) -> {
            appIconAdView.setAppIconAd(item.getNativeAppIconAd(), appIcon);
            appIconAdView.getImageView().setImageDrawable(drawable);
            return Unit.INSTANCE;
        });
        ((TextView) holder.get(R.id.title)).setText(appIcon.getTitle());
        ((TextView) holder.get(R.id.company)).setText(appIcon.getDeveloper());

        ImageButton moreButton = holder.get(R.id.title_more);
        // Applies the touch target helper so the small more button keeps a usable hit area.
        ViewUtil.applyMaterialTouchTargetSpecs(moreButton);
        moreButton.setOnClickListener(btn -> {
            // A new PopupMenu is inflated on each tap, anchored to the button and aligned to its
            // end.
            PopupMenu popupMenu = new PopupMenu(context, btn, Gravity.END);
            popupMenu.inflate(R.menu.menu_ad_item);
            MenuItem notSellAd = popupMenu.getMenu().findItem(R.id.menu_not_sell);
            // The do-not-sell entry is shown only when the ad says CCPA applies for this context.
            notSellAd.setVisible(appIcon.isCcpaRequired(context));
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.menu_about_ad:
                        BigData.with(LogData.Main.IconAdAbout)
                                .putPackageName(packageName)
                                .logEvent();
                        appIcon.openPolicyPage();
                        break;

                    case R.id.menu_hide_ad:
                        BigData.with(LogData.Main.IconAdHide)
                                .putPackageName(packageName)
                                .logEvent();
                        onAdIconItemHide(holder, item, appIcon);
                        break;

                    case R.id.menu_not_sell:
                        BigData.with(LogData.Main.IconAdDoNotSell)
                                .putPackageName(packageName)
                                .logEvent();
                        appIcon.openCcpaPortal();
                        break;
                }
                // Returns false for every menu item, after the chosen action has run.
                return false;
            });
            popupMenu.show();
        });
    }

    /**
     * Reports whether the child's global visible rect overlaps the parent's visible area cut at
     * the library's top. For example, parent rect top 100 and bottom 2000 with library top 1500
     * gives an area ending at 1500, so a child starting at 1600 returns false. A detached or null
     * parent gives false.
     */
    private boolean intersects(View childView, View parentView) {
        if (parentView == null) {
            return false;
        }

        if (!parentView.isAttachedToWindow()) {
            return false;
        }

        childView.getGlobalVisibleRect(mChildViewRect);

        // Only the first call measures the parent. Later calls reuse that rect, even if the parent
        // has moved since.
        if (mRecyclerViewRect == null) {
            mRecyclerViewRect = new Rect();
            parentView.getGlobalVisibleRect(mRecyclerViewRect);
        }

        mRecyclerViewRect.bottom = mLibraryRect.top;

        return Rect.intersects(mChildViewRect, mRecyclerViewRect);
    }

    /**
     * Order matters here: the ad is hidden with the SDK, removed from the manager, and only then
     * are listeners told, so hasAdIconItem reflects the removal. With one item left, the listener
     * gets false and then true, with the same index both times.
     */
    private void onAdIconItemHide(ViewHolder holder, CommonAdIconItem item, AppIcon appIcon) {
        appIcon.hideThisAd();

        CommonAdIconItemManager commonAdIconItemManager = item.getCommonAdIconItemManager();
        commonAdIconItemManager.removeAdIconItem(item);

        OnAdIconHideClickListener onHideClickListener =
                commonAdIconItemManager.getOnAdIconHideClickListener();

        if (onHideClickListener == null) {
            GLog.e("onAdIconHideClickListener is null");
            return;
        }
        // notify that this ad icon row was hidden
        onHideClickListener.onAdIconHideClick(holder.getDataIndex(), false, appIcon);

        // notify again once no ad icon item remains
        if (!commonAdIconItemManager.hasAdIconItem()) {
            onHideClickListener.onAdIconHideClick(holder.getDataIndex(), true, appIcon);
        }
    }

    /**
     * The banner image is loaded each bind. A tap opens the banner link and then logs BigData,
     * recommendation and Growth click events, all with position 0.
     */
    private void bindBannerItem(ViewHolder holder, CommonBannerItem item) {
        ImageView imageView = holder.get(R.id.image);
        DiscoveryContentsResponse.Group.BannerImage bannerImage = item.getBannerImage();
        ImageLoader.loadImageFromUrl(imageView, item.getBannerImageUrl());

        String packageName = bannerImage.getPackageName();

        View root = holder.getRoot();
        root.setOnClickListener(view -> {
            processBannerAction(view.getContext(), bannerImage);

            // Only the exact string "MULTI" counts as multi-game; for those banners the multi-game
            // list is added to the BigData event.
            boolean isMultiType = bannerImage.getBannerGameType().equals("MULTI");
            BigData.Builder builder = BigData.with(LogData.Main.CommonBannerClicked);
            if (isMultiType) {
                builder.putAllMultiGames(bannerImage.getMultiGamesList());
            }
            builder.putPackageName(packageName)
                    .putLink(bannerImage.getLink())
                    .put("Position", 0)
                    .logEvent();

            BigData.sendClickEventForRecommendation(bannerImage.getLogKey(), "main", bannerImage.getBannerId(), 0);
            GrowthLogger.logClickEvent(
                    "main", "commonb", 4, 0, packageName, bannerImage.getLink(), null
            );
        });
    }

    /**
     * The link is checked before startActivity; if no app can handle it, a toast is shown instead.
     */
    private void processBannerAction(Context context, DiscoveryContentsResponse.Group.BannerImage bannerImage) {
        Uri uri = Uri.parse(bannerImage.getLink());
        Intent action = new Intent(Intent.ACTION_VIEW, uri);
        if (!IntentUtil.INSTANCE.canResolve(context, action)) {
            ToastUtil.showToast(context, R.string.app_not_available);
        } else {
            context.startActivity(action);
        }
    }

    /**
     * Binding the more-loading row is itself the signal to load more data, using the row's adapter
     * data index.
     */
    private void bindMoreLoadingItem(ViewHolder holder) {
        mMoreLoadListener.onMoreLoad(holder.getDataIndex());
    }

    /**
     * -1 is the no-rank value that hides the view.
     */
    private void setRankView(TextView rankView, int rank) {
        if (rank == -1) {
            rankView.setVisibility(View.GONE);
        } else {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(String.valueOf(rank));
        }
    }

    /**
     * Chooses the video list play or download drawable, with a label of the game name, a space and
     * the localized open or download text.
     */
    private void updateAdVideoDownloadButton(ImageButton downloadButton,
            boolean isAppInstalled,
            String gameName) {
        if (isAppInstalled) {
            downloadButton.setImageResource(R.drawable.gamehome_launcher_videolist_play);
            downloadButton.setContentDescription(gameName
                    + " "
                    + downloadButton.getContext().getString(R.string.common_item_open));
        } else {
            downloadButton.setImageResource(R.drawable.gamehome_launcher_videolist_download);
            downloadButton.setContentDescription(gameName
                    + " "
                    + downloadButton.getContext().getString(R.string.common_item_download));
        }
    }

    /**
     * Same logic as the video button, but with the galaxy ranking play and download drawables.
     */
    private void updateRankingItemDownloadButton(ImageButton downloadButton,
            boolean isAppInstalled,
            String gameName) {
        if (isAppInstalled) {
            downloadButton.setImageResource(R.drawable.galaxy_ranking_play);
            downloadButton.setContentDescription(gameName
                    + " "
                    + downloadButton.getContext().getString(R.string.common_item_open));
        } else {
            downloadButton.setImageResource(R.drawable.galaxy_ranking_download);
            downloadButton.setContentDescription(gameName
                    + " "
                    + downloadButton.getContext().getString(R.string.common_item_download));
        }
    }

    private void downloadButtonAction(View v, String packageName, String storeLink,
            CommonIconItem item) {
        Context context = v.getContext();
        if (PackageUtil.isAppInstalled(context, packageName)) {
            sendDownloadButtonPlayLogEvent(item);
            mOnItemClickListener.onItemClick(v, packageName);
        } else {
            Uri uri = TextUtil.isEmpty(storeLink)
                    ? Uri.parse("market://details?id=" + packageName)
                    : Uri.parse(storeLink);
            Intent action = new Intent(Intent.ACTION_VIEW, uri);
            // The install event is logged only when the store intent resolves, so a failed launch
            // shows a toast and logs nothing.
            if (!IntentUtil.INSTANCE.canResolve(context, action)) {
                ToastUtil.showToast(context, R.string.app_not_available);
            } else {
                sendDownloadButtonInstallLogEvent(item);
                context.startActivity(action);
            }
        }
    }

    /**
     * Same flag order as sendGoToGameDetailLogEvent, with DownloadGame events; items matching no
     * flag are not logged.
     */
    private void sendDownloadButtonInstallLogEvent(CommonIconItem item) {
        LogData.Event event;
        if (item.isIconInMainTypeItem()) {
            event = LogData.Main.DownloadGame;
        } else if (item.isIconInListTypeItem()) {
            event = LogData.Themelists.DownloadGame;
        } else if (item.isGalaxyRankingIconItem()) {
            event = LogData.GalaxyRanking.DownloadGame;
        } else {
            return;
        }

        BigData.with(event)
                .putPackageName(item.getPackageName())
                .put("ThemeName", item.getGroupTitle())
                .logEvent();
    }

    /**
     * Same flag order, with PlayGame events; items matching no flag are not logged.
     */
    private void sendDownloadButtonPlayLogEvent(CommonIconItem item) {
        LogData.Event event;
        if (item.isIconInMainTypeItem()) {
            event = LogData.Main.PlayGame;
        } else if (item.isIconInListTypeItem()) {
            event = LogData.Themelists.PlayGame;
        } else if (item.isGalaxyRankingIconItem()) {
            event = LogData.GalaxyRanking.PlayGame;
        } else {
            return;
        }

        BigData.with(event)
                .putPackageName(item.getPackageName())
                .put("ThemeName", item.getGroupTitle())
                .logEvent();
    }

    /**
     * The first appearance of any item sends ScrollToCommon once. Then each type sends its own
     * impression log; main rows also register their download button, and list rows may play the
     * press effect.
     */
    @Override
    public void onViewAppeared(@NonNull ViewHolder holder, @NonNull CommonItem item) {
        if (mNeedToSendScrollToCommonLogEvent) {
            BigData.logEvent(LogData.Main.ScrollToCommon);
            mNeedToSendScrollToCommonLogEvent = false;
        }

        switch (item.getType()) {
            case 5:
                CommonIconItem mainIconItem = (CommonIconItem) item;
                sendIconImpressionLogEvent(mainIconItem);
                ImageButton downloadButton = holder.get(R.id.download);
                putDownloadButtonKeyValue(downloadButton, mainIconItem.getPackageName());
                break;

            case 6:
                CommonIconItem listIconItem = (CommonIconItem) item;
                sendIconImpressionLogEvent(listIconItem);
                tryApplyRippleEffect(holder, listIconItem);
                break;

            case 9:
                DiscoveryContentsResponse.Group.BannerImage bannerImage = ((CommonBannerItem) item).getBannerImage();
                BigData.with(LogData.Main.CommonBannerShown)
                        .putPackageName(bannerImage.getPackageName())
                        .putLink(bannerImage.getLink())
                        .put("Position", 0)
                        .logEvent();
                BigData.sendImpressionEventForRecommendation(bannerImage.getLogKey(), "main", bannerImage.getBannerId(), 0);

                GrowthLogger.logImpressionEvent("main", "commonb", 4,
                        0, bannerImage.getPackageName(), bannerImage.getLink(), null );
                break;

            case 10:
                CommonAdVideoItem adVideoItem = (CommonAdVideoItem) item;
                BigData.with(LogData.Main.VideoAdShowed)
                        .putPackageName(adVideoItem.getVideoAd().getPackageName())
                        .logEvent();
                break;

            case 11:
                CommonAdIconItem adIconItem = (CommonAdIconItem) item;
                AppIcon appIcon = adIconItem.getAppIcon();
                BigData.with(LogData.Main.IconAdShowed)
                        .putPackageName(appIcon.getPackageName())
                        .logEvent();
                break;
            case 2:
                GalaxyRankingTitleItem ranking = (GalaxyRankingTitleItem) item;
                BigData.logEvent(LogData.GalaxyRanking.RankingListShown, ranking.getTitle());
                break;
            // Type 7 logs RankingIconShown directly instead of going through
            // sendIconImpressionLogEvent, so it never sends a Growth impression.
            case 7:
                CommonIconItem commonIconItem = (CommonIconItem) item;
                BigData.with(LogData.GalaxyRanking.RankingIconShown)
                        .putPackageName(commonIconItem.getPackageName())
                        .put("ThemeName", commonIconItem.getGroupTitle())
                        .logEvent();
                break;
        }

        // The superclass is called after this binder's own logging.
        super.onViewAppeared(holder, item);
    }

    /**
     * The first button registered for a package is kept. A later row for the same package is
     * ignored until onViewDisappeared removes the entry.
     */
    private void putDownloadButtonKeyValue(ImageButton downloadButton, String packageName) {
        if (!mDownloadButtonMap.containsKey(packageName)) {
            mDownloadButtonMap.put(packageName, downloadButton);
        }
    }

    /**
     * send Icon impression BigData log and Growth log event
     */
    private void sendIconImpressionLogEvent(CommonIconItem item) {
        // Uses the same flag order as the click logs. Main and list rows also send a Growth
        // impression; items matching no flag log nothing.
        LogData.Event event;
        if (item.isIconInMainTypeItem()) {
            sendGrowthImpressionLogEvent(item);
            event = LogData.Main.ThemelistsIconShown;
        } else if (item.isIconInListTypeItem()) {
            sendGrowthImpressionLogEvent(item);
            event = LogData.Themelists.RankingIconShown;
        } else if (item.isGalaxyRankingIconItem()) {
            event = LogData.GalaxyRanking.RankingIconShown;
        } else {
            return;
        }

        BigData.with(event)
                .putPackageName(item.getPackageName())
                .put("ThemeName", item.getGroupTitle())
                .logEvent();
    }

    /**
     * send Growth log impression event
     */
    private void sendGrowthImpressionLogEvent(CommonIconItem item) {
        // Same page and position values as the click case: "main" with 4, "list" with 0, and the
        // rank as the position.
        int positionType;
        String pageId;

        if (item.isIconInMainTypeItem()) {
            positionType = 4;
            pageId = "main";
        } else if (item.isIconInListTypeItem()) {
            positionType = 0;
            pageId = "list";
        } else {
            return;
        }

        GrowthLogger.logImpressionEvent(
                pageId,
                "listitem",
                positionType,
                item.getRank(),
                item.getPackageName(),
                null,
                item.getGroupTitle()
        );
    }

    /**
     * The flag is cleared only after the effect plays. If the foreground is null, the flag stays
     * set, so the next appearance tries again.
     */
    private void tryApplyRippleEffect(ViewHolder holder, CommonIconItem item) {
        if (item.isItemFeedbackNeeded()) {
            // play the press effect once, after a short delay
            holder.getRoot().postDelayed(() -> {
                Drawable foreground = holder.getRoot().getForeground();
                if (foreground == null) {
                    return;
                }

                DrawableExtKt.playPressEffect(foreground);
                item.setItemFeedbackNeeded(false);
            }, DELAY_FOR_FEEDBACK);
        }
    }

    /**
     * Only main-type icons are removed from the button map, which matches the only type registered
     * in onViewAppeared.
     */
    @Override
    public void onViewDisappeared(@NonNull ViewHolder holder, @NonNull CommonItem item) {
        if (item.isIconInMainTypeItem()) {
            CommonIconItem iconItem = (CommonIconItem) item;
            mDownloadButtonMap.remove(iconItem.getPackageName());
        }
        super.onViewDisappeared(holder, item);
    }

    /**
     * Type 7 shares the list icon layout, and 13 and 14 share the ad dummy layout. Any type not
     * listed returns 0.
     */
    @Override
    public int getLayoutResId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.view_common_icon_title;

            case 3:
                return R.layout.view_common_editor_title;

            case 4:
                return R.layout.view_common_editor_theme;

            case 5:
                return R.layout.view_common_icon_in_main;

            case 6:
            case 7:
                return R.layout.view_common_icon_in_list;

            case 8:
                return R.layout.view_common_icon_last;

            case 9:
                return R.layout.view_common_banner;

            case 10:
                return R.layout.view_common_ad_video;

            case 11:
                return R.layout.view_common_ad_icon;

            case 12:
                return R.layout.view_common_ad_title;

            case 13:
            case 14:
                return R.layout.view_common_ad_dummy;

            case 15:
                return R.layout.view_common_more_loading;

            case 16:
                return R.layout.view_common_list_dummy;

            case 17:
                return R.layout.view_common_bottom_dummy;

            case 18:
                return R.layout.view_galaxy_ranking_last_dummy;

            case 2:
                return R.layout.view_galaxy_ranking_title;
        }

        return 0;
    }
}
