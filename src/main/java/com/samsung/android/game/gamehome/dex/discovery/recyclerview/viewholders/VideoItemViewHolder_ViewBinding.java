/*
 * Binds a video tile holder's views and reads its size constants. Nine views are looked up as
 * required, covering the container, cover, icon, gradient, company and title texts, the video
 * player view, the video indicator and the progress view, so any missing id throws at bind time.
 * Seven pixel dimensions are then read from resources: the tile width, vertical and horizontal
 * tile heights, and four indicator scale steps. unbind clears only the view references. The
 * dimension values stay on the holder, since they are plain integers with nothing to release.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.samsung.android.game.gamehome.R;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
    private VideoItemViewHolder target;

    public VideoItemViewHolder_ViewBinding(VideoItemViewHolder target, View source) {
        this.target = target;
        // Bound as a plain View because only View-level behavior is needed from the container.
        target.mContainer = Utils.findRequiredView(source, R.id.dex_discovery_video_item_container, "field 'mContainer'");
        target.mCover = Utils.findRequiredViewAsType(source, R.id.discovery_tile_cover, "field 'mCover'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.discovery_tile_icon, "field 'mIcon'", ImageView.class);
        target.mGradient = Utils.findRequiredViewAsType(source, R.id.discovery_tile_gradient, "field 'mGradient'", ImageView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.discovery_tile_company, "field 'mCompany'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.discovery_tile_title, "field 'mTitle'", TextView.class);
        // The player view is typed to the library's player view class, so a layout that uses
        // another view type under this id fails the cast check at bind time.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.discovery_tile_video, "field 'mPlayerView'", SimpleExoPlayerView.class);
        target.mVideoIndicator = Utils.findRequiredViewAsType(source, R.id.discovery_tile_video_indicator, "field 'mVideoIndicator'", ImageView.class);
        // The progress indicator is also bound as a plain View.
        target.mVideoProgress = Utils.findRequiredView(source, R.id.discovery_tile_video_progress, "field 'mVideoProgress'");
        // Dimensions come from the source view's context, so they follow that context's
        // configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();
        // Each value is converted to whole pixels once here, and the holder reuses it instead of
        // reading resources again.
        target.mTileWidth = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_width);
        target.mTileHeightVertical = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_height_vertical);
        target.mTileHeightHorizontal = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_height_horizontal);
        // The four indicator scale values are read as separate fields from their own resources and
        // are not derived from one another.
        target.mScaleIndicator1 = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_indicator_scale_1);
        target.mScaleIndicator2 = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_indicator_scale_2);
        target.mScaleIndicator3 = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_indicator_scale_3);
        target.mScaleIndicator4 = resources.getDimensionPixelSize(R.dimen.dex_discovery_tile_indicator_scale_4);
    }

    @Override
    public void unbind() {
        VideoItemViewHolder target = this.target;
        // The target reference marks whether the holder is bound; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only view references are cleared, so the integer dimension fields keep their values
        // after unbind.
        target.mContainer = null;
        target.mCover = null;
        target.mIcon = null;
        target.mGradient = null;
        target.mCompany = null;
        target.mTitle = null;
        target.mPlayerView = null;
        target.mVideoIndicator = null;
        target.mVideoProgress = null;
    }
}
