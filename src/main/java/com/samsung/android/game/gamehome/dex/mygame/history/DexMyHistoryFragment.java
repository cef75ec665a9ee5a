/*
 * Shows the game history screen, with a HistoryPresenter doing the work. The fragment is retained,
 * so one presenter is created in onCreate and lives across activity recreation. Each new view is
 * attached in onCreateView and detached in onDestroyView. Between onStart and onStop two local
 * event helpers deliver games-refresh and database events to onEvent, which asks the presenter to
 * refresh 500 ms later. A click listener given before onCreate is held and passed on once the
 * presenter exists.
 */
package com.samsung.android.game.gamehome.dex.mygame.history;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DexLogConstants;
import com.samsung.android.game.gamehome.dex.utils.DexLogUtil;

public class DexMyHistoryFragment extends Fragment implements ILocalEventCallback {
    public static final String TAG = "DexMyHistoryFragment";

    /**
     * Package-private. It is null until onCreate, so hasHistory, onConfigurationChanged and the
     * other presenter calls need onCreate to have run first.
     */
    HistoryPresenter presenter;

    private LocalEventHelper gameRefreshHelper;

    private LocalEventHelper dbChangeHelper;

    // Kept until the presenter exists in onCreate
    private HistoryPresenter.HistoryClickListener pendingClickListener;

    /**
     * onStop uses this same application context to dispose the helpers that registerEventHelpers
     * created with it. It returns null while the fragment is not attached.
     */
    @Nullable
    private Context getAppContext() {
        Context context = getContext();
        return (context != null) ? context.getApplicationContext() : null;
    }
    /**
     * Both helpers are created and cleared together, so checking one field is enough to stop a
     * second onStart from registering twice. Nothing is registered while the fragment has no
     * context.
     */
    private void registerEventHelpers() {
        if (gameRefreshHelper != null) return;
        final Context context = getAppContext();
        if (context == null) return;

        // Each helper listens for one filter key and reports to this fragment through onEvent.
        gameRefreshHelper = new LocalEventHelper(context, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, this);
        dbChangeHelper = new LocalEventHelper(context, LocalEventHelper.FilterKey.DB_CHANGED, this);
    }

    public boolean hasHistory() {
        return presenter.hasHistory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The retained fragment is not rebuilt on a configuration change, so the presenter has to
        // redo its layout itself.
        presenter.updateLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate runs once and keeps the presenter, while
        // onCreateView runs again for every new view.
        setRetainInstance(true);
        presenter = new HistoryPresenter();
        // Passes on a listener stored before onCreate, which may be null, then drops the buffer so
        // that later calls go straight to the presenter.
        presenter.setHistoryClickListener(pendingClickListener);
        pendingClickListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: view: ");
        DexMyHistoryView view = (DexMyHistoryView) inflater.inflate(R.layout.dex_fragment_my_history, container, false);
        // Attaching here pairs with detachView in onDestroyView, so the presenter only ever holds
        // the current view.
        presenter.attachView(view);
        // The history-view log is skipped when the presenter's selected menu is PLAY_LOG.
        if (presenter.getSelectedMenu() != HistoryMenu.Item.PLAY_LOG) {
            DexLogUtil.sendLog(DexLogConstants.MyHistory.HISTORY_VIEW);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onEvent(String name, String... values) {
        // valueOf throws IllegalArgumentException for a name that is not an EventKey constant.
        // Other keys fall through and do nothing. The Handler is made without a looper argument,
        // so the refresh runs on the calling thread's looper.
        switch (LocalEventHelper.EventKey.valueOf(name)) {
            case KEY_MY_GAMES_REFRESH:
            case KEY_DB_ADDED:
            case KEY_DB_REMOVED:
                // Refresh shortly after the games list or the database changes
                new Handler().postDelayed(() -> presenter.refresh(), 500);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
        // Registering on every start, with disposal in onStop, means events are handled only while
        // the fragment is started.
        registerEventHelpers();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
        // Each helper is disposed with the application context and its field set to null, so the
        // next onStart registers it again.
        final Context context = getAppContext();
        if (context == null) return;

        if (gameRefreshHelper != null) {
            gameRefreshHelper.dispose(context);
            gameRefreshHelper = null;
        }

        if (dbChangeHelper != null) {
            dbChangeHelper.dispose(context);
            dbChangeHelper = null;
        }
    }

    /**
     * Before onCreate the listener is only stored, and a second call at that stage replaces the
     * first. After onCreate it goes straight to the presenter.
     */
    public void setHistoryClickListener(HistoryPresenter.HistoryClickListener listener) {
        Log.d(TAG, "setHistoryClickListener: ");
        if (presenter != null) {
            presenter.setHistoryClickListener(listener);
        } else {
            pendingClickListener = listener;
        }
    }

    public HistoryPresenter getPresenter() {
        return presenter;
    }
}
