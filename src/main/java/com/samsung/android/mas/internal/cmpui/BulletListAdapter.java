/*
 * Shows a list of strings as RecyclerView rows, optionally drawn with a bullet, with a header
 * title shown only on the first row. onCreateViewHolder inflates one item layout per row and
 * copies the adapter's bulleted flag into the holder. onBindViewHolder shows or hides the title,
 * then has the holder set the row text and its bottom margin. The holder finds the last row
 * through getBindingAdapter(), so margins are only right while the holder is bound to this
 * adapter.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.VendorDetailListItemBinding;

import java.util.List;

public class BulletListAdapter extends RecyclerView.Adapter<BulletListAdapter.BulletViewHolder> {

    private final List<String> items;
    private final String headerText;
    /**
     * Chosen once for the whole list and copied into every holder; when false, rows show the plain
     * string with no span.
     */
    private final boolean bulleted;

    public BulletListAdapter(@NonNull List<String> items, String headerText, boolean bulleted) {
        this.items = items;
        this.headerText = headerText;
        this.bulleted = bulleted;

    }

    @NonNull
    @Override
    public BulletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VendorDetailListItemBinding binding = VendorDetailListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new BulletViewHolder(binding, bulleted);
    }

    @Override
    public void onBindViewHolder(@NonNull BulletViewHolder holder, int position) {
        // Holders are recycled, so every row other than position 0 must hide the title explicitly,
        // or a holder that once showed the header would keep it.
        if (position == 0) {
            BulletViewHolder.bindHeader(holder, headerText);
        } else {
            BulletViewHolder.getBinding(holder).titleView.setVisibility(View.GONE);
        }

        // Runs for position 0 as well, so the first row shows both the header and its own item
        // text.
        BulletViewHolder.bindRow(holder, items.get(position), position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class BulletViewHolder extends RecyclerView.ViewHolder {

        private final VendorDetailListItemBinding binding;
        private final boolean bulleted;

        public BulletViewHolder(@NonNull VendorDetailListItemBinding binding, boolean bulleted) {
            super(binding.getRoot());
            this.binding = binding;
            this.bulleted = bulleted;
        }

        public static void bindHeader(BulletViewHolder holder, String text) {
            holder.showTitle(text);
        }

        public static void bindRow(BulletViewHolder holder, String item, int position) {
            holder.bindItem(item, position);
        }

        public static VendorDetailListItemBinding getBinding(BulletViewHolder holder) {
            return holder.binding;
        }


        private void showTitle(String text) {
            binding.titleView.setText(text);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        private void bindItem(String item, int position) {
            if(bulleted) {
                binding.contentView.setText(toBulletText(item));
            } else{
                binding.contentView.setText(item);
            }

            updateMargin(position);
        }


        /**
         * The span covers the whole string; BulletSpan's argument is the gap in pixels between the
         * bullet and the text.
         */
        private SpannableString toBulletText(String text) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(
                    new BulletSpan(20),
                    0,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannable;
        }

        private void updateMargin(int position) {
            // Starts at 0 so a recycled holder that was last in a longer list loses the extra
            // margin. For example, with 3 items only position 2 gets the dimension value.
            int marginBottom = 0;

            if (isLastItem(position)) {
                marginBottom = (int) itemView.getContext()
                        .getResources()
                        .getDimension(R.dimen.tcf_vendor_detail_sub_content_last_item_margin_bottom);
            }

            // The cast requires contentView's parent to supply MarginLayoutParams; any other
            // parent type throws ClassCastException here.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) binding.contentView.getLayoutParams();

            // Left, top and right margins are kept as they are; only the bottom margin changes.
            params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    marginBottom
            );

            // Setting the params again makes the view request a new layout so the changed margin
            // takes effect.
            binding.contentView.setLayoutParams(params);
        }

        private boolean isLastItem(int position) {
            // getBindingAdapter() is null when the holder is not bound to an adapter, so this is
            // only called during binding.
            return position == getBindingAdapter().getItemCount() - 1;
        }


    }
}
