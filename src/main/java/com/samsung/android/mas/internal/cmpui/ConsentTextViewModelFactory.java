/*
 * Hands the three raw JSON strings it was built with to a new ConsentTextViewModel when
 * ViewModelProvider asks for that class.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ConsentTextViewModelFactory implements ViewModelProvider.Factory {
    private final String uiJson;
    private final String purposesJson;
    private final String vendorsJson;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any class that ConsentTextViewModel cannot be assigned to is rejected with
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ConsentTextViewModel.class)) {
            return (T) new ConsentTextViewModel(uiJson, purposesJson, this.vendorsJson);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    public ConsentTextViewModelFactory(String uiJson, String purposesJson, String vendorsJson) {
        this.uiJson = uiJson;
        this.purposesJson = purposesJson;
        this.vendorsJson = vendorsJson;
    }
}
