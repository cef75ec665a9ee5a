/*
 * Runs the left panel's game grid. Installed items are split into a LAUNCH_IN_DEX group and a
 * NON_LAUNCH_IN_DEX group, and the grid's column count is set from the panel width. The class also
 * wires drag-to-reorder, a fast scroller, the header mute and mode toggles, and a long-press popup
 * menu for each item. setActivity must run before bindView, because init and initAdapter read the
 * activity. bindView then builds the view, adapter, layout manager, decorations and recycler in an
 * order where each step uses fields set by the earlier ones. Every later reload goes through
 * onItemsCountChange: after the async sync, on an event bus reload, and after a removal. A shared
 * dragStarted flag makes clicks, popups and back presses behave differently while a drag is
 * active.
 */
package com.raltarex.launcher.controller;

import com.samsung.android.game.gamehome.dex.launcher.controller.FullScreenDialog;
import com.raltarex.launcher.controller.ScrolledLayoutManager;
import com.samsung.android.game.gamehome.dex.launcher.controller.IDragStateListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.raltarex.IEventListener;
import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.launcher.adapter.GroupGridAdapter;
import com.raltarex.launcher.controller.helper.DexOrderAdapter;
import com.raltarex.launcher.controller.helper.GridItemCallback;
import com.raltarex.launcher.controller.helper.UpdatePreferenceHelper;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.raltarex.launcher.model.DexItemHolder;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.raltarex.launcher.view.IconToggleButton;
import com.raltarex.launcher.view.LeftRootView;
import com.raltarex.launcher.view.decoration.DragItemDecoration;
import com.raltarex.launcher.view.decoration.GridDividerItemDecoration;
import com.raltarex.popup.DexPopupMenu;
import com.raltarex.popup.DexPopupMenuAdapter;
import com.raltarex.popup.PopupItemModel;
import com.raltarex.utils.DexLauncherUtils;
import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.google.common.eventbus.Subscribe;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.data.provider.GameHomeAppListProvider;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.eventbus.NeedToRemovePackageFromGameListEvent;
import com.samsung.android.game.gamehome.eventbus.VolumeMuteChangeEvent;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.samsung.android.game.gamehome.gametuner.Util;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.Featured;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * {@link LeftPanelController} is responsible for binding events and updating View {@link LeftRootView}
 * for the left panel
 */
public class LeftPanelController implements ISizeChangeListener, IDragStateListener, ILeftEventListener {
    private static final String TAG = LeftPanelController.class.getSimpleName();
    // defined as 2 columns by default
    private static final int DEFAULT_GRID_COLUMN_COUNT = 2;
    /**
     * Lower bound applied by calculateColumn. It is above the layout manager's starting count of
     * 2, so once updateColumn has run the grid has at least 3 columns.
     */
    private static final int MIN_COLUMN_COUNT = 3;
    // limit max column count in grid
    private static final int MAX_COLUMN_COUNT = 11;


    /**
     * Fallback only; init replaces it with the value of the dex_grid_to_content_proportion
     * resource.
     */
    private static final float DEFAULT_GRID_TO_LEFT_PANEL_PROPORTION = 0.55f;
    /**
     * Receives launches and details navigation. It may be null, so each use is null-checked.
     */
    private IEventListener eventListener;

    /**
     * Holds the group list. Index 0 is always the launchable group. Index 1 exists only while
     * there are non-launchable items: it is removed when that group empties and re-added when it
     * fills again.
     */
    private GroupGridAdapter groupGridAdapter;
    /**
     * Added to the recycler only while a drag is active. Its column and item counts are kept
     * current on resize and reload.
     */
    private GridDividerItemDecoration gridDividerItemDecoration;
    /**
     * Paired with the divider decoration: added in onDragStarted and removed in onDragFinish.
     */
    private DragItemDecoration dragItemDecoration;
    /**
     * Created in enableDrag; startDrag hands view holders to it.
     */
    private ItemTouchHelper itemTouchHelper;
    private LeftRootView view;
    /**
     * Same instance the recycler uses. showPopupMenu turns its vertical scrolling off while a
     * popup is open.
     */
    private ScrolledLayoutManager gridLayoutManager;
    /**
     * Stores the user's ordering. DexOrderAdapter reads it when the list is applied, and
     * GridItemMoveController receives it for drag moves.
     */
    private UpdatePreferenceHelper updatePreferenceHelper;
    /**
     * Width in pixels of one grid cell, read from a dimension resource. It drives both column
     * counting and the inner layout width.
     */
    private int itemSize;
    private FullScreenDialog fullScreenDialog;
    private Activity activity;
    /**
     * True from onDragStarted until 20 ms after onDragFinish.
     */
    private boolean dragStarted;
    private float grid_to_left_panel_proportion = DEFAULT_GRID_TO_LEFT_PANEL_PROPORTION;
    private DexRecyclerViewFastScroller recyclerViewFastScroller;

    /**
     * Last value from calculateScrollRange pushed to the fast scroller.
     */
    private float recyclerViewScrollRange = 0f;

