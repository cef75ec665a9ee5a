/*
 * Hosts the welcome flow as one activity that swaps fragments in flFragmentContainer. Fragments
 * reach switchFragment through the ScreenRouter interface, which BaseFragment takes from this
 * activity on attach. Back presses go first to the visible BaseFragment and then to the platform
 * handling, which pops the back stack or finishes.
 */
package com.raltarex.welcome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;

import com.raltarex.base.DexBaseActivity;
import com.raltarex.welcome.fragments.BaseFragment;
import com.raltarex.welcome.fragments.DexTNCDetailsFragment;
import com.raltarex.welcome.fragments.DexTNCFragment;
import com.raltarex.welcome.fragments.DexWelcomeFragment;
import com.samsung.android.game.gamehome.R;

public class DexWelcomeActivity extends DexBaseActivity implements ScreenRouter {

    private static final String TAG = DexWelcomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isProcessNotDesktopMode()) {
            return;
        }

        setContentView(R.layout.dex_activity_welcome);

        // Only on a fresh start: after recreation the FragmentManager restores the shown fragment
        // and back stack itself, and adding WELCOME here would replace it.
        if (savedInstanceState == null) {
            switchFragment(Screens.WELCOME, false);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currFragment = getFragmentManager().findFragmentById(R.id.flFragmentContainer);
        // A BaseFragment returning true has consumed the press; any other fragment, or none, gets
        // the default handling.
        if (currFragment != null && currFragment instanceof BaseFragment) {
            if (!((BaseFragment) currFragment).handleBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void switchFragment(Screens screens, boolean toBackStack) {
        switchFragment(screens, toBackStack, null);
    }

    @Override
    public void switchFragment(Screens screens, boolean toBackStack, @Nullable Object args) {
        BaseFragment fragment = null;
        switch (screens) {
            case WELCOME:
                fragment = new DexWelcomeFragment();
                break;
            case TNC:
                fragment = new DexTNCFragment();
                break;
            case TNC_DESCRIPTION:
                // Without a Boolean argument, fragment stays null and the error is only logged;
                // the current screen stays.
                if (args != null && args instanceof Boolean) {
                    fragment = DexTNCDetailsFragment.newInstance((Boolean) args);
                }
                break;
        }
        if (fragment == null) {
            Log.e(TAG, "switchFragment: fragment is null", new IllegalStateException());
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.replace(R.id.flFragmentContainer, fragment);
            if (toBackStack) {
                // Example: the terms link passes TNC_DESCRIPTION, true, true, so this entry is
                // named DexTNCDetailsFragment and back pops to the consent screen.
                transaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            // Commits even after state is saved, e.g. from DexTNCFragment's delayed callbacks,
            // instead of throwing; such a change may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
