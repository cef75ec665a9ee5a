package com.samsung.android.game.gamehome.detail;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.discovery.DiscoveryThemeActivity;

/** The category section's header: opens the whole theme (the group) the category games come from. */
class HeaderMoreListener implements View.OnClickListener {
    protected final DetailAdapter adapter;

    HeaderMoreListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    protected FirebaseKey.Pair getLogKey() {
        return FirebaseKey.GameDetails.ThemeLists;
    }

    @Override
    public void onClick(View v) {
        if (adapter.groupItem == null) {
            return;
        }
        BigData.sendFBLog(getLogKey(), adapter.groupItem.id);
        // The theme screen loads a theme by its id, as its deep link does.
        Intent intent = new Intent(adapter.context, DiscoveryThemeActivity.class);
        intent.putExtra("themeId", adapter.groupItem.id);
        adapter.context.startActivity(intent);
    }
}
