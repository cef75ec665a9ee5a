/*
 * Builds the detail page's scrollable content from four section objects stacked in one vertical
 * LinearLayout, and fills them from fields the activity shares with DetailCallback. The
 * constructor reads activity.dhandler.data at once, so it needs the app info parsed first.
 * AppDetailView reports success only once that is true. DetailCallback calls showRelatedGames
 * again whenever recommendations arrive after the view exists.
 */
package gameui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailActivity;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailAppInfo;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailAppInfoObj;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailDownload;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailHeadInfo;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailPopularGame;

import java.util.ArrayList;

/**
 * The detail page's content: head, download button, app info and the related games, one under
 * the other.
 */
public class InfoView {
    private final GameDetailActivity activity;
    private final GameDetailHeadInfo headInfo;
    private final GameDetailDownload download;
    private final GameDetailAppInfo appInfo;
    private final GameDetailPopularGame popularGame;
    private final ScrollView view;

    public InfoView(GameDetailActivity activity) {
        this.activity = activity;
        headInfo = new GameDetailHeadInfo(activity);
        // popularGame is created before download, which takes it as a constructor argument.
        popularGame = new GameDetailPopularGame(activity);
        download = new GameDetailDownload(popularGame, activity);
        appInfo = new GameDetailAppInfo();
        LinearLayout sections = new LinearLayout(activity);
        sections.setOrientation(LinearLayout.VERTICAL);
        sections.addView(headInfo.getRootView());
        sections.addView(download.getRootView());
        sections.addView(appInfo.getRootView());
        sections.addView(popularGame.getRootView());
        view = new ScrollView(activity);
        view.addView(sections);
        // Filling the sections here covers answers that arrived before this view was built.
        refresh();
        showRelatedGames();
    }

    public View getView() {
        return view;
    }

    /** Shows the app info again; the download section follows the service while the page is resumed. */
    public void refresh() {
        GameDetailAppInfoObj data = activity.dhandler.data;
        headInfo.setData(data);
        appInfo.setData(data);
        download.setData(data, activity.isResumed);
    }

    public void showRelatedGames() {
        // An empty list returns early, so an empty answer leaves the games the section already
        // shows.
        if (activity.relatedGameList.isEmpty()) {
            return;
        }
        // The section gets a new list, so later clearing and refilling of relatedGameList by
        // DetailCallback does not touch it.
        popularGame.setData(new ArrayList<>(activity.relatedGameList));
        RecyclerView list = popularGame.getRootView().findViewById(R.id.popular_game);
        // runs after the list's adapter, which the section posts to the same queue
        list.post(() -> activity.adapter = new ContentListAdapter(list));
    }
}
