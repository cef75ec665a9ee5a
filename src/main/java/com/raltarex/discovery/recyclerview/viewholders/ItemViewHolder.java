/*
 * Binds one non-header list row. The constructor binds the views and wires a row click that
 * reports the current adapter position to whatever listener setItemListener stored. The listener
 * is checked for null at click time, so it may be set later. setIcon loads the icon through Glide
 * with the blur transform, setTitle sets the text, and setInfo picks the icon and text of the info
 * line from the item's value_type.
 */
package com.raltarex.discovery.recyclerview.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltarex.discovery.recyclerview.listeners.IRecyclerItemListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.RecommendGame;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

/**
 * View holder class for each non-header item of the list of the RecyclerView
 */
public class ItemViewHolder extends ChildViewHolder {

    private static final int PLAYER_ICON = R.drawable.gamehome_discovery_ic_user;
    private static final int TIME_ICON = R.drawable.gamehome_discovery_ic_time;

    private static final String TAG = ItemViewHolder.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.bind in the constructor and stay null before that
     * call.
     */
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.info)
    TextView mInfo;

    private IRecyclerItemListener mDiscoveryItemListener;
    private Context mContext;

    public ItemViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        // The position is read at click time rather than captured here, so it stays right after
        // the holder is rebound to another row. RecyclerView returns NO_POSITION (-1) while the
        // item is being removed or before layout.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(mDiscoveryItemListener != null) {
                    mDiscoveryItemListener.onItemClick(getAdapterPosition());
                }
            }
        });
    }

    /**
     * The image is loaded at original size and as ARGB_8888, because DownscaleBlurredTransform
     * only blurs ARGB_8888 bitmaps of at least 500 pixels per side. The RESOURCE strategy puts the
     * transformed bitmap in the disk cache.
     */
    public void setIcon(String icon_image) {
        // A new transform is built per call with default parameters. Every such instance has the
        // same id, so Glide's disk cache shares results across rows.
        Glide.with(mContext)
                .asBitmap()
                .load(icon_image)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.dex_discovery_game_item_no_icon_gradient)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new DownscaleBlurredTransform(mContext)).into(mIcon);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setInfo(RecommendGame info) {
        initInfoView(info);
    }

    /**
     * The argument must not be null. USERS and TIMES format value through
     * CommonUiUtil.getAbbNumStr with 0 and 1 respectively and show an icon, and TEXT shows value
     * as given. Anything else, including a null value_type, clears both icon and text, so a reused
     * holder does not keep the previous row's info.
     */
    private void initInfoView(RecommendGame discoveryGameInfo){
        if(forUsers(discoveryGameInfo.value_type)){
            mInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(PLAYER_ICON, 0, 0, 0);
            mInfo.setText(CommonUiUtil.getAbbNumStr(mContext, discoveryGameInfo.value, 0));
        }else if (forTimes(discoveryGameInfo.value_type)){
            mInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(TIME_ICON, 0, 0, 0);
            mInfo.setText(CommonUiUtil.getAbbNumStr(mContext, discoveryGameInfo.value, 1));
        }else if (forText(discoveryGameInfo.value_type)){
            mInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mInfo.setText(discoveryGameInfo.value);
        }else{
            mInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mInfo.setText("");
        }
    }

    private boolean forUsers(String value_type) {
        // TextUtils.equals is null-safe, so a null value_type simply yields false here and in the
        // other two checks.
        return TextUtils.equals(value_type, "USERS");
    }

    private boolean forTimes(String value_type) {
        return TextUtils.equals(value_type, "TIMES");
    }

    private boolean forText(String value_type) {
        return TextUtils.equals(value_type, "TEXT");
    }

    public void setItemListener(IRecyclerItemListener itemListener) {
        this.mDiscoveryItemListener = itemListener;
    }
}
