/*
 * Shared base for the discovery-page RecyclerView adapters, fixing one click-callback contract and
 * a ViewHolder base type. Subclasses must supply how a listener is stored and used.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.video.GameVideoMain;

public abstract class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One listener receives every kind of item event; the two boolean flags travel with game
     * clicks to mark their source.
     */
    public interface OnItemClickListener {
        public void onClick(View view, GameInfo gameInfo, boolean isGoogleAdd, boolean isTest);
        public void onButtonClick(View view, GameInfo gameInfo, boolean isGoogleAdd, boolean isTest);
        public void onDetailClick(View view, CategoryInfo categoryInfo, int position);
        public void onVideoClick(GameVideoMain gameVideoMain);
        public void onStoreGameLinkClick(View v, int position);
        public void onMoreClick(View v, int position);
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Each adapter decides where the listener is kept.
     */
    abstract public void setOnItemClickListener(OnItemClickListener listener);
}
