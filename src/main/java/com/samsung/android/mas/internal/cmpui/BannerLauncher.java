/*
 * Shows one of three consent banner dialogs on an activity's support FragmentManager, reusing a
 * live instance when one is already added under the banner's tag. Each method follows the same
 * steps. It looks up the tag. If an added fragment of the expected type is found, it swaps in the
 * new listener and calls show2() instead of adding a second copy. Otherwise it creates a fresh
 * fragment and shows it under that tag.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BannerLauncher {
    public static void showGcfNonKrBanner(@NonNull FragmentActivity activity, ActionCallbacks listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("GcfNonKrBannerFragment");
        // An added fragment under this tag is never duplicated; if it is not a GcfBannerFragment,
        // the call returns without showing anything.
        if (null != fragment && fragment.isAdded()) {
            if (fragment instanceof GcfBannerFragment) {
                GcfBannerFragment instance = (GcfBannerFragment) fragment;
                instance.setListener(listener);
                instance.show2();
            }
            return;
        }

        // A fragment that exists under the tag but is not added also falls through to here, and a
        // new one is shown under the same tag.
        NonKrBannerFragment instance = NonKrBannerFragment.newInstance(listener);
        instance.show(fragmentManager, "GcfNonKrBannerFragment");
    }

    public static void showGcfKrBanner(@NonNull FragmentActivity activity, @NonNull ActionCallbacks listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = "GcfKrBannerFragment";
        Fragment fragment = fragmentManager.findFragmentByTag("GcfKrBannerFragment");
        if (null != fragment && fragment.isAdded()) {
            if (fragment instanceof KrBannerFragment) {
                KrBannerFragment instance = (KrBannerFragment) fragment;
                instance.setListener(listener);
                // Unlike the non-KR path, the reused KR banner restores its consent before it is
                // shown again.
                instance.restoreConsent();
                instance.show2();
            }
            return;
        }
        KrBannerFragment instance = KrBannerFragment.newInstance(listener);
        instance.show(fragmentManager, tag);
    }

    public static void showTcfBanner(@NonNull FragmentActivity activity, @NonNull ActionCallbacks listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = "TcfBannerDialogFragment";

        Fragment fragment = fragmentManager.findFragmentByTag("TcfBannerDialogFragment");
        if (null != fragment && fragment.isAdded()) {
            if (fragment instanceof CmpBannerDialogFragment) {
                CmpBannerDialogFragment instance = (CmpBannerDialogFragment) fragment;
                instance.setListener(listener);
                // The reused TCF banner restores its state before show2(), the same order as the
                // KR path.
                instance.restoreState();
                instance.show2();
            }
            return;
        }

        CmpBannerDialogFragment instance = CmpBannerDialogFragment.createInstance(listener);
        instance.show(fragmentManager, tag);
    }
}
