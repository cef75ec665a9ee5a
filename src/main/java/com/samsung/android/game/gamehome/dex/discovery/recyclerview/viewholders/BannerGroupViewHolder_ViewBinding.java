/*
 * Finds the banner group holder's image, title and description views by id. The image is required,
 * so binding throws if it is missing. The two text views are optional and are left null when
 * absent, which is why the holder null-checks them before use. unbind clears all three references.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class BannerGroupViewHolder_ViewBinding implements Unbinder {
    private BannerGroupViewHolder target;

    public BannerGroupViewHolder_ViewBinding(BannerGroupViewHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.dex_discovery_banner_image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findOptionalViewAsType(source, R.id.dex_discovery_banner_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findOptionalViewAsType(source, R.id.dex_discovery_banner_description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerGroupViewHolder target = this.target;
        // Unbinding twice throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImage = null;
        target.mTitle = null;
        target.mDescription = null;
    }
}
