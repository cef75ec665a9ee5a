/*
 * A GAME_INFO item row that records one Type value, PREVIEW, YOUTUBE or TAGS, fixed at
 * construction; YoutubeRowModel extends it with YOUTUBE.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

public class GameInfoRowModel extends BaseRowModel {

    private Type mType;

    public GameInfoRowModel(Type type){
        super(RowType.ITEM, ItemType.GAME_INFO);
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    public enum Type {
        PREVIEW,
        YOUTUBE,
        TAGS
    }
}
