/*
 * Displays the app icons of one native ad as a horizontal strip, choosing one of three item
 * layouts by icon count: narrow for more than two, wide for exactly two, and a single-item layout
 * for one. onCreateViewHolder inflates the layout that matches the count. onBindViewHolder fills
 * the holder, sizes it from dimension resources scaled to the smallest screen width, and schedules
 * a one-time expansion of the item's touch area. Every item adds its rectangle to one shared
 * MultiTouchDelegate, and that delegate is set on the RecyclerView. Corner radii, background and
 * title line count wait until each view is first measured, because they depend on its real size.
 */
package com.samsung.android.mas.ads.view;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.databinding.AppIconAdTopNarrowHolderBinding;
import com.samsung.android.mas.databinding.AppIconAdTopOneItemHolderBinding;
import com.samsung.android.mas.databinding.AppIconAdTopWideHolderBinding;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;

import androidx.core.view.OneShotPreDrawListener;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;

public class AppIconAdTopViewAdapter
    extends RecyclerView.Adapter<AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder> {
    /**
     * Every layout decision reads getItemCount, which is this list's size, so all holders of the
     * adapter use the same variant.
     */
    private ArrayList<AppIcon> icons;
    private NativeAppIconAd appIconAd;
    /**
     * One delegate is shared by all items, so each item's expanded rectangle is added to the same
     * object that the parent uses as its touch delegate.
     */
    private final MultiTouchDelegate touchDelegateManager;

    public AppIconAdTopViewAdapter(NativeAppIconAd nativeAd, ArrayList<AppIcon> icons,
        MultiTouchDelegate touchDelegateManager) {
        this.appIconAd = nativeAd;
        this.icons = icons;
        this.touchDelegateManager = touchDelegateManager;
    }

    @Override
    public AppIconTopAdItemViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored; the count alone picks the binding, so three or more icons give
        // narrow items, two give wide items, and one or zero give the single-item layout.
        if (getItemCount() > 2) {
            AppIconAdTopNarrowHolderBinding binding =
                AppIconAdTopNarrowHolderBinding.inflate(inflater, parent, false);
            return new AppIconTopAdItemViewHolder(binding);

        }
        else if (getItemCount() == 2) {
            AppIconAdTopWideHolderBinding binding =
                AppIconAdTopWideHolderBinding.inflate(inflater, parent, false);
            // Uses the parent's measured width at inflation time, so the parent must already have
            // been measured for the width to be meaningful.
            setItemWidth(binding.getRoot(), parent.getMeasuredWidth());
            return new AppIconTopAdItemViewHolder(binding);
        }
        else {
            AppIconAdTopOneItemHolderBinding binding =
                AppIconAdTopOneItemHolderBinding.inflate(inflater, parent, false);
            return new AppIconTopAdItemViewHolder(binding);
        }
    }

    // Two items share the parent width, separated by the wide gap.
    private void setItemWidth(View itemView, int parentWidthPx) {
        float gapMax = itemView.getResources()
            .getDimension(R.dimen.appIconAdTopItem_wide_gap_max);
        float parentHorizontalPadding = itemView.getResources()
            .getDimension(R.dimen.appIconAdTop_paddingHorizontal);
        // Example: parent 1000px, gap 40px, padding 20px gives (1000 - 40) / 2 - 20 = 460px per
        // item; the float result is truncated to an int.
        itemView.getLayoutParams().width =
            (int) ((parentWidthPx - gapMax) / 2 - parentHorizontalPadding);
    }

    // After the first layout, extends the item's touch area over the surrounding gaps.
    private void expandTouchArea(View itemView, int position) {
        // A new listener is added on every bind; it removes itself on its first callback, so the
        // expansion runs once per bind, after the next layout.
        itemView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private void expandTouchArea(View itemView, int position) {
                    ViewGroup parent = (ViewGroup) itemView.getParent();
                    Rect expandedClickableRect = new Rect();
                    // The hit rectangle is in the parent's coordinates, which is the space where
                    // TouchDelegate rectangles are tested.
                    itemView.getHitRect(expandedClickableRect);
                    // Vertically every item covers the whole parent height, whatever its own
                    // height is.
                    expandedClickableRect.top = 0;
                    expandedClickableRect.bottom = parent.getHeight();
                    if (getItemCount() == 1) {
                        expandedClickableRect.left = 0;
                        expandedClickableRect.right = parent.getWidth();
                    }
                    else if (getItemCount() == 2) {
                        // The cast applies before the division, so the pixel size is truncated and
                        // then halved as an integer: 41.6px becomes 41, then 20.
                        int leftGapMax =
                            (int) itemView.getContext().getResources().getDimension(
                                R.dimen.appIconAdTopItem_wide_gap_max) / 2;
                        // The first item reaches the parent's left edge, the second its right
                        // edge.
                        if (position == 0) {
                            expandedClickableRect.left = 0;
                            expandedClickableRect.right += leftGapMax;
                        }
                        else {
                            expandedClickableRect.right = parent.getWidth();
                            expandedClickableRect.left -= leftGapMax;
                        }
                    }
                    else {
                        // For three or more items the width comes from the right item decoration
                        // of the parent's first attached child, and half of it is added on each
                        // side; a decoration of 24px widens the item by 12px left and right.
                        int dynamicInset = computeHorizontalInset((RecyclerView) parent) / 2;
                        expandedClickableRect.right += dynamicInset;
                        expandedClickableRect.left -= dynamicInset;

                    }
                    touchDelegateManager.addDelegate(expandedClickableRect, itemView);
                    // The parent's delegate is set again on every call, but it is always the same
                    // shared manager, which by then holds this item's rectangle.
                    parent.setTouchDelegate(touchDelegateManager);
                }

                @Override
                public void onGlobalLayout() {
                    // Posting defers the work until the current layout pass is finished, so the
                    // parent size and the item's hit rectangle are final. The listener is removed
                    // at once so it fires only once.
                    itemView.post(() -> expandTouchArea(itemView, position));
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
    }

    @Override
    public void onBindViewHolder(AppIconTopAdItemViewHolder holder, int position) {
        // Data is bound before the touch setup; the item is then left INVISIBLE by this adapter.
        holder.bindIconData(icons.get(position));
        expandTouchArea(holder.itemView, position);
        holder.itemView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    /**
     * The three constructors take the three layout bindings; the wide binding names its views
     * adView and textView, while the other two use appIconAdView and titleText.
     */
    public class AppIconTopAdItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private AppIconAdView adView;

        private AppIconTopAdItemViewHolder(AppIconAdTopNarrowHolderBinding binding) {
            super(binding.getRoot());
            adView = binding.appIconAdView;
            titleView = binding.titleText;
            setClickListeners();
        }

        private AppIconTopAdItemViewHolder(AppIconAdTopOneItemHolderBinding binding) {
            super(binding.getRoot());
            adView = binding.appIconAdView;
            titleView = binding.titleText;
            setClickListeners();
        }

        private AppIconTopAdItemViewHolder(AppIconAdTopWideHolderBinding binding) {
            super(binding.getRoot());
            adView = binding.adView;
            titleView = binding.textView;
            setClickListeners();
        }

        // Size-dependent styling is applied once each view has been measured.
        private void setClickListeners() {
            // OneShotPreDrawListener removes itself after the first pre-draw, and these are
            // registered in the constructors, so the styling uses the first measured size of each
            // holder, not a size recalculated on every bind.
            OneShotPreDrawListener.add(adView, () -> applyImageCornerRadius());
            OneShotPreDrawListener.add(titleView, () -> updateTitleMaxLines());
            OneShotPreDrawListener.add(itemView, () -> applyItemBackground());
        }

        private void applyImageSize() {
            // The image is square: its scaled size is capped at the maximum width. Example: max
            // 60px, base width 360dp, smallest width 320dp gives 60 / 360 * 320 ≈ 53.3, so 53px.
            float maxImageSize = adView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_image_max_width);
            int imageSize = (int) Math.min(scaleToScreen(maxImageSize), maxImageSize);
            ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
            adViewParams.width = adViewParams.height = imageSize;
            adView.setLayoutParams(adViewParams);
        }

        /**
         * Reads the heights already set by applyImageSize and applyNarrowTextLayout, so it has to
         * run after them. The item height is image + text top margin + text height + 2 × padding.
         */
        private void applyNarrowLayout() {
            float basePadding = itemView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_narrow_base_padding);
            int padding = (int) scaleToScreen(basePadding);
            itemView.setPaddingRelative(padding, padding, padding, padding);
            ViewGroup.LayoutParams adItemParams = itemView.getLayoutParams();
            ViewGroup.LayoutParams adViewParam = adView.getLayoutParams();
            ViewGroup.MarginLayoutParams textViewParam =
                (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // The width is the image width plus padding on both sides; the title width is not part
            // of it.
            adItemParams.width = adViewParam.width + padding * 2;
            adItemParams.height = adViewParam.height + textViewParam.topMargin
                + titleView.getLayoutParams().height + padding * 2;
            itemView.setLayoutParams(adItemParams);
        }

        /**
         * Sets only the height, image plus padding on both sides. For two items setItemWidth has
         * already fixed the width, and the single-item layout keeps its own width.
         */
        private void applyWideLayout() {
            float basePadding = itemView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_wide_base_padding);
            int padding = (int) scaleToScreen(basePadding);
            itemView.setPaddingRelative(padding, padding, padding, padding);
            ViewGroup.LayoutParams adItemParams = itemView.getLayoutParams();
            ViewGroup.LayoutParams adViewParam = adView.getLayoutParams();
            adItemParams.height = adViewParam.height + padding * 2;
            itemView.setLayoutParams(adItemParams);
        }

        private void applyNarrowTextLayout() {
            float maxWidth = titleView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_narrow_text_max_width);
            float baseHeight = titleView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_narrow_text_base_height);
            // The width is capped at its base maximum, but the height and top margin scale with
            // the screen without any cap.
            int width = (int) Math.min(scaleToScreen(maxWidth), maxWidth);
            int height = (int) scaleToScreen(baseHeight);
            ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            params.width = width;
            params.height = height;
            int topMargin = (int) scaleToScreen(titleView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_narrow_text_base_marginTop));
            params.topMargin = topMargin;
            titleView.setLayoutParams(params);
        }

        private void applyWideTextLayout() {
            float maxHeight = titleView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_wide_text_max_height);
            // The height is capped at its maximum, while the start margin scales without a cap.
            int height = (int) Math.min(scaleToScreen(maxHeight), maxHeight);
            ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            params.height = height;

            int startMargin = (int) scaleToScreen(
                titleView.getResources().getDimension(
                    R.dimen.appIconAdTopItem_wide_text_base_marginStart));
            params.setMarginStart(startMargin);
            titleView.setLayoutParams(params);
        }

        private void updateTitleMaxLines() {
            int maxLines;
            // The line count is the smaller of the configured maximum and the number of whole
            // lines that fit the measured height. Example: height 100px, line height 40px gives
            // 100 / 40 = 2 lines.
            if (getItemCount() > 2) {
                maxLines = Math.min(titleView.getResources()
                        .getInteger(R.integer.appIconAdTopItem_narrow_text_maxLines),
                    titleView.getHeight() / titleView.getLineHeight());
            }
            else if (getItemCount() == 2) {
                maxLines = Math.min(titleView.getResources()
                        .getInteger(R.integer.appIconAdTopItem_wide_text_maxLines),
                    titleView.getHeight() / titleView.getLineHeight());
            }
            else {
                // A single item always shows one title line.
                maxLines = 1;
            }
            titleView.setMaxLines(maxLines);
        }

        private boolean onIconLongClick(AppIcon icon, View v) {
            PopupMenu adInfoMenu = createAdInfoPopup(icon, v);
            adInfoMenu.show();
            // Returning true consumes the long click, so no click is delivered after it.
            return true;
        }

        private PopupMenu createAdInfoPopup(AppIcon appIcon, View v) {
            AdInfoPopupMenu adInfoPopupMenu = new AdInfoPopupMenu();
            // A new popup is built for each long click, anchored to the view that was pressed.
            return adInfoPopupMenu.createPopupMenu(itemView.getContext(), appIcon, v);
        }

        // Scales a base size by the device's smallest screen width relative to the base width.
        private float scaleToScreen(float size) {
            // Divides before multiplying and does not cap the result; callers cap it with Math.min
            // where needed. Example: 24 / 360 × 411 ≈ 27.4.
            return size
                / itemView.getResources()
                .getInteger(R.integer.appIconAdTop_base_screenWidthDp)
                * itemView.getResources().getConfiguration().smallestScreenWidthDp;
        }

        private void applyItemBackground() {
            float baseItemWidth;
            if (getItemCount() > 2) {
                baseItemWidth = itemView.getResources()
                    .getDimension(R.dimen.appIconAdTopItem_narrow_base_width);
            }
            else if (getItemCount() == 2) {
                baseItemWidth = itemView.getResources()
                    .getDimension(R.dimen.appIconAdTopItem_wide_base_width);
            }
            else {
                baseItemWidth = itemView.getResources()
                    .getDimension(R.dimen.appIconAdTopItem_one_base_width);
            }
            float baseRadiusMax = itemView.getResources()
                .getDimension(R.dimen.appIconAdTopItem_radius_max);

            // The radius follows the item's measured width relative to the layout's base width and
            // never exceeds the maximum. Example: max 16, base 100, width 80 gives 12.8.
            float radius =
                Math.min(baseRadiusMax / baseItemWidth * itemView.getWidth(), baseRadiusMax);

            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(
                itemView.getContext().getResources()
                    .getColor(R.color.appIconAdTopItem_bg_color));
            backgroundDrawable.setCornerRadius(radius);

            itemView.setBackground(backgroundDrawable);
            // Clipping to the outline makes the rounded background shape clip the item's children.
            itemView.setClipToOutline(true);
        }

        private void applyImageCornerRadius() {
            float baseImageWidthNarrow =
                adView.getResources().getDimension(R.dimen.appIconAdTopItem_image_max_width);
            float baseRadiusMax =
                adView.getResources().getDimension(R.dimen.appIconAdTopItem_adView_radius_max);

            // Always uses the maximum image width as the base, whichever layout is in use, so the
            // full-size image gets the full radius.
            float radius =
                Math.min(baseRadiusMax / baseImageWidthNarrow * adView.getWidth(),
                    baseRadiusMax);
            // The drawable has no colour set; it supplies the rounded outline that
            // setClipToOutline clips the icon to.
            GradientDrawable strokeBackground = new GradientDrawable();
            strokeBackground.setCornerRadius(radius);
            adView.setBackground(strokeBackground);
            adView.setClipToOutline(true);
        }

        private void bindIconData(AppIcon icon) {
            titleView.setText(icon.getTitle());
            adView.getImageView().setImageBitmap(icon.getImage());
            adView.setAppIconAd(appIconAd, icon);
            // A click only marks the icon as clicked.
            itemView.setOnClickListener((view) -> icon.setClickEvent(true));
            if (!icon.shouldHideAdInfo()) {
                itemView.setOnLongClickListener((view) -> onIconLongClick(icon, view));
            }
            else {
                // Clearing the listener stops a recycled holder from keeping the long-click popup
                // of a previous icon whose ad info was shown.
                itemView.setOnLongClickListener(null);
            }
            // The image is sized first, and the text before the item, because applyNarrowLayout
            // reads both of their layout params.
            applyImageSize();
            if (getItemCount() > 2) {
                applyNarrowTextLayout();
                applyNarrowLayout();
            }
            else {
                applyWideTextLayout();
                applyWideLayout();
            }
        }

    }

    private int computeHorizontalInset(RecyclerView recyclerView) {
        // Without a layout manager the inset is 0, so three or more items keep their plain hit
        // rectangles.
        if (recyclerView.getLayoutManager() == null) {
            return 0;
        }
        // Reads only the first child currently attached to the RecyclerView, and uses its
        // decoration width for every item.
        return recyclerView.getLayoutManager().getRightDecorationWidth(recyclerView.getChildAt(0));
    }
}
