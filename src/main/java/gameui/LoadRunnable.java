package gameui;

import android.view.View;

import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.DownloadManageActivity;

/**
 * Kind 11: the download screen reloads its list from the service's tasks and shows the empty text
 * when there are none.
 */
public class LoadRunnable implements Runnable {
    private final DownloadManageActivity activity;

    public LoadRunnable(int kind, DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DownloadManageActivity.downloadingApps = DownloadInstallService.downloads;
        activity.downloadAdapter.setItems(DownloadManageActivity.downloadingApps);
        activity.downloadAdapter.notifyDataSetChanged();
        activity.emptyText.setVisibility(DownloadManageActivity.downloadingApps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
