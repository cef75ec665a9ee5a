/*
 * Backs a one-row list that holds a search box. The hint and starting query are applied once, when
 * the holder is created, and each change of the query text is passed to the SearchQueryListener.
 * Binding only clears focus from the search box, so refresh, which rebinds the row, drops focus
 * without touching the text.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.VendorListMainHeaderSearchBinding;

public class SearchQueryAdapter extends RecyclerView.Adapter<SearchQueryAdapter.SearchViewHolder>
{
    private final String queryHint;
    private final String initialQuery;
    private final SearchQueryListener searchListener;

    public SearchQueryAdapter(String queryHint, String initialQuery, SearchQueryListener searchListener) {
        this.queryHint = queryHint;
        this.initialQuery = initialQuery;
        this.searchListener = searchListener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // No text is re-applied here, so a rebind of this holder keeps whatever the user typed.
        SearchViewHolder.resetFocus(holder);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorListMainHeaderSearchBinding binding = VendorListMainHeaderSearchBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new SearchViewHolder(binding, queryHint, initialQuery, searchListener);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void refresh() {
        notifyItemChanged(0);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder
    {
        private final VendorListMainHeaderSearchBinding binding;
        private final SearchQueryListener listener;

        public SearchViewHolder(VendorListMainHeaderSearchBinding binding, String queryHint, String initialQuery, SearchQueryListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // bindSearchView runs before attachQueryListener, so setting the initial query does
            // not reach the listener as a change.
            bindSearchView(queryHint, initialQuery);
            attachQueryListener();
        }

        private void bindSearchView(String queryHint, String initialQuery) {
            binding.searchVendor.setQueryHint(queryHint);
            // Passing false sets the text without submitting it.
            binding.searchVendor.setQuery(initialQuery, false);
            // Keeps the search field expanded instead of collapsed to an icon.
            binding.searchVendor.setIconifiedByDefault(false);
            binding.searchVendor.setBackgroundResource(R.drawable.tcf_vendor_list_main_search_view_background);
            // The inner text field and the clear button are child views of the AppCompat
            // SearchView, looked up by their library ids so they can be styled.
            EditText searchEditText = binding.searchVendor.findViewById(androidx.appcompat.R.id.search_src_text);
            searchEditText.setTextAppearance(R.style.tcf_vendors_list_search_view_edit_text_style);

            ImageView closeButton = binding.searchVendor.findViewById(androidx.appcompat.R.id.search_close_btn);
            closeButton.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.tcf_vendors_list_search_view_text_color));
            closeButton.setTooltipText(binding.getRoot().getContext().getResources().getString(R.string.searchview_description_clear_field));
        }

        private void attachQueryListener() {
            binding.searchVendor.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only drops focus. Returning true marks the submit as handled, so
                    // SearchView does not run its default action.
                    binding.searchVendor.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs on each edit, including when the field is cleared, so the listener sees
                    // every intermediate text.
                    listener.onQueryChanged(newText);
                    return true;
                }
            });
        }

        private void clearSearchFocus() {
            binding.searchVendor.clearFocus();
        }

        /**
         * Static entry point that lets the adapter reach the private focus-clearing method.
         */
        public static void resetFocus(SearchViewHolder tcfSearchViewHolder) {
            tcfSearchViewHolder.clearSearchFocus();
        }
    }

    public interface SearchQueryListener
    {
        void onQueryChanged(String newText);
    }
}
