/*
 * Writes the detail page's server answers into fields of the activity: parsed app info goes to
 * dhandler, and related games go to relatedGameList. Both app info paths end in testcv.load(),
 * which makes AppDetailView decide again. The failed flag is set first, so that decision shows the
 * error view while no app info has parsed.
 */
package gameui;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailActivity;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The detail page's server answers: the app info fills the page, the recommendations fill its
 * related games; a failed app info call shows the error view.
 */
public class DetailCallback implements GLServerAPICallback {
    private final GameDetailActivity activity;

    public DetailCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInfoReceived(String result) {
        try {
            // On a parse error, dhandler keeps its earlier value.
            activity.dhandler = new DetailHandler(result, activity.pkgName, activity.size);
        } catch (JSONException e) {
            LogUtil.e("app info: " + e.getMessage());
            activity.testcv.failed = true;
        }
        activity.testcv.load();
    }

    @Override
    public void onSearchRecommend(ArrayList<SearchRecommend> searchRecommends) {
        activity.recommendedGames = searchRecommends;
        // The list is cleared first, so each answer replaces the previous games rather than adding
        // to them. A null answer or a null game list leaves it empty.
        activity.relatedGameList.clear();
        if (searchRecommends != null) {
            for (SearchRecommend recommend : searchRecommends) {
                if (recommend.getSearchGames() != null) {
                    activity.relatedGameList.addAll(recommend.getSearchGames());
                }
            }
        }
        // Before the content view exists there is nothing to redraw. InfoView's constructor reads
        // relatedGameList itself.
        if (activity.infoView != null) {
            activity.infoView.showRelatedGames();
        }
    }

    @Override
    public void onAPIFailed(int failReason) {
        // Any other failure reason leaves the page unchanged.
        if (failReason == APIFailReason.GET_APP_INFO_FAIL) {
            activity.testcv.failed = true;
            activity.testcv.load();
        }
    }
}
