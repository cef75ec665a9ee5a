/*
 * Caches the views of one game row: icon, title, play-time text, play-time bar and selection icon.
 * They are looked up by id once when the holder is created, and callers fill them through the
 * getters and setTimeInfo.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class GameItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView;
    private TextView timeInfoView;
    private ProgressBar playTimeBar;
    private ImageView selectIcon;

    /**
     * getRoot returns this inner item layout, not the holder's itemView.
     */
    private View itemLayout;

    public GameItemViewHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_layout);
        iconView = itemView.findViewById(R.id.imageview_gameicon_myhistory);
        titleView = itemView.findViewById(R.id.textview_gametitle_myhistory);
        timeInfoView = itemView.findViewById(R.id.textview_timeinfo_myhistory);
        playTimeBar = itemView.findViewById(R.id.progressbar_playtime_myhistory);
        selectIcon = itemView.findViewById(R.id.my_games_icon_select);
    }

    /**
     * The only setter; callers change the other views through their getters.
     */
    public void setTimeInfo(String s) {
        timeInfoView.setText(s);
    }

    public View getRoot() {
        return itemLayout;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ProgressBar getPlayTimeBar() {
        return playTimeBar;
    }

    public ImageView getSelectIcon() {
        return selectIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
