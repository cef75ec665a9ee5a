/*
 * Fragment base that keeps its instance across configuration changes and, by default, reports back
 * presses as not handled.
 */
package com.samsung.android.game.gamehome.dex;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements BackPressHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public boolean isBackPressHandled() {
        // Subclasses return true here to claim the back press.
        return false;
    }
}
