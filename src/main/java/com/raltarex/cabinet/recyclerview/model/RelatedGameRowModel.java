/*
 * Row model fixed to ITEM/RELATED_GAMES that holds a changeable list of related game infos, which
 * callers can replace, extend or shrink.
 */
package com.raltarex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

import java.util.ArrayList;
import java.util.List;

public class RelatedGameRowModel extends BaseRowModel {
    private List<DiscoveryGameInfo> mRelatedGames = new ArrayList<>();

    public RelatedGameRowModel(){
        super(RowType.ITEM, ItemType.RELATED_GAMES);
    }

    public void setGames(List<DiscoveryGameInfo> games){
        // Keeps the caller's list itself, so later addGame and removeGame calls edit that same
        // list, and that list must allow changes.
        this.mRelatedGames = games;
    }

    public void addGame(DiscoveryGameInfo item){
        mRelatedGames.add(item);
    }

    public void removeGame(DiscoveryGameInfo item){
        mRelatedGames.remove(item);
    }

    public List<DiscoveryGameInfo> getGames(){
        return mRelatedGames;
    }
}
