/*
 * Supplies a fixed two-row list for MineGameActivity, where each position is also its view type,
 * so each row gets its own kind of view. Rows are fully built in onCreateViewHolder and nothing is
 * bound afterwards. The context is set by the owning activity and cleared in its onDestroy, which
 * turns the FAQ click into a no-op.
 */
package com.selvato.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.page.nav.DeviceChecker;
import app.core.ui.game.list.ItemViewFactory;

import com.selvato.sdk.R;
import com.selvato.sdk.ui.widget.GamePadView;

public class MineGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Set to null by the owning activity when it is destroyed; onFaqClick relies on that.
	 */
	public Context context;

	public MineGameAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Position 0 gets a GamePadView and position 1 a view from ItemViewFactory, both built in
		// code.
		if (viewType == 0) {
			return new ItemViewHolder(new GamePadView(parent.getContext()));
		} else if (viewType == 1) {
			return new ItemViewHolder(new ItemViewFactory().createView(parent.getContext(), parent));
		} else if (viewType == 2) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_faq_item, parent, false);
			// The whole inflated row is the click target.
			view.setOnClickListener(this::onFaqClick);
			return new ItemViewHolder(view);
		}
		// View types other than 0 to 2 produce no holder.
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position means no two rows share a view type, so holders are never reused
		// across rows.
		return position;
	}

	@Override
	public int getItemCount() {
		// The count is fixed, independent of any data, so the list always shows positions 0 and 1.
		return 2;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {

		public ItemViewHolder(View view) {
			super(view);
		}
	}

	private void onFaqClick(View view) {
		if (context == null) {
			return;
		}
		// Opens page code 4176 with the stored context, which is why the null check above must
		// come first.
		DeviceChecker.openPage(context, 4176);
	}
}
