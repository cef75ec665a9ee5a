/*
 * Binds youtube_full_screen_fragment: a FrameLayout root holding a required WebView with id
 * youtube_web_view. Inflation goes through either inflate overload to bind, which returns a
 * binding only if the WebView is present and the root is a FrameLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class YoutubeFullScreenFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Never null on a constructed binding, since bind throws before construction when the lookup
     * fails.
     */
    public final WebView youtubeWebView;

    private YoutubeFullScreenFragmentBinding(FrameLayout frameLayout, WebView webView) {
        this.rootView = frameLayout;
        this.youtubeWebView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static YoutubeFullScreenFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching; the addView runs only when attachToParent is true, which then
     * needs a non-null viewGroup.
     */
    public static YoutubeFullScreenFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.youtube_full_screen_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static YoutubeFullScreenFragmentBinding bind(View view) {
        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.youtube_web_view);
        if (webView != null) {
            return new YoutubeFullScreenFragmentBinding((FrameLayout) view, webView);
        }
        // The message names youtube_web_view through its resolved resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.youtube_web_view)));
    }
}
