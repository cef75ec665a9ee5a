/*
 * Two-level expandable adapter that gives each group a header row and child rows that are either
 * apps or a stub placeholder. View types are the ordinals of the Type enum: HEADER for every
 * group, and STUB or REGULAR for each child depending on the model's isStub. isGroup and isChild
 * sort these ordinals into group and child types. Header titles are read once in the constructor,
 * the games title for ADD_APP_GAME groups and the other-apps title for the rest. Taps on regular
 * children go to the optional click listener, which is read when the tap happens.
 * isLastItemInGroup maps a flat adapter position back to group and child to tell whether a row
 * ends its group.
 */
package com.raltarex.addapp.adapter;

import com.raltarex.addapp.adapter.IDexAddAppClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.addapp.model.DexAddAppModel;
import com.raltarex.addapp.view.AddAppGroupChildVH;
import com.raltarex.addapp.view.AddAppGroupHeaderVH;
import com.raltarex.addapp.view.AddAppGroupOrdinalChildVH;
import com.raltarex.addapp.view.AddAppGroupStubChildVH;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableListPosition;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.sec.game.gamecast.common.R;

import java.util.List;

public class DexAddAppAdapterGroup extends MultiTypeExpandableRecyclerViewAdapter<AddAppGroupHeaderVH, AddAppGroupChildVH> {
    private static final String TAG = DexAddAppAdapterGroup.class.getSimpleName();

    private final Context applicationContext;
    private final String otherAppTitle;
    private final String gameTitle;
    private IDexAddAppClickListener dexAddAppClickListener;

    /**
     * Ordinals serve as view type ids: HEADER 0, STUB 1, REGULAR 2. Every use goes through
     * ordinal(), so reordering the constants stays consistent.
     */
    private enum Type {
        HEADER,
        STUB,
        REGULAR
    }

    /**
     * Primary constructor. Passes the {@code groups} to the base adapter
     * and loads the group header titles.
     *
     * @param groups             the groups to display
     * @param applicationContext context used for titles and item binding
     */
    public DexAddAppAdapterGroup(List<? extends ExpandableGroup> groups, Context applicationContext) {
        super(groups);
        this.applicationContext = applicationContext;
        // Both titles are resolved once here and reused for every header bind.
        otherAppTitle = applicationContext.getString(R.string.DREAM_GH_HEADER_OTHER_APPS);
        gameTitle = applicationContext.getString(R.string.DREAM_GH_HEADER_GAMES);
    }

    @Override
    public AddAppGroupHeaderVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(com.samsung.android.game.gamehome.R.layout.dex_add_app_header, parent, false);

        return new AddAppGroupHeaderVH(v);
    }

    @Override
    public AddAppGroupChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        AddAppGroupChildVH addAppGroupChildVH;

        // Any type other than REGULAR gets the stub layout; getChildViewType only ever returns
        // STUB or REGULAR.
        if (viewType == Type.REGULAR.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.samsung.android.game.gamehome.R.layout.dex_add_app_item, parent, false);
            addAppGroupChildVH = new AddAppGroupOrdinalChildVH(view);
        } else { // NO_ITEM
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.samsung.android.game.gamehome.R.layout.dex_add_app_no_item, parent, false);
            addAppGroupChildVH = new AddAppGroupStubChildVH(view);
        }

        return addAppGroupChildVH;
    }

    @Override
    public void onBindChildViewHolder(final AddAppGroupChildVH holder, int flatPosition,
                                      final ExpandableGroup group, int childIndex) {
        final DexAddAppModel model = (DexAddAppModel) group.getItems().get(childIndex);

        // Stub children are left as inflated, with no model bound and no click listener set.
        if (!model.isStub()) {
            holder.setModel(applicationContext, model);
            // A new listener is set on every bind and replaces the one from the holder's earlier
            // model. It captures the model itself, not a position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDexAddAppClickListener listener = getDexAddAppClickListener();
                    if (listener != null) {
                        listener.onItemClick(model);
                    }
                }
            });
        }
    }

    @Override
    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        final DexAddAppModel model = (DexAddAppModel) group.getItems().get(childIndex);
        // This must agree with the isStub check in onBindChildViewHolder, so that a stub model
        // always lands in an AddAppGroupStubChildVH.
        return model.isStub() ? Type.STUB.ordinal() : Type.REGULAR.ordinal();
    }

    @Override
    public int getGroupViewType(int position, ExpandableGroup group) {
        return Type.HEADER.ordinal();
    }

    @Override
    public boolean isGroup(int viewType) {
        if (Type.HEADER.ordinal() == viewType) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isChild(int viewType) {
        return Type.REGULAR.ordinal() == viewType || Type.STUB.ordinal() == viewType;
    }

    @Override
    public void onBindGroupViewHolder(AddAppGroupHeaderVH holder, int flatPosition, ExpandableGroup group) {
        // Any other group type, including unexpected ones, gets the other-apps title.
        if (group.getGroupType() == BaseRowModel.ItemType.ADD_APP_GAME) {
            holder.setModel(gameTitle);
        } else {
            holder.setModel(otherAppTitle);
        }
    }

    public boolean isLastItemInGroup(int adapterPosition) {
        boolean isLast = false;

        List<? extends ExpandableGroup> groups = getGroups();
        if (groups != null) {
            // expandableList comes from the base adapter and turns a flat adapter position into
            // group and child indexes.
            ExpandableListPosition unflattenedPosition = expandableList.getUnflattenedPosition(adapterPosition);
            if (unflattenedPosition != null) {
                int groupPos = unflattenedPosition.groupPos;
                // The bounds check keeps a position that maps past the current groups from
                // indexing out of range.
                if (groupPos >= 0 && groups.size() > groupPos) {
                    ExpandableGroup expandableGroup = groups.get(groupPos);
                    // The last child has childPos size - 1; for example, in a group of 3 items
                    // only childPos 2 returns true.
                    if (expandableGroup != null && unflattenedPosition.childPos == expandableGroup.getItems().size() - 1) {
                        isLast = true;
                    }
                }
            }
        }

        return isLast;
    }

    public IDexAddAppClickListener getDexAddAppClickListener() {
        return dexAddAppClickListener;
    }

    public void setDexAddAppClickListener(IDexAddAppClickListener dexAddAppClickListener) {
        this.dexAddAppClickListener = dexAddAppClickListener;
    }

}
