/*
 * Describes one section of the live screen: a query id, title, category number, layout manager
 * choice and card type. Two lists hold its content, GenericLiveInfo entries for live and anchor
 * cards and GenericGameListInfo entries for game list cards. Both constructors start the lists
 * empty, and the setters copy into new ArrayLists. A caller can therefore add items through the
 * getters, or replace a whole list without its own list being shared.
 */
package com.samsung.android.game.gamehome.live.recyclerview.genericitems;

import com.samsung.android.game.gamehome.live.LiveConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenericLiveItem implements Serializable {

    private static final long serialVersionUID = (long) 42;

    public enum CARD_TYPE {
        ANCHOR_CARD, LIVE_CARD, GAME_LIST_CARD, VIDEO_CARD
    }

    public enum LAYOUT_MANAGER {
        LIST_HORIZONTAL, LIST_VERTICAL, GRID_HORIZONTAL, GRID_VERTICAL,
        GRID_VERTICAL_4, GRID_CERTICAL_4_ANCHOR,
    }

    private LiveConstants.QUERY_TYPE mId;
    private String mTitle;
    private int mCategory;
    private LAYOUT_MANAGER mLayoutType;  // list horizontal/vertical, grid horizontal/vertical
    private CARD_TYPE mCardType;  // anchor card or game list /search card

    private List<GenericLiveInfo> mGenericInfo;
    private List<GenericGameListInfo> mGenericGameListInfo;

    /**
     * The defaults written first are overwritten by the arguments, so passing null for layout_type
     * or card_type leaves that field null. mCategory stays 0.
     */
    public GenericLiveItem(LiveConstants.QUERY_TYPE id, String title, LAYOUT_MANAGER layout_type, CARD_TYPE card_type) {
        mGenericInfo = new ArrayList<>();
        mGenericGameListInfo = new ArrayList<>();
        mTitle = "";
        mCategory = 0;
        mLayoutType = LAYOUT_MANAGER.GRID_VERTICAL;  // default : GRID_VERTICAL
        mCardType = CARD_TYPE.LIVE_CARD;  // default : LIVE_CARD
        mId = id;
        mTitle = title;
        mLayoutType = layout_type;
        mCardType = card_type;
    }

    public GenericLiveItem() {
        mGenericInfo = new ArrayList<>();
        mGenericGameListInfo = new ArrayList<>();
        mTitle = "";
        mCategory = 0;
        mLayoutType = LAYOUT_MANAGER.GRID_VERTICAL;  // default : GRID_VERTICAL
        mCardType = CARD_TYPE.LIVE_CARD;  // default : LIVE_CARD
    }

    public LiveConstants.QUERY_TYPE getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getCategory() {
        return mCategory;
    }

    /**
     * Returns the stored list itself, so callers can add to it in place and the change shows up in
     * this item.
     */
    public List<GenericLiveInfo> getGenericLiveInfo() {
        return mGenericInfo;
    }

    public List<GenericGameListInfo> getGenericGameListInfo() {
        return mGenericGameListInfo;
    }

    public void setId(LiveConstants.QUERY_TYPE id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    /**
     * Copies the given list, so later edits to the caller's list do not reach this item. A null
     * argument throws NullPointerException from the ArrayList constructor.
     */
    public void setGenericLiveInfo(List<GenericLiveInfo> genericLiveInfo) {
        mGenericInfo = new ArrayList<>(genericLiveInfo);
    }

    public void setGenericGameListInfo(List<GenericGameListInfo> genericGameListInfo) {
        mGenericGameListInfo = new ArrayList<>(genericGameListInfo);
    }

    public LAYOUT_MANAGER getLayoutType() {
        return mLayoutType;
    }

    public void setLayoutType(LAYOUT_MANAGER layoutType) {
        mLayoutType = layoutType;
    }

    public CARD_TYPE getCardType() {
        return mCardType;
    }

    public void setCardType(CARD_TYPE cardType) {
        mCardType = cardType;
    }
}
