/*
 * Binds the gmp_web_activity screen: a ConstraintLayout root with a progress bar, a toolbar and a
 * WebView. bind resolves these three IDs in order and throws naming the first missing one. A
 * constructed instance therefore has all three fields set, ready for the caller to configure the
 * WebView and toolbar. Both inflate overloads create the layout and run it through bind.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class GmpWebActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SeslProgressBar progressBar;
    public final Toolbar toolbar;
    /**
     * The platform android.webkit.WebView, found under gmp_web_activity_webview.
     */
    public final WebView webView;

    private GmpWebActivityBinding(ConstraintLayout constraintLayout, SeslProgressBar seslProgressBar, Toolbar toolbar, WebView webView) {
        this.rootView = constraintLayout;
        this.progressBar = seslProgressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Order is gmp_web_activity_progress_bar, gmp_web_activity_toolbar, then
     * gmp_web_activity_webview. Each cast assumes the declared widget type in the layout.
     */
    public static GmpWebActivityBinding bind(View view) {
        int id = GmpIdResources.gmp_web_activity_progress_bar;
        SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
        if (seslProgressBar != null) {
            id = GmpIdResources.gmp_web_activity_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = GmpIdResources.gmp_web_activity_webview;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    return new GmpWebActivityBinding((ConstraintLayout) view, seslProgressBar, toolbar, webView);
                }
            }
        }
        // For example, a layout with a progress bar but no toolbar reports
        // gmp_web_activity_toolbar, because id was reassigned before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GmpWebActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so bind gets the ConstraintLayout root; when attachToParent is
     * true the root is added to viewGroup, which must not be null.
     */
    public static GmpWebActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.gmp_web_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
