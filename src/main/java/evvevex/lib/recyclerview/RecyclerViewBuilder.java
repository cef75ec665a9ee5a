package evvevex.lib.recyclerview;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.consent3.ConsentPolicyClient;
import common.ContinuationUtils;
import lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerViewBuilder.
 */
public final class RecyclerViewBuilder {

    public final RecyclerView recyclerView;

    public final LayoutManagerInfo layoutManagerInfo;

    public final ArrayList<RecyclerView.ItemDecoration> itemDecorations;

    /**
     * Its value is treated as a HashMap keyed by the bound data class, holding ViewBinderEntry
     * values.
     */
    public final ConsentPolicyClient viewBinderMap;

    public final DefaultItemAnimator itemAnimator;

    /**
     * Next view type to hand out; it grows by 100 for each registered binder.
     */
    public int viewTypeCounter;

    public boolean lifecycleEnabled;

    public LifecycleOwner lifecycleOwner;

    public DiffCallback diffCallback;


    public RecyclerViewBuilder(RecyclerView recyclerView) {
        ContinuationUtils.checkNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.layoutManagerInfo = new LayoutManagerInfo(recyclerView);
        this.itemDecorations = new ArrayList<>();
        this.itemAnimator = new DefaultItemAnimator();
        this.viewBinderMap = new ConsentPolicyClient(6);
        this.viewTypeCounter = 0;
        this.lifecycleEnabled = false;
        this.lifecycleOwner = null;
    }

    /* -----------------------------------------------------------------------------------------
     * public
     */

    /**
     * Add ItemDecoration to RecyclerView.
     *
     * @param itemDecoration item decoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        ContinuationUtils.checkArgument(itemDecoration.getClass().getName(),
                itemDecorations.contains(itemDecoration));
        itemDecorations.add(itemDecoration);
    }

    /**
     * Register item ViewBinder.
     *
     * @param viewBinder item ViewBinder
     */
    public void registerViewBinder(ItemViewBinder2 viewBinder) {
        ContinuationUtils.checkNotNull(viewBinder, "viewBinder");

        // The entry is created before the counter advances, so the first binder gets 0, the second
        // 100 and the third 200.
        ViewBinderEntry entry = new ViewBinderEntry(viewBinder, viewTypeCounter);
        viewTypeCounter += 100;

        // make sure no duplicates
        Class<?> viewBinderClass = entry.viewBinderClass;
        // The map key is the binder's first resolved type argument, so two binders for the same
        // data class share one key.
        String viewBinderTypeName = entry.viewBinderClassName;
        ContinuationUtils.checkArgument(viewBinderTypeName,
                ((HashMap) viewBinderMap.value).containsKey(viewBinderClass));

        ((HashMap) viewBinderMap.value).put(viewBinderClass, entry);
    }

    /**
     * Bind lifecycle events.
     *
     * @param lifecycleOwner lifecycle owner
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        ContinuationUtils.checkNotNull(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleEnabled = true;
    }

    /**
     * Build inner RecyclerView.
     *
     * @return view binder adapter
     */
    public ViewBinderAdapter build() {
        // Runs first, before any RecyclerView state is changed.
        ContinuationUtils.checkState("ViewBinder",
                ((HashMap) viewBinderMap.value).isEmpty() == false);

        RecyclerView.LayoutManager layoutManager = layoutManagerInfo.layoutManager;
        // A manager held in LayoutManagerInfo is reused as is; only a cleared one is rebuilt from
        // the type, orientation and span fields.
        if (layoutManager == null) {
            layoutManagerInfo.recyclerView.getContext();
            switch (layoutManagerInfo.layoutManagerType) {
                case LINEAR:
                    layoutManager = new LinearLayoutManager(
                            layoutManagerInfo.orientation,
                            layoutManagerInfo.reverseLayout
                    );
                    break;

                case GRID:
                    layoutManager = new GridLayoutManager(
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

                // Reached only for an enum constant other than the three above; a null type throws
                // in the switch before getting here.
                default:
                    layoutManager = new LinearLayoutManager(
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

        ViewBinderAdapter adapter = new ViewBinderAdapter(
                recyclerView,
                viewBinderMap,
                lifecycleOwner,
                0
        );
        adapter.circular = false;
        // Attach listeners are enabled only after bindLifecycle has been called.
        adapter.attachListenerEnabled = lifecycleEnabled;
        // Left untouched when null, so the adapter keeps its own diffCallback value.
        if (diffCallback != null) {
            adapter.diffCallback = diffCallback;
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
        ContinuationUtils.checkNotNull(dataList, "dataList");
        // Each call builds a new adapter, replacing the layout manager, decorations, animator and
        // adapter on the RecyclerView.
        build().submitList(dataList);
    }

    /**
     * Set horizontal linear layout.
     *
     * @param reverseLayout reverse layout or not
     */
    public void setHorizontalLinear(boolean reverseLayout) {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.LINEAR;
        layoutManagerInfo.orientation = LinearLayoutManager.HORIZONTAL;
        layoutManagerInfo.reverseLayout = reverseLayout;
    }

    /**
     * Set vertical linear layout
     */
    public void setVerticalLinear() {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.LINEAR;
        layoutManagerInfo.orientation = LinearLayoutManager.VERTICAL;
        layoutManagerInfo.reverseLayout = false;
    }

    /**
     * Set staggered grid layout.
     */
    public void setStaggeredGrid() {
        layoutManagerInfo.layoutManager = null;
        layoutManagerInfo.layoutManagerType = RecyclerViewBuilder$LayoutManagerInfo$LayoutManagerType.STAGGERED_GRID;
        // Orientation and span count are fixed here: horizontal with 3 spans.
        layoutManagerInfo.orientation = StaggeredGridLayoutManager.HORIZONTAL;
        layoutManagerInfo.spanCount = 3;
        layoutManagerInfo.reverseLayout = false;
    }
}
