/*
 * Lifecycle observer that releases a resource when its owner is destroyed. It then unregisters
 * itself so the cleanup runs once. Kind 0 releases an AppSearchController; any other kind tears
 * down a YouTubeViewHolder's WebView.
 */
package ui.floating;

import android.webkit.WebView;

import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotItemViewBinding;
import app.detail2.YouTubeViewHolder;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.logging.Forest;
import text.HashCombiner;

public final class LifecycleCleanup implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public LifecycleCleanup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDestroy(LifecycleOwner source) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AppSearchController) obj).release();
                // Removes itself from the lifecycle passed in, which is the owner now being
                // destroyed.
                source.getLifecycle().removeObserver(this);
                return;
            default:
                YouTubeViewHolder holder = (YouTubeViewHolder) obj;
                WebView webView = holder.webView;
                if (webView != null) {
                    try {
                        // The page is blanked first, then loading stops, the container is emptied
                        // and the WebView destroyed. Any exception is logged instead of escaping
                        // onDestroy.
                        webView.loadUrl("about:blank");
                        webView.stopLoading();
                        ((DetailVideoScreenShotItemViewBinding) holder.binding).webViewContainer.removeAllViews();
                        webView.destroy();
                    } catch (Exception e) {
                        Forest.error(HashCombiner.concat("releaseWebView error ", e));
                    }
                    // Cleared even when teardown threw, so the holder never keeps a destroyed
                    // view.
                    holder.webView = null;
                }
                // In this branch the observer is removed from the holder's own lifecycle owner,
                // not from source.
                holder.lifecycleOwner.getLifecycle().removeObserver(this);
                return;
        }
    }
}
