/*
 * Chooses whether the app bar uses a floating toolbar based on the SEM platform version, applies
 * that choice to the app bar, and attaches a SelectAppResultHandler to the container view. The
 * handler is built with the same app bar, toolbar and flag.
 */
package insets;

import android.os.Build;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import d4.n0_2;
import d4.p0_2;
import d4.v0_2;

import bookmark3.SelectAppResultHandler;

import java.util.WeakHashMap;

import app.util8.DeviceUtils2;

public abstract class FloatingToolbarInsets {
    public static void applyFloatingToolbarInsets(FrameLayout view, AppBarLayout appBarLayout, FloatingToolbarLayout floatingToolbarLayout) {
        // Non-SEM devices count as version 10000, below the threshold
        boolean useFloatingToolbar = (DeviceUtils2.isSemPlatform() ? Build.VERSION.SEM_PLATFORM_INT - 90000 : 10000) >= 80500;
        // For example, a SEM_PLATFORM_INT of 170500 minus 90000 gives 80500, which meets the
        // threshold, while 170499 does not.
        appBarLayout.setUseFloatingToolbar((DeviceUtils2.isSemPlatform() ? Build.VERSION.SEM_PLATFORM_INT - 90000 : 10000) >= 80500);

        SelectAppResultHandler listener = new SelectAppResultHandler(appBarLayout, floatingToolbarLayout, useFloatingToolbar);

        WeakHashMap weakHashMap = v0_2.a;
        // The listener is attached to view before n0_2.b(view) is called on that same view.
        p0_2.k(view, listener);
        n0_2.b(view);
    }
}
