/*
 * Static setters that store each injected dependency straight into a TermsFragment field: the
 * assisted ViewModel factory, the settings repository and BigData. These are plain assignments, so
 * the fields must be visible from this package.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class TermsFragmentFieldInjector {
    public static void injectViewModelFactory(TermsFragment fragment, TermsViewModel.AssistedFactory termsViewModelAssistedFactory) {
        fragment.viewModelFactory = termsViewModelAssistedFactory;
    }

    public static void injectSettingsRepository(TermsFragment fragment, SettingsRepositoryOps settingRepository) {
        fragment.settingRepository = settingRepository;
    }

    public static void injectBigData(TermsFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
