/*
 * Keeps the full vendor and purpose lists and exposes filtered copies of them through LiveData.
 * search narrows both lists by a case-insensitive name match, and applyConsent sets consent on
 * each item of the filtered list chosen by setShowingVendors. Both end in publish, which pushes
 * new copies so observers get snapshots. The items themselves are shared, so consent set here also
 * shows in the full lists.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.ArrayList;
import java.util.List;

public class ConsentViewModel2 extends androidx.lifecycle.ViewModel {
    private final List<Vendor> allVendors;
    private final List<ConsentItem> allPurposes;
    private final androidx.lifecycle.MutableLiveData<List<Vendor>> visibleVendors = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<List<ConsentItem>> visiblePurposes = new androidx.lifecycle.MutableLiveData<>();
    private boolean showingVendors;
    private final androidx.lifecycle.MutableLiveData<Boolean> showingVendorsState;
    private List<Vendor> filteredVendors;
    private List<ConsentItem> filteredPurposes;
    private String searchQuery;

    /**
     * A null or blank query resets both filters to copies of the full lists and keeps the raw
     * query; otherwise the lowercased query is stored and matched. Leading or trailing spaces stay
     * in the match text, so " ad" matches "Media ads" but not "Adtech".
     */
    public void search(String query) {
        this.searchQuery = query;
        if (query == null || query.trim().isEmpty()) {
            this.filteredVendors = new ArrayList<>(allVendors);
            this.filteredPurposes = new ArrayList<>(allPurposes);
            publish();
            return;
        }
        String q = query.toLowerCase();
        this.searchQuery = q;
        List<Vendor> vendors = new ArrayList<>();
        for (Vendor vendor : allVendors) {
            if (matches(vendor, q)) {
                vendors.add(vendor);
            }
        }
        this.filteredVendors = vendors;
        List<ConsentItem> purposes = new ArrayList<>();
        for (ConsentItem purpose : allPurposes) {
            if (matches(purpose, q)) {
                purposes.add(purpose);
            }
        }
        this.filteredPurposes = purposes;
        publish();
    }

    /**
     * Acts only on items in the current filter, so an earlier search narrows what changes; items
     * whose consent is unset are left alone by setConsent.
     */
    public void applyConsent(boolean consent) {
        if (showingVendors) {
            for (Vendor vendor : filteredVendors) {
                vendor.setConsent(consent);
            }
        } else {
            for (ConsentItem purpose : filteredPurposes) {
                purpose.setConsent(consent);
            }
        }
        publish();
    }

    public androidx.lifecycle.LiveData<List<Vendor>> getVendors() {
        return visibleVendors;
    }

    public androidx.lifecycle.LiveData<List<ConsentItem>> getPurposes() {
        return visiblePurposes;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setShowingVendors(boolean showing) {
        this.showingVendors = showing;
        this.showingVendorsState.setValue(showing);
    }

    public boolean isShowingVendors() {
        return showingVendors;
    }

    public androidx.lifecycle.LiveData<Boolean> getShowingVendorsState() {
        return showingVendorsState;
    }

    /**
     * Copies give LiveData a new value on each call; setValue must run on the main thread.
     */
    private void publish() {
        visibleVendors.setValue(new ArrayList<>(filteredVendors));
        visiblePurposes.setValue(new ArrayList<>(filteredPurposes));
    }

    private boolean matches(ConsentItem item, String query) {
        return item.getName() != null && item.getName().toLowerCase().contains(query);
    }

    /**
     * Lists are kept by reference; both filters start as copies of them, and publish runs so
     * observers have values from the start.
     */
    public ConsentViewModel2(List<Vendor> vendors, List<ConsentItem> purposes) {
        this.showingVendors = true;
        this.allVendors = vendors;
        this.allPurposes = purposes;
        this.showingVendorsState = new androidx.lifecycle.MutableLiveData<>(true);
        this.filteredVendors = new ArrayList<>(vendors);
        this.filteredPurposes = new ArrayList<>(purposes);
        publish();
    }
}
