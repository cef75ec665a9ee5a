/*
 * Hosts the add-application screen as a retained fragment and hands the view work to a controller
 * created once in onCreate. Through IOnViewCreatedListener the controller receives each newly
 * inflated view, then the input method manager once the activity exists, and finally a cleanup
 * call in onDestroy, after which the reference is dropped. Each onResume sets the toolbar title,
 * starts the app list service and sends an analytics event. onSearchQueryReceive pushes an outside
 * query into the bound view's SearchView and does nothing when the controller or view is gone.
 */
package com.raltarex.addapp;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toolbar;

import com.raltarex.addapp.view.DexAddAppView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;

public class DexAddAppFragment extends Fragment {
    private static final String TAG = DexAddAppFragment.class.getSimpleName();

    private IOnViewCreatedListener onViewCreatedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so onCreate runs once and the
        // controller is bound to each newly inflated view.
        setRetainInstance(true);
        setHasOptionsMenu(false);

        // The controller gets the application context, which outlives the activities this retained
        // fragment is reattached to.
        DexAddAppController controller = new DexAddAppController(getActivity().getApplicationContext());
        controller.setFragment(this);
        setOnViewCreatedListener(controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG, "onCreateView");
        // The view is inflated with the current activity's inflater each time, and the retained
        // controller is bound to it in place of any earlier view.
        DexAddAppView dexAddAppView = (DexAddAppView) inflater.inflate(R.layout.dex_fragment_add_game, container, false);
        // onViewCreatedListener is set here because onCreate always runs first, and only onDestroy
        // clears it.
        onViewCreatedListener.bindView(dexAddAppView);
        return dexAddAppView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SLog.d(TAG, "onActivityCreated: ");
        super.onActivityCreated(savedInstanceState);

        if (onViewCreatedListener != null) {
            // The service is fetched from the current activity, so it is handed over again each
            // time the activity is recreated.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            onViewCreatedListener.setInputMethodManager(inputMethodManager);
        }
    }

    @Override
    public void onResume() {
        SLog.d(TAG, "onResume");
        super.onResume();

        // Set appbar title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
        toolbar.setTitle(R.string.add_application);

        AppListManager.getInstance(getContext()).startService();
        BigData.sendSALog("104");
    }

    @Override
    public void onDestroy() {
        SLog.d(TAG, "onDestroy: ");
        super.onDestroy();

        // The controller cleans up first, then the reference is cleared so later calls such as
        // onSearchQueryReceive return early.
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onDestroy();
            onViewCreatedListener = null;
            setOnViewCreatedListener(onViewCreatedListener);
        }
    }

    public void onSearchQueryReceive(String query) {
        if (onViewCreatedListener == null) {
            SLog.e(TAG, "onSearchQueryReceive: onViewCreatedListener == null");
            return;
        }

        DexAddAppView dexAddAppView = onViewCreatedListener.getView();
        if (dexAddAppView == null) {
            SLog.e(TAG, "onSearchQueryReceive: dexAddAppView == null");
            return;
        }

        SearchView searchView = dexAddAppView.getSearchView();
        String searchQuery = searchView.getQuery().toString();

        // The query is only set when it differs, so the same text is not submitted twice; passing
        // true submits it, so the view's query listener runs.
        if (!searchQuery.equals(query)) {
            searchView.setQuery(query, true);
        }
    }

    public void setOnViewCreatedListener(IOnViewCreatedListener onViewCreatedListener) {
        this.onViewCreatedListener = onViewCreatedListener;
    }

    /**
     * Contract the controller fulfils: bindView takes each new view, getView returns the bound one
     * or null, and setInputMethodManager supplies the keyboard service.
     */
    public interface IOnViewCreatedListener {
        void bindView(DexAddAppView dexAddAppView);

        DexAddAppView getView();

        void onDestroy();

        void setInputMethodManager(InputMethodManager inputMethodManager);
    }
}
