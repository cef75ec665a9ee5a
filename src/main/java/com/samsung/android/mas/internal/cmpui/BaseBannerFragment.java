/*
 * Base fragment for the consent banner screens. It picks up optional listener interfaces from its
 * host activity and turns back navigation into an expand notification. It also animates slide
 * transitions against the fragment beneath it and limits accessibility exposure to the fragment in
 * R.id.main. Back input arrives two ways: through an OnBackPressedCallback tied to the fragment
 * lifecycle, and, on SDK levels above VANILLA_ICE_CREAM, through an OnBackInvokedCallback
 * registered after the view is posted and unregistered in onDestroyView. Both paths end in
 * notifyExpandedChanged(true).
 */
package com.samsung.android.mas.internal.cmpui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.accessibility.AccessibilityEvent;
import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.mas.R;

import java.util.List;

public class BaseBannerFragment extends Fragment {
    /**
     * Set in onCreate only when the activity implements OptionalListener and null otherwise, so
     * every use is null-checked.
     */
    OptionalListener listener;
    /**
     * Set in onCreate when the activity implements BannerCallback, otherwise null.
     */
    @Nullable
    BannerCallback bannerCallback;
    LanguageChangeListener languageListener;
    /**
     * Kept so that the exact instance can be unregistered in onDestroyView; it stays null until
     * registerBackInvokedCallback runs on a new enough SDK.
     */
    private OnBackInvokedCallback backCallback;

    public BaseBannerFragment() {
    }

    /**
     * Hook run before the listener hears about an expand; it is empty here so subclasses can
     * override it.
     */
    public void onExpand() {
        //keep empty
    }

    public void notifyLanguageChanged(@NonNull String lang) {
        if (null != languageListener) {
            languageListener.onLanguageChanged(lang);
        }
    }

    /**
     * onExpand runs first, so subclass work finishes before the listener reacts; a false value
     * only reaches the listener.
     */
    public void notifyExpandedChanged(boolean isExpand) {
        if (isExpand) {
            onExpand();
        }
        if (listener != null) {
            listener.onExpandedChanged(isExpand);
        }
    }

    /**
     * The radius comes from a dimension resource. The outline is computed from the view's current
     * size each time it is queried, so it follows later resizes.
     */
    public void applyRoundedOutline(@NonNull View view) {
        Context context = requireContext();
        float radius = context.getResources()
                .getDimensionPixelSize(R.dimen.tcf_root_outline_radius_size);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        if (activity instanceof OptionalListener) {
            listener = (OptionalListener) activity;
        }
        if (activity instanceof BannerCallback) {
            this.bannerCallback = (BannerCallback) activity;
        }
        if (activity instanceof LanguageChangeListener) {
            this.languageListener = (LanguageChangeListener) activity;
        }
        // Passing this fragment as the owner lets the dispatcher drop the callback when the
        // fragment is destroyed.
        registerOnBackPressed();
    }

    private OnBackPressedCallback createBackCallback() {
        // Enabled from the start, so back presses go to this callback whenever the fragment is
        // started.
        return new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                notifyExpandedChanged(true);
            }
        };
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        View currentView = getView();
        if (null == currentView) return null;

        View previousView = null;

        // Walks the fragment list from the end to find the nearest other fragment with a visible
        // view; that view is the one this fragment slides against.
        List<Fragment> fragments = (List<Fragment>) requireActivity().getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; --i) {
            Fragment previous = fragments.get(i);
            if (previous == this || previous.getView() == null || !previous.isVisible()) {
                continue;
            }
            previousView = previous.getView();
            break;
        }

        // With no other visible fragment, no custom animator is supplied.
        if (null == previousView) return null;

        // Entering slides this view in over the previous one; leaving slides it out, with the
        // argument order swapped.
        if (enter) {
            return TransitionAnimations.createSlideInAnimation(previousView, currentView);
        } else {
            return TransitionAnimations.createSlideOutAnimation(currentView, previousView);
        }
    }

    /**
     * deregister fragment back navigation
     */
    @Override
    public void onDestroyView() {
        unregisterBackInvokedCallback();
        super.onDestroyView();
    }

    /**
     * Handles back the same way as a back press: it reports an expand.
     */
    private void handleBack() {
        notifyExpandedChanged(true);
    }

    @Override
    public void onStop() {
        // Recomputed on stop as well as on view creation, so exposure follows whichever fragment
        // currently sits in R.id.main.
        updateAccessibility();
        super.onStop();
    }

    private void updateAccessibility() {
        FragmentActivity activity = requireActivity();
        // Only the fragment in R.id.main stays exposed; every other fragment that has a view gets
        // its whole subtree hidden from accessibility services.
        Fragment visibleFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main);

        for (Fragment fragment : (List<Fragment>) requireActivity().getSupportFragmentManager().getFragments()) {
            View fragmentView = fragment.getView();
            if (null == fragmentView) continue;

            if (fragment == visibleFragment) {
                applyVisibleAccessibility(fragmentView);
            } else {
                applyHiddenAccessibility(fragmentView);
            }
        }
    }

    private void applyHiddenAccessibility(View fragmentView) {
        fragmentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    private void applyVisibleAccessibility(View fragmentView) {
        if (fragmentView instanceof ViewGroup) {
            // The ViewGroup root itself is marked not important while its children stay reachable,
            // so focus lands on content rather than on the container.
            fragmentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        View toolbar = fragmentView.findViewById(R.id.app_bar);
        if (toolbar != null) {
            focusToolbarBack(toolbar);
        }
    }

    /**
     * Requires the toolbar to contain R.id.toolbar_back_container, because the result is used
     * without a null check.
     */
    public void focusToolbarBack(View toolbar) {
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        View backButton = toolbar.findViewById(R.id.toolbar_back_container);
        backButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void unregisterBackInvokedCallback() {
        // Uses the same strict SDK check as registration, so both calls do nothing on the same
        // older levels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (backCallback != null) {
                requireActivity().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            }
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred registration of the back-invoked callback.
        view.post(() -> {
            // The identity check skips registration if the view was replaced or destroyed before
            // the posted task ran.
            if (getView() == view) {
                registerBackInvokedFor(this);
            }
        });
        updateAccessibility();
    }

    private void registerBackInvokedCallback() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The lambda is stored so that unregisterBackInvokedCallback can pass the same
            // instance.
            backCallback = () -> dismissFromBackInvoked(this);

            // Priority 0 is the dispatcher's default priority.
            requireActivity().getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, backCallback);
        }
    }

    private void registerOnBackPressed() {
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        dispatcher.addCallback(this, createBackCallback());
    }

    /**
     * Static bridges that let BackInvokeCallback action 0 and SwitchRunnable action 1 reach the
     * private back methods.
     */
    public static void registerBackInvokedFor(BaseBannerFragment fragment) {
        fragment.registerBackInvokedCallback();
    }

    public static void dismissFromBackInvoked(BaseBannerFragment fragment) {
        fragment.handleBack();
    }
}
