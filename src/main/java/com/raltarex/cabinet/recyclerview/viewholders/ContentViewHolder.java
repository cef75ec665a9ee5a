/*
 * Group row view holder that shows one game's icon, name, company, genre and a single action
 * button. The constructor binds the views, reads title sizing from resources, shows a placeholder
 * icon and disables the button. setModel fills the row from a DiscoveryGameInfo and records
 * whether the package is installed, and that flag decides whether a button click sends a play
 * event or a store event to the listener.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import com.raltarex.cabinet.controller.ICabinetListEventListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gamehome.dex.base.ClippableImageView;

public class ContentViewHolder extends GroupViewHolder {
    private static final String TAG = ContentViewHolder.class.getSimpleName();
    @BindView(R.id.cabinet_list_content_row_icon)
    ClippableImageView mIconView;
    @BindView(R.id.cabinet_list_content_row_title)
    TextView mTitleView;
    @BindView(R.id.cabinet_list_content_row_description)
    TextView mDescriptionView;
    @BindView(R.id.cabinet_list_content_row_tub)
    TextView mSubView;
    @BindView(R.id.cabinet_list_content_row_button)
    Button mButtonView;

    /**
     * Written by setModel and read by onStoreButtonClick to choose play or store; false until the
     * first setModel.
     */
    private boolean isInstalled;

    private ICabinetListEventListener mCabinetListEventListener;
    /**
     * These two values are read once from resources and passed to CommonUiUtil.tryResetTextSize
     * after each title update.
     */
    private final int nameMaxLines;
    private final int nameTextSizeForMaxLines;

    public ContentViewHolder(View container, ICabinetListEventListener eventListener) {
        super(container);
        ButterKnife.bind(this, container);
        mCabinetListEventListener = eventListener;
        nameMaxLines = container.getResources().getInteger(R.integer.dex_cabinet_content_title_max_lines);
        nameTextSizeForMaxLines = container.getResources().getDimensionPixelSize(R.dimen.dex_cabinet_content_title_size_for_max_lines);
        // The placeholder icon and disabled button leave the row inert until setModel binds data.
        mIconView.setImageResource(R.drawable.dex_discovery_game_item_no_icon_gradient);
        mButtonView.setEnabled(false);
    }

    public void setModel(DiscoveryGameInfo model) {
        // The context comes from the listener, so the listener must be non-null whenever setModel
        // runs.
        Context context = mCabinetListEventListener.getContext();

        // A remote icon URL is used when present; if it is null or empty, the icon is loaded by
        // package name instead.
        if (!TextUtils.isEmpty(model.icon_image)) {
            BaseViewHelper.load(context, mIconView, model.icon_image, model.icon_image_date, R.drawable.dex_discovery_game_item_no_icon_gradient, Priority.IMMEDIATE);
        } else {
            BaseViewHelper.loadDrawable(context, mIconView, model.pkg_name);
        }

        // A null or empty game_name falls back to the label of the app installed for pkg_name.
        if (!TextUtils.isEmpty(model.game_name)) {
            mTitleView.setText(model.game_name);
        } else {
            mTitleView.setText(HGHPackageManager.getApplicationLabel(context, model.pkg_name));
        }

        CommonUiUtil.tryResetTextSize(mTitleView, nameMaxLines, nameTextSizeForMaxLines);

        // Only null hides the view, so an empty company string still shows, unlike the TextUtils
        // checks above.
        if (model.company != null) {
            mDescriptionView.setText(model.company);
            mDescriptionView.setVisibility(View.VISIBLE);
        } else {
            mDescriptionView.setVisibility(View.GONE);
        }
        if (model.genre != null) {
            mSubView.setText(CommonUiUtil.getGenre(context, model.genre));
            mSubView.setVisibility(View.VISIBLE);
        } else {
            mSubView.setVisibility(View.GONE);
        }

        // Installed packages get the play label, enabled only if the app is enabled; others get
        // the store label, enabled only when getStoreUri returns non-null. For example, an
        // installed but disabled package shows play with the button disabled.
        if (CommonUtil.isAppInstalled(context, model.pkg_name)) {
            mButtonView.setText(context.getString(R.string.discovery_game_details_game_play));
            mButtonView.setEnabled(CommonUtil.isApplicationEnabled(context, model.pkg_name));
            isInstalled = true;
        } else {
            mButtonView.setText(context.getString(R.string.discovery_game_details_game_play_store));
            Uri gameStoreUri = model.getStoreUri();
            mButtonView.setEnabled(gameStoreUri != null);
            isInstalled = false;
        }
    }

    /**
     * Empty, because content rows have no expand or collapse behaviour.
     */
    @Override
    protected void expand() {
    }

    @Override
    protected void collapse() {
    }

    @OnClick(R.id.cabinet_list_content_row_button)
    void onStoreButtonClick() {
        // With a null listener the click does nothing.
        if (mCabinetListEventListener != null) {
            if (isInstalled) {
                mCabinetListEventListener.onCabinetPlayClick();
            } else {
                mCabinetListEventListener.onCabinetStoreClick();
            }
        }
    }
}
