package gameui;

import android.view.View;

import com.samsung.android.game.gamehome.detail.appdetail.GameDetailActivity;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailLoading;

/**
 * The detail page: loading until the app info arrives, then its sections (InfoView); the error
 * view when the call failed, whose retry asks the server again.
 */
public class AppDetailView extends GameDetailLoading {
    private final GameDetailActivity activity;
    public volatile boolean failed = false;

    public AppDetailView(GameDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public LoadingState getState() {
        if (activity.dhandler != null && activity.dhandler.data != null) {
            return LoadingState.STATE_SUCCESS;
        }
        if (failed) {
            failed = false;
            return LoadingState.STATE_ERROR;
        }
        // a retry: the answer loads the page again
        activity.gl.getAppInfo(activity.pkgName, activity.callback);
        return null;
    }

    @Override
    public View createContentView() {
        activity.infoView = new InfoView(activity);
        return activity.infoView.getView();
    }
}
