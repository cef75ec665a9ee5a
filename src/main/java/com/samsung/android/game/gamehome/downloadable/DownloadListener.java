/*
 * Routes the download service's three callbacks to the one screen the listener was built for. Each
 * constructor sets one screen field and leaves the others null; the kind argument is not stored.
 * The checks run in the order search, gift list, event page and then download screen. All view
 * work is posted with runOnUiThread or a view post, so it runs on the UI thread whatever thread
 * the callback arrives on.
 */
package com.samsung.android.game.gamehome.downloadable;

import com.samsung.android.game.gamehome.benefit.BenefitEventDetailActivity;
import com.samsung.android.game.gamehome.benefit.BenefitGiftListActivity;
import com.samsung.android.game.gamehome.search.SearchActivityCHN;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The service listener of a screen that shows downloads. Kind 0, the download screen: a task's
 * progress redraws its rows, a change of the task list reloads the list. Kind 4, an event's page:
 * its game rows follow their downloads. Kind 5, a game's gift list: the game's download state
 * redraws its button. Kind 1, the search screen: its result and popular game rows follow their
 * downloads.
 */
public class DownloadListener implements DownloadInstallService.DownloadListener {
    private final DownloadManageActivity activity;
    private final BenefitEventDetailActivity eventPage;
    private final BenefitGiftListActivity giftList;
    /**
     * Not final because the search constructor sets it after delegating to the gift list
     * constructor.
     */
    private SearchActivityCHN search;

    DownloadListener(DownloadManageActivity activity, int kind) {
        this.activity = activity;
        this.eventPage = null;
        this.giftList = null;
    }

    public DownloadListener(BenefitEventDetailActivity eventPage, int kind) {
        this.activity = null;
        this.eventPage = eventPage;
        this.giftList = null;
    }

    public DownloadListener(BenefitGiftListActivity giftList, int kind) {
        this.activity = null;
        this.eventPage = null;
        this.giftList = giftList;
    }

    public DownloadListener(SearchActivityCHN search, int kind) {
        // The cast selects the gift list overload. Passing null leaves activity, eventPage and
        // giftList all null, so only search is set.
        this((BenefitGiftListActivity) null, kind);
        this.search = search;
    }

    /**
     * Every search row is touched, whatever package changed. The result list is rebound over all
     * its items with the "updateDownloadProgress" payload, so bound holders can update in place,
     * while the popular games list is fully rebound.
     */
    private void refreshSearchRows() {
        search.runOnUiThread(() -> {
            RecyclerView.Adapter<?> results = search.resultRecyclerView.getAdapter();
            if (results != null) {
                results.notifyItemRangeChanged(0, results.getItemCount(), "updateDownloadProgress");
            }
            if (search.recommendController != null && search.recommendController.getPopularGameViewAdapter() != null) {
                RecyclerView popular = search.recommendController.getPopularGameViewAdapter().getConnectedView();
                if (popular != null && popular.getAdapter() != null) {
                    popular.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isGiftGame(String pkgName) {
        // A gift list with no recommended gift matches no package.
        return giftList.recommendGift != null && giftList.recommendGift.getApp_pkg().equals(pkgName);
    }

    private void showGiftGameState(String pkgName) {
        if (!isGiftGame(pkgName)) {
            return;
        }
        // A package with no task in the downloads map is shown as 0 of 0 bytes.
        AppData task = (AppData) DownloadInstallService.downloads.get(pkgName);
        long downloaded = task == null ? 0L : task.getDownloaded();
        long total = task == null ? 0L : task.getTotal();
        giftList.runOnUiThread(() -> giftList.updateDownloadButton(pkgName, downloaded, total));
    }

    private void refreshEventGames() {
        eventPage.runOnUiThread(() -> {
            if (eventPage.gameAdapter != null) {
                eventPage.gameAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateDownloadProgress(String pkgName, long downloaded, long total) {
        if (search != null) {
            refreshSearchRows();
            return;
        }
        // For a gift list, progress of any other package does nothing, since eventPage and
        // activity are null for it.
        if (giftList != null && isGiftGame(pkgName)) {
            giftList.runOnUiThread(() -> giftList.updateDownloadButton(pkgName, downloaded, total));
        } else if (eventPage != null) {
            eventPage.runOnUiThread(() -> {
                if (eventPage.gameAdapter != null) {
                    eventPage.gameAdapter.updateProgress(pkgName, downloaded, total);
                }
            });
        } else if (activity != null) {
            activity.runOnUiThread(() -> {
                if (activity.downloadAdapter != null) {
                    activity.downloadAdapter.notifyProgressChanged(pkgName);
                }
            });
        }
    }

    @Override
    public void notifyDownloadStateChange(String pkgName) {
        if (search != null) {
            refreshSearchRows();
            return;
        }
        if (giftList != null) {
            showGiftGameState(pkgName);
            return;
        }
        if (eventPage != null) {
            refreshEventGames();
            return;
        }
        // Only the download screen reaches here; it redraws the package's task row and its entry
        // in the popular games strip.
        activity.runOnUiThread(() -> {
            if (activity.downloadAdapter != null) {
                activity.downloadAdapter.notifyProgressChanged(pkgName);
            }
            if (activity.popularAdapter != null) {
                activity.popularAdapter.notifyPackageChanged(pkgName);
            }
        });
    }

    @Override
    public void notifyDownloadListChange(String state) {
        if (search != null) {
            refreshSearchRows();
            return;
        }
        if (giftList != null) {
            // ApkInfoCallback and InstallReceiver pass a package name as this argument, so it is
            // matched against the gift game's package.
            showGiftGameState(state);
            return;
        }
        if (eventPage != null) {
            refreshEventGames();
            return;
        }
        // The reload is posted to the download list view so the LoadRunnable runs on the UI
        // thread.
        activity.downloadList.post(new gameui.LoadRunnable(11, activity));
    }
}
