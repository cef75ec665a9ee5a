package mygames;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.mypage.games.FavoriteGenres;
import com.samsung.android.game.gamehome.mypage.games.MyGamesAdapter;
import com.samsung.android.game.gamehome.mypage.games.MyGamesFragment;
import com.samsung.android.game.gamehome.mypage.games.MyGamesItem;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagItem;

import java.util.List;

/**
 * The My Games list's loads. Kind 0 brings the play history up to date and reads the genre summary,
 * the tags and the games of the fragment's period, then shows them (or the empty view); kind 1 does
 * the same only when the history has something new (on resume); kind 2 reads the games of a newly
 * chosen period; kind 3 (posted on the main thread after a change) starts kind 0 on a new thread.
 */
public class MyGamesTask implements Runnable {
    private final MyGamesFragment fragment;
    private final int kind;

    public MyGamesTask(MyGamesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = fragment.appContext;
        if (context == null) {
            return;
        }
        MyGamesManager manager = MyGamesManager.getInstance();
        switch (kind) {
            case 1:
                if (!manager.hasUpdate(context)) {
                    return;
                }
                // fall through: the history changed, so everything is read again
            case 0: {
                manager.calculatePerHour(context);
                FavoriteGenres summary = manager.getFavoriteGenres();
                List<MyGamesTagItem> tags = manager.getTagItems(context);
                List<MyGamesItem> games = manager.getHistoryItemsByPeriod(context, fragment.period);
                HandlerUtil.post(() -> show(summary, tags, games));
                break;
            }
            case 2: {
                List<MyGamesItem> games = manager.getHistoryItemsByPeriod(context, fragment.period);
                HandlerUtil.post(() -> {
                    if (fragment.adapter != null && games != null) {
                        fragment.adapter.refreshGames(games);
                    }
                });
                break;
            }
            case 3:
                new Thread(new MyGamesTask(fragment, 0)).start();
                break;
            default:
                break;
        }
    }

    private void show(FavoriteGenres summary, List<MyGamesTagItem> tags, List<MyGamesItem> games) {
        Activity activity = fragment.getActivity();
        if (activity == null || fragment.recyclerView == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        boolean empty = summary == null || games == null;
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        if (fragment.adapter == null) {
            fragment.adapter = new MyGamesAdapter(activity, summary, tags, games, fragment.period, fragment, null);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.updateData(summary, tags, games);
        }
        fragment.adapter.notifyItemChanged(2, "loadingStop");
    }
}
