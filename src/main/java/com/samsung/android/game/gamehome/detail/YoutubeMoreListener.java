/*
 * Opens a YouTube search for the adapter's game on click, or shows a short not-available toast
 * when the device cannot resolve the search intent. The analytics event is sent only after a
 * launch, because the toast path returns before it.
 */
package com.samsung.android.game.gamehome.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.PackageUtil;

/** The YouTube block's more button: the same search on YouTube itself. */
class YoutubeMoreListener implements View.OnClickListener {
    private final DetailAdapter adapter;

    YoutubeMoreListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String query = YouTubeUtil.createSearchQuery(adapter.packageName, adapter.gameName);
        Intent intent = YouTubeUtil.getSearchYoutubeVideoIntent(query);
        if (!PackageUtil.canResolve(adapter.context, intent)) {
            Toast.makeText(adapter.context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
            return;
        }
        // setFlags replaces any flags the intent already had with NEW_TASK alone, which Android
        // requires when starting an activity from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        BigData.sendFBLog(FirebaseKey.GameDetails.Youtube);
    }
}
