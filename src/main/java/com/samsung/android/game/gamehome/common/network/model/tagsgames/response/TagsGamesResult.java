/*
 * Response holding a page of VideoGameItem entries; the caller sets pageSize so that isEnd has a
 * page length to compare against.
 */
package com.samsung.android.game.gamehome.common.network.model.tagsgames.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagsGamesResult extends CommonResultHeader implements Serializable {

    public List<VideoGameItem> games    = new ArrayList<VideoGameItem>();
    public int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * With pageSize 20, 15 games mean the last page; while pageSize stays 0 this never returns
     * true.
     */
    public boolean isEnd() {
        return games.size() < pageSize;
    }
}
