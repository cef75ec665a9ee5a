/*
 * Outer adapter that shows one row per section of a GenericLiveItemGroup. Each row is a
 * ThemeHolder with a title, an optional more arrow and its own inner RecyclerView. setData keeps
 * only sections that have live or game entries. Binding a row gives its inner RecyclerView a
 * layout manager and decoration from GenericLiveView, plus a new GenericLiveCardHolder adapter
 * loaded with that section. Card clicks travel from the inner holders to ThemeHolder, which
 * forwards them to the ThemeEventMoreOptionsCallbacks and rebinds its cards.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItemGroup;

import java.util.ArrayList;
import java.util.List;

public class GenericLiveThemeAdapter extends RecyclerView.Adapter<BaseCardHolder> {

    /**
     * Passed to each new ThemeHolder as its expanded flag, which then reaches the inner adapter on
     * every bind.
     */
    private boolean nestedScrolling;
    private ThemeEventMoreOptionsCallbacks listener;

    private List<GenericLiveItem> sections = new ArrayList<>();


    public GenericLiveThemeAdapter(ThemeEventMoreOptionsCallbacks l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(BaseCardHolder holder, int position) {
        LogUtil.d("onBindViewHolder");
        final GenericLiveItem com = sections.get(position);
        if (holder instanceof ThemeHolder) {
            ThemeHolder themeHolder = (ThemeHolder) holder;
            // Marks the holder as non-recyclable, so RecyclerView does not hand it to other
            // positions from its pool while the flag is set.
            themeHolder.setIsRecyclable(false);
            themeHolder.bind(com);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        // The single-section flag is fixed when a holder is created, so a holder created under a
        // different section count keeps the old setting. It enables nested scrolling of the inner
        // list only when there is exactly one section.
        return createHolder(parent, false, nestedScrolling,  listener, sections.size() == 1);
    }

    public void setData(GenericLiveItemGroup data) {

        sections.clear();
        if (data != null) {
            for (GenericLiveItem section : data.getItems()) {
                // A section is dropped only when both its live and game lists are empty; null data
                // leaves the adapter empty.
                if (!(section.getGenericLiveInfo().isEmpty() && section.getGenericGameListInfo().isEmpty())) {
                    sections.add(section);
                }
            }
        }
        notifyDataSetChanged();
        LogUtil.d("themeInfoList.size = " + sections.size());
    }


    private static ThemeHolder createHolder(ViewGroup parent, boolean outerTopMargin,
                                            boolean expanded, ThemeEventMoreOptionsCallbacks listener,
                                            boolean isSingleLiveCard) {

        View v = GenericLiveView.createView(parent, R.layout.view_live_theme);
        ThemeHolder holder = new ThemeHolder(v, outerTopMargin, listener, isSingleLiveCard);

        holder.setExpanded(expanded);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every row is a ThemeHolder.
        return 0;
    }


    static class ThemeHolder extends BaseCardHolder implements HolderEventCallbacks {
        Context context;
        GenericLiveItem section;
        ThemeEventMoreOptionsCallbacks listener;

        private View titleWrapper;
        private TextView title;
        private RecyclerView recyclerView;
        /**
         * Replaced by a new instance on every bind; card clicks rebind this adapter.
         */
        private GenericLiveCardHolder cardAdapter;
        private LinearLayout arrowView;
        private boolean expanded;

        ThemeHolder(View v, boolean outerTopMargin,
                    ThemeEventMoreOptionsCallbacks l, boolean isSingleLiveCard) {
            super(v);

            this.listener = l;
            titleWrapper = v.findViewById(R.id.title_wrapper);
            title = (TextView) titleWrapper.findViewById(R.id.title);
            arrowView = (LinearLayout) v.findViewById(R.id.ArrowView);
            context = v.getContext();
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(isSingleLiveCard);
        }

        /**
         * Order matters: the layout manager and the new adapter are attached first, and the
         * expanded flag is set before setData, which reads it to decide the caps.
         */
        void bind(GenericLiveItem section) {
            this.section = section;

            RecyclerView.LayoutManager manager =
                    GenericLiveView.getLayoutManager(context, this.section.getLayoutType());
            recyclerView.setLayoutManager(manager);


            cardAdapter = new GenericLiveCardHolder(this);
            recyclerView.setAdapter(cardAdapter);

            cardAdapter.setExpanded(expanded);

            title.setText(this.section.getTitle());

            // GAME_LIST sections get no arrow; all other sections get a click listener built
            // around this holder.
            if (section.getId() == LiveConstants.QUERY_TYPE.GAME_LIST){
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setOnClickListener(new ThemeMoreClickListener(this));
            }

            // ANCHOR sections are always expanded, so their anchor list is not cut to the resource
            // maximum.
            if (this.section.getId() == LiveConstants.QUERY_TYPE.ANCHOR) {
                cardAdapter.setExpanded(true);
            }

            cardAdapter.setData(this.section, context.getResources()
                    .getInteger(R.integer.live_common_max_elements_view));


            recyclerView.removeItemDecoration(GenericLiveView.getItemDecoration(context, this.section.getCardType(), this.section.getLayoutType()));
            RecyclerView.ItemDecoration decoration = GenericLiveView.getItemDecoration(context, this.section.getCardType(), this.section.getLayoutType());
            // When GenericLiveView returns null, no decoration is added for this layout.
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public void onItemClick(int query, GenericLiveItem section, int id) {
            if (listener != null) {
                listener.onItemClick(query, this.section, id);
            }
            cardAdapter.notifyDataSetChanged();
        }


    }
}
