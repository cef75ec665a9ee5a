/*
 * Lists the gifts of one board from a list of gift boards, one vertical item per gift. The
 * constructor takes the caller's board list and a showAll flag. getItemCount and bind both choose
 * the same board: index 0 when the first board's id is 2, otherwise index 1. onBindViewHolder pins
 * each holder as non-recyclable and calls bind. bind fills the icon, name and gift count, then
 * attaches a GiftViewHolder-specific click listener. selectedBoardIndex is shared state that the
 * constructor and every bind write.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.NewBoardGift;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BenefitNewBoardGiftPackageAdapter extends BenefitBaseAdapter {
    /**
     * This field belongs to this adapter instance and is set by setClickListener.
     */
    ItemClickListener itemClickListener;
    /**
     * The constructor assigns the caller's list reference to this field, so it replaces this empty
     * default. Later changes the caller makes to that list are therefore seen here.
     */
    private ArrayList<NewBoardGift> boardGifts = new ArrayList<>();
    /**
     * When false, getItemCount caps the row count at 10.
     */
    private boolean showAll;
    /**
     * Index into boardGifts of the board whose gifts are shown. It is 0 when the first board has
     * id 2, otherwise 1.
     */
    private int selectedBoardIndex;

    public BenefitNewBoardGiftPackageAdapter(ArrayList<NewBoardGift> boardGifts, boolean showAll) {
        this.boardGifts = boardGifts;
        this.showAll = showAll;
        // With one board or none, the index keeps its default of 0.
        if (this.boardGifts.size() > 1) {
            this.selectedBoardIndex = (boardGifts.get(0).getGift_board_id() == 2 ? 0 : 1);
        }
    }

    /**
     * Kept private; setClickListener is the public way to set the listener.
     */
    private void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves adding the item view to RecyclerView.
        View view = inflater.inflate(R.layout.view_benefit_gift_package_item_vertical, parent, false);
        return new GiftViewHolder(view);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
            // position while this flag stays false.
            giftViewHolder.setIsRecyclable(false);
            giftViewHolder.bind(this.boardGifts, position);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof GiftViewHolder) {
            // Empty payloads mean a full bind through the two-argument overload. A partial bind
            // calls bind directly and skips the setIsRecyclable step; the text and icon it writes
            // are the same.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ((GiftViewHolder) holder).bind(this.boardGifts, position);
            }
        }
    }


    @Override
    public int getItemCount() {
        if (boardGifts == null) {
            return 0;
        }
        // Sizes the list from the same board that bind reads. For
        // example, 25 gifts show as 10 unless showAll is set.
        int size = boardGifts.get(boardGifts.get(0).getGift_board_id() == 2 ? 0 : 1).getBoard_gifts().size();
        // Unless everything is shown, at most 10 gifts are listed
        if (!showAll && 10 <= size) return 10;
        return size;
    }

    public class GiftViewHolder extends ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout containerView;
        TextView countView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.game_title);
            iconView = itemView.findViewById(R.id.game_icon);
            containerView = itemView.findViewById(R.id.benefit_item_container);
            countView = itemView.findViewById(R.id.gift_num);
        }

        void bind(ArrayList<NewBoardGift> boardGifts, int position) {
            // The board with id 2 is used when it comes first, otherwise the second one
            selectedBoardIndex = (boardGifts.get(0).getGift_board_id() == 2 ? 0 : 1);
            RecommendGift board = boardGifts.get(selectedBoardIndex).getBoard_gifts().get(position);
            ImageLoader.loadForCN(iconView, board.getApp_icon(), 3);
            titleView.setText(board.getApp_name());
            // The count text is the number followed by a fixed Chinese suffix, e.g. 4 gives
            // "4个礼包".
            countView.setText(board.getGift_count() + "个礼包");
            // A new listener is built on every bind and carries this holder and the bound
            // position.
            containerView.setOnClickListener(new GiftClickListener(this, position));
        }

    }
}
