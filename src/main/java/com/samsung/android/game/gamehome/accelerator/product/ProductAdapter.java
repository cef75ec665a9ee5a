/*
 * Shows accelerator products as selectable cards in a RecyclerView, one card per Product given to
 * setData. A full bind fills the title, the current price and, when that price differs from the
 * list price for the product's type, a struck-through list price. It also draws the selection
 * border on position 0 only. Clicking a card calls refreshBorder, which sends a Boolean payload to
 * every row so that the payload bind only toggles borders, and then reports the product to the
 * listener.
 */
package com.samsung.android.game.gamehome.accelerator.product;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.common.xunyousdk.AccelConstant;
import com.samsung.android.game.gamehome.R;
import com.dalvolin.common.intf.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Looks up the card's views once per inflated item, so binds reuse them instead of searching
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mCardView;
        private ImageView mChooseTagView;
        private TextView mTitleView;
        private TextView mPriceToBeView;
        private LinearLayout mOriginPriceView;
        private TextView mPriceAsIsView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView  = (RelativeLayout) itemView.findViewById(R.id.product_card_view);
            mChooseTagView = (ImageView) itemView.findViewById(R.id.xunyou_choose_tag);
            mTitleView = (TextView) itemView.findViewById(R.id.card_title);
            mPriceToBeView = (TextView) itemView.findViewById(R.id.price_to_be);
            mOriginPriceView = (LinearLayout) itemView.findViewById(R.id.origin_price_view);
            mPriceAsIsView = (TextView) itemView.findViewById(R.id.price_as_is);
        }
    }

    public interface OnProductClickListener {
        public void onProductClick(Product product);
    }

    /**
     * Title strings indexed by Product.getType(). Types 0 and 3 share the free-trial title, and a
     * type outside 0..3 throws ArrayIndexOutOfBoundsException on bind.
     */
    private int[] titleIds = {
            R.string.DREAM_GHUB_OPT_FREE_TRIAL_ABB_CHN,
            R.string.DREAM_GH_OPT_1_MONTH_ABB_CHN,
            R.string.DREAM_GH_OPT_3_MONTHS_ABB_CHN,
            R.string.DREAM_GHUB_OPT_FREE_TRIAL_ABB_CHN
    };
    /**
     * List prices in the same hundredths unit as Product.getPrice(), indexed by type like
     * titleIds. A product whose price equals its entry shows no struck-through price.
     */
    private int[] originPrices = {
            AccelConstant.PRICE_FREE,
            AccelConstant.PRICE_MONTH,
            AccelConstant.PRICE_SEASON,
            AccelConstant.PRICE_FREE
    };

    private List<Product> mDataList = new ArrayList<Product>();
    private Context mContext;
    private OnProductClickListener mListener;

    public ProductAdapter(Context context) {
        mContext = context;
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen until
     * setData is called again. Every row is then rebound without payloads.
     */
    public void setData(List<Product> productList) {
        mDataList.clear();
        mDataList.addAll(productList);
        notifyDataSetChanged();
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.product_view_item, parent, false));
    }

    /**
     * Left empty because RecyclerView routes every bind to the payload overload below, which
     * handles both full and partial binds.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position ) {
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, List payloads) {
        // No payload means a full bind. Only row 0 starts with the selection border, which matches
        // the activity selecting the first product at start.
        if (payloads == null || payloads.isEmpty()) {
            setBorderVisible(holder, position == 0);
            final Product product = mDataList.get(position);
            holder.mTitleView.setText(titleIds[product.getType()]);
            holder.mPriceToBeView.setText(getPrice(product.getPrice()));
            // Example: a month product priced exactly at AccelConstant.PRICE_MONTH hides the
            // original-price group, and any other price shows it. INVISIBLE still reserves the
            // group's layout space.
            if (product.getPrice() == originPrices[product.getType()]) {
                holder.mOriginPriceView.setVisibility(View.INVISIBLE);
            } else {
                holder.mOriginPriceView.setVisibility(View.VISIBLE);
                holder.mPriceAsIsView.setText(getPrice(originPrices[product.getType()]));
                holder.mPriceAsIsView.getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time instead of the captured bind
                    // position, so the border goes to the row's current position.
                    refreshBorder(holder.getAdapterPosition());
                    mListener.onProductClick(product);
                }
            });
        } else {
            // Payload path: the first payload is the Boolean sent by refreshBorder. Only the
            // border and tag change, and the text and click listener stay as last bound.
            boolean isShown = Boolean.valueOf((Boolean) payloads.get(0));
            setBorderVisible(holder, isShown);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private void setBorderVisible(ViewHolder holder, boolean shown) {
        if (shown) {
            holder.mCardView.setBackgroundResource(R.drawable.xunyou_product_border);
            holder.mChooseTagView.setVisibility(View.VISIBLE);
        } else {
            holder.mCardView.setBackgroundResource(R.drawable.xunyou_product_normal);
            holder.mChooseTagView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the clicked row true and all others false. Passing a payload makes RecyclerView rebind
     * through the payload branch, so only borders update. Example with three cards and a click on
     * 1: rows 0 and 2 get false and row 1 gets true.
     */
    private void refreshBorder(int clickedPosition) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == clickedPosition) {
                notifyItemChanged(i, Boolean.valueOf(true));
            } else {
                notifyItemChanged(i, Boolean.valueOf(false));
            }
        }
    }

    /**
     * Prices are in hundredths and use float division: 1500 becomes "15.0" and 999 becomes "9.99",
     * with no fixed number of decimals.
     */
    private String getPrice(int price) {
        return String.valueOf((float) price / 100);
    }
}
