package com.samsung.android.game.gamehome.app.setting.library;

import androidx.lifecycle.b_2;
import androidx.preference.Preference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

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
        BuildersKt.launch(b_2.d(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LibraryLocationSettingPrefFragment$initLocation$locationClickListener$1$1(fragment, preference, null));
        // Returns false in every case, whatever the started work later does.
        return false;
    }
}
