/*
 * Shows a list of FAQ titles, each row with a detail button. onBindViewHolder stores the row's
 * FaqTitle on the holder, and the button's listener reads that field at click time, so a recycled
 * holder always opens the item it currently shows. A click sends the title's id as "faq_id" to
 * DeviceChecker.openPage with page code 4179.
 */
package com.selvato.sdk.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.page.nav.DeviceChecker;

import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.bean.FaqTitle;
import com.xiaomi.fonts.TextViewTtf;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter {

    public List<FaqTitle> titles;

    public FaqAdapter(List<FaqTitle> titles) {
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return titles == null ? 0: titles.size();
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reassigned on every bind; null until the first bind, which showDetail checks.
         */
        public FaqTitle title;
        public TextViewTtf titleView;
        public ImageView detailButton;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextViewTtf) itemView.findViewById(R.id.tvTitle);
            detailButton = (ImageView) itemView.findViewById(R.id.btn_detail);
            // The listener is attached once per holder and does not capture the item, which is
            // read from title when the click happens.
            detailButton.setOnClickListener(this::showDetail);
        }

        private void showDetail(View view) {
            if (title == null) {
                return;
            }
            // The application context is used, so the page opens without reference to the hosting
            // activity.
            Context context = LApplication.getContext();
            int faqId = title.getId();
            Bundle extra = new Bundle();
            extra.putInt("faq_id", faqId);
            DeviceChecker.openPage(context, 4179, extra, 0);
        }
    }

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Delegates to the one-argument overload below, which is distinct from the framework's
		// two-argument createViewHolder.
		return createViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		FaqViewHolder vh = (FaqViewHolder) holder;
		vh.title = titles.get(position);
		vh.titleView.setText(vh.title.getTitle());
	}

	@NonNull
	public FaqViewHolder createViewHolder(@NonNull ViewGroup parent) {
		// Inflating against the parent with attach false applies the parent's layout params while
		// leaving attachment to RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_faq_item2, parent, false);
		return new FaqViewHolder(view);
	}
}
