/*
 * Holds the header row of the pre-registration detail list: the game icon, title, publisher, main
 * video area and registration layout. Each view is looked up once from the inflated item view and
 * handed out through getters, so the adapter can fill them on each bind.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ImageView gameIcon;
    private TextView gameTitle;
    private View mainVideo;
    private TextView publisher;
    private View preRegistrationLayout;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.gameIcon = (ImageView) itemView.findViewById(R.id.detail_game_icon);
        this.gameTitle = (TextView) itemView.findViewById(R.id.detail_game_title);
        this.publisher = (TextView) itemView.findViewById(R.id.detail_game_publisher);
        this.mainVideo = itemView.findViewById(R.id.detail_main_video);
        this.preRegistrationLayout = itemView.findViewById(R.id.pre_registration_layout);
        // Every new holder forces the registration layout visible with no background, whatever the
        // inflated layout sets, before the adapter passes it to PreRegistrationManager.
        this.preRegistrationLayout.setVisibility(View.VISIBLE);
        this.preRegistrationLayout.setBackground(null);
    }

    public ImageView getGameIcon() {
        return this.gameIcon;
    }

    public View getMainVideo() {
        return this.mainVideo;
    }

    public TextView getPublisher() {
        return this.publisher;
    }

    public View getPreRegistrationLayout() {
        return this.preRegistrationLayout;
    }

    public TextView getGameTitle() {
        return this.gameTitle;
    }
}