    /**
     * One menu instance reused for every item, so only one popup can be open at a time.
     */
    private DexPopupMenu popupMenu;
    /**
     * Divider size in pixels, passed to GridDividerItemDecoration.
     */
    private int offset;
    /**
     * Shared by the adapter, as its prohibit listener, and by the drag callback. onDragFinish also
     * tells it when the grid is idle.
     */
    final NonDragController nonDragController;
    private final DataSyncController dataSyncController;
    /**
     * Splits the loaded game list into launchable and non-launchable wrappers. It also tracks
     * which items need their Dex tag redrawn.
     */
    private DexItemHolder dexItemHolder;

    /**
     * Recomputes the scroll range and informs the fast scroller whenever the recycler view itself
     * changes size.
     */
    private ISizeChangeListener mRecyclerViewSizeChangeListener;

    /**
     * Registers on the event bus straight away, so events can arrive before bindView has set the
     * view. destroy is the matching unregister.
     */
    public LeftPanelController() {
        EventBus.getDefault().register(this);
        popupMenu = new DexPopupMenu();
        nonDragController = new NonDragController();
        dataSyncController = new DataSyncController();
        dexItemHolder = new DexItemHolder();
    }

    /**
     * The order matters. init sets view, itemSize and the preference helper. initAdapter needs
     * those and the activity. initDecoration needs the adapter for its item count.
     * populateRecycleView needs the layout manager, adapter and decorations together.
     */
    public void bindView(final LeftRootView groupLeftView, IEventListener eventListener, final Context applicationContext) {
        init(groupLeftView);

        initHeaderButtons(groupLeftView, applicationContext);
        initAdapter(applicationContext);
        iniGridLayoutManager();

        initDecoration();
        populateRecycleView();
        setEventListener(eventListener);
    }

    /**
     * Each item whose Dex tag changed is redrawn. The index is the item's place in the
     * LAUNCH_IN_DEX group, which the adapter maps to its list position after the group's header.
     */
    public void infoRecieved(@Nullable Featured featured) {
        Log.d(TAG, "XXX: infoRecieved: featured: " + (featured == null ? "null" : featured.featured_items));

        // The holder takes the new featured data first, so the index list read next reflects it.
        // An empty list redraws nothing.
        dexItemHolder.setFeature(featured);
        List<Integer> updateDexTag = dexItemHolder.getItemsIdNeedDexTagUpdate();
        Log.d(TAG, "infoRecieved: updateDexTag: " + updateDexTag);

        for (Integer index : updateDexTag) {
            groupGridAdapter.notifyItemChanged(BaseRowModel.ItemType.LAUNCH_IN_DEX, index);
        }
    }

    /**
     * read required params and setup listener
     */
    private void init(final LeftRootView groupLeftView) {
        // Registering this as the size listener is what routes panel resizes to onSizeChanged and,
        // through it, to column recalculation.
        this.view = groupLeftView;
        this.view.setOnSizeChangeListener(this);

        final Resources resources = groupLeftView.getContext().getResources();
        itemSize = resources.getDimensionPixelSize(R.dimen.dex_launcher_grid_item_width);

        // getValue with resolveRefs true follows resource references, and getFloat reads the
        // result as a raw float. This replaces the 0.55 default.
        TypedValue out = new TypedValue();
        resources.getValue(R.dimen.dex_grid_to_content_proportion, out, true);
        grid_to_left_panel_proportion = out.getFloat();

        updatePreferenceHelper = new UpdatePreferenceHelper(groupLeftView.getContext());
        // Built with getActivity(), so the activity must already be set when bindView runs.
        fullScreenDialog = new FullScreenDialog(getActivity());
    }

    private void initHeaderButtons(final LeftRootView groupLeftView, final Context context) {

        // The mode toggle is shown only when the reported version is at least 80200. Otherwise it
        // is hidden, and updateHeaderButtons then counts its width as 0.
        if (DeviceUtil.getSepVersion(context) >= 80200) {
            groupLeftView.getModeButton().setEnabled(SettingData.isGameFullScreenOn(context));
            groupLeftView.getModeButton().setVisibility(View.VISIBLE);
            groupLeftView.getModeButton().setOnToggleChangeListener(new IconToggleButton.OnToggleChangeListener() {
                @Override
                public void onChange(View v, boolean value) {
                    // Turning the toggle on shows the full-screen dialog unless the stored
                    // preference is already true. The dialog's result callback sets both the
                    // button state and the setting to its answer.
                    if (value) {
                        boolean isAgain = CommonUtil.getSharedPreferenceBoolean(getActivity(), "full_screen_dialog_again_button");
                        if (!isAgain) {
                            fullScreenDialog.show(new FullScreenDialog.DialogResultListener() {
                                @Override
                                public void OnResult(boolean isSetTrue) {
                                    groupLeftView.getModeButton().setEnabled(isSetTrue);
                                    SettingData.setGameFullScreenOn(context, isSetTrue);
                                }
                            });
                        }
                    }
                    // Stores the toggled value in every case, including while the dialog is open.
                    SettingData.setGameFullScreenOn(context, value);
                }
            });
        } else {
            groupLeftView.getModeButton().setVisibility(View.GONE);
        }

        groupLeftView.getMuteButton().setOnToggleChangeListener(new IconToggleButton.OnToggleChangeListener() {
            @Override
            public void onChange(View v, boolean value) {
                SettingData.setGameMuteOn(context, value);
                // The mute setting is saved in every case. The games volume is set to 0 on mute
                // and 100 on unmute only where app volume control is supported.
                if (VolumeController.isSupportApplicationVolumeControl(context)) {
                    VolumeController.setGamesSoundVolume(context, value ? 0 : 100);
                }
            }
        });
        // Initial button state comes from the stored setting, so the toggle matches it on every
        // bind.
        groupLeftView.getMuteButton().setEnabled(SettingData.isGameMuteOn(context));
    }

