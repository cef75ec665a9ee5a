/*
 * Implemented by the generated component; HiltErasePersonalDataFragment.inject calls it.
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

public interface ErasePersonalDataFragmentInjector {
    void injectErasePersonalDataFragment(ErasePersonalDataFragment erasePersonalDataFragment);
}
