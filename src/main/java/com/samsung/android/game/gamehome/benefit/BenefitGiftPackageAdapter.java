/*
 * Binds each recommended-gift entry to a row with an icon, the app name, and its gift count
 * followed by a fixed suffix. The number of rows comes from getItemCount, which caps the list
 * unless limited is true, so positions past the cap are never bound. Both bind paths redraw the
 * whole row.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recommended gift packages, one row per game with its gift count. Tapping a row sends
 * its position to this adapter's listener.
 */
public class BenefitGiftPackageAdapter extends BenefitBaseAdapter {

    private ArrayList<RecommendGift> gifts = new ArrayList<>();
    private boolean limited;

    /**
     * This field belongs to this adapter instance and is set by setListener.
     * Row taps call it without a null check.
     */
    BenefitBaseAdapter.ItemClickListener listener;

    public BenefitGiftPackageAdapter(ArrayList<RecommendGift> gifts, boolean limited) {
        this.gifts = gifts;
        this.limited = limited;
    }

    private void assignListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Example: 45 gifts give 45 rows when limited is true and 30
        // when it is false; 12 gifts give 12 either way.
        if(gifts == null) return 0;
        int size = gifts.size();
        // without the flag, at most 30 items are shown
        return limited ? size : size >= 30 ? 30 : size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GiftViewHolder) {
            GiftViewHolder gift = (GiftViewHolder) holder;
            // Marked not recyclable, so RecyclerView drops this holder rather than pooling it when
            // it scrolls away.
            gift.setIsRecyclable(false);
            gift.bind(gifts, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if(holder instanceof GiftViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                GiftViewHolder gift = (GiftViewHolder) holder;
                // Any payload triggers a full bind, since this row has no partial update.
                gift.bind(gifts, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_benefit_gift_package_item_vertical, parent, false);
        return new GiftViewHolder(itemv);
    }

    @Override
    public void setListener(BenefitBaseAdapter.ItemClickListener itemClickListener) {
        assignListener(itemClickListener);
    }

    public class GiftViewHolder extends BenefitBaseAdapter.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout container;
        TextView giftCount;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.game_title);
            icon = itemView.findViewById(R.id.game_icon);
            container = itemView.findViewById(R.id.benefit_item_container);
            giftCount = itemView.findViewById(R.id.gift_num);
        }

        void bind(ArrayList<RecommendGift> items, int position) {
            final RecommendGift item = items.get(position);
            final String url = item.getApp_icon();
            final int gameId = position;

            ImageLoader.loadForCN(icon,url,  3);

            title.setText(item.getApp_name());
            // The count is printed as it is, directly before the fixed suffix, by string
            // concatenation.
            giftCount.setText(item.getGift_count() + "\u4e2a\u793c\u5305");
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(gameId);
                }
            });
        }
    }

}
