/*
 * Binds a banner holder's views by id. The main image, the gradient overlay and the download badge
 * are required and make binding throw if missing. The title and description are optional and may
 * stay null. unbind clears all five references and throws if called twice.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.dex_discovery_banner_image, "field 'mImage'", ImageView.class);
        // Writes to the holder's field under its existing spelling.
        target.mImageGragient = Utils.findRequiredViewAsType(source, R.id.dex_discovery_banner_tile_gradient, "field 'mImageGragient'", ImageView.class);
        target.mImageDownload = Utils.findRequiredViewAsType(source, R.id.dex_discovery_banner_add_download, "field 'mImageDownload'", ImageView.class);
        // An optional lookup returns null instead of throwing, so code using these fields must
        // tolerate null.
        target.mTitle = Utils.findOptionalViewAsType(source, R.id.dex_discovery_banner_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findOptionalViewAsType(source, R.id.dex_discovery_banner_description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImage = null;
        target.mImageGragient = null;
        target.mImageDownload = null;
        target.mTitle = null;
        target.mDescription = null;
    }
}
