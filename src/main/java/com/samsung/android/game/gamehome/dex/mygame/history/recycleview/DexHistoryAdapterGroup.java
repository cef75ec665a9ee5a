/*
 * Drives an expandable history list with three group kinds, tag, genre and history, on top of
 * MultiTypeExpandableRecyclerViewAdapter. Each group's item type maps to a header view type and a
 * child view type, given by ViewType ordinals. The base class uses getGroupType, getChildType and
 * the two range checks to send creation and binding here. History children show game items and
 * report clicks, while tag and genre children are passed to the ChildClickListener to fill. One
 * listener also handles the history header's action view and spinner, which are wired when that
 * header is created.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.data.GroupData.ItemType;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.model.ExpandableItem;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.mygame.history.history.DexSubHistoryGameItemHolder;
import com.samsung.android.game.gamehome.dex.mygame.history.history.GameHistoryItem;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model.HistoryGroup;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryChildGenre;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryChildTag;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryHeaderVH;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryHeaderVHHistory;
import com.samsung.android.game.gamehome.mypage.games.genre.GenreListener;

import java.util.List;

public class DexHistoryAdapterGroup extends MultiTypeExpandableRecyclerViewAdapter<DexMyHistoryHeaderVH, ChildViewHolder> {

    private static final String TAG = "DexHistoryAdapterGroup";

    /**
     * Read when history headers are created, and on each child bind or click. A null value means
     * children are left unfilled and clicks do nothing.
     */
    ChildClickListener childClickListener;
    public DexHistoryAdapterGroup(List<HistoryGroup> list) {
        super(list);

    }

    @Override
    public boolean isChildViewType(int viewType) {
        // The ordinals run from HEADER_TAG=0 to HEADER_HISTORY=2 and from ITEM_TAG=3 to
        // ITEM_HISTORY=5, so child types are 3 to 5 and header types are 0 to 2. The value -1
        // matches neither.
        return ViewType.ITEM_TAG.ordinal() <= viewType && viewType <= ViewType.ITEM_HISTORY.ordinal();
    }

    @Override
    public boolean isHeaderViewType(int viewType) {
        return ViewType.HEADER_TAG.ordinal() <= viewType && viewType <= ViewType.HEADER_HISTORY.ordinal();
    }


    // Header types come before item types; the range checks above rely on this order
    private enum ViewType{
        HEADER_TAG,
        HEADER_GENRE,
        HEADER_HISTORY,

        ITEM_TAG,
        ITEM_GENRE,
        ITEM_HISTORY

    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType) {
        Log.d(TAG, "onCreateChildViewHolder: ");
        if (ViewType.ITEM_TAG.ordinal() == childViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_my_history_child_item_tag, parent, false);
            return new DexMyHistoryChildTag(view);
        } else if (ViewType.ITEM_GENRE.ordinal() == childViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_my_history_child_item_genre, parent, false);
            return new DexMyHistoryChildGenre(view);
        } else if (ViewType.ITEM_HISTORY.ordinal() == childViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_view_my_game_list_item, parent, false);
            return new DexSubHistoryGameItemHolder(view);
        }else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableItem flatChild, int childPosition) {
        // The child comes from flatChild's items at childPosition and is cast to GameHistoryItem,
        // so a HISTORY group must hold only those items.
        if (flatChild.getItemType() == ItemType.HISTORY) {
            GameHistoryItem item = (GameHistoryItem) flatChild.getItems().get(childPosition);
            if (holder instanceof DexSubHistoryGameItemHolder) {
                ((DexSubHistoryGameItemHolder) holder).bind(item);
                // The lambda captures this bind's item, and a rebind replaces it. The listener is
                // checked when the click happens, so it can be set after binding.
                holder.itemView.setOnClickListener(v->{
                    if (childClickListener != null) {
                        childClickListener.onGameHistoryClick(item);
                    }
                });
            }
        }else if(flatChild.getItemType() == ItemType.TAG) {
            // Tag and genre children are filled in by the listener
            if (childClickListener != null && holder instanceof DexMyHistoryChildTag){
                DexMyHistoryChildTag tagChild = (DexMyHistoryChildTag) holder;
                // This runs on every bind, so the listener fills the tag layout each time the row
                // is shown.
                childClickListener.onTagsClick(tagChild.getTagLayout());
            }

        }else if(flatChild.getItemType() == ItemType.GENRE) {
            if (childClickListener != null && holder instanceof DexMyHistoryChildGenre){
                DexMyHistoryChildGenre genreChild = (DexMyHistoryChildGenre) holder;
                // The whole genre holder is passed, not just one layout, so the listener fills it
                // on every bind.
                childClickListener.onGenreClick(genreChild);
            }
        }
    }

    @Override
    public int getChildType(int flatPosition, ExpandableItem flatChild, int childPosition) {
       // Any item type other than the three returns -1, which onCreateChildViewHolder rejects.
       switch (flatChild.getItemType()){
           case TAG:
              return ViewType.ITEM_TAG.ordinal();
           case GENRE:
               return ViewType.ITEM_GENRE.ordinal();
           case HISTORY:
               return ViewType.ITEM_HISTORY.ordinal();
       }
        return -1;
    }

    @Override
    public int getGroupType(int flatPosition, ExpandableItem flatParent) {
        // A -1 here is not rejected: onCreateGroupViewHolder gives every type except
        // HEADER_HISTORY the plain header.
        switch (flatParent.getItemType()){
            case TAG:
                return ViewType.HEADER_TAG.ordinal();
            case GENRE:
                return ViewType.HEADER_GENRE.ordinal();
            case HISTORY:
                return ViewType.HEADER_HISTORY.ordinal();
        }
        return -1;
    }

    /**
     * One object serves as genre listener, click listener for the history header's action view,
     * spinner selection listener, and filler for tag and genre children.
     */
    public interface ChildClickListener extends GenreListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
        void onTagsClick(FlexboxLayout flexboxLayout);
        void onGenreClick(DexMyHistoryChildGenre genreChild);
    }
    @Override
    public DexMyHistoryHeaderVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The listener is read only here, so a history header created before setChildClickListener
        // keeps the old listener, or null.
        if (viewType == ViewType.HEADER_HISTORY.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_my_history_header_item_history, parent, false);
            DexMyHistoryHeaderVHHistory headerVH =  new DexMyHistoryHeaderVHHistory(view);
            // The action view and the spinner may be missing from the header holder, so each is
            // checked before wiring.
            if (headerVH.getActionView() != null) {
                headerVH.getActionView().setOnClickListener(childClickListener);
            }
            if (headerVH.getSpinner() != null) {
                headerVH.getSpinner().setOnItemSelectedListener(childClickListener);
            }
            return headerVH;
        }else {
            // Tag and genre headers share one layout and holder class.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_my_history_header_item, parent, false);
            return new DexMyHistoryHeaderVH(view);
        }
    }

    @Override
    public void onBindGroupViewHolder(DexMyHistoryHeaderVH headerVH, int flatPosition, ExpandableItem flatParent) {
        headerVH.bind(flatParent);
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
