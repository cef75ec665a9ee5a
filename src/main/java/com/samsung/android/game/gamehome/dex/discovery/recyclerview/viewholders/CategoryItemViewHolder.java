/*
 * Holds one game row: an icon, a title, a company name and an indicator button that either opens
 * the installed game or sends the user to a store page. bind fills the views from a
 * CategoryItemModel and starts an icon load whose result is kept for clicks. The click handlers
 * wired by ButterKnife then act on the package and store link saved by the last bind. onRecycled
 * cancels the icon load, so a reused holder does not show the previous game's image.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.controller.DexLauncher;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listeners.IRecyclerItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.CategoryItemModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.RecycledViewHolder;

public class CategoryItemViewHolder extends RecycledViewHolder implements View.OnHoverListener {

    @BindView(R.id.discovery_category_item_icon)
    ImageView mIcon;
    @BindView(R.id.discovery_category_item_indicator)
    ImageView mIndicator;
    @BindView(R.id.discovery_category_item_title)
    TextView mTitle;
    @BindView(R.id.discovery_category_item_company)
    TextView mCompany;

    private final boolean isTablet;
    /**
     * Saved by bind so the indicator click acts on the item currently shown.
     */
    private String mPackage;
    private String mStoreLink;
    /**
     * Kept from the last successful icon load of the bound item; bind resets it, and it is
     * handed to the listener on item click.
     */
    private Drawable mIconDrawable;
    private final IRecyclerItemListener mRecyclerItemListener;


    public CategoryItemViewHolder(final View itemView, IRecyclerItemListener itemClickListener, boolean isTablet) {
        super(itemView);
        mRecyclerItemListener = itemClickListener;
        // Fills the @BindView fields and sets the click handlers; the views are null before this
        // call.
        ButterKnife.bind(this, itemView);
        this.isTablet = isTablet;

    }

    /**
     * Installed games get the play image and the open tooltip, and other games get the download
     * image and tooltip. The choice is made once per bind.
     */
    private void updateDownloadButtonIconType(final Context context, final ImageView downloadButtonView, final boolean isInstalledGame) {
        if (isInstalledGame) {
            downloadButtonView.setImageResource(R.drawable.gamehome_list_play);
            ViewUtil.applyViewTooltipText(downloadButtonView, R.string.MIDS_GH_BUTTON_OPEN);
        } else {
            downloadButtonView.setImageResource(R.drawable.gamehome_list_download);
            ViewUtil.applyViewTooltipText(downloadButtonView, R.string.DREAM_GH_BUTTON_DOWNLOAD_10);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // The application context matches the one bind uses for Glide, so clear() reaches the same
        // request manager.
        final Context context = mIcon.getContext().getApplicationContext();
        final RequestManager glide = Glide.with(context);
        glide.clear(mIcon);
        // Also drops the drawable, so no old image stays visible if the holder is shown before the
        // next load.
        mIcon.setImageBitmap(null);
    }

    @Override
    public boolean onHover(final View view, final MotionEvent motionEvent) {
        LogUtil.d("onHover: action = " + motionEvent.getAction());
        if (isTablet) {
        }
        // Returning false leaves the hover event unconsumed.
        return false;
    }

    public void bind(final CategoryItemModel categoryItemModel) {
        mPackage = categoryItemModel.getPackageName();
        mStoreLink = categoryItemModel.getVideoGameItem().getStoreLink();
        // Cleared before the new load, so a click that comes before the icon arrives passes null
        // rather than the previous item's drawable.
        mIconDrawable = null;
        final Context context = mIndicator.getContext().getApplicationContext();
        final RequestManager glide = Glide.with(context);
        glide.load(categoryItemModel.getVideoGameItem().getIconUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide do its normal failure and
                        // success handling on mIcon.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Kept for onItemClick; it stays null if the load fails.
                        mIconDrawable = resource;
                        return false;
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop(), new RoundedCorners(20))
                        .placeholder(R.drawable.dex_discovery_icon_placeholder))
                .into(mIcon);

        mTitle.setText(categoryItemModel.getVideoGameItem().getGameName());
        mCompany.setText(categoryItemModel.getVideoGameItem().getCompanyName());
        // Checked here only to choose the indicator image; the click path checks again.
        final boolean isInstalledGame = PackageUtil.isAppInstalled(context, mPackage);
        updateDownloadButtonIconType(context, mIndicator, isInstalledGame);
    }

    @OnClick(R.id.discovery_category_item_indicator)
    public void onIndicatorClick() {
        // Uses the package and link saved at bind time, and the view's own context rather than the
        // application context used for Glide.
        downloadButtonAction(mIndicator.getContext(), mPackage, mStoreLink);
    }
    @OnClick(R.id.discovery_category_item_root)
    public void onItemClick() {
        if (mRecyclerItemListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder has no
            // adapter position; the listener receives it as is.
            mRecyclerItemListener.onItemClick(getAdapterPosition(), mIconDrawable);
        }
    }

    private void downloadButtonAction(final Context context, final String mPackageName, final String storeLink) {
        // Installation is checked again at click time, so the action follows the current state
        // even if the indicator image chosen at bind is out of date.
        boolean isInstalledGame = PackageUtil.isAppInstalled(context, mPackageName);
        if (isInstalledGame) {
            DexLauncher.getInstance().startApplication(context, mPackageName);
        } else {
            Uri uri;
            if (!TextUtil.isEmpty(storeLink)) {
                uri = Uri.parse(storeLink);
            } else {
                uri = Uri.parse("market://details?id=" + mPackageName);
            }
            DexLauncher.openMarket(context, uri);
        }
    }
}
