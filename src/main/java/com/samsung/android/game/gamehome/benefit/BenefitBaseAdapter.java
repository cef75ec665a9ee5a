/*
 * Base for the benefit RecyclerView adapters: it provides a click callback for a row and for its
 * button, a setListener that does nothing until a subclass overrides it, and an inner base class
 * for holders.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BenefitBaseAdapter extends RecyclerView.Adapter {

	public interface ItemClickListener {
		void onClick(int position);

		void onButtonClick(int position);
	}

	/** Adapters whose rows report clicks take the listener here. */
	public void setListener(ItemClickListener listener) {
	}

	public abstract class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

}
