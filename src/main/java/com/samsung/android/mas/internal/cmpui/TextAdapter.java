/*
 * Shows one string as the only row of a RecyclerView. It inflates the purpose-detail header layout
 * and writes the string into its description view on every bind.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.TcfPurposeDetailHeaderBinding;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    /**
     * Fixed at construction; changing the text means creating a new adapter.
     */
    private final String text;

    public TextAdapter(String description) {
        this.text = description;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        TcfPurposeDetailHeaderBinding binding = TcfPurposeDetailHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.setText(text);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when the text is null or empty.
        return 1;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TcfPurposeDetailHeaderBinding binding;

        public TextViewHolder(@NonNull TcfPurposeDetailHeaderBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Called on each bind, so a recycled holder shows this adapter's text.
         */
        public void setText(String text) {
            binding.parentPurposeDescription.setText(text);
        }
    }
}
