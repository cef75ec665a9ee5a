package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.List;

/**
 * The game tab's game folder, as GameFragment drives it (the older version's folder controller in
 * this package does the same over its own adapter): the home items in a grid of R.integer.main_folder_col
 * columns (game_folder_recyclerview); a tap runs the item (GameFolderExecutor); once Bluetooth is
 * on the rows carry their gamepad switch; an item a caller names is scrolled to; the sort dialog
 * orders the home items through CommonDataInterface.sortingHomeItems.
 */
class MainController {
    private final Context context;
    private final GameFolderRecyclerView recyclerView;
    private final GameFolderRecyclerViewAdapter adapter;
    private Runnable onListChangedListener;

    MainController(View rootView, GameFragment fragment) {
        this.context = rootView.getContext().getApplicationContext();
        this.adapter = new GameFolderRecyclerViewAdapter(context);
        this.recyclerView = rootView.findViewById(R.id.game_folder_recyclerview);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(),
                    context.getResources().getInteger(R.integer.main_folder_col)));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        adapter.setItemClickListener((view, position) -> {
            HomeItem item = adapter.getItem(position);
            if (item != null) {
                GameFolderExecutor.run(view.getContext(), item);
                BigData.sendFBLog(FirebaseKey.Main.RunGame, PackageUtil.getLabel(context, item.getPackageName()));
            }
        });
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Told each time the shown items change. */
    void setOnListChangedListener(Runnable listener) {
        onListChangedListener = listener;
    }

    /** Shows the items; isLogging also logs how many there are. */
    void setHomeItems(List<HomeItem> items, boolean isLogging) {
        if (items == null) {
            return;
        }
        adapter.setItems(items);
        if (isLogging) {
            BigData.sendFBLog(FirebaseKey.Main.GameAmount, items.size());
        }
        if (onListChangedListener != null) {
            onListChangedListener.run();
        }
    }

    void updateHomeItems(List<HomeItem> items) {
        setHomeItems(items, false);
    }

    /** The accelerator marks follow the accelerator setting again. */
    void refresh() {
        adapter.notifyXunYouChanged(SettingData.isXunYouEnabled(context) ? 1 : 0);
    }

    void onResume() {
        refresh();
    }

    /** Bluetooth was turned on for a gamepad: the rows show their gamepad switch. */
    void onBluetoothEnabled() {
        adapter.setItemViewType(1);
    }

    /** The column count is a resource that can differ with the orientation. */
    void onConfigurationChanged(Configuration newConfig) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .setSpanCount(context.getResources().getInteger(R.integer.main_folder_col));
        }
    }

    void destroy() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        onListChangedListener = null;
    }

    void focusSearchedItem(String packageName) {
        focus(packageName, true);
    }

    void focusUninstalledItem(String packageName) {
        focus(packageName, false);
    }

    /** Scrolls to the item; a searched game is shown lit, one being uninstalled dimmed. */
    private void focus(String packageName, boolean lit) {
        if (recyclerView == null) {
            return;
        }
        List<HomeItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(packageName)) {
                final int position = i;
                recyclerView.scrollToPosition(position);
                HandlerUtil.post(() -> {
                    if (recyclerView.getLayoutManager().findViewByPosition(position) == null) {
                        return;
                    }
                    if (lit) {
                        recyclerView.animateItemIn(position);
                    } else {
                        recyclerView.animateItemOut(position);
                    }
                });
                return;
            }
        }
    }

    /** Recently installed (0) or alphabetical (1), after a confirmation that the own order goes. */
    void showSortingDialog(Activity activity) {
        CharSequence[] items = {activity.getString(R.string.DREAM_GH_OPT_RECENTLY_INSTALLED_ABB),
                activity.getString(R.string.DREAM_GH_OPT_ALPHABETICAL_ABB)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.DREAM_GHUB_OPT_SORT_GAMES_ABB_CHN)
                .setItems(items, (dialog, which) -> new AlertDialog.Builder(activity)
                        .setMessage(R.string.DREAM_GH_BODY_THE_CURRENT_ORDER_OF_GAMES_WONT_BE_SAVED)
                        .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, (confirm, id) -> {
                            BigData.sendFBLog(FirebaseKey.Main.SortGames, which == 0 ? "Recent installed" : "Alphabetical");
                            CommonDataInterface.sortingHomeItems(context, CommonDataInterface.getHomeItemListExcludePromotion(),
                                    which, new CommonDataCallback<List<HomeItem>>() {
                                        @Override
                                        public void onSuccess(List<HomeItem> sorted) {
                                            setHomeItems(sorted, false);
                                        }
                                    });
                        })
                        .setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, null)
                        .show())
                .show();
    }
}
