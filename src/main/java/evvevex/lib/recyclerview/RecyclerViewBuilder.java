package evvevex.lib.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.LifecycleOwner;

import registry.ViewBinderRegistry;

import java.util.ArrayList;
import java.util.List;

import evvevex.lib.util.AssertionHelper;

/**
 * RecyclerViewBuilder.
 * Builds a RecyclerViewAdapter, sets the layout manager, decorations and animator of the
 * RecyclerView, and installs the adapter on it.
 */
public final class RecyclerViewBuilder extends ViewAdapterBuilder {

    public final RecyclerView recyclerView;

    public final LayoutManagerInfo layoutManagerInfo;

    public final ArrayList<RecyclerView.ItemDecoration> itemDecorations;

    public RecyclerView.ItemAnimator itemAnimator;

    private boolean infiniteScrollEnabled;

    private boolean expandable;

    /**
     * Binders of the ViewBinderAdapter, by the class of the data they bind.
     */
    public final ViewBinderRegistry viewBinderMap = new ViewBinderRegistry();

    /**
     * Next view type to hand out; it grows by 100 for each registered binder.
     */
    public int viewTypeCounter = 0;

    public boolean lifecycleEnabled = false;

    public LifecycleOwner lifecycleOwner;

    public DiffCallback diffCallback;


    public RecyclerViewBuilder(@NonNull RecyclerView recyclerView) {
        AssertionHelper.nonNull("recyclerView", recyclerView);
        this.recyclerView = recyclerView;
        this.layoutManagerInfo = new LayoutManagerInfo(recyclerView);
        this.itemDecorations = new ArrayList<>();
        this.itemAnimator = new DefaultItemAnimator();
        this.infiniteScrollEnabled = false;
        this.expandable = false;
    }

    /* -----------------------------------------------------------------------------------------
     * public
     */

