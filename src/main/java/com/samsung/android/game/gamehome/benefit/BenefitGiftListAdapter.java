/*
 * Lists gifts, each row showing an icon, a title, expiry text, a description and one of three
 * states. The states are a claim button, a revealed code with a copy button and usage guide, or a
 * no-more-gifts notice. Only the item's collectible flag and its code decide the state. Claim taps
 * forward the row position to an optional listener set through setListener, while copying is
 * handled in the row through the system clipboard. Every bind, including a payload bind, redraws
 * the whole row.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.Gift;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BenefitGiftListAdapter extends BenefitBaseAdapter {

    private ArrayList<Gift> gifts = new ArrayList<Gift>();
    /**
     * Icon URL used for any gift whose own icon is null, empty or the text null in any letter
     * case.
     */
    private String defaultIcon;
    ItemClickListener listener;

    public BenefitGiftListAdapter(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GiftViewHolder) {
            GiftViewHolder gift = (GiftViewHolder) holder;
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
                gift.bind(gifts, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_benefit_gift_list_item_vertical, parent, false);
        return new GiftViewHolder(itemv);
    }

    @Override
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and does not notify the view, so the caller must trigger a redraw
     * afterwards.
     */
    public void setGifts(ArrayList<Gift> gifts) {
        this.gifts = gifts;
    }

    public class GiftViewHolder extends BenefitBaseAdapter.ViewHolder {
        TextView title;
        ImageView icon;
        TextView expireDate;
        TextView guide;
        LinearLayout descriptionContainer;
        TextView description;
        ImageView expandIcon;
        LinearLayout giftCodeContainer;
        TextView giftCode;
        Button claimButton;
        Button copyButton;
        boolean expanded = false;
        Context context;
        TextView noMoreGift;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            title = itemView.findViewById(R.id.game_title);
            icon = itemView.findViewById(R.id.game_icon);
            expireDate = itemView.findViewById(R.id.expire_date);
            guide = itemView.findViewById(R.id.gift_guide);
            descriptionContainer = itemView.findViewById(R.id.description_container);
            description = itemView.findViewById(R.id.gift_description);
            expandIcon = itemView.findViewById(R.id.icon_expand);
            giftCodeContainer = itemView.findViewById(R.id.gift_code_container);
            giftCode = itemView.findViewById(R.id.gift_code);
            claimButton = itemView.findViewById(R.id.claimBtn);
            copyButton = itemView.findViewById(R.id.copyBtn);
            expanded = false;
            noMoreGift = itemView.findViewById(R.id.no_more_gift);
        }

        void bind(ArrayList<Gift> items, int position) {
            final Gift item = items.get(position);
            String url = item.getIcon();
            if (url == null || url.isEmpty() || "null".equalsIgnoreCase(url))
                url = defaultIcon;

            ImageLoader.loadForCN(icon, url,  3);
            title.setText(item.getTitle());

            String code = item.getCode();
            // Collectible takes priority over a code: a collectible gift shows the claim button
            // even if it carries a code. Otherwise a code counts only if it is non-null, non-empty
            // and not the text null, so a code of NULL falls to the no-more-gifts branch.
            if (item.getCollectible()) {
                giftCodeContainer.setVisibility(View.GONE);
                description.setText(item.getDescription());
                claimButton.setVisibility(View.VISIBLE);
                noMoreGift.setVisibility(View.GONE);
            } else {
                if (code != null && !code.isEmpty() && !"null".equalsIgnoreCase(code)) {
                    giftCodeContainer.setVisibility(View.VISIBLE);
                    giftCode.setText(code);
                    // The guide shows a fixed prefix followed by the gift's exchange path.
                    guide.setText("\u4f7f\u7528\u65b9\u6cd5: " + item.getExchange_path());
                    description.setText(item.getDescription());
                    // INVISIBLE rather than GONE keeps the claim button's space in the layout.
                    claimButton.setVisibility(View.INVISIBLE);
                    noMoreGift.setVisibility(View.GONE);
                } else {
                    giftCodeContainer.setVisibility(View.GONE);
                    description.setText(item.getDescription());
                    claimButton.setVisibility(View.GONE);
                    noMoreGift.setVisibility(View.VISIBLE);
                }
            }

            expireDate.setText(item.getTime_desc());
            description.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time. A tap with no listener set does
                    // nothing.
                    if (listener != null) listener.onButtonClick(position);
                }
            });

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = itemView.getContext();
                    // If the clipboard service is absent, nothing is copied but the toast still
                    // shows.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("code", item.getCode()));
                    }
                    Toast.makeText(context, context.getString(R.string.copy), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