    /**
     * Waits for the next global layout so the measured widths are real, and removes the listener
     * inside it so each call runs once. Titles are hidden on both toggles when the title, both
     * toggles and the action button, each with padding, need more than totalWidth. For example,
     * 200 + 150 + 150 + 120 = 620 against a width of 600 hides them. A hidden mode toggle adds 0.
     */
    public void updateHeaderButtons(final int totalWidth) {

        final Resources resources = getApplicationContext().getResources();

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int padding = (int) resources.getDimension(R.dimen.dex_games_header_toggle_margin_left);
                int titleWidthWithPadding = view.getToolbarTitleWidth() + (int) resources.getDimension(R.dimen.dex_launcher_toolbar_start_padding);
                int muteButtonWidthWithPadding = view.getMuteButton().getLocalWidth() + padding;
                int modeButtonWidthWithPadding = view.getModeButton().getVisibility() == View.GONE ? 0 : view.getModeButton().getLocalWidth() + padding;
                int actionButtonWidthWithPadding = (int) (resources.getDimension(R.dimen.dex_settings_toolbar_popup_button_width) + padding);
                if (totalWidth < muteButtonWidthWithPadding + modeButtonWidthWithPadding + titleWidthWithPadding + actionButtonWidthWithPadding) {
                    view.getMuteButton().setShowTitle(false);
                    view.getModeButton().setShowTitle(false);
                } else {
                    view.getMuteButton().setShowTitle(true);
                    view.getModeButton().setShowTitle(true);
                }

                // Requests a new layout so the toolbar is measured again with the changed title
                // visibility.
                view.getToolbar().requestLayout();
            }
        });

    }

    /**
     * Must run after initAdapter, since the divider's starting item count is read from group 0.
     */
    private void initDecoration() {
        Drawable dividerDrawable = view.getContext().getDrawable(R.drawable.gamehome_launcher_edit_guide);
        offset = view.getContext().getResources().getDimensionPixelSize(R.dimen.dex_item_decoration_size);
        gridDividerItemDecoration = new GridDividerItemDecoration(dividerDrawable, offset, MAX_COLUMN_COUNT, getItemCount(DEX_GROUP_INDEX));
        dragItemDecoration = new DragItemDecoration();
    }

    /**
     * Returns 0 for an index outside the group list. For example, index 1 after the empty
     * non-launchable group has been removed leaves a one-group list.
     */
    private int getItemCount(int groupIndex) {
        if (groupIndex < 0 || groupIndex >= groupGridAdapter.getGroups().size()) {
            return 0;
        }
        return groupGridAdapter.getGroups().get(groupIndex).getItems().size();
    }

    private void populateRecycleView() {
        final GridRecycleView gridRecycleView = view.getGridRecycleView();
        gridRecycleView.setLayoutManager(gridLayoutManager);
        // When the layout manager reports focus, the list scrolls smoothly back to position 0.
        gridLayoutManager.setIFocused(new ScrolledLayoutManager.IFocused() {
            @Override
            public void getFocus() {
                gridRecycleView.smoothScrollToPosition(0);
            }
        });

        gridRecycleView.setAdapter(groupGridAdapter);
        ((SimpleItemAnimator) gridRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        enableDrag(gridRecycleView);

        // The fast scroller is still null when this is created, because initFastScroll runs
        // afterwards. The null check covers resizes that arrive in between.
        mRecyclerViewSizeChangeListener = new ISizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (recyclerViewFastScroller != null) {
                    recyclerViewScrollRange = calculateScrollRange();
                    recyclerViewFastScroller.setRecyclerViewScrollRange(recyclerViewScrollRange);
                    recyclerViewFastScroller.onRecyclerViewSizeChanged(h);
                }
            }
        };
        gridRecycleView.setSizeChangeListener(mRecyclerViewSizeChangeListener);

        /* Initialize the fast scroller for the recycler view */
        initFastScroll(gridRecycleView);
        // Runs after initFastScroll so the scroller field is set, and after the adapter is
        // attached so the item counts are current.
        recyclerViewScrollRange = calculateScrollRange();
        recyclerViewFastScroller.setRecyclerViewScrollRange(recyclerViewScrollRange);

    }

    private void initFastScroll(GridRecycleView gridRecycleView) {
        recyclerViewFastScroller = getView().getRecyclerViewFastScroller();
        // Connect the recycler to the scroller (to let the scroller scroll the list)
        recyclerViewFastScroller.attachToRecyclerView(gridRecycleView);
    }

    /**
     * Starts with 2 columns until the first updateColumn applies a computed count.
     */
    private void iniGridLayoutManager() {
        gridLayoutManager = new ScrolledLayoutManager(view.getContext(), DEFAULT_GRID_COLUMN_COUNT);

        // A group header takes the full row width and every item takes one span, so each group
        // starts on a new row. For example, 3 columns with 5 launchable items gives a header row,
        // a full row and a row of 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return groupGridAdapter.isGroup(groupGridAdapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
            }

        });
    }

    /**
     * The groups are created empty at fixed indices 0 and 1, so later code can address them
     * through DEX_GROUP_INDEX and NON_DEX_GROUP_INDEX.
     */
    private void initAdapter(final Context applicationContext) {
        List<ExpandableGroup<DexGameItemWrapper>> groupList = new ArrayList<>();
        groupList.add(DEX_GROUP_INDEX, new ExpandableGroup<>(BaseRowModel.ItemType.LAUNCH_IN_DEX, new ArrayList<DexGameItemWrapper>()));
        groupList.add(NON_DEX_GROUP_INDEX, new ExpandableGroup<>(BaseRowModel.ItemType.NON_LAUNCH_IN_DEX, new ArrayList<DexGameItemWrapper>()));

        groupGridAdapter = new GroupGridAdapter(groupList, applicationContext);
        groupGridAdapter.setOnEventListener(this);
        groupGridAdapter.setProhibitListener(nonDragController);

        // The list is loaded and shown at once through updateAdapter. The async sync started just
        // before it triggers a second full reload through onItemsCountChange when it finishes.
        // Requires the activity to be set.
        List<GameItem> datas = HGHPackageManager.initAndGetGameList(activity.getApplicationContext());

        // set updates on sync
        dataSyncController.updateSupportedDexMode(activity.getApplicationContext(), datas, new DataSyncController.IASyncTaskFinish() {
            @Override
            public void onASyncTaskFinish() {
                onItemsCountChange();
            }
        });

        updateAdapter(datas);
    }

    /**
     * Any open popup is dismissed first, because its handler captured an item and a position that
     * the reload may change. The -1 old width always differs from a real width, so updateColumn
     * never skips on equal widths.
     */
    private void onItemsCountChange() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }


        updateAdapter(HGHPackageManager.initAndGetGameList(activity.getApplicationContext()));

        gridDividerItemDecoration.setItemCount(getItemCount(DEX_GROUP_INDEX));
        updateColumn(getView().getWidth(), -1);

        if (recyclerViewFastScroller != null) {
            recyclerViewScrollRange = calculateScrollRange();
            recyclerViewFastScroller.setRecyclerViewScrollRange(recyclerViewScrollRange);
            recyclerViewFastScroller.onRecyclerViewSizeChanged(getView().getGridRecycleView().getHeight());
        }
    }

    /**
     * When both lists are empty, the empty-state view is shown and the adapter is left untouched.
     * Otherwise the stored order is applied before the items are put into the groups.
     */
    private void updateAdapter(List<GameItem> datas) {
        Log.d(TAG, "XXX: updateAdapter: ");
        dexItemHolder.setGameItem(datas);
        if (dexItemHolder.getLaunchable().isEmpty() && dexItemHolder.getNonLaunchable().isEmpty()) {
            getView().getGridRecycleView().setVisibility(View.GONE);
            getView().getNoInstalledGame().setVisibility(View.VISIBLE);
        } else {
            getView().getGridRecycleView().setVisibility(View.VISIBLE);
            getView().getNoInstalledGame().setVisibility(View.GONE);
            new DexOrderAdapter().applyDexOrder(dexItemHolder, updatePreferenceHelper);
            groupGridAdapter.getGroups().get(DEX_GROUP_INDEX).setItems(dexItemHolder.getLaunchable());

            List<DexGameItemWrapper> nonLaunchableGame = dexItemHolder.getNonLaunchable();
            // The group-list size tells whether index 1 exists. An empty list removes it only when
            // it is there, and a non-empty list either refills it or inserts a new group.
            if (nonLaunchableGame.isEmpty()) {
                if (groupGridAdapter.getGroups().size() == 2)
                    groupGridAdapter.getGroups().remove(NON_DEX_GROUP_INDEX);
            } else {
                if (groupGridAdapter.getGroups().size() == 2) {
                    groupGridAdapter.getGroups().get(NON_DEX_GROUP_INDEX).setItems(dexItemHolder.getNonLaunchable());
                } else {
                    // A raw cast gives a typed list, so a new ExpandableGroup can be added at
                    // index 1.
                    List<ExpandableGroup<DexGameItemWrapper>> groups = (List<ExpandableGroup<DexGameItemWrapper>>) (List) groupGridAdapter.getGroups();
                    groups.add(NON_DEX_GROUP_INDEX, new ExpandableGroup<>(BaseRowModel.ItemType.NON_LAUNCH_IN_DEX, dexItemHolder.getNonLaunchable()));
                }
            }
            // A full refresh, because a group may have been added or removed, which shifts every
            // later position.
            groupGridAdapter.notifyDataSetChanged();
        }
    }

    // total height of both groups, used as the fast scroller range
    private float calculateScrollRange() {
        float topheight = 0;
        float bottomheight = 0;
        // header
        float headerHeightTop = getView().getListTopHeaderHeight();
        float itemHeightTop = getView().getListTopItemHeight();
        int itemCountTop = getItemCount(DEX_GROUP_INDEX);
        int gridColumnCount = getView().getGridRecycleView().getLayoutManager().getSpanCount();
        int topRowCount = itemCountTop / gridColumnCount;
        if (itemCountTop % gridColumnCount != 0) {
            topRowCount += 1;
        }
        topheight = (float) topRowCount * itemHeightTop + headerHeightTop;
        Log.d(TAG, "calculateScrollRange: topRowCount = " + topRowCount + " topheight = " + topheight);

        float headerHeightBot = getView().getListBottomHeaderHeight();
        float itemHeightBot = getView().getListBottomItemHeight();
        int itemCountBot = getItemCount(NON_DEX_GROUP_INDEX);
        int bottomRowCount = itemCountBot / gridColumnCount;
        if (itemCountBot % gridColumnCount != 0) {
            bottomRowCount += 1;
        }
        bottomheight = itemCountBot == 0 ? 0f : headerHeightBot + (float) bottomRowCount * itemHeightBot;
        Log.d(TAG, "calculateScrollRange: bottomRowCount = " + bottomRowCount + " bottomHeight = " + bottomheight);

        float height = topheight + bottomheight;

        Log.d(TAG, "calculateScrollRange: height = " + height);
        return height;
    }

    /**
     * The callback sends item moves to GridItemMoveController, which shares the adapter and the
     * preference helper. It reports drag start and finish back to this class, and asks
     * nonDragController which items may not be dragged.
     */
    private void enableDrag(GridRecycleView gridRecycleView) {
        GridItemCallback gridItemCallback = new GridItemCallback();
        gridItemCallback.setItemMoveListener(new GridItemMoveController(groupGridAdapter, updatePreferenceHelper));
        gridItemCallback.setDragStateListener(this);
        gridItemCallback.setNonDragItemController(nonDragController);
        itemTouchHelper = new ItemTouchHelper(gridItemCallback);
        itemTouchHelper.attachToRecyclerView(gridRecycleView);
    }

    private LeftRootView getView() {
        return view;
    }

    // resize
    private void updateColumn(int newWidth, int oldWidth) {
        Log.d(TAG, "updateColumn: newWidth: " + newWidth + "; oldWidth: " + oldWidth);
        if (oldWidth != newWidth) {
            int currentColumnCount = getView().getGridRecycleView().getLayoutManager().getSpanCount();
            int requestedColumn = calculateColumn(newWidth);

            Log.d(TAG, "updateColumn: currentColumnCount: " + currentColumnCount + "; requestedColumn: " + requestedColumn);
            if (currentColumnCount == requestedColumn) {
                Log.d(TAG, "updateColumn: return");
                return;
            }
            setColumn(requestedColumn);
        }
    }

    /**
     * Columns equal the usable width divided by itemSize, clamped by the larger group's size and
     * by MIN_COLUMN_COUNT and MAX_COLUMN_COUNT. For example, width 1000 × 0.55 = 550 and 550 / 100
     * gives 5. With 20 items the result stays 5, with 4 items it becomes 4, and with 2 items it
     * becomes 3. Width 3000 gives 16, which becomes 11 with 20 items. The checks keep every result
     * between 3 and 11.
     */
    private int calculateColumn(int newWidth) {
        int itemsCountInList = Math.max(getItemCount(DEX_GROUP_INDEX), getItemCount(NON_DEX_GROUP_INDEX));
        int column = (int) (newWidth * grid_to_left_panel_proportion) / itemSize;
        if (column > MAX_COLUMN_COUNT && itemsCountInList >= MAX_COLUMN_COUNT) {
            column = MAX_COLUMN_COUNT;
        } else if (column > itemsCountInList && itemsCountInList >= MIN_COLUMN_COUNT) {
            column = itemsCountInList;
        } else if (column < MIN_COLUMN_COUNT || itemsCountInList < MIN_COLUMN_COUNT) {
            column = MIN_COLUMN_COUNT;
        }
        return column;
    }

    /**
     * The inner container width is exactly the column count times itemSize, so 5 columns of 100 px
     * give 500 px.
     */
    private int calculateSize(int aColumnCount) {
        return aColumnCount * itemSize;
    }

    /**
     * The divider's column count changes at once. If the inner layout params are null, nothing
     * else changes, including the span count. Otherwise the width is set and the rebind, span
     * change and range update are posted to run on a later main-loop pass.
     */
    private void setColumn(final int aColumnCount) {
        final GridLayoutManager gridLayoutManager = view.getGridRecycleView().getLayoutManager();

        gridDividerItemDecoration.setColumnCount(aColumnCount);
        ViewGroup.LayoutParams params = getView().getInnerLayoutParams();
        if (params != null) {
            params.width = calculateSize(aColumnCount);
            getView().setInnerLayoutParams(params);

            getView().post(new Runnable() {
                @Override
                public void run() {

                    updateGrid();
                    gridLayoutManager.setSpanCount(aColumnCount);
                    // Recomputed after setSpanCount, so the row counts use the new column count.
                    recyclerViewScrollRange = calculateScrollRange();
                    recyclerViewFastScroller.setRecyclerViewScrollRange(recyclerViewScrollRange);
                }
            });
        }
    }

    /**
     * Rebinds the visible positions after a column change. The range is end minus start plus one:
     * start 2 and end 9 rebinds 8 items, positions 2 to 9. On an empty layout, negative positions
     * are clamped to 0 and the range is 0.
     */
    private void updateGrid() {
        Log.d(TAG, "updateGrid: ", new IllegalAccessError());
        GridLayoutManager gridLayoutManager = view.getGridRecycleView().getLayoutManager();


        int start = gridLayoutManager.findFirstVisibleItemPosition();
        int end = gridLayoutManager.findLastVisibleItemPosition();

        if (start < 0) start = 0;
        if (end < 0) end = 0;


        int range = gridLayoutManager.findLastVisibleItemPosition() < 0 ? 0 : end - start + 1;
        Log.d(TAG, "XXX updateGrid: start: " + start + "; end: " + end + "; range: " + range);


        Log.d(TAG, "updateGrid: column count: " + gridLayoutManager.getSpanCount());

        // With a count of 0 nothing is rebound.
        groupGridAdapter.notifyItemRangeChanged(start, range);
    }

    /**
     * resize handler from view {@link #view}
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateColumn(w, oldw);
        if (recyclerViewFastScroller != null) {
            recyclerViewFastScroller.cancelLazyHide();
            recyclerViewFastScroller.hideLazily();
        }
        updateHeaderButtons(w);
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        if (!isDragStart()) {
            Log.d(TAG, "onDragStarted: ");
            setDragStart(true);
            final GridRecycleView gridRecycleView = view.getGridRecycleView();
            dragItemDecoration.onDragStarted(viewHolder);
            gridRecycleView.addItemDecoration(gridDividerItemDecoration);
            gridRecycleView.addItemDecoration(dragItemDecoration);
        }
    }

    private boolean isDragStart() {
        return dragStarted;
    }

    private void setDragStart(boolean dragStart) {
        Log.d(TAG, "setDragStart: " + dragStart);
        this.dragStarted = dragStart;
    }

    @Override
    public void onDragFinish(RecyclerView.ViewHolder viewHolder) {
        Log.d(TAG, "onDragFinish: ");
        final GridRecycleView gridRecycleView = view.getGridRecycleView();

        DragUtils.removeItemDecoration(gridRecycleView, gridDividerItemDecoration);
        DragUtils.removeItemDecoration(gridRecycleView, dragItemDecoration);
        dragItemDecoration.onDragFinish(viewHolder);
        nonDragController.onIdleAction(gridRecycleView);
        gridRecycleView.setDraging(false);
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clear the drag flag 20 ms later
                setDragStart(false);
            }
        }, 20);
    }

    @Subscribe
    public void onEventBackgroundThread(NeedToReloadDataFromDB event) {
        Log.d(TAG, "onEventBackgroundThread: app installed / removed");
        final LeftRootView view = this.view;
        if (view == null) {
            // bindView has not run yet; it loads the current data itself.
            return;
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                onItemsCountChange();
            }
        });
    }

    @Subscribe
    public void onEventBackgroundThread(NeedToRemovePackageFromGameListEvent event) {
        Log.d(TAG, "onEventBackgroundThread: app deleted; need to check");
    }

    @Subscribe
    public void onEventMainThread(VolumeMuteChangeEvent event) {
        IconToggleButton muteButton = (view != null) ? view.getMuteButton() : null;
        if (muteButton != null) {
            muteButton.setEnabled(SettingData.isGameMuteOn(getApplicationContext()));
        }
    }

    /**
     * Unregisters from the event bus and closes the popup and the full-screen dialog if they are
     * open.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        dismissAppItemPopup();
        if (fullScreenDialog.isShowing()) {
            fullScreenDialog.dismiss();
        }
    }

    @Override
    public void onClick(DexGameItemWrapper model, int groupIndex) {
        if (!isDragStart()) {
            if (groupIndex == DEX_GROUP_INDEX) {
                Log.d(TAG, "onClick: launch game");
                final IEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    eventListener.onItemClick(model);
                }
                SAUtilDeX.sendSALog("402", "4008", model.isDex() ? 2L : 1L);
            } else if (groupIndex == NON_DEX_GROUP_INDEX) {
                // show a toast notifying that the item can't be launched
                Log.d(TAG, "onClick: show pop up");
                showNonLaunchDialog();
                SAUtilDeX.sendSALog("402", "4009");
            }

        }

    }

    @Override
    public void showPopupMenu(View anchor, MotionEvent event, final GameItem model, final int itemPosition) {
        if (!isDragStart() && model.getItemType() != 3) {
            RecyclerView gridRecyclerView = view.getGridRecycleView();
            if (gridRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                gridLayoutManager.setEnableVerticalScroll(false);
                popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener(){
                    @Override
                    public void onDismiss() {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setEnableVerticalScroll(true);
                        } else {
                            Log.i(TAG, "onDismiss: gridLayoutManager is null", new IllegalAccessException());
                        }
                    }
                });
                final DexPopupMenuAdapter adapter = createPopupMenuAdapter(model, itemPosition);
                final boolean isLastItemInRow = itemPosition % gridLayoutManager.getSpanCount() == 0;
                popupMenu.show(anchor, adapter, isLastItemInRow);
            }
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Do not start drag while the popup menu is showing
        if (! popupMenu.isShowing()) {
            RecyclerView gridRecyclerView = view.getGridRecycleView();
            if (gridRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                itemTouchHelper.startDrag(viewHolder);
                ((GridRecycleView)gridRecyclerView).setDraging(true);
            }
        }
    }

    /**
     * Reports true while the drag flag is set, including the 20 ms after a drop. It takes no other
     * action.
     */
    public boolean onBackPressed() {
        return isDragStart();
    }

    public int getItemType(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getAdapter().getItemViewType(viewHolder.getAdapterPosition());
    }

    /**
     * Games get a details entry, unless DeviceUtil.isChinaCountryIso() is true, and a
     * switch-to-non-game entry. Other items get switch-to-game. Every item gets remove, uninstall
     * and app info.
     */
    private DexPopupMenuAdapter createPopupMenuAdapter(final GameItem model, final int itemPosition) {
        final Activity activity = getActivity();

        List<PopupItemModel> items = new ArrayList<>();
        if (model.isGame()) {
            if (!DeviceUtil.isChinaCountryIso()) {
                items.add(new PopupItemModel(R.id.item_popup_about_game, R.drawable.quick_ic_gamedetails, activity.getString(com.sec.game.gamecast.common.R.string.DREAM_GH_OPT_GAME_DETAILS_ABB)));
            }
            items.add(new PopupItemModel(R.id.item_popup_switch_to_non_game, R.drawable.quick_ic_addtonongame, activity.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_LIST_AS_NON_GAME_APP)));
        } else {
            items.add(new PopupItemModel(R.id.item_popup_switch_to_game, R.drawable.quick_ic_addtogame, activity.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_LIST_AS_GAME_APP)));
        }
        items.add(new PopupItemModel(R.id.item_popup_remove_from_launcher, R.drawable.quick_ic_remove, activity.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_OPT_REMOVE_ABB2)));
        items.add(new PopupItemModel(R.id.item_popup_delete, R.drawable.quick_ic_uninstall, activity.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_OPT_UNINSTALL_M_INSTALL)));
        items.add(new PopupItemModel(R.id.item_popup_app_info, R.drawable.quick_ic_appinfo, activity.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_OPT_APP_INFO_ABB2)));

        final DexPopupMenuAdapter popupMenuAdapter = new DexPopupMenuAdapter(items);
        popupMenuAdapter.setListener(new DexPopupMenuAdapter.IEventListener() {
            @Override
            public void onItemClick(View view, PopupItemModel itemModel, int position) {
                // Stays -1 for an id not matched below. The logged value follows the chosen
                // action, and the popup is dismissed after every click.
                int value = -1;
                Activity context = getActivity();
                switch (itemModel.getId()) {
                    case R.id.item_popup_about_game:
                        showGameDetails(model);
                        value = 1;
                        break;
                    case R.id.item_popup_remove_from_launcher:
                        removeApp(context, model);
                        value = 3;
                        break;
                    case R.id.item_popup_switch_to_game:
                        // The position captured when the menu was built is the one later used to
                        // redraw the changed cell.
                        changeItemCategory(context, model, itemPosition, true);
                        value = 2;
                        break;
                    case R.id.item_popup_switch_to_non_game:
                        changeItemCategory(context, model, itemPosition, false);
                        value = 2;
                        break;
                    case R.id.item_popup_delete:
                        uninstallApp(context, model);
                        value = 4;
                        break;
                    case R.id.item_popup_app_info:
                        openAppInfo(context, model);
                        value = 5;
                        break;
                }
                SAUtilDeX.sendSALog("402", "4012", value);
                popupMenu.dismiss();
            }
        });
        return popupMenuAdapter;
    }

    /**
     * Returns early when the package name is empty. The delete intent uses a package: URI and is
     * kept out of recents. Any exception from starting it is caught and printed, so the menu
     * action never throws.
     */
    private void uninstallApp(Context activity, GameItem model) {
        String pkgName = model.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            Log.e(TAG, "uninstallApp: package name is empty!", new IllegalAccessException());
            return;
        }
        Uri packageURI = Uri.parse("package:" + pkgName);
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
            intent.setData(Uri.parse("package:" + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the package name is empty. Uri.fromParts builds a package: URI naming the
     * package for the system app-details screen.
     */
    private void openAppInfo(@NonNull Context context, @NonNull GameItem model) {
        String pkgName = model.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            Log.e(TAG, "openAppInfo: package name is empty!", new IllegalAccessException());
            return;
        }
        Uri packageURI = Uri.fromParts("package", pkgName, null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(packageURI);
        context.startActivity(intent);
    }

    /**
     * Three cases. Promotion items are removed and recorded in the stub history. Built-in items
     * are only removed. Anything else has its volume reset to 100 and is force-excluded from the
     * list. In every case observers are notified and the grid reloads at once.
     */
    private void removeApp(Context activity, GameItem model) {
        String pkgName = model.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            Log.e(TAG, "removeApp: package name is empty!", new IllegalAccessException());
            return;
        }
        if (model.isPromotion()) {
            GameItem.remove(pkgName);
            GameItem.addRemoveStubHistory(activity, pkgName);
        } else if (model.isBuiltIn()) {
            GameItem.remove(model.getPackageName());
        } else {
            VolumeController.setApplicationVolume(activity, pkgName, 100);
            GameItem.setForceExclusiveFromList(pkgName);
        }
        GameHomeAppListProvider.notifyObservers(activity);
        onItemsCountChange();
    }

    /**
     * If the app is running, a dialog asks first. Apply terminates it, updates the category and
     * restarts it when the holder still has its wrapper. Cancel does nothing. If the app is not
     * running, the category changes directly.
     */
    private void changeItemCategory(final Activity activity, final GameItem targetItem, final int position, final boolean isGameCategory) {
        if (CommonUtil.isThisAppRunning(activity, targetItem.getPackageName())) {
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppCompatDialogStyle)
                    .setMessage(com.sec.game.gamecast.common.R.string.MIDS_GH_POP_TO_CHANGE_CATEGORIES_IT_WILL_CLOSE)
                    .setPositiveButton(com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_APPLY_ABB2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<String> apps = new LinkedList<>();
                            apps.add(targetItem.getPackageName());
                            Util.terminateApps(apps, activity);
                            updateGameCategory(activity, targetItem, position, isGameCategory);
                            DexGameItemWrapper item = dexItemHolder.getWrapper(targetItem.getPackageName());
                            if (item != null) {
                                DexLauncherUtils.startApplication(activity, item);
                            }
                        }
                    })
                    .setNegativeButton(com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_CANCEL_ABB3, null)
                    .create();
            dialog.show();
        } else {
            updateGameCategory(activity, targetItem, position, isGameCategory);
        }
    }

    /**
     * The item type becomes 0 for a game and 1 otherwise. The volume is set to 0 only when the
     * item becomes a game and mute-on-launch is on; otherwise it is 100.
     */
    private void updateGameCategory(Context context, GameItem targetItem, int position, boolean isGameCategory) {

        AppListManager.getInstance(context).setPkgCategoryToGame(targetItem.getPackageName(), isGameCategory);
        // change real data
        targetItem.setItemType(isGameCategory ? 0 : 1);
        targetItem.save();

        // store the category in the game info database
        GameInfoDatabase database = GameInfoDatabase.getGameInfoByPackageName(targetItem.getPackageName());
        if (database == null) {
            database = new GameInfoDatabase(targetItem.getPackageName(), context);
        } else {
            // A new database record is saved as constructed, and only an existing one has its
            // force-exclusion flag set.
            database.setForceExclusion(isGameCategory);
        }
        database.save();

        int volume = 100;
        if (isGameCategory && SettingData.isMuteOnLaunchOn(context)) {
            volume = 0;
        }
        VolumeController.setApplicationVolume(context, targetItem.getPackageName(), volume);

        // Redraws only the cell at the position captured when the popup was built.
        groupGridAdapter.notifyItemChanged(position);
        showToastAfterChangingCategory(context, isGameCategory, targetItem);

        // API versions below 7.5 need a forced update
        if (AppListManager.getInstance(context).getApiVersion() < 7.5f) {
            SLog.d("mode apiversion : " + AppListManager.getInstance(context).getApiVersion());
            AppListManager.getInstance(context).forceUpdate();
        }
    }

    /**
     * Falls back to the application label when the item has no game name. The message is formatted
     * with that name and the number 5.
     */
    private void showToastAfterChangingCategory(Context context, boolean categoryAsGame, GameItem gameItem) {
        ContextThemeWrapper mThemeContext = new ContextThemeWrapper(context, R.style.DexPopup);
        String gameName = gameItem.getGameName();
        if (TextUtils.isEmpty(gameName)) {
            gameName = HGHPackageManager.getApplicationLabel(context, gameItem.getPackageName());
        }
        String message = context.getResources().getString(
                categoryAsGame
                        ? com.sec.game.gamecast.common.R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARE_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES
                        : com.sec.game.gamecast.common.R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARENT_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES
                , gameName
                , 5
        );
        Toast.makeText(mThemeContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing when no event listener is set.
     */
    private void showGameDetails(GameItem model) {
        if (eventListener != null) {
            eventListener.navigateToCabinet(model.getPackageName());
        }

    }

    public void noConnection() {
    }

    // non launcher
    private void showNonLaunchDialog() {
        final ContextThemeWrapper mThemeContext = new ContextThemeWrapper(getActivity(), R.style.DexPopup);
        String message = mThemeContext.getString(R.string.dex_non_launch_dialog);
        Toast.makeText(mThemeContext, message, Toast.LENGTH_LONG).show();

    }

    public IEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(IEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * An open item popup is dismissed first, so no menu shown for the previous activity stays on
     * screen.
     */
    public void setActivity(Activity activity) {
        dismissAppItemPopup();
        this.activity = activity;
    }

    /**
     * Requires setActivity to have been called first.
     */
    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    /**
     * Indices into the adapter's group list. They are also the groupIndex values that onClick
     * tells apart.
     */
    public static final int DEX_GROUP_INDEX = 0;
    public static final int NON_DEX_GROUP_INDEX = 1;
    private static final int ITEM_SIZE_IN_GRID = 1;
    private static final int RECYCLE_TO_ROOT_VIEW_RATIO = 75;

    private void dismissAppItemPopup() {
        if (popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }
}
