/*
 * Shows a list of strings as one section of a larger list. The first row carries the header title
 * above its item, and every row shows its string either bulleted or plain. The last row gets an
 * extra bottom margin to separate the section. An empty list produces no rows, so the header is
 * not shown either.
 */
package com.samsung.android.mas.internal.cmpui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfVendorDetailListItemBinding;

import java.util.List;

public class VendorDetailAdapter extends RecyclerView.Adapter<VendorDetailAdapter.SubContentViewHolder> {
    private final List<String> items;
    private final String headerTitle;
    private final boolean useBullets;

    public VendorDetailAdapter(List<String> items, String headerTitle, boolean useBullets) {
        this.items = items;
        this.headerTitle = headerTitle;
        this.useBullets = useBullets;
    }

    @NonNull
    @Override
    public SubContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TcfVendorDetailListItemBinding binding = TcfVendorDetailListItemBinding.inflateWithParent(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new SubContentViewHolder(binding, useBullets);
    }

    @Override
    public void onBindViewHolder(@NonNull SubContentViewHolder holder, int position) {
        // Rows after the first hide the title explicitly because holders are recycled, and one
        // reused from position 0 would otherwise still show the header.
        if (position == 0) {
            holder.setTitleText(headerTitle);
        } else {
            holder.binding.titleView.setVisibility(View.GONE);
        }
        holder.bindItem(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SubContentViewHolder extends RecyclerView.ViewHolder {
        private final TcfVendorDetailListItemBinding binding;
        private final boolean useBullets;

        public SubContentViewHolder(TcfVendorDetailListItemBinding binding, boolean useBullets) {
            super(binding.getRoot());
            this.binding = binding;
            this.useBullets = useBullets;
        }

        private void setTitleText(String text) {
            binding.titleView.setText(text);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        private void bindItem(String text, int position) {
            if (useBullets) {
                binding.contentView.setText(createBulletText(text));
            } else {
                binding.contentView.setText(text);
            }
            applyBottomMargin(position);
        }

        private SpannableString createBulletText(String text) {
            SpannableString spannable = new SpannableString(text);
            // The bullet covers the whole text, and 20 is the gap width in pixels between the
            // bullet and the text.
            spannable.setSpan(new BulletSpan(20), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        private void applyBottomMargin(int position) {
            // Non-last rows reset the margin to 0, because a recycled holder may still carry the
            // last-row margin.
            int marginBottom = isLastItem(position)
                    ? (int) itemView.getContext().getResources()
                    .getDimension(R.dimen.tcf_vendor_detail_sub_content_last_item_margin_bottom)
                    : 0;

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) binding.contentView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottom);
            binding.contentView.setLayoutParams(layoutParams);
        }

        private boolean isLastItem(int position) {
            // getBindingAdapter returns this adapter even inside a ConcatAdapter, so the count is
            // this section's, matching the local position passed to onBindViewHolder.
            return position == getBindingAdapter().getItemCount() - 1;
        }

    }
}
