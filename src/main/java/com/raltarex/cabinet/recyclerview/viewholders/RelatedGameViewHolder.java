/*
 * Child row view holder that binds one GridRecycleView and returns it through getGameRecycleView;
 * it sets no adapter or data itself.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.R;

public class RelatedGameViewHolder extends ChildViewHolder {
    @BindView(R.id.cabinet_game_row_recycler_view)
    GridRecycleView mGameRecycleView;

    public RelatedGameViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public GridRecycleView getGameRecycleView() {
        return mGameRecycleView;
    }

}
