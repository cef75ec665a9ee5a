/*
 * Provides a one-row RecyclerView adapter that shows a styled SearchView header and reports each
 * text change to a QueryListener. The adapter captures the hint, starting query and listener and
 * hands them to each new view holder. The holder configures the view and attaches the text
 * listener once, at creation. Binding only clears focus, so notifyChanged takes focus away from
 * the search field without resetting the text typed into it.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.appcompat.widget.SearchView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.VendorListHeaderSearchBinding;


public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    public interface QueryListener {
        void onQueryChanged(String query);
    }

    /**
     * The adapter always has exactly one row, so the only position ever bound is 0.
     */
    private static final int ITEM_COUNT = 1;

    private final String queryHint;
    private final String initialQuery;
    private final QueryListener queryListener;

    public SearchAdapter(String queryHint, String initialQuery, QueryListener queryListener) {
        this.queryHint = queryHint;
        this.initialQuery = initialQuery;
        this.queryListener = queryListener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorListHeaderSearchBinding binding = VendorListHeaderSearchBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchViewHolder(binding, queryHint, initialQuery, queryListener);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Hint and query are not reapplied here because the holder constructor set them once, so a
        // rebind keeps whatever the user has typed.
        holder.clearFocus();
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        private final VendorListHeaderSearchBinding binding;
        private final QueryListener listener;

        public SearchViewHolder(VendorListHeaderSearchBinding binding,
                                String queryHint,
                                String initialQuery,
                                QueryListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // setupView runs before the listener is attached, so placing initialQuery into the
            // field triggers no QueryListener callback.
            setupView(queryHint, initialQuery);
            setupQueryListener();
        }

        private void setupView(String queryHint, String initialQuery) {
            binding.searchView.setQueryHint(queryHint);
            // Passing false places the text without submitting it, so onQueryTextSubmit does not
            // run.
            binding.searchView.setQuery(initialQuery, false);
            // Keeps the field expanded instead of collapsing to an icon that must be tapped first.
            binding.searchView.setIconifiedByDefault(false);
            binding.searchView.setBackgroundResource(R.drawable.tcf_vendor_list_main_search_view_background);

            // Style EditText
            EditText editText = binding.searchView.findViewById(R.id.search_src_text);
            editText.setTextAppearance(R.style.tcf_vendors_list_search_view_edit_text_style);

            // Style Close Button
            ImageView closeBtn = binding.searchView.findViewById(R.id.search_close_btn);
            // The close icon is tinted with the search view text color resource, and its tooltip
            // is the localized clear-field string.
            closeBtn.setColorFilter(binding.getRoot().getContext().getColor(R.color.tcf_vendors_list_search_view_text_color));
            closeBtn.setTooltipText(binding.getRoot().getContext().getResources().getString(R.string.searchview_description_clear_field));
        }

        private void setupQueryListener() {
            binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change is forwarded, including clearing the field to an empty string;
                    // returning true marks the change as handled.
                    listener.onQueryChanged(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submit only drops focus. The query text already reached the listener
                    // through onQueryTextChange, so it is not forwarded again.
                    SearchViewHolder.this.binding.searchView.clearFocus();
                    return true;
                }
            });
        }

        private void clearFocus() {
            binding.searchView.clearFocus();
        }
    }

    public void notifyChanged() {
        // The rebind calls onBindViewHolder, whose only effect is to clear the search field's
        // focus.
        notifyItemChanged(0); // single item
    }
}
