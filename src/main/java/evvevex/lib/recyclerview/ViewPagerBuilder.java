/*
 * Collects item decorations, the infinite-scroll flag and the shared adapter settings, then build
 * wires them into the given ViewPager2 along with a new ViewPagerAdapterImpl. The setters return
 * this for chaining; the overrides call the base builder and only narrow the return type. build
 * checks that a binder is registered, replaces the pager's decorations, configures the adapter and
 * attaches it last. build(dataList) then loads data into that attached adapter.
 */
package evvevex.lib.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import evvevex.lib.util.AssertionHelper;

public class ViewPagerBuilder extends ViewAdapterBuilder {

    private final ViewPager2 viewPager2;
    private final List<RecyclerView.ItemDecoration> itemDecorationList;
    private boolean infiniteScrollEnabled;

    public ViewPagerBuilder(@NonNull ViewPager2 viewPager2) {
        AssertionHelper.nonNull("viewPager2", viewPager2);

        infiniteScrollEnabled = false;

        this.viewPager2 = viewPager2;
        this.itemDecorationList = new ArrayList<>();
    }

    @NonNull
    public ViewPagerBuilder addItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
        // A decoration already added, compared with equals, is rejected, and its class name
        // identifies it in the report.
        AssertionHelper.notExist(itemDecoration.getClass().getName(),
                itemDecorationList.contains(itemDecoration));

        itemDecorationList.add(itemDecoration);

        return this;
    }

    @NonNull
    public ViewPagerBuilder setInfiniteScrollEnabled(boolean infiniteScrollEnabled) {
        this.infiniteScrollEnabled = infiniteScrollEnabled;
        return this;
    }

    @NonNull
    @Override
    public ViewPagerBuilder setViewAppearingEventEnabled(boolean viewAppearingEventEnabled) {
        super.setViewAppearingEventEnabled(viewAppearingEventEnabled);
        return this;
    }

    @NonNull
    @Override
    public ViewPagerBuilder setDataDiffer(DataDiffer dataDiffer) {
        super.setDataDiffer(dataDiffer);
        return this;
    }

    @NonNull
    @Override
    public <Data> ViewPagerBuilder addViewBinder(
            @NonNull ItemViewBinder<Data> itemViewBinder) {
        super.addViewBinder(itemViewBinder);
        return this;
    }

    @NonNull
    @Override
    public <Data> ViewPagerBuilder addViewBinder(
            @NonNull MultiItemViewBinder<Data> multiItemViewBinder) {
        super.addViewBinder(multiItemViewBinder);
        return this;
    }

    @NonNull
    @Override
    public ViewPagerAdapter build() {
        AssertionHelper.exist("ViewBinder", hasViewBinder());

        // Removes at index 0 until none remain, so decorations from an earlier build or added
        // elsewhere do not stack with the new ones.
        while (viewPager2.getItemDecorationCount() > 0) {
            viewPager2.removeItemDecoration(viewPager2.getItemDecorationAt(0));
        }

        for (RecyclerView.ItemDecoration itemDecoration : itemDecorationList) {
            viewPager2.addItemDecoration(itemDecoration);
        }

        // Each build makes a new adapter that replaces whatever adapter the pager held.
        ViewPagerAdapterImpl viewPagerAdapterImpl
                = new ViewPagerAdapterImpl(viewPager2, getViewBindHelper());
        // All settings are applied before the adapter is attached to the pager.
        viewPagerAdapterImpl.setInfiniteScrollEnabled(infiniteScrollEnabled);
        viewPagerAdapterImpl.setViewAppearingEventEnabled(isViewAppearingEventEnabled());
        viewPagerAdapterImpl.setDataDiffer(getDataDiffer());
        viewPager2.setAdapter(viewPagerAdapterImpl);

        return viewPagerAdapterImpl;
    }

    @NonNull
    public ViewPagerAdapter build(@NonNull List<?> dataList) {
        AssertionHelper.nonNull("dataList", dataList);

        ViewPagerAdapter viewPagerAdapter = build();
        // Data is set only after build has attached the adapter to the pager.
        viewPagerAdapter.setDataList(dataList);

        return viewPagerAdapter;
    }
}
