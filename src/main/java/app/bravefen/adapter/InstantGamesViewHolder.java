/*
 * Abstract RecyclerView view holder: each subclass must implement bind to fill its item view from
 * an InstantGameInfo.
 */
package app.bravefen.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InstantGamesViewHolder extends RecyclerView.ViewHolder {
    public InstantGamesViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(InstantGameInfo instantGameInfo);
}
