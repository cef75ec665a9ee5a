/*
 * Shows the user's game history in a recycler list, with a progress bar and an empty-state view,
 * reloading through MyGamesTask runnables started with different mode numbers. View creation, each
 * resume and period changes run a task on a new thread. Local DB-changed or refresh events post
 * one through HandlerUtil with a 1.5 second delay. The period is read from the "myGamesPeriod"
 * preference and kept in step with the adapter's sortIndex. The event helpers and views live from
 * onViewCreated or onCreateView until onDestroyView releases them.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

import mygames.MyGamesTask;
import mygames.MyGamesListener;

public class MyGamesFragment extends Fragment
        implements MyGamesListener, ILocalEventCallback {
    /**
     * The last period seen; it is compared with the stored preference on each resume.
     */
    public int period;
    public MyGamesAdapter adapter;
    public KSRecyclerView recyclerView;
    public View progressBar;
    public View emptyView;
    public Context appContext;
    public LocalEventHelper refreshHelper, dbChangedHelper;

    @Override
    public final void onResume() {
        super.onResume();

        new Thread(new MyGamesTask(this, 1)).start();

        if (adapter != null) {
            // Item 2 is redrawn only when the stored period differs from both the fragment's and
            // the adapter's value. The "changingIndex" payload asks for a partial rebind. After
            // onDestroyView() the adapter is null and this is skipped.
            int newPeriod = PreferenceUtil.getInt(appContext, "myGamesPeriod");
            if (period != newPeriod) {
                period = newPeriod;
                if (adapter.sortIndex != newPeriod) {
                    adapter.sortIndex = newPeriod;
                    adapter.notifyItemChanged(2, "changingIndex");
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // appContext is set in onAttach, which runs before this, so both the preference read and
        // the helpers can use it.
        period = PreferenceUtil.getInt(appContext, "myGamesPeriod");

        // Both helpers are disposed and nulled in onDestroyView().
        dbChangedHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.DB_CHANGED, this);
        refreshHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, this);

        new Thread(new MyGamesTask(this, 0)).start();
    }

    /**
     * With checkDb the period argument is ignored: the progress bar is shown and the mode-0 task
     * runs again. Otherwise the period is stored first and the mode-2 task runs, with no progress
     * bar.
     */
    public final void onPeriodSelected(int period, boolean checkDb) {
        if (checkDb) {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new MyGamesTask(this, 0)).start();
        } else {
            this.period = period;
            new Thread(new MyGamesTask(this, 2)).start();
        }
    }

    @Override
    public final void onEvent(String eventStr, String... params) {
        // valueOf throws IllegalArgumentException for a string that is not an EventKey name, so
        // only known key names may arrive here.
        LocalEventHelper.EventKey key = LocalEventHelper.EventKey.valueOf(eventStr);
        switch (key) {
            case KEY_DB_ADDED:
            case KEY_MY_GAMES_REFRESH: {
                // Both keys post the same mode-3 task to run 1500 ms later; all other keys are
                // ignored.
                HandlerUtil.postDelayed(new MyGamesTask(this,3), 1500);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The application context is kept; it is used for the preference reads and for registering
        // and disposing the event helpers.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_games_history, viewGroup, false);

        recyclerView = (KSRecyclerView) inflate.findViewById(R.id.my_games_recycler_view);
        recyclerView.setFastScrollerEnabled(false);
        // With no item animator, changes such as the period rebind in onResume redraw without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        progressBar = inflate.findViewById(R.id.my_games_progres_bar);

        emptyView = inflate.findViewById(R.id.my_games_no_item);
        emptyView.findViewById(R.id.empty_item_icon).setVisibility(View.GONE);
        ((TextView)emptyView.findViewById(R.id.empty_item_text)).setText(getString(R.string.DREAM_GH_NPBODY_NO_GAMES_AVAILABLE));

        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (refreshHelper != null) {
            refreshHelper.dispose(appContext);
            refreshHelper = null;
        }

        if (dbChangedHelper != null) {
            dbChangedHelper.dispose(appContext);
            dbChangedHelper = null;
        }

        // Setting the adapter to null makes onResume skip its period check until a new adapter is
        // set.
        recyclerView.release();
        adapter = null;
        recyclerView = null;
    }
}
