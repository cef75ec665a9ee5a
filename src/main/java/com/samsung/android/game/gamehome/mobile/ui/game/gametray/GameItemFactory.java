/*
 * Builds game tray item views from HomeItem records and attaches a holder to each view that
 * renders the item. createView inflates the portrait or landscape layout, wraps it in a
 * GameViewHolder, binds the item and stores the holder as the view's tag. Holders share a base
 * that binds icon and title, remembers the bound item and draggability, and decides through
 * checkKtCondition whether KT indicators show.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import android.content.Context;
import androidx.annotation.CallSuper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.ktgameon.KTFeature;
import com.samsung.android.game.gamehome.ktgameon.KtGameOnObserver;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.List;

public class GameItemFactory {

    /**
     * The view is inflated against parent for its layout params but not attached; the caller must
     * add it.
     */
    public static View createView(HomeItem model, ViewGroup parent, boolean isLandScape) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        if (isLandScape) {
            view = inflater.inflate(R.layout.view_main_game_item_land, parent, false);
        } else {
            view = inflater.inflate(R.layout.view_main_game_item, parent, false);
        }

        BaseViewHolder viewHolder;

        // Every item gets a GameViewHolder here, so every created view is draggable.
        viewHolder = new GameViewHolder(view);
        viewHolder.isLandScape = isLandScape;
        viewHolder.bind(model);

        // Callers recover the holder through getTag.
        view.setTag(viewHolder);

        return view;
    }

    /**
     * Not draggable; the icon comes from the item's icon URL and the title from the item's own
     * title.
     */
    static class AdsViewHolder extends BaseViewHolder {

        private AdsViewHolder(View view) {
            super(view, false);
        }

        @Override
        void bind(HomeItem gameItem) {
            super.bind(gameItem);

            ImageLoader.load(this.iconImageView, gameItem.getGameIconUrl());
            this.titleTextView.setText(gameItem.getTitle());
        }
    }

    /**
     * Not draggable; shows either the KT ribbon and icon layout or the stub ribbon, never both.
     */
    static class PromotionViewHolder extends BaseViewHolder {
        @BindView(R.id.kt_ribbon)
        ImageView ktRibbon;
        @BindView(R.id.kt_icon_layout)
        FrameLayout ktIconLayout;
        @BindView(R.id.stub_ribbon)
        ImageView stubRibbon;

        private PromotionViewHolder(View view) {
            super(view, false);
            ButterKnife.bind(this, view);
        }

        @Override
        void bind(HomeItem gameItem) {
            super.bind(gameItem);

            // Each branch sets all three views, so a rebind never leaves the previous state
            // showing.
            if(checkKtCondition(gameItem)) {
                stubRibbon.setVisibility(View.GONE);
                ktRibbon.setVisibility(View.VISIBLE);
                ktIconLayout.setVisibility(View.VISIBLE);
            }else {
                ktIconLayout.setVisibility(View.GONE);
                ktRibbon.setVisibility(View.GONE);
                stubRibbon.setVisibility(View.VISIBLE);
            }

            ImageLoader.load(this.iconImageView, gameItem.getGameIconUrl());
            this.titleTextView.setText(gameItem.getTitle());
        }
    }

    /**
     * Draggable holder whose title and icon are looked up by package name instead of the item's
     * title and icon URL.
     */
    static class GameViewHolder extends BaseViewHolder {
        @BindView(R.id.game_item_data_free)
        ImageView dataFreeView;

        @BindView(R.id.game_item_icon_container)
        ViewGroup iconContainer;

        @BindView(R.id.game_item_badge)
        ImageView iconBadge;

        private GameViewHolder(View item) {
            super(item, true);
            ButterKnife.bind(this, item);
        }

        @Override
        void bind(HomeItem gameItem) {
            super.bind(gameItem);
            final Context context = getContext();
            String titleContent = PackageUtil.getLabel(context, gameItem.getPackageName());
            this.titleTextView.setText(titleContent);

            // Accessibility text is the label, a comma and space, then a localized string.
            titleTextView.setContentDescription(titleContent + ", " + context.getString(R.string.DREAM_GH_TBOPT_BUTTON));

            ImageLoader.setAppIconToView(gameItem.getPackageName(), iconImageView);

            int visibility = checkKtCondition(gameItem) ? View.VISIBLE : View.GONE;
            dataFreeView.setVisibility(visibility);

            // A badge shows only for a count above zero.
            visibility = getGameItem().getBadgeCount() > 0 ? View.VISIBLE : View.GONE;
            iconBadge.setVisibility(visibility);
        }

        @Override
        public void changeOrientation(boolean isLandScape) {
            // Height and width get the same pixel size, keeping the icon container square.
            int id = isLandScape ? R.dimen.main_game_item_icon_size_land
                : R.dimen.main_game_item_icon_size;

            int iconSize = iconContainer.getResources().getDimensionPixelSize(id);

            iconContainer.getLayoutParams().height = iconSize;
            iconContainer.getLayoutParams().width = iconSize;

            id = isLandScape ? R.dimen.main_game_item_title_size_land : R.dimen.main_game_item_title_size;

            float textSize = titleTextView.getResources().getDimensionPixelSize(id);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it again.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Holds views bound by id, the item last passed to bind, and a draggable flag fixed at
     * construction.
     */
    public static abstract class BaseViewHolder {
        @BindView(R.id.game_item_icon)
        ImageView iconImageView;

        @BindView(R.id.game_item_title)
        TextView titleTextView;

        /**
         * Public and writable; createView sets it, but changeOrientation takes its own argument
         * instead of reading it.
         */
        public boolean isLandScape;

        private final View itemView;

        private final boolean isDraggable;

        private HomeItem gameItem;

        // True when KT game-on is supported and the item is either an agreed KT game or a listed promotion
        public boolean checkKtCondition(HomeItem homeItem) {
            boolean ret = false;
            Context context = getContext();
            if(KTFeature.isSupportKtOn(context)) {
                // All three must hold: the agreement setting is exactly 1, the item is not
                // special, and it is a listed KT game; otherwise promotions fall through to the
                // per-app list.
                if(SettingData.getKtPlayGameAgreed(context) == 1 &&
                        !homeItem.isSpecial() &&
                        KtGameOnObserver.isKtGame(context, homeItem.getPackageName())) {
                    ret = true;
                }else if(homeItem.isPromotion()) {
                    List<String> perAppList = CommonDataInterface.getPerAppList(context);

                    // A null list means no promotion qualifies.
                    if(perAppList != null) {
                        boolean result = perAppList.contains(homeItem.getPackageName());
                        if(result == true) {
                            ret = true;
                        }
                    }
                }
            }

            return ret;
        }

        /**
         * Binds the base icon and title fields; subclasses bind their own fields again afterward.
         */
        private BaseViewHolder(View view, boolean isDraggable) {
            ButterKnife.bind(this, view);
            this.itemView = view;
            this.isDraggable = isDraggable;
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Subclasses call super first, so getGameItem returns the new item during their bind.
         */
        @CallSuper
        void bind(HomeItem gameItem) {
            this.gameItem = gameItem;
        }

        public boolean isDraggable() {
            return isDraggable;
        }

        protected Context getContext() {
            return this.itemView.getContext();
        }

        /**
         * Does nothing by default; only GameViewHolder resizes.
         */
        public void changeOrientation(boolean isLandScape) {

        }

        /**
         * Null until bind has been called.
         */
        public HomeItem getGameItem() {
            return gameItem;
        }
    }
}
