/*
 * Base fragment for the consent screens. In onCreate it adopts whichever of three listener
 * interfaces the host activity implements. It routes the back gesture to closeDialog(true), which
 * runs the onDismissed hook and then reports to the SettingChangeListener; above API 35 it also
 * registers an OnBackInvokedCallback after the view is posted and drops it in onDestroyView. On
 * view creation and on stop it recomputes accessibility so only the fragment in R.id.main is
 * exposed, and it slides between itself and the topmost other visible fragment.
 */
package com.samsung.android.mas.internal.cmpui;

import android.animation.Animator;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.mas.R;

import java.util.List;

public class ConsentFragment extends Fragment {
    /**
     * Set in onCreate only when the host activity implements the matching interface, otherwise
     * null; dialogListener and searchListener are null-checked before each call.
     */
    SettingChangeListener dialogListener;
    ConsentActionListener actionListener;
    ConsentStringCallback searchListener;

    /**
     * With cancel true the onDismissed hook runs before the listener gets onConsentChanged(true);
     * with cancel false only onConsentChanged(false) is sent. Without a SettingChangeListener
     * host, only the hook runs.
     */
    public void closeDialog(boolean cancel) {
        if (cancel) {
            onDismissed();
        }
        if (dialogListener != null) {
            dialogListener.onConsentChanged(cancel);
        }
    }

    public void filterBySearch(String str) {
        if (searchListener != null) {
            searchListener.onConsentString(str);
        }
    }

    /**
     * Marks the bar IMPORTANT_FOR_ACCESSIBILITY_YES (1) and sends TYPE_VIEW_FOCUSED (8) from its
     * back container, so the view must contain R.id.toolbar_back_container or findViewById returns
     * null and the call fails.
     */
    public void focusAppBar(View view) {
        view.setImportantForAccessibility(1);
        view.findViewById(R.id.toolbar_back_container).sendAccessibilityEvent(8);
    }

    /**
     * IMPORTANT_FOR_ACCESSIBILITY_NO (2) on a ViewGroup root hides only the root node while its
     * children stay reachable; the app bar, when present, is then made important and focused.
     */
    private void prepareMainAccessibility(View root) {
        if (root instanceof ViewGroup) {
            root.setImportantForAccessibility(2);
        }
        View appBar = root.findViewById(R.id.app_bar);
        if (appBar != null) {
            focusAppBar(appBar);
        }
    }

    /**
     * IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS (4) hides the view together with its whole
     * subtree.
     */
    private void hideFromAccessibility(View view) {
        view.setImportantForAccessibility(4);
    }

    private OnBackPressedCallback createBackPressedCallback() {
        return new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeDialog(true);
            }
        };
    }

    // Hook run before a cancelling close; empty by default.
    public void onDismissed() {
    }

    private void onBackInvoked() {
        closeDialog(true);
    }

    /**
     * Added with this fragment as lifecycle owner, so the dispatcher calls it only while the
     * fragment is started and removes it when the fragment is destroyed.
     */
    private void registerBackPressedCallback() {
        requireActivity().getOnBackPressedDispatcher().addCallback(this, createBackPressedCallback());
    }

    // Only the main fragment stays visible to accessibility services; the others are hidden.
    private void updateAccessibilityState() {
        Fragment mainFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        List<Fragment> list = requireActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                if (fragment == mainFragment) {
                    prepareMainAccessibility(fragmentView);
                } else {
                    hideFromAccessibility(fragmentView);
                }
            }
        }
    }

    private OnBackInvokedCallback backInvokedCallback;

    private void unregisterBackInvokedCallback() {
        if (Build.VERSION.SDK_INT > 35 && backInvokedCallback != null) {
            requireActivity().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
        }
    }

    /**
     * Above API 35 both this callback and the OnBackPressedCallback lead to closeDialog(true); the
     * instance is kept so onDestroyView can unregister it.
     */
    private void registerBackInvokedCallback() {
        if (Build.VERSION.SDK_INT > 35) {
            backInvokedCallback = this::onBackInvoked;
            requireActivity().getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
        }
    }

    /**
     * The radius is read once, but the outline takes the view's current size each time it is
     * queried, so it follows resizes; clipping crops the content to the rounded rectangle.
     */
    public void setRoundedOutline(View view) {
        final float radius = requireContext().getResources().getDimensionPixelSize(R.dimen.tcf_root_outline_radius_size);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();

        if (activity instanceof SettingChangeListener) {
            dialogListener = (SettingChangeListener) activity;
        }

        if (activity instanceof ConsentActionListener) {
            actionListener = (ConsentActionListener) activity;
        }

        if (activity instanceof ConsentStringCallback) {
            searchListener = (ConsentStringCallback) activity;
        }

        registerBackPressedCallback();
    }

    /**
     * Scans the manager's list from its end for the first other fragment that has a view and is
     * visible. Returning null, when this fragment has no view or no such fragment exists, leaves
     * the transition unanimated. Entering slides forward from that fragment to this one; leaving
     * slides backward from this one to it.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        View currentView = getView();
        if (currentView == null) {
            return null;
        }

        // Animate against the topmost other visible fragment.
        List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
        View previousView = null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment candidate = fragments.get(i);
            if (candidate != this && candidate.getView() != null && candidate.isVisible()) {
                previousView = candidate.getView();
                break;
            }
        }

        if (previousView == null) return null;

        if (enter) {
            return SlideAnimations.createForwardSlide(previousView, currentView);
        } else {
            return SlideAnimations.createBackwardSlide(currentView, previousView);
        }
    }

    @Override
    public void onDestroyView() {
        unregisterBackInvokedCallback();
        super.onDestroyView();
    }

    /**
     * Recomputed on stop so the fragments left behind get their accessibility back, with whichever
     * one now sits in R.id.main exposed.
     */
    @Override
    public void onStop() {
        updateAccessibilityState();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The getView() check skips registration if this view was destroyed or replaced before the
        // posted runnable ran, because onDestroyView would already have done its unregistering.
        view.post(() -> {
            if (getView() == view) {
                registerBackInvokedCallback();
            }
        });
        updateAccessibilityState();
    }
}
