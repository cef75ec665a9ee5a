/*
 * Builds a ConsentListViewModel from the vendor and purpose lists given at construction, so
 * ViewModelProvider can create it with arguments.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.List;

public class ConsentListViewModelFactory implements ViewModelProvider.Factory {
    private final List<Vendor> vendors;
    private final List<ConsentItem> purposes;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts ConsentListViewModel or any supertype such as ViewModel.class; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ConsentListViewModel.class)) {
            return (T) new ConsentListViewModel(vendors, purposes);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    public ConsentListViewModelFactory(List<Vendor> vendors,
                                       List<ConsentItem> purposes) {
        this.vendors = vendors;
        this.purposes = purposes;
    }
}
