/*
 * Holds the full vendor and purpose lists, filtered copies of both and a vendor/purpose mode flag,
 * and publishes them through LiveData. search rebuilds both filtered lists from the full ones, and
 * setSelected writes consent to the filtered items of the current mode. Each of them then
 * republishes both lists.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.ArrayList;
import java.util.List;

public class ConsentListViewModel extends ViewModel {
    private final MutableLiveData vendorListLive;
    private final MutableLiveData purposeListLive;
    private final List<Vendor> allVendors;
    private final List<ConsentItem> allPurposes;
    private boolean vendorMode;
    private final MutableLiveData vendorModeLive;
    private String searchQuery;
    private List<Vendor> filteredVendors;
    private List<ConsentItem> filteredPurposes;

    /**
     * A null or blank query resets both filters and stores the query as given. Otherwise both
     * sides are lowercased and matched by substring, so "Ad" keeps a vendor named "Ad Network".
     * Only the blank check trims, so "ad " still needs the trailing space.
     */
    public void search(String query) {
        searchQuery = query;
        if (query == null || query.trim().isEmpty()) {
            filteredVendors = new ArrayList<>(allVendors);
            filteredPurposes = new ArrayList<>(allPurposes);
        } else {
            searchQuery = query.toLowerCase();
            List<Vendor> vendorList = new ArrayList<>();
            for (Vendor vendor : allVendors) {
                if (matchesQuery(vendor, searchQuery)) {
                    vendorList.add(vendor);
                }
            }
            filteredVendors = vendorList;

            List<ConsentItem> purposeList = new ArrayList<>();
            for (ConsentItem purpose : allPurposes) {
                if (matchesQuery(purpose, searchQuery)) {
                    purposeList.add(purpose);
                }
            }
            filteredPurposes = purposeList;
        }
        refreshLists();
    }

    public void setVendorMode(boolean vendorMode) {
        this.vendorMode = vendorMode;
        vendorModeLive.setValue(vendorMode);
    }

    /**
     * Vendors are passed here too, so Vendor is a ConsentItem; an item with a null name never
     * matches.
     */
    private boolean matchesQuery(ConsentItem item, String query) {
        return item.getName() != null && item.getName().toLowerCase().contains(query);
    }

    /**
     * Only items that pass the current search change: with query "ad", select-all leaves vendors
     * whose names lack "ad" untouched.
     */
    public void setSelected(boolean value) {
        if (vendorMode) {
            for (Vendor vendor : filteredVendors) {
                vendor.setConsent(value);
            }
        } else {
            for (ConsentItem purpose : filteredPurposes) {
                purpose.setConsent(value);
            }
        }
        refreshLists();
    }

    /**
     * Publishes fresh list copies each time; LiveData.setValue must run on the main thread, which
     * binds the constructor and every public mutator here.
     */
    private void refreshLists() {
        vendorListLive.setValue(new ArrayList<>(filteredVendors));
        purposeListLive.setValue(new ArrayList<>(filteredPurposes));
    }

    /**
     * Starts in vendor mode with nothing filtered and publishes at once; the full lists are kept
     * by reference, not copied.
     */
    public ConsentListViewModel(List<Vendor> allVendors, List<ConsentItem> allPurposes) {
        vendorListLive = new MutableLiveData();
        purposeListLive = new MutableLiveData();
        this.allVendors = allVendors;
        this.allPurposes = allPurposes;
        vendorMode = true;
        vendorModeLive = new MutableLiveData(vendorMode);
        filteredVendors = new ArrayList<>(allVendors);
        filteredPurposes = new ArrayList<>(allPurposes);
        refreshLists();
    }

    public LiveData getVendorListLive() {
        return vendorListLive;
    }

    public LiveData getPurposeListLive() {
        return purposeListLive;
    }

    public LiveData getVendorModeLive() {
        return vendorModeLive;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public boolean isVendorMode() {
        return vendorMode;
    }
}
