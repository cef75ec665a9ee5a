/*
 * RecyclerView adapter that shows exactly one row, a purpose-description header, and binds the
 * same string given at construction.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPurposeDetailHeaderBinding;

public class SingleTextAdapter extends RecyclerView.Adapter<SingleTextAdapter.TextViewHolder> {

    /**
     * The text is fixed at construction; changing it means building a new adapter.
     */
    private final String text;

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        private final TcfPurposeDetailHeaderBinding binding;

        public TextViewHolder(@NonNull TcfPurposeDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setText(String text) {
            binding.parentPurposeDescription.setText(text);
        }

    }

    public SingleTextAdapter(String text) {
        this.text = text;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // The position is ignored because there is only ever one item.
        holder.setText(text);
    }

    @Override
    public int getItemCount() {
        // The count is always 1, so inside a ConcatAdapter this section takes one slot even when
        // the text is empty.
        return 1;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TcfPurposeDetailHeaderBinding binding = TcfPurposeDetailHeaderBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
        return new TextViewHolder(binding);
    }
}
