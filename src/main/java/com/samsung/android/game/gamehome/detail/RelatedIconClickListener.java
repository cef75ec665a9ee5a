package com.samsung.android.game.gamehome.detail;

import android.view.View;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

/** A related or category game's icon card (no video support): the same as its video card. */
class RelatedIconClickListener extends VideoItemClickListener {

    RelatedIconClickListener(DetailAdapter adapter, VideoGameItem item, boolean isCategoryGame) {
        super(adapter, item, isCategoryGame);
    }
}
