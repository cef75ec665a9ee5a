/*
 * Base fragment for lists that uses page_recycler_list by default. It finds rvBaseRecycler in the
 * root view and attaches the adapter returned by createAdapter, with a wrap-content linear layout
 * manager. The items list lives for the whole fragment and is cleared on destroy.
 */
package com.selvato.sdk.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ui.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T, A extends RecyclerView.Adapter> extends BaseFragment {

    public RecyclerView recyclerView;
    public List<T> items = new ArrayList<>();

    @Override
    public void initViews(View rootView) {
        // Reads the rootView field rather than the parameter; initContent is passed that same
        // field, so both refer to one view.
        recyclerView = ViewUtils.findView(this.rootView, R.id.rvBaseRecycler);
        if (recyclerView == null) {
            // Any layout that overrides getLayoutRes2 must contain rvBaseRecycler, or view setup
            // fails with this exception.
            throw new IllegalArgumentException(getString(R.string.recyclerview_exception));
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // createAdapter runs once for each initViews call.
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.page_recycler_list;
    }

    /**
     * 创建 adapter
     */
    public abstract A createAdapter();


    @Override
    public void onDestroy() {
        if (items != null) {
            // Cleared before super.onDestroy, so an adapter that shares this list sees it empty.
            items.clear();
        }
        super.onDestroy();
    }
}
