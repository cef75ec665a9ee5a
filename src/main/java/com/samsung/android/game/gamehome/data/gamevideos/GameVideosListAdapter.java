/*
 * Backs a RecyclerView of VideoItem rows kept in one shared Vector, with header and footer turned
 * off. Subclasses supply the row views. This base class only maps each item to a view type and
 * reports the count, so the Vector must be filled through the constructors, add, set or
 * setAllItems before the list binds.
 */
package com.samsung.android.game.gamehome.data.gamevideos;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.utility.recyclerview.HeaderRecyclerViewAdapterV2;

import java.util.Vector;

public abstract class GameVideosListAdapter extends HeaderRecyclerViewAdapterV2 {

    public static final int ITEM_TYPE_EMPTY = 0;
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_PROMOTION = 2;
    private final static String LOG_TAG = GameVideosListAdapter.class.getSimpleName();
    Context mContext;
    /**
     * Public, and with the two-argument constructor it is the caller's own Vector, so outside
     * edits show up here without the adapter being told.
     */
    public Vector<VideoItem> mItems;


    public GameVideosListAdapter(Context _context) {
        mContext = _context;
        mItems = new Vector<>();
    }

    /**
     * Keeps a reference to _list rather than a copy, so add and set below also change the caller's
     * Vector.
     */
    public GameVideosListAdapter(Context _context, Vector<VideoItem> _list) {
        mContext = _context;
        mItems = _list;
    }

    public void add(int index, VideoItem item) {
        mItems.add(index, item);
    }

    public void set(int index, VideoItem item) {
        mItems.set(index, item);
    }

    public void setAllItems(Context context, Vector<VideoItem> _videoitemlist) {
        // Copies before clearing so the call still works when _videoitemlist is mItems itself;
        // clearing first would empty the source and leave the list blank.
        Vector<VideoItem> items = new Vector<>(_videoitemlist);
        mItems.clear();
        mItems.addAll(items);
    }

    public Vector<VideoItem> getAllItems(Context context) {
        return mItems;
    }

    @Override
    public int getBasicItemType(int position) {
        // An empty holder wins over promotion: an item with empty_holder and video1_promotion both
        // true maps to ITEM_TYPE_EMPTY (0). Only video1_promotion is read here, never
        // video2_promotion.
        return mItems.get(position).empty_holder? ITEM_TYPE_EMPTY : (mItems.get(position).video1_promotion ? ITEM_TYPE_PROMOTION : ITEM_TYPE_NORMAL);
    }

    @Override
    public int getBasicItemCount() {
        return mItems.size();
    }

    @Override
    public boolean useHeader() {
        return false;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    final class GameVideosListViewHeaderHolder extends RecyclerView.ViewHolder {
        public GameVideosListViewHeaderHolder(View item, int viewType) {
            super(item);
        }
    }
}
