package com.samsung.android.game.gamehome.app.setting.library;

import androidx.lifecycle.b_2;
import androidx.preference.Preference;

import gz.x_2;

import q7.m_2;

/**
 * 위치 설정 항목을 클릭했을 때 호출되는 콜백
 *
 * Called if user clicked the location preference inside Library Location Setting Page
 */
public final class LibraryLocationPreferenceClickListener implements m_2 {

    public final LibraryLocationSettingPrefFragment fragment;

    public LibraryLocationPreferenceClickListener(LibraryLocationSettingPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean o(Preference preference) {
        // The clicked preference is passed into the started block together with the fragment.
        x_2.n(b_2.d(fragment), null, null, new LibraryLocationSettingPrefFragment$initLocation$locationClickListener$1$1(fragment, preference, null), 3);
        // Returns false in every case, whatever the started work later does.
        return false;
    }
}
