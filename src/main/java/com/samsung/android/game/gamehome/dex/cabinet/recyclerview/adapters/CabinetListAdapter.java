/*
 * Adapts a list of CabinetGroup sections to a RecyclerView, showing each group as a header or
 * content-header row and each child row model as a YouTube video, statistics graph, statistics
 * data, related-games or hint row. getGroupViewType and getChildViewType turn groups and row
 * models into integer view types, isGroup and isChild sort those integers into the two kinds, and
 * the create and bind methods switch on them. The one listener supplies the Context, the cabinet
 * model, the nested related-games grid setup and the shared related-games adapter. Statistics and
 * related-games children get their data once, when their holder is created, while hint and YouTube
 * children are bound at every position.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.adapters;

import com.raltarex.cabinet.recyclerview.adapters.RelatedGameAdapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.cabinet.controller.ICabinetListEventListener;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.CabinetGroup;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.HintRowModel;
import com.raltarex.cabinet.recyclerview.model.RelatedGameRowModel;
import com.raltarex.cabinet.recyclerview.model.StatisticsRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.YoutubeRowModel;
import com.raltarex.cabinet.recyclerview.viewholders.BaseHintViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.ContentViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.HeaderViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.RelatedGameViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.StatisticsDataViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.StatisticsGraphViewHolder;
import com.raltarex.cabinet.recyclerview.viewholders.YoutubeViewHolder;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

import java.util.List;

/**
 * Group rows and child rows share one view-type space. Group types are RowType ordinals and child
 * types are the constants below, so the two sets must not overlap.
 */
