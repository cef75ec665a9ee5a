/*
 * Drives the download button on a game's detail page through four states: not downloaded,
 * downloading, downloaded and installed. refreshView(data, true) keeps the app info and registers
 * a listener with DownloadInstallService, and refreshUI then picks a state from the installation
 * and service status. Service callbacks post a message to a Handler, which redraws progress only
 * for this page's package, while list changes are forwarded to the popular-games panel. Clicks act
 * on the current state, and the progress helpers both render text and set that state, so
 * downloadState follows the last redraw.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

public class GameDetailDownload extends GameDetailBase<GameDetailAppInfoObj> implements View.OnClickListener {
    private Button btnDownload;
    private GameDetailAppInfoObj mAppInfo;
    private GameDetailPopularGame mPopularGame;
    private RelativeLayout rlDownload;
    /**
     * Looked up with the same id as rlDownload, so both fields refer to one progress layout.
     */
    RelativeLayout gameDownloadLayout;
    TextView gameDownloadPercent;
    ProgressBar gameDownloadProgres;
    /**
     * This initializer, and those of the listener and the handler, run after the base constructor
     * has already called initView.
     */
    private DOWNLOAD_STATE downloadState = DOWNLOAD_STATE.STATE_DOWNLOAD_NONE;
    private Context mContext;

    enum DOWNLOAD_STATE {
        STATE_DOWNLOAD_NONE,
        STATE_DOWNLOADING,
        STATE_DOWNLOADED,
        STATE_INSTALLED;
    }

    public GameDetailDownload(GameDetailPopularGame mPopularGame,Context context) {
        this.mPopularGame = mPopularGame;
        // mContext is still null while initView runs from the superclass constructor, which is why
        // initView uses GameDetailUtils.getContext() instead.
        mContext=context;
    }

    @Override
    public View initView() {
        View view = View.inflate(GameDetailUtils.getContext(), R.layout.layout_detail_download, null);
        btnDownload = view.findViewById(R.id.btn_download);
        rlDownload = view.findViewById(R.id.game_detail_download_view);
        btnDownload.setOnClickListener(this);
        rlDownload.setOnClickListener(this);
        gameDownloadLayout =view.findViewById(R.id.game_detail_download_view);
        gameDownloadProgres=view.findViewById(R.id.game_detail_download_progress_btn);
        gameDownloadPercent=view.findViewById(R.id.game_detail_download_percent);
        return view;
    }

    public void setDownloadInstallListener(){
        LogUtil.d("GLG-setDownloadInstallListener");
        // Replaces whatever listener the service held, then sets the state from the current status
        // right away.
        DownloadInstallService.setListener(downloadInstallListener);
        refreshUI();
    }

    @Override
    public void refreshView(GameDetailAppInfoObj data, boolean downloadResume) {
        mAppInfo = data;
        if (downloadResume) {
            setDownloadInstallListener();
        }
    }
    /**
     * The checks run in order: an installed app wins over an active download, which wins over a
     * finished file. mAppInfo must already be set by refreshView.
     */
    private void refreshUI() {
        if (PackageUtil.isAppInstalled(GameDetailUtils.getContext(), mAppInfo.packageName)) {
            downloadState = DOWNLOAD_STATE.STATE_INSTALLED;
            btnDownload.setVisibility(View.VISIBLE);
            gameDownloadLayout.setVisibility(View.GONE);
            btnDownload.setText(GameDetailUtils.getContext().getString(R.string.DREAM_GB_BUTTON2_OPEN_GAME_CHN));
            btnDownload.setTextColor(GameDetailUtils.getContext().getColor(R.color.main_discovery_shape_download_button_blue));
            btnDownload.setBackgroundResource(R.drawable.shape_open_button_chn);
        } else if (DownloadInstallService.isDownloading(mAppInfo.packageName)) { //判断应用程序是否正在下载
            downloadState = DOWNLOAD_STATE.STATE_DOWNLOADING;
            // Delegates to updateDownloadProgress, which shows the progress layout or falls back
            // to the not-downloaded state when the service reports -1.
            updateDownloadProgress(mAppInfo.packageName);
        } else if (DownloadInstallService.isDownloadCompleted(mAppInfo.packageName)) { //判断应用程序是否已下载完成
            downloadState = DOWNLOAD_STATE.STATE_DOWNLOADED;
            btnDownload.setVisibility(View.VISIBLE);
            gameDownloadLayout.setVisibility(View.GONE);
            btnDownload.setText(mContext.getString(R.string.MIDS_GH_TBOPT_INSTALL));
            btnDownload.setTextColor(GameDetailUtils.getContext().getColor(R.color.main_discovery_shape_download_button_blue));
            btnDownload.setBackgroundResource(R.drawable.shape_open_button_chn);
        } else {
            // NONE only restores visibility, so the button keeps whatever text and background the
            // layout or an earlier state gave it.
            downloadState = DOWNLOAD_STATE.STATE_DOWNLOAD_NONE;
            btnDownload.setVisibility(View.VISIBLE);
            gameDownloadLayout.setVisibility(View.GONE);
        }
    }

    private DownloadInstallService.DownloadListener downloadInstallListener = new DownloadInstallService.DownloadListener() {
        @Override
        public void notifyDownloadStateChange(String pkgName) {
            // The callback is routed through the handler, so the view update runs on the looper of
            // the thread that constructed this object.
            Message msg = handler.obtainMessage();
            msg.what = NOTIFY_DOWNLOAD_STATE_CHANGE;
            msg.obj = pkgName;
            handler.sendMessage(msg);
        }

        @Override
        public void notifyDownloadListChange(String state) {
            // List changes go straight to the popular-games panel without passing through the
            // handler.
            if (mPopularGame != null) {
                mPopularGame.updateDownloadPopularGameAdapterr();
            }
        }
    };

    private static final int NOTIFY_DOWNLOAD_STATE_CHANGE = 8;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_DOWNLOAD_STATE_CHANGE:
                    // msg.obj carries the package name, and events for other packages are ignored.
                    if (msg.obj != null &&
                            mAppInfo.packageName != null &&
                            mAppInfo.packageName.equals((String) msg.obj))
                        updateDownloadProgress(mAppInfo.packageName);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                // While a download is in progress the button is hidden by setDownloadState, and
                // this switch takes no action for that state.
                switch (downloadState) {
                    case STATE_DOWNLOAD_NONE:
                        // After the install request, the progress layout is shown at once; its
                        // text reads as waiting until the service has size data for the package.
                        GameLauncherUtil.installDirectly(GameDetailUtils.getContext(), mAppInfo.packageName, mAppInfo.name, mAppInfo.iconUrl);
                        setDownloadState(mAppInfo.packageName);
                        break;
                    case STATE_DOWNLOADED:
                        DownloadInstallService.installPackage(GameDetailUtils.getContext(), mAppInfo.packageName);
                        break;
                    case STATE_INSTALLED:
                        try {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launch entry. A failed launch is only logged.
                            Intent intent = GameDetailUtils.getContext().getPackageManager().getLaunchIntentForPackage(mAppInfo.packageName);
                            GameDetailUtils.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException | NullPointerException e) {
                            LogUtil.e(e.getMessage());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.game_detail_download_view:
                // Tapping the progress layout installs a finished download, or offers to delete
                // one that is still running.
                switch (downloadState) {
                    case STATE_DOWNLOADED:
                        DownloadInstallService.installPackage(GameDetailUtils.getContext(), mAppInfo.packageName);
                        break;
                    case STATE_DOWNLOADING:
                        GameLauncherUtil.showDeleteDownloadDialog(mContext, mAppInfo.packageName);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats the progress label and sets downloadState as a side effect. For example, 30 of 120
     * bytes gives 30*100/120 = 25, shown as "25%", with state DOWNLOADING. Equal sizes give the
     * install label, the open-button background and state DOWNLOADED. A zero size gives the
     * waiting label, while a missing record returns that label and leaves the state unchanged.
     */
    public String getDownloadPercentText(String pkgName) {
        AppData newAppData = (AppData) DownloadInstallService.downloads.get(pkgName);
        if (newAppData == null) {
            return mContext.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
        }
        String percent;
        long downloadedSize = newAppData.getDownloaded();

        long totalSize = newAppData.getTotal();
        if (downloadedSize > 0 && totalSize > 0) {
            if (downloadedSize == totalSize) {
                percent = mContext.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                gameDownloadLayout.setBackgroundResource(R.drawable.shape_open_button_chn);
                downloadState = DOWNLOAD_STATE.STATE_DOWNLOADED;
            } else {
                percent = ((int) (downloadedSize * 100 / totalSize)) + "%";
                downloadState = DOWNLOAD_STATE.STATE_DOWNLOADING;
            }
        } else {
            percent = mContext.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
            downloadState = DOWNLOAD_STATE.STATE_DOWNLOADING;
        }
        return percent;
    }

    /**
     * Returns a whole percent for the progress bar: 60 of 240 gives 25. A missing record, a total
     * of zero or less, or a negative downloaded size all give 0.
     */
    public int getDownloadProgress(String pkgName) {
        AppData newAppData = (AppData) DownloadInstallService.downloads.get(pkgName);
        if (newAppData == null) {
            return 0;
        }
        long downloadedSize = newAppData.getDownloaded();
        long totalSize = newAppData.getTotal();
        if (totalSize > 0 && downloadedSize >= 0) {
            return (int) (downloadedSize * 100 / totalSize);
        }
        return 0;
    }

    /**
     * Runs both after an install click and on each state-change message. The percent-text call
     * also updates downloadState and may switch the layout to the install look.
     */
    private void setDownloadState(String pkgName) {
        btnDownload.setVisibility(View.GONE);
        gameDownloadLayout.setVisibility(View.VISIBLE);
        gameDownloadProgres.setProgress(getDownloadProgress(pkgName));
        gameDownloadPercent.setText(getDownloadPercentText(pkgName));
    }

    public void updateDownloadProgress(String pkgName) {
        if (gameDownloadLayout != null) {
            // The service returns -1 when the package has no tracked download. In that case the
            // button comes back and the state resets to NONE; any other value redraws the progress
            // layout.
            int percent = DownloadInstallService.getDownloadProgress(pkgName);
            if (percent == -1) {
                downloadState = DOWNLOAD_STATE.STATE_DOWNLOAD_NONE;
                btnDownload.setVisibility(View.VISIBLE);
                gameDownloadLayout.setVisibility(View.GONE);
            } else {
                setDownloadState(pkgName);
            }
        }
    }

}
