/*
 * Stand-in for the consent vendor SDK's search of its vendor lists (the SDK's UI, which no
 * registry serves), written once for the names and packages its screens use (filtering.VendorFilter,
 * filter/search.FilterTask): narrows an adapter's rows to the vendors whose name holds the query.
 */
package filtering;

import ui.preferencecenter.IabVendorAdapter;

public class VendorFilter {
    private final IabVendorAdapter adapter;
    private final int listKind;

    /** listKind: 3 IAB's list, 1 Google's. */
    public VendorFilter(IabVendorAdapter adapter, int listKind) {
        this.adapter = adapter;
        this.listKind = listKind;
    }

    /** An empty query shows every vendor again. */
    public void filter(String query) {
        adapter.filterQuery = query == null ? "" : query;
        adapter.setFiltered(!adapter.filterQuery.isEmpty());
        adapter.notifyDataSetChanged();
    }
}