public class CabinetListAdapter extends
        MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, ChildViewHolder> {

    /**
     * Log tag for the debug lines in onCreateChildViewHolder, onBindChildViewHolder and
     * getChildViewType.
     */
    private static final String TAG = CabinetListAdapter.class.getSimpleName();

    /**
     * HEADER and CONTENT_HEADER must equal RowType.HEADER.ordinal() and
     * RowType.CONTENT_HEADER.ordinal(). getGroupViewType returns the ordinal, and
     * onCreateGroupViewHolder switches on these constants.
     */
    final public static int HEADER = 0;
    final public static int CONTENT_HEADER = 1;
    /**
     * Child constants run from 3 to 9 and leave 2 unused. None of them equals 0 or 1, so isGroup
     * never accepts a child type.
     */
    final public static int YOUTUBE_VIDEO = 3;
    final public static int YOUTUBE_HINT = 4;
    final public static int STATISTICS_GRAPH = 5;
    final public static int STATISTICS_DATA = 6;
    final public static int STATISTICS_HINT = 7;
    /**
     * This int is a view type. Inside the switch over ItemType in onBindGroupViewHolder, the label
     * RELATED_GAMES means the enum constant instead.
     */
    final public static int RELATED_GAMES = 8;
    final public static int RELATED_HINT = 9;

    /**
     * Set once in the constructor. Every create and bind path goes through it for the Context,
     * models and related-games wiring.
     */
    @NonNull
    private final ICabinetListEventListener mCabinetListEventListener;

    public CabinetListAdapter(
            @NonNull List<CabinetGroup> datas,
            @NonNull ICabinetListEventListener cabinetListEventListener) {
        // The groups go to the base adapter. The child-holder creation below reads sections back
        // from it with the inherited getGroup(ItemType).
        super(datas);
        this.mCabinetListEventListener = cabinetListEventListener;
    }

    /**
     * viewType here is a RowType ordinal produced by getGroupViewType.
     */
    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        // Any other view type returns null.
        GroupViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case HEADER:
                // The parent is passed so the row's layout params resolve against it. attachToRoot
                // is false because RecyclerView attaches the view itself.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_header_list_row, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case CONTENT_HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_content_list_row, parent, false);
                // ContentViewHolder takes the listener at creation. HeaderViewHolder gets it
                // later, on every bind.
                viewHolder = new ContentViewHolder(view, mCabinetListEventListener);
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatches on the group's row type. The holder cast only holds because getGroupViewType made
     * this holder from the same row type. A null row type makes the enum switch throw
     * NullPointerException.
     */
    @Override
    public void onBindGroupViewHolder(
            GroupViewHolder holder,
            int flatPosition,
            ExpandableGroup expandableGroup) {

        CabinetGroup cabinetGroup = (CabinetGroup) expandableGroup;

        // The Context is read once per bind and used only to resolve the header strings.
        Context context = mCabinetListEventListener.getContext();

        switch (cabinetGroup.getRowType()) {
            case HEADER: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The item type and listener are set on every bind because a HEADER holder can be
                // recycled from one section into another.
                headerViewHolder.setItemType(expandableGroup.getGroupType());
                headerViewHolder.setCabinetListEventListener(mCabinetListEventListener);

                // Only YOUTUBE, STATISTICS and RELATED_GAMES set anything here. A header for
                // another item type keeps the title and button state from its last binding.
                switch (cabinetGroup.getGroupType()) {
                    case YOUTUBE:
                        headerViewHolder.setTitleText(context.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_YOUTUBE_SEARCH_RESULTS));

                        // A section flagged as empty hides its action button instead of offering
                        // More.
                        if (!cabinetGroup.isNoItems()) {
                            // Non-empty YouTube sections label the action button "More" from a
                            // shared string resource.
                            headerViewHolder.setActionButtonText(context.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_MORE_ABB4));

                        } else {
                            headerViewHolder.setActionButtonVisibility(false);
                        }
                        break;
                    case STATISTICS:
                        headerViewHolder.setTitleText(context.getString(R.string.discovery_game_details_galaxy_gamer_header));

                        if (!cabinetGroup.isNoItems()) {
                            // Non-empty statistics sections pass null as the button text rather
                            // than a label.
                            headerViewHolder.setActionButtonText(null);
                        } else {
                            headerViewHolder.setActionButtonVisibility(false);
                        }
                        break;
                    // Unlike the other two sections, isNoItems is never read here.
                    case RELATED_GAMES:
                        headerViewHolder.setTitleText(context.getString(R.string.discovery_game_details_related_games_header));

                        // The related-games header never shows an action button, whether or not
                        // there are items.
                        headerViewHolder.setActionButtonVisibility(false);
                        break;
                }

                break;
            }
            case CONTENT_HEADER:
                // Content headers take their data from the listener's model, not from the group or
                // its items.
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

                // If this is null, binding is skipped and the holder keeps whatever it showed
                // before.
                DiscoveryGameInfo discoveryGameInfo = mCabinetListEventListener.getCabinetModel();
                if (discoveryGameInfo != null) {
                    contentViewHolder.setModel(discoveryGameInfo);
                }
                break;
        }
    }

    /**
     * viewType comes from getChildViewType. A type with no case, including -1, leaves the holder
     * null and returns it.
     */
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        ChildViewHolder childViewHolder = null;
        View view;

        Log.d(TAG, "onCreateChildViewHolder: viewType = " + viewType);

        switch (viewType) {
            case YOUTUBE_VIDEO:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_youtube_list_row, parent, false);
                // The YouTube holder gets only the Context here. Its video model arrives in
                // onBindChildViewHolder.
                childViewHolder = new YoutubeViewHolder(view,
                        mCabinetListEventListener.getContext());
                break;
            case STATISTICS_GRAPH:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_statistics_graph_list_row, parent, false);
                // Statistics holders get their data here, at creation. onBindChildViewHolder never
                // rebinds them.
                StatisticsGraphViewHolder statisticsGraphViewHolder =
                        new StatisticsGraphViewHolder(view, mCabinetListEventListener.getContext());

                // The STATISTICS group must hold its rows indexed by Type ordinal. The GRAPH row
                // sits at GRAPH.ordinal() and the DATA row at DATA.ordinal().
                StatisticsRowModel statisticsGraphRowModel =
                        (StatisticsRowModel)getGroup(BaseRowModel.ItemType.STATISTICS).getItems()
                                .get(StatisticsRowModel.Type.GRAPH.ordinal());

                // The graph holder keeps this row's stat list for as long as it lives. If GRAPH
                // were the first Type constant, for example, it would read item 0 of the
                // STATISTICS group.
                statisticsGraphViewHolder.setModel(statisticsGraphRowModel.getStatInfoList());

                childViewHolder = statisticsGraphViewHolder;

                break;
            case STATISTICS_DATA:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_statistics_data_list_row, parent, false);
                StatisticsDataViewHolder statisticsDataViewHolder =
                        new StatisticsDataViewHolder(view, mCabinetListEventListener.getContext());

                StatisticsRowModel statisticsDataRowModel =
                        (StatisticsRowModel)getGroup(BaseRowModel.ItemType.STATISTICS).getItems()
                                .get(StatisticsRowModel.Type.DATA.ordinal());

                // Same as the graph case, but it reads the row at DATA.ordinal(), so a group with
                // fewer items than that index throws IndexOutOfBoundsException.
                statisticsDataViewHolder.setModel(statisticsDataRowModel.getStatInfoList());

                childViewHolder = statisticsDataViewHolder;

                break;
            // This is the int constant 8 from getChildViewType, not the ItemType enum.
            case RELATED_GAMES:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_related_game_list_row, parent, false);

                childViewHolder = new RelatedGameViewHolder(view);

                // The listener sets up the nested grid, and the shared RelatedGameAdapter then
                // receives the games.
                GridRecycleView relatedGameRecycleView =
                        ((RelatedGameViewHolder)childViewHolder).getGameRecycleView();

                mCabinetListEventListener.populateRelatedGamesView(relatedGameRecycleView);

                // Only the first item of the RELATED_GAMES group is used. An empty group makes
                // next() throw NoSuchElementException.
                RelatedGameRowModel relatedGameRowModel
                        = (RelatedGameRowModel)getGroup(BaseRowModel.ItemType.RELATED_GAMES).getItems()
                        .iterator().next();
                // The listener's RelatedGameAdapter is shared, so creating any related-games
                // holder replaces its game list with the first row's games.
                mCabinetListEventListener.getRelatedGameAdapter().setModel(relatedGameRowModel.getGames());

                break;
            case YOUTUBE_HINT:
            case STATISTICS_HINT:
            case RELATED_HINT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dex_cabinet_no_items_list_row, parent, false);
                // All three hint types share one layout and holder class. The title and progress
                // state are filled in at bind time.
                childViewHolder = new BaseHintViewHolder(view);

                break;
        }

        return childViewHolder;
    }

    /**
     * Each holder here was made by onCreateChildViewHolder for the same viewType, so the casts
     * below match.
     */
    @Override
    public void onBindChildViewHolder(
            ChildViewHolder holder,
            int flatPosition,
            ExpandableGroup group,
            int childIndex) {
        Log.d(TAG, "onBindChildViewHolder: flatPosition = " + flatPosition + " group = " + group +
                " childIndex = " + childIndex);
        // The type is recomputed from the row model, so it matches what onCreateChildViewHolder
        // built.
        int viewType = getChildViewType(flatPosition, group, childIndex);

        // childIndex must lie inside the group's item list. getChildViewType reads the same index,
        // so both see the same row model.
        BaseRowModel cabinetRowModel = (BaseRowModel)((CabinetGroup) group).getItems().get(childIndex);

        // Only hint and YouTube rows are bound here. Statistics and related-games rows got their
        // content at creation.
        switch (viewType) {
            // Hint rows of any item type carry a HintRowModel, and the cast fails otherwise.
            case STATISTICS_HINT:
            case YOUTUBE_HINT:
            case RELATED_HINT:
                HintRowModel hintRowModel = (HintRowModel) cabinetRowModel;
                BaseHintViewHolder baseHintViewHolder = (BaseHintViewHolder) holder;
                baseHintViewHolder.setTitleText(hintRowModel.getTitle());
                // The progress indicator shows only for Loading hints. Any other hint type shows
                // the title alone.
                baseHintViewHolder.showProgress(hintRowModel.getType() == HintRowModel.HintType.Loading);
                break;
            case YOUTUBE_VIDEO:
                YoutubeRowModel youtubeRowModel = (YoutubeRowModel) cabinetRowModel;
                YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) holder;
                // Every video row has its own YoutubeRowModel, so unlike the statistics rows it
                // has to be rebound at each position.
                youtubeViewHolder.setModel(youtubeRowModel);

                break;
        }
    }

    /**
     * ITEM rows are checked first, by item type, and then ITEM_HINT rows are. For example, ITEM
     * with YOUTUBE gives 3, ITEM with RELATED_GAMES gives 8, and ITEM_HINT with STATISTICS gives
     * 7.
     */
    @Override
    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {

        // Stays -1 for a row that matches no case below, such as an ITEM_HINT row with an unlisted
        // item type. -1 is neither a group nor a child type.
        int viewType = -1;

        BaseRowModel cabinetRowModel = (BaseRowModel)((CabinetGroup) group).getItems().get(childIndex);

        Log.d(TAG, "getChildViewType: position = " + position + " childIndex = " + childIndex +
                " RowType = " + cabinetRowModel.getRowType());

        // ITEM rows of item type STATISTICS must be StatisticsRowModel instances, or this cast
        // throws ClassCastException. A plain BaseRowModel from createItemRowModel would not pass.
        if ((cabinetRowModel.getRowType() == BaseRowModel.RowType.ITEM) &&
                (cabinetRowModel.getItemType() == BaseRowModel.ItemType.STATISTICS)) {
            StatisticsRowModel statisticsRowModel = (StatisticsRowModel) cabinetRowModel;
            // Any Type other than GRAPH maps to STATISTICS_DATA (6). Only GRAPH rows give 5.
            viewType = statisticsRowModel.getType()  == StatisticsRowModel.Type.GRAPH ?
                    STATISTICS_GRAPH : STATISTICS_DATA;
        } else if ((cabinetRowModel.getRowType() == BaseRowModel.RowType.ITEM) &&
                (cabinetRowModel.getItemType() == BaseRowModel.ItemType.RELATED_GAMES)) {
            viewType = RELATED_GAMES;
        } else if ((cabinetRowModel.getRowType() == BaseRowModel.RowType.ITEM) &&
                (cabinetRowModel.getItemType() == BaseRowModel.ItemType.YOUTUBE)) {
            viewType = YOUTUBE_VIDEO;
        } else {
            if (cabinetRowModel.getRowType() == BaseRowModel.RowType.ITEM_HINT) {
                // Only ITEM_HINT rows reach this switch. A null item type would throw
                // NullPointerException, and an unlisted one leaves the result at -1.
                switch (cabinetRowModel.getItemType()) {
                    case YOUTUBE:
                        viewType = YOUTUBE_HINT;
                        break;
                    case STATISTICS:
                        viewType = STATISTICS_HINT;
                        break;
                    case RELATED_GAMES:
                        viewType = RELATED_HINT;
                        break;
                }
            }
        }

        return viewType;
    }

    /**
     * HEADER groups give 0 and CONTENT_HEADER groups give 1, provided the constants above still
     * match those ordinals.
     */
    @Override
    public int getGroupViewType(int position, ExpandableGroup group) {
        // This relies on HEADER and CONTENT_HEADER matching these ordinals, because
        // onCreateGroupViewHolder switches on those constants.
        return ((CabinetGroup)group).getRowType().ordinal();
    }

    @Override
    public boolean isGroup(int viewType) {
        // It compares against the ordinals directly, so with the constants in step it accepts
        // exactly 0 and 1. Any other RowType ordinal counts as neither group nor child.
        return viewType == BaseRowModel.RowType.HEADER.ordinal() ||
                viewType == BaseRowModel.RowType.CONTENT_HEADER.ordinal();
    }

    @Override
    public boolean isChild(int viewType) {
        // This must list every value getChildViewType can return apart from -1. A new child
        // constant has to be added here as well.
        return viewType == STATISTICS_GRAPH || viewType == STATISTICS_DATA ||
                viewType == STATISTICS_HINT || viewType == RELATED_GAMES ||
                viewType == RELATED_HINT || viewType == YOUTUBE_VIDEO ||
                viewType == YOUTUBE_HINT;
    }
}
