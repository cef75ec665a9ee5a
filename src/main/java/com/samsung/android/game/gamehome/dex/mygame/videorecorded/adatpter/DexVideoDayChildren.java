/*
 * Binds one day header row of the recorded-video list. The constructor looks up the title view
 * once through init, and setModel later copies a DexVideoRecordedDayModel's title into it.
 * setModel relies on the constructor having already set title.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.adatpter;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoRecordedDayModel;

public class DexVideoDayChildren extends ChildViewHolder {

    // region Constructor

    public DexVideoDayChildren(View itemView) {
        super(itemView);
        // find view
        init();
    }

    private void init() {
        title = (TextView) itemView.findViewById(R.id.dex_my_game_video_day_header_title);
    }

    // endregion

    // region PUBLIC - Setter && Getter

    public void setModel(DexVideoRecordedDayModel model) {
        // Only the title is shown; the model's video count is not read here.
        title.setText(model.getTitle());
    }

    // endregion

    // region Private

    private TextView title;

    // endregion
}
