/*
 * Wraps the detail_video_screen_shot_item_view layout, whose root must be a CardView, and exposes
 * two image views and a frame container as final fields. The inflate methods build the tree and
 * pass its root to bind. bind checks image_view, thumbnail_view and the container id in that order
 * and returns a binding only when all three exist.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class DetailVideoScreenShotItemViewBinding implements ViewBinding {
    public final ImageView imageView;

    public final ImageView thumbnailView;

    /**
     * Root of the item; getRootView returns it typed as CardView, and getRoot returns it as a
     * plain View.
     */
    private final CardView rootView;

    public final FrameLayout youtubeWebViewContainer;

    /**
     * Lookups stop at the first null. For example, if thumbnail_view is absent, viewId keeps its
     * id, the container lookup is skipped, and the exception names thumbnail_view.
     */
    public static DetailVideoScreenShotItemViewBinding bind(View view) {
        int viewId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            viewId = R.id.thumbnail_view;
            ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnail_view);
            if (thumbnailView != null) {
                viewId = R.id.youtube_web_view_container;
                FrameLayout youtubeWebViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.youtube_web_view_container);
                // A view found under this id that is not a FrameLayout fails at the cast with a
                // ClassCastException, not with the missing-view exception.
                if (youtubeWebViewContainer != null)
                    return new DetailVideoScreenShotItemViewBinding((CardView) view, imageView, thumbnailView, youtubeWebViewContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static DetailVideoScreenShotItemViewBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static DetailVideoScreenShotItemViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used here only for layout params; the next step attaches the root,
        // and that step needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.detail_video_screen_shot_item_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private DetailVideoScreenShotItemViewBinding(CardView rootView, ImageView imageView, ImageView thumbnailView, FrameLayout youtubeWebViewContainer) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.youtubeWebViewContainer = youtubeWebViewContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final CardView getRootView() {
        return this.rootView;
    }
}
