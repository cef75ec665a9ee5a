/*
 * Shows one banner in a group list. The banner image gets a background color chosen from a
 * resource palette by the item's order number, and optional title and description texts are filled
 * when present. The constructor binds the views, loads the palette once per holder, and wires the
 * image for clicks and hover or touch feedback. bind can then run any number of times as the
 * holder is reused for different items.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.discovery.controller.HoverTouchListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.BannerClickListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.BannerGroupItem;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.BaseViewHolder;

public class BannerGroupViewHolder extends BaseViewHolder {

    private static final String TAG = BannerGroupViewHolder.class.getSimpleName();

    private final int[] colors;
    private final int colorCount;

    @BindView(R.id.dex_discovery_banner_image)
    ImageView mImage;
    @BindView(R.id.dex_discovery_banner_title)
    TextView mTitle;
    @BindView(R.id.dex_discovery_banner_description)
    TextView mDescription;

    private final HoverTouchListener hoverTouchListener;

    public BannerGroupViewHolder(View itemView, final BannerClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Loaded through the application context, so the array does not hold the activity's
        // context.
        colors = ResourceUtil.getColors(itemView.getContext().getApplicationContext(), R.array.dex_banner_colors);
        colorCount = colors.length;
        hoverTouchListener = new HoverTouchListener();
        // Clicks and hover feedback are only wired when the image view exists.
        if (mImage != null) {
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read when the click happens, so it reflects
                    // whichever item the holder shows at that moment. The true flag is passed to
                    // every click from this holder.
                    if (listener != null) listener.onBannerClick(getAdapterPosition(), true);
                }
            });
            // The same listener instance handles both hover and touch events on the image.
            mImage.setOnHoverListener(hoverTouchListener);
            mImage.setOnTouchListener(hoverTouchListener);
        }
    }

    /**
     * Cycles through the palette by order number. Expects a non-negative index and a non-empty
     * palette. With 4 colors, index 6 gives 6 % 4 = 2, which is colors[2].
     */
    private int getColor(int index) {
        return colors[index % colorCount];
    }

    @Override
    protected void onViewAttached() {
    }

    @Override
    protected void onViewDetached() {
    }

    public void bind(BannerGroupItem item) {
        Log.d(TAG, "bind: bannerGroup.getOrderNum() = " + item.getOrderNum());
        int color = getColor(item.getOrderNum());
        // The image is used without a null check here, relying on the binding having required it.
        mImage.setBackgroundColor(color);
        // Title and description are optional views and are skipped when absent from the layout.
        if (mTitle != null) {
            Log.d(TAG, "bind: " + item.getTitle());
            mTitle.setText(item.getTitle());
        }
        if (mDescription != null) {
            Log.d(TAG, "bind: " + item.getDescription());
            mDescription.setText(item.getDescription());
        }
    }
}
