/*
 * Binds the views of the light video surface layout so callers reach them as typed fields instead
 * of repeated id lookups. The two-argument inflate adds the layout's views straight into the given
 * parent and then treats that parent as the root. The returned binding and the caller's parent
 * therefore share one view tree. bind resolves three required children in a fixed order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.AspectRatioLayout;

public final class LightVideoSurfaceViewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was passed to bind; this class never
     * creates it.
     */
    private final View rootView;

    public final ImageView endCardImage;

    public final SurfaceView videoSurface;

    public final AspectRatioLayout videoTexture;

    @NonNull
    public static LightVideoSurfaceViewBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument form attaches the inflated views to parent, so parent, not a new
            // root, is what bind must search.
            layoutInflater.inflate(R.layout.light_video_surface_view, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static LightVideoSurfaceViewBinding bind(@NonNull View rootView) {
        int id = R.id.end_card_image;
        View view;
        // Found as a plain View and cast to ImageView only when the binding is built, so a view of
        // another type under end_card_image fails there with a ClassCastException.
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            id = R.id.video_surface;
            SurfaceView videoSurface;
            videoSurface = ViewBindings.findChildViewById(rootView, id);
            if (videoSurface != null) {
                id = R.id.video_texture;
                AspectRatioLayout videoTexture;
                videoTexture = ViewBindings.findChildViewById(rootView, id);
                if (videoTexture != null) {
                    return new LightVideoSurfaceViewBinding(rootView, (ImageView) view, videoSurface, videoTexture);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private LightVideoSurfaceViewBinding(View rootView, ImageView endCardImage, SurfaceView videoSurface,
                                         AspectRatioLayout videoTexture) {
        this.rootView = rootView;
        this.endCardImage = endCardImage;
        this.videoSurface = videoSurface;
        this.videoTexture = videoTexture;
    }
}
