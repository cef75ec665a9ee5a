/*
 * Grid child view holder that also displays ad and promotion items. Regular items use the parent's
 * binding. Ad and promotion items get their title and icon set directly, plus stub top and bottom
 * indicators whose backgrounds depend on the item kind.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.view.View;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.model.launcher.GridItemData;
import com.samsung.android.game.gamehome.ui.ImageLoader;

public class LauncherStubGroupChildVH extends LauncherGroupChildVH {
    public LauncherStubGroupChildVH(GridItemView itemView, boolean isNeedHandleRtlLayout) {
        super(itemView, isNeedHandleRtlLayout);
    }

    @Override
    public void bind(GridItemData data) {
        HomeItem item = data.getHomeItem();
        // Only items that are neither ads nor promotions go through the parent's full binding.
        if (!item.isAds() && !item.isPromotion()) {
            super.bind(data);
        } else {
            gridItemView.getTextView().setText(item.getTitle());
            ImageLoader.load(gridItemView.getImageView(), item.getGameIconUrl());
            applyStubBackground(gridItemView, item.isAds());
        }
    }

    private void applyStubBackground(GridItemView layout, boolean isAds) {
        View topIndicator = layout.getStubTopIndicator();
        View bottomIndicator = layout.getStubBottomIndicator();
        // Ads get the banner drawables; any other item reaching this point is a promotion and gets
        // the ribbon drawables.
        if (isAds) {
            topIndicator.setBackgroundResource(R.drawable.dex_discovery_banner_add);
            bottomIndicator.setBackgroundResource(R.drawable.dex_discovery_banner_add_download);
        } else {
            topIndicator.setBackgroundResource(R.drawable.dex_discovery_ribbon);
            bottomIndicator.setBackgroundResource(R.drawable.dex_discovery_ribbon_download);
        }
    }
}
