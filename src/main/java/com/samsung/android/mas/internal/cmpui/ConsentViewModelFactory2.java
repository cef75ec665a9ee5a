/*
 * Builds a ConsentViewModel2 over the vendor and purpose lists it was given; create accepts any
 * requested class that ConsentViewModel2 can be assigned to and throws IllegalArgumentException
 * for others.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.List;

public class ConsentViewModelFactory2 implements androidx.lifecycle.ViewModelProvider.Factory {
    private final List<Vendor> vendors;
    private final List<ConsentItem> purposes;

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ConsentViewModel2.class)) {
            return (T) (new ConsentViewModel2(this.vendors, this.purposes));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Lists are stored by reference, so every view model created shares them.
     */
    public ConsentViewModelFactory2(List<Vendor> vendors, List<ConsentItem> purposes) {
        this.vendors = vendors;
        this.purposes = purposes;
    }
}
