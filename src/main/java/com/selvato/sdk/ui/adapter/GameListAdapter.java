/*
 * Shows a list of GameInfoX entries, each row being a MineGameItemView created in code rather than
 * inflated. GameViewHolder is an empty wrapper, and binding casts the holder's itemView back to
 * MineGameItemView and hands it the entry through setData.
 */
package com.selvato.sdk.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvato.sdk.inject.bean.GameInfoX;
import com.selvato.sdk.ui.widget.MineGameItemView;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<GameInfoX> games;
	public GameListAdapter(List<GameInfoX> games) {
		this.games = games;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		MineGameItemView itemView = new MineGameItemView(parent.getContext());
		GameViewHolder viewHolder = new GameViewHolder(itemView);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return games == null ? 0: games.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever wraps a MineGameItemView.
		MineGameItemView viewHolder = (MineGameItemView) holder.itemView;
		viewHolder.setData(games.get(position));
	}

	public static class GameViewHolder extends RecyclerView.ViewHolder {

		public GameViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
