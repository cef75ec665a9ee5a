/*
 * Base for the welcome fragments: holds the host as a ScreenRouter while attached and offers a
 * back-press hook.
 */
package com.raltarex.welcome.fragments;

import android.app.Fragment;
import android.content.Context;
import androidx.annotation.Nullable;

import com.raltarex.welcome.ScreenRouter;

public class BaseFragment extends Fragment {

    private ScreenRouter screenRouter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScreenRouter) {
            screenRouter = (ScreenRouter) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        screenRouter = null;
    }

    /**
     * Null before attach, after detach, or when the host is not a ScreenRouter, so callers must
     * check.
     */
    @Nullable
    public ScreenRouter getScreenRouter() {
        return screenRouter;
    }

    /**
     * Return true to consume the press; false leaves it to the activity.
     */
    public boolean handleBackPress() {
        return false;
    }
}
