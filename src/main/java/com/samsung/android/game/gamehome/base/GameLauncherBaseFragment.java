/*
 * Fragment base whose protected hidden flag starts false at creation and follows every
 * hidden-state change, so subclasses can read it.
 */
package com.samsung.android.game.gamehome.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class GameLauncherBaseFragment extends Fragment {
    protected boolean hidden;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hidden = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
    }
}