    /**
     * Add ItemDecoration to RecyclerView.
     *
     * @param itemDecoration item decoration
     */
    @NonNull
    public RecyclerViewBuilder addItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
        AssertionHelper.notExist(itemDecoration.getClass().getName(),
                itemDecorations.contains(itemDecoration));
        itemDecorations.add(itemDecoration);
        return this;
    }

    @NonNull
    @Override
    public <Data> RecyclerViewBuilder addViewBinder(@NonNull ItemViewBinder<Data> itemViewBinder) {
        super.addViewBinder(itemViewBinder);
        return this;
    }

    @NonNull
    @Override
    public <Data> RecyclerViewBuilder addViewBinder(
            @NonNull MultiItemViewBinder<Data> multiItemViewBinder) {
        super.addViewBinder(multiItemViewBinder);
        return this;
    }

    @NonNull
    @Override
    public RecyclerViewBuilder setViewAppearingEventEnabled(boolean viewAppearingEventEnabled) {
        super.setViewAppearingEventEnabled(viewAppearingEventEnabled);
        return this;
    }

    @NonNull
    @Override
    public RecyclerViewBuilder setDataDiffer(DataDiffer dataDiffer) {
        super.setDataDiffer(dataDiffer);
        return this;
    }

    @NonNull
    public RecyclerViewBuilder setInfiniteScrollEnabled(boolean infiniteScrollEnabled) {
        this.infiniteScrollEnabled = infiniteScrollEnabled;
        return this;
    }

    /**
     * Items of the list must be IExpandableItem: expanded items stay expanded across setDataList.
     */
    @NonNull
    public RecyclerViewBuilder setExpandable(boolean expandable) {
        this.expandable = expandable;
        return this;
    }

    /**
     * A null animator turns item animations off.
     */
    @NonNull
    public RecyclerViewBuilder setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        return this;
    }

    /**
     * The given layout manager is used as is.
     */
    @NonNull
    public RecyclerViewBuilder setLayoutManager(@NonNull RecyclerView.LayoutManager layoutManager) {
        AssertionHelper.nonNull("layoutManager", layoutManager);
        layoutManagerInfo.layoutManager = layoutManager;
        return this;
    }

    @NonNull
    public RecyclerViewBuilder setHorizontalLinearLayout(boolean reverseLayout) {
        setHorizontalLinear(reverseLayout);
        return this;
    }

    @NonNull
    public RecyclerViewBuilder setVerticalLinearLayout(boolean reverseLayout) {
        setVerticalLinear();
        layoutManagerInfo.reverseLayout = reverseLayout;
        return this;
    }

    @NonNull
    public RecyclerViewBuilder setVerticalGridLayout(int spanCount, boolean reverseLayout) {
        layoutManagerInfo.setGrid(RecyclerView.VERTICAL, spanCount);
        layoutManagerInfo.reverseLayout = reverseLayout;
        return this;
    }

    /**
     * Build inner RecyclerView.
     *
     * @return recycler view adapter
     */
    @NonNull
    @Override
    public RecyclerViewAdapter build() {
        // Runs first, before any RecyclerView state is changed.
        AssertionHelper.exist("ViewBinder", hasViewBinder());

        setUpRecyclerView();

        RecyclerViewAdapterImpl adapter = new RecyclerViewAdapterImpl(recyclerView, getViewBindHelper());
        adapter.setExpandable(expandable);
        adapter.setInfiniteScrollEnabled(infiniteScrollEnabled);
        adapter.setViewAppearingEventEnabled(isViewAppearingEventEnabled());
        adapter.setDataDiffer(getDataDiffer());

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Build inner RecyclerView and set its data list.
     *
     * @param dataList data list
     * @return recycler view adapter
     */
    @NonNull
    public RecyclerViewAdapter build(@NonNull List<?> dataList) {
        AssertionHelper.nonNull("dataList", dataList);
        RecyclerViewAdapter adapter = build();
        // The data is set only after the adapter is attached to the RecyclerView.
        adapter.setDataList(dataList);
        return adapter;
    }

    /**
     * Register item ViewBinder of the ViewBinderAdapter.
     *
     * @param viewBinder item ViewBinder
     */
    public RecyclerViewBuilder registerViewBinder(ItemViewBinder2 viewBinder) {
        AssertionHelper.nonNull("viewBinder", viewBinder);

        // The entry is created before the counter advances, so the first binder gets 0, the second
        // 100 and the third 200.
        ViewBinderEntry entry = new ViewBinderEntry(viewBinder, viewTypeCounter);
        viewTypeCounter += 100;

        // make sure no duplicates
        // The map key is the binder's first resolved type argument, so two binders for the same
        // data class share one key.
        AssertionHelper.notExist(entry.viewBinderClassName,
                viewBinderMap.binders.containsKey(entry.viewBinderClass));

        viewBinderMap.binders.put(entry.viewBinderClass, entry);
        return this;
    }

    /**
     * Bind lifecycle events.
     *
     * @param lifecycleOwner lifecycle owner
     */
    public RecyclerViewBuilder bindLifecycle(LifecycleOwner lifecycleOwner) {
        AssertionHelper.nonNull("lifecycleOwner", lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleEnabled = true;
        return this;
    }

    /**
     * Build inner RecyclerView with a ViewBinderAdapter over the registered ViewBinders.
     *
     * @return view binder adapter
     */
    @NonNull
    public ViewBinderAdapter buildViewBinderAdapter() {
        // Runs first, before any RecyclerView state is changed.
        AssertionHelper.exist("ViewBinder", !viewBinderMap.binders.isEmpty());
        setUpRecyclerView();

        ViewBinderAdapter adapter = new ViewBinderAdapter(recyclerView, viewBinderMap, lifecycleOwner, 0);
        adapter.setInfiniteScroll(infiniteScrollEnabled);
        // Attach listeners are enabled only after bindLifecycle has been called.
        adapter.setAttachListenerEnabled(lifecycleEnabled);
        // Left untouched when null, so the adapter keeps its own diff listener.
        if (diffCallback != null) {
            adapter.setDiffListener(diffCallback);
        }

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Set data list directly.
     *
     * @param dataList data list
     */
    public void setDataList(List dataList) {
        AssertionHelper.nonNull("dataList", dataList);
        // Each call builds a new adapter, replacing the layout manager, decorations, animator and
        // adapter on the RecyclerView.
        buildViewBinderAdapter().submitList(dataList);
    }

    /**
     * Set horizontal linear layout.
     *
     * @param reverseLayout reverse layout or not
     */
    public RecyclerViewBuilder setHorizontalLinear(boolean reverseLayout) {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.LINEAR;
        layoutManagerInfo.orientation = LinearLayoutManager.HORIZONTAL;
        layoutManagerInfo.reverseLayout = reverseLayout;
        return this;
    }

    /**
     * Set vertical linear layout
     */
    public RecyclerViewBuilder setVerticalLinear() {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.LINEAR;
        layoutManagerInfo.orientation = LinearLayoutManager.VERTICAL;
        layoutManagerInfo.reverseLayout = false;
        return this;
    }

    /**
     * Set staggered grid layout.
     */
    public RecyclerViewBuilder setStaggeredGrid() {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.STAGGERED_GRID;
        // Orientation and span count are fixed here: horizontal with 3 spans.
        layoutManagerInfo.orientation = StaggeredGridLayoutManager.HORIZONTAL;
        layoutManagerInfo.spanCount = 3;
        layoutManagerInfo.reverseLayout = false;
        return this;
    }

    /**
     * Sets the layout manager, the item decorations and the item animator on the RecyclerView.
     */
    private void setUpRecyclerView() {
        RecyclerView.LayoutManager layoutManager = layoutManagerInfo.layoutManager;
        // A manager held in LayoutManagerInfo is reused as is; only a cleared one is rebuilt from
        // the type, orientation and span fields.
        if (layoutManager == null) {
            android.content.Context context = layoutManagerInfo.recyclerView.getContext();
            switch (layoutManagerInfo.layoutManagerType) {
                case LINEAR:
                    layoutManager = new LinearLayoutManager(
                            context,
                            layoutManagerInfo.orientation,
                            layoutManagerInfo.reverseLayout
                    );
                    break;

                case GRID:
                    layoutManager = new GridLayoutManager(
                            context,
                            layoutManagerInfo.spanCount,
                            layoutManagerInfo.orientation,
                            layoutManagerInfo.reverseLayout
                    );
                    break;

                // Staggered grid takes no reverseLayout, so that flag is ignored for this type.
                case STAGGERED_GRID:
                    layoutManager = new StaggeredGridLayoutManager(
                            layoutManagerInfo.spanCount,
                            layoutManagerInfo.orientation
                    );
                    break;

                default:
                    layoutManager = new LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                    );
                    break;
            }
        }
        recyclerView.setLayoutManager(layoutManager);

        // clear item decoration
        while (recyclerView.getItemDecorationCount() > 0) {
            // Always index 0 because the list shifts after each removal; this drops every
            // decoration, including ones added outside this builder.
            recyclerView.removeItemDecorationAt(0);
        }
        // add item decoration
        for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
            // Re-added in insertion order after the clear, so building twice does not duplicate
            // decorations.
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setItemAnimator(itemAnimator);
    }
}
