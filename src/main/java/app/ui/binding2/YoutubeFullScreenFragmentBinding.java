/*
 * Binds the youtube_full_screen_fragment layout, whose FrameLayout root holds one WebView. inflate
 * and inflateAndAttach inflate the resource and call bind. bind throws a NullPointerException
 * naming R.id.youtube_web_view if the WebView is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class YoutubeFullScreenFragmentBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    /**
     * This is the only required child. A view under that id that is not a WebView fails the cast
     * in bind with ClassCastException.
     */
    public final WebView webView;

    private YoutubeFullScreenFragmentBinding(FrameLayout rootView, WebView webView) {
        this.rootLayout = rootView;
        this.webView = webView;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static YoutubeFullScreenFragmentBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static YoutubeFullScreenFragmentBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the layout params, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.youtube_full_screen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static YoutubeFullScreenFragmentBinding bind(View rootView) {
        int viewId;

        viewId = R.id.youtube_web_view;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, viewId);

        if (webView != null) {
            // The root cast accepts only a FrameLayout; any other root type throws
            // ClassCastException even though the WebView was found.
            return new YoutubeFullScreenFragmentBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
