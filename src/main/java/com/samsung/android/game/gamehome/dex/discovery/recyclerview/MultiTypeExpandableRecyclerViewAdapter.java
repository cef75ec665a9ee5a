/*
 * Lets group headers and child rows each pick their own view types while creation and binding
 * still go to separate group and child factories. Each type decision starts from the unflattened
 * position. Kind 2 goes to getGroupViewType and kind 1 to getChildViewType, and isGroup and
 * isChild later choose which factory and binder run. The remaining helpers find a group by its row
 * model type and turn child indexes into flat positions (header index, plus child index, plus one)
 * before firing RecyclerView notifications. Callers change the group's item list first and notify
 * afterwards.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;

import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder> extends ExpandableRecyclerViewAdapter<GVH, CVH> {

    private static final String TAG = MultiTypeExpandableRecyclerViewAdapter.class.getSimpleName();

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is whatever getItemViewType returned. If a subclass returns custom types,
        // isGroup and isChild must recognise them, or the throw below fires.
        if (isGroup(viewType)) {
            GVH baseViewHolder = onCreateGroupViewHolder(parent, viewType);
            // Only header holders get a click listener, so clicks on group headers are routed back
            // to this adapter.
            baseViewHolder.setOnGroupClickListener(this);
            holder = baseViewHolder;
        }
        else if (isChild(viewType)) {
            CVH baseViewHolder = onCreateChildViewHolder(parent, viewType);
            holder = baseViewHolder;
        }
        else {
            throw new IllegalArgumentException("viewType is not valid");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPosition);
        ExpandableGroup group = expandableList.getExpandableGroup(elp);
        if (isGroup(getItemViewType(flatPosition))) {
            onBindGroupViewHolder((GVH) holder, flatPosition, group);
        }
        else if (isChild(getItemViewType(flatPosition))) {
            // Children get their index within the group so the binder can read the group's item
            // list directly.
            onBindChildViewHolder((CVH) holder, flatPosition, group, elp.childPos);
        }
    }

    @Override
    public int getItemViewType(int flatPosition) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(flatPosition);
        ExpandableGroup group = expandableList.getExpandableGroup(elp);
        // Kinds other than 1 and 2 fall through the switch and are returned unchanged.
        int viewType = elp.type;

        // 1 is a child row, 2 is a group row
        switch (viewType) {
            case 2:
                viewType = getGroupViewType(flatPosition, group);
                break;
            case 1:
                viewType = getChildViewType(flatPosition, group, elp.childPos);
                break;
        }

        return viewType;
    }

    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        // Calls super because getItemViewType is overridden here; calling it unqualified would
        // recurse.
        return super.getItemViewType(position);
    }

    public int getGroupViewType(int position, ExpandableGroup group) {
        return super.getItemViewType(position);
    }

    /**
     * Override this together with getGroupViewType whenever custom group types are returned.
     */
    public boolean isGroup(int viewType) {
        return viewType == 2;
    }

    public boolean isChild(int viewType) {
        return viewType == 1;
    }

    /**
     * The Boolean is true when the removed child was the last in its group: with three items,
     * removing childPos 2 leaves size 2, and 2 equals 2. Items are cast as BaseRowModel.
     */
    public Pair<Boolean, BaseRowModel> removeItem(int flatPosition){
        Log.i(TAG, "removeItem: position = " + flatPosition);
        ExpandableListPosition unflattenedPosition = expandableList.getUnflattenedPosition(flatPosition);
        ExpandableGroup<BaseRowModel> expandableGroup = expandableList.getExpandableGroup(unflattenedPosition);
        // The item is removed before notifying so the adapter's count already matches when
        // RecyclerView queries it.
        BaseRowModel baseRowModel = expandableGroup.getItems().remove(unflattenedPosition.childPos);
        notifyItemRemoved(flatPosition);
        return new Pair<>((unflattenedPosition.childPos == expandableGroup.getItems().size()), baseRowModel);
    }

    /**
     * countRemoved comes from the caller because the group's list is already emptied. With the
     * header at flat 4 and three items removed, positions 5 to 7 are reported.
     */
    public void notifyGroupClear(BaseRowModel.ItemType itemType, int countRemoved) {
        Log.i(TAG, "notifyGroupClear: " + itemType );
        ExpandableGroup expandableGroup = getGroup(itemType);
        // Nothing is notified for an unknown type or when no items were removed.
        if (expandableGroup != null && countRemoved != 0) {
            int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
            Log.i(TAG, "notifyGroupClear: flattenedGroupIndex "  + (flattenedGroupIndex + 1) +  " count " + countRemoved);
            notifyItemRangeRemoved(flattenedGroupIndex + 1, countRemoved);
        }
    }

    public void notifyGroupPopulate(BaseRowModel.ItemType itemType){
        Log.i(TAG, "notifyGroupPopulate: " + itemType );
        ExpandableGroup expandableGroup = getGroup(itemType);
        // An empty group has no rows to announce, so no insertion is fired.
        if (expandableGroup != null && expandableGroup.getItemCount() != 0) {
            int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
            Log.i(TAG, "notifyGroupPopulate: flattenedGroupIndex "  + (flattenedGroupIndex + 1) +  " count " + expandableGroup.getItemCount());
            notifyItemRangeInserted(flattenedGroupIndex + 1, expandableGroup.getItemCount());
        }
    }

    public void  notifyGroupChanged(BaseRowModel.ItemType itemType) {
        Log.i(TAG, "notifyGroupChanged: " + itemType );
        ExpandableGroup expandableGroup = getGroup(itemType);
        if(expandableGroup != null) {
            int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
            // The range starts at the header and covers the header plus every child: for a header
            // at 4 with three items, four positions from 4.
            notifyItemRangeChanged(flattenedGroupIndex, expandableGroup.getItemCount() + 1);
        }
    }

    /**
     * Unlike the group-level helpers, this one and the two below do no null check, so callers must
     * pass a type that has a group.
     */
    public void notifyItemInserted(BaseRowModel.ItemType itemType, int childPosition) {
        Log.i(TAG, "notifyItemInserted: ");
        ExpandableGroup expandableGroup = getGroup(itemType);
        int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
        // A header at 4 with childPosition 0 gives flat position 5.
        notifyItemInserted(flattenedGroupIndex + childPosition + 1);
    }

    public void notifyItemRemoved(BaseRowModel.ItemType itemType, int childPosition) {
        Log.i(TAG, "notifyItemRemoved: ");
        ExpandableGroup expandableGroup = getGroup(itemType);
        int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
        notifyItemRemoved(flattenedGroupIndex + childPosition + 1);
    }

    public void notifyItemChanged(BaseRowModel.ItemType itemType, int childPosition) {
        Log.i(TAG, "notifyItemChanged: ");
        ExpandableGroup expandableGroup = getGroup(itemType);
        int flattenedGroupIndex = expandableList.getFlattenedGroupIndex(expandableGroup);
        notifyItemChanged(flattenedGroupIndex + childPosition + 1);
    }

    /**
     * Scans groups in order and returns the first whose type matches, or null if none does.
     */
    public ExpandableGroup getGroup(BaseRowModel.ItemType itemType) {
        ExpandableGroup searchedExpandableGroup = null;
        for (ExpandableGroup expandableGroup : getGroups()) {
            if(expandableGroup.getGroupType() == itemType) {
                searchedExpandableGroup = expandableGroup;
                break;
            }
        }
        return searchedExpandableGroup;
    }
}
