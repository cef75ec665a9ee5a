/*
 * Records what kind of row a list entry is and which item kind it shows, plus a title and a
 * numeric id that callers set.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

/**
 * Base class for a row in the list of RecyclerView
 */
public class BaseRowModel {
    public enum RowType  {
        HEADER,
        CONTENT_HEADER,
        ITEM,
        ITEM_HINT
    }

    public enum ItemType {
        DeX, CONTENT, STATISTICS, YOUTUBE, RELATED_GAMES, //Discovery Deserialized item type
        LAUNCH_IN_DEX, NON_LAUNCH_IN_DEX, ADD_APP_GAME, ADD_APP_OTHER, //Discovery my app item type
        BANNER, CATEGORY, DISCOVERY_CATEGORY, VIDEO_VERTICAL, VIDEO_VERTICAL_BLUR, VIDEO_HORIZONTAL, VIDEO_HORIZONTAL_BLUR,
        GAME_INFO, BANNER_GROUP, STATISTIC, RELATED_GAME, FAVORITE_GAME //Cabinet and discovery row types
    }

    private RowType mRowType;
    private ItemType mItemType;

    private static final String TAG = BaseRowModel.class.getSimpleName();
    private String mTitle;
    /**
     * Stays 0 until setModelId is called.
     */
    private int modelId;

    /**
     * The title starts as the row type's name, for example ITEM, until setTitle replaces it. A
     * null rowType throws, because name() is called on it.
     */
    public BaseRowModel(RowType rowType, ItemType itemType) {
        this.mRowType = rowType;
        this.mItemType = itemType;
        setTitle(this.mRowType.name());
    }

    public RowType getRowType() {
        return mRowType;
    }

    public ItemType getItemType() {
        return mItemType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}
