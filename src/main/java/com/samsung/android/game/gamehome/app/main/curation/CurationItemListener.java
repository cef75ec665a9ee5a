/*
 * Callbacks from curation views, each naming the item or card model acted on. Seven of the eight
 * also pass an int; the share callback adds a string and the source View. Game items, category
 * items and video items each have their own events, and the header gets the whole card model.
 */
package com.samsung.android.game.gamehome.app.main.curation;

import android.view.View;

import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel;
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem;

public interface CurationItemListener {
    void onBannerClicked(CurationItem.GameItem gameItem, int i);

    void onCardClicked(CurationItem.CategoryItem categoryItem, int i);

    void onHeaderClicked(CurationCardModel curationCardModel);

    void onLikeClicked(CurationItem.GameItem gameItem, int i);

    void onMoreClicked(CurationItem.VideoItem videoItem, int i);

    void onMoreLongClicked(CurationItem.VideoItem videoItem, int i);

    void onPlayClicked(CurationItem.CategoryItem categoryItem, int i);

    void onShareClicked(CurationItem.GameItem gameItem, int i, String str, View view);
}
