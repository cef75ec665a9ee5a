/*
 * Creates ConsentViewModel instances for ViewModelProvider, passing each one the same consent
 * configuration text given here.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ConsentViewModelFactory implements ViewModelProvider.Factory {
    private final String consentConfig;

    public ConsentViewModelFactory(String consentConfig) {
        this.consentConfig = consentConfig;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself returns a
        // ConsentViewModel; any unrelated class throws.
        if (modelClass.isAssignableFrom(ConsentViewModel.class)) {
            return (T) new ConsentViewModel(consentConfig);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
