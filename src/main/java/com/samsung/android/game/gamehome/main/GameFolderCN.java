/*
 * Runs the game folder part of a main screen: a grid of HomeItem tiles with long-press drag
 * reordering and a per-tile popup menu, a row of toggle buttons (game tools, sound, performance,
 * network accelerator, clear background) and, where PlatformUtil.isSemDevice is false, a
 * standalone accelerator image in place of the accelerator toggle. The constructor runs init,
 * which looks up every view under the root view and builds the empty scene, the grid, the popup
 * menu, the toggles and the accelerator image in that order. Game lists come in through
 * setGameListForCN, which pulls out entries of item type 2 for show logging and hands the rest to
 * the adapter and the empty-scene helper. update() re-reads settings and asynchronous
 * CommonDataInterface answers into the toggle states. Tapping a tile either launches the game at
 * once or first runs the accelerator, and the isGameAccProcessing flag blocks further taps until
 * that result is posted back.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.common.ssads.AdsHelper;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.IntentUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.common.utility.VolumeControlUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorHelper;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.main.response.stub_game.StubItem;
import com.samsung.android.game.gamehome.detail.DetailActivity;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.event.bubble.BubbleController;
import com.samsung.android.game.gamehome.guide.GameGuideHelper;
import com.samsung.android.game.gamehome.guide.SavePowerActivity;
import com.samsung.android.game.gamehome.guide.TNCGuideDetailActivity;
import com.samsung.android.game.gamehome.mobile.ui.game.EmptySceneHelper;
import com.samsung.android.game.gamehome.observer.SSecureObserver;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.dalvolin.common.intf.AccelerateGameCallback;
import com.dalvolin.common.intf.GameInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Not a View itself: it keeps references to views found under the root view given to its
 * constructor, so that root must already hold the ids looked up in init. appBarLayout is the only
 * looked-up view checked for null before use.
 */
class GameFolderCN {

    private Context mContext;
    /**
     * Theme wrapper used for the AlertDialogs built here; the sort list dialog in
     * createIconSortingDialog is the exception and wraps the activity in its own dialog title
     * style.
     */
    private Context mContextThemeWrapper;

    /**
     * Root view passed to the constructor; every findViewById in this class starts from it,
     * including the sound button lookup in the click listener.
     */
    private View mRootView;
    /**
     * Returned as-is by getView; nothing else in this class reads it.
     */
    private View mFolderView;
    private GameFolderToggleButton mToggleButtonGameTools;
    private GameFolderToggleButton mToggleButtonSound;
    private GameFolderToggleButton mToggleButtonPerformance;
    private GameFolderToggleButton mToggleButtonAccelerate;
    private GameFolderToggleButton mToggleButtonClearBg;
    private AppBarLayout appBarLayout;
    private GameFolderRecyclerView mGameFolderRecyclerView;
    private GameFolderRecyclerViewAdapter mGameAdapter;
    private Activity mActivity;
    private EmptySceneHelper mEmptySceneHelper;
    private LinearLayout mNoInstalledView;
    /**
     * Single popup shared by the drag callback and goToLocateGame; it is dismissed on grid scroll,
     * on the first drag move and at the start of each gameListRefresh, and its dismissal stops the
     * icon bounce.
     */
    private GameItemPopupMenu mGameItemPopupMenu;
    private ItemTouchHelper mItemTouchHelper;

    private TextView mTopTitle;

    /**
     * Decides whether the game tools toggle shows: it is hidden when a soft navigation bar exists,
     * and on devices where isSemDevice is false it is also hidden when there is none, so on those
     * devices it is hidden in both cases.
     */
    private boolean mSupportSoftKey;
    /**
     * Adapter position captured when a drag starts; the posted runnables and the idle-state bounce
     * read this field when they run, so they see the latest drag's position.
     */
    private int mStartDragPosition;
    /**
     * Accelerator setting as last seen; the accelerate update methods compare the current setting
     * with it to detect an off-to-on change (which counts accelerable games for a toast) and any
     * change (which sends an ON or OFF event).
     */
    private boolean mIsAccelOnLastTime;
    /**
     * Filled in initToggleButtons from SettingData; it selects which state table the performance
     * toggle gets and what a tap on that toggle does.
     */
    private boolean mIsSupportGamePerformance;
    /**
     * Performance index passed to GameFolderExecutor.run on every launch; it starts at 0 and is
     * rewritten by updatePerformanceStatus (unless overQ returns first) and by
     * updatePerformanceStatusForClick.
     */
    private int mPerformanceType;

    /**
     * Mode the click-driven cycle starts from; updatePerformanceToggleButtonForClick assigns it
     * before calling updatePerformanceStatusForClick, which dereferences it, and each
     * setPerformanceMode success callback overwrites it with the mode reported back.
     */
    private PerformanceMode mCurrentMode;
    /**
     * Found and given a listener only when isSemDevice is false; updateAccelerateImage, its only
     * other user, is reached only on those devices through updateToggleButtonStatus and
     * updateAccelerate.
     */
    private ImageView mGameAccImage;
    /**
     * Overlay image and animation of the tile being accelerated; there is one pair per folder, not
     * per tile, and isGameAccProcessing keeps a second tap from replacing them while an accelerate
     * callback is pending.
     */
    private ImageView gameStartImage;
    private AnimationDrawable gameStartAnim;

    /**
     * True from the start of the accelerate animation until the posted result runs; while true,
     * tile taps return at once.
     */
    private boolean isGameAccProcessing = false;
    /**
     * Set true when a click-driven performance change begins and cleared by perAnimStop inside the
     * setPerformanceMode success callbacks; the performance toggle click returns early while it is
     * true.
     */
    private boolean perAnimRunning = false;
    /**
     * Reset when a drag starts and set by onMove; the idle-state handler bounces the pressed icon
     * only if the popup is still up and no move happened, i.e. a plain long press.
     */
    private boolean mIsItemMoved = false;

    /**
     * All setup happens in init, so by the time the constructor returns the grid, menu and toggles
     * are wired and the instance can take a game list.
     */
    GameFolderCN(View rootView, Activity activity) {
        mRootView = rootView;
        mActivity = activity;
        init();
    }

    View getView() {
        return mFolderView;
    }

    /**
     * Order matters: mContext must be set first since every later step uses it, and the grid
     * listeners reach mGameItemPopupMenu only when they fire, which relies on
     * initGameItemPopupMenu running right after initGameRecyclerView.
     */
    private void init() {
        mContext = mRootView.getContext();
        // Dialog theme wrapper built once and reused for the confirmation dialogs in this class.
        mContextThemeWrapper = new ContextThemeWrapper(mContext, R.style.Main_DeviceDefault);

        mSupportSoftKey = DeviceUtil.hasSoftNavigationBar(mContext);

        mTopTitle = mRootView.findViewById(R.id.textview_toptitle);

        mFolderView = mRootView.findViewById(R.id.game_folder);

        appBarLayout = mRootView.findViewById(R.id.app_bar);
        if (appBarLayout != null)
            appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
                MainBubbleHelp.getInstance().hide();
                if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
                    mTopTitle.setVisibility(View.GONE);
                } else {
                    mTopTitle.setVisibility(View.VISIBLE);
                }
            });

        // Seeds the last-seen accelerator state so the first update() after start does not count
        // as a change unless the setting moved in between.
        mIsAccelOnLastTime = SettingData.isXunYouEnabled(mContext);

        MiniGameUtil.initCKGameSDK(mContext);

        initNoItemView();

        initGameRecyclerView();

        initGameItemPopupMenu();

        initToggleButtons();

        initGameAccelerator();
    }

    private void initNoItemView() {
        mNoInstalledView = mRootView.findViewById(R.id.no_installed_game_scene);
        mEmptySceneHelper = new EmptySceneHelper(mNoInstalledView);
    }

    /**
     * Builds the grid with a column count read from a resource integer, attaches drag support, and
     * routes tile taps through the launch and accelerate logic below.
     */
    private void initGameRecyclerView() {
        mGameFolderRecyclerView = mRootView.findViewById(R.id.game_folder_recyclerview);
        mGameFolderRecyclerView.setLayoutManager(new GridLayoutManager(mContext,
                mContext.getResources().getInteger(R.integer.main_folder_col)));

        mGameAdapter = new GameFolderRecyclerViewAdapter(mContext);
        mGameFolderRecyclerView.setAdapter(mGameAdapter);

        // mDragCallback is a field initializer, so it already exists here: Java runs field
        // initializers before the constructor body that calls init.
        mItemTouchHelper = new ItemTouchHelper(mDragCallback);
        mItemTouchHelper.attachToRecyclerView(mGameFolderRecyclerView);
        mGameFolderRecyclerView.setOutLineView(mRootView.findViewById(R.id.icon_outline));
        // Any scroll closes an open popup menu, so the menu does not stay on screen after the tile
        // it was shown for has moved.
        mGameFolderRecyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mGameItemPopupMenu.isShowing()) {
                mGameItemPopupMenu.dismiss();
            }
        });

        mGameFolderRecyclerView.setNestedScrollingEnabled(false);

        // A tap resolves in this order: ignored while an acceleration is pending or the position
        // is invalid; launched directly when the accelerator setting is off or the item is
        // special; launched directly when isAcceleratorAvailable is false; handed to
        // AcceleratorHelper when authorisation is needed; otherwise accelerated first and launched
        // from the callback.
        mGameAdapter.setOnItemClickListener(new GameFolderRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                // Blocks taps while an earlier accelerate call is still in flight, which also
                // keeps gameStartImage and gameStartAnim pointing at the tile being accelerated.
                if (isGameAccProcessing) {
                    return;
                }
                // NO_POSITION is reported for a holder that is being removed or rebound; such taps
                // are dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // getItem may return null, in which case the tap does nothing.
                final HomeItem homeItem = mGameAdapter.getItem(position);
                if (homeItem != null) {
                    XunYouManager xunYouManager = XunYouManager.getXunYouManager();

                    // Special items and all items while the accelerator setting is off skip the
                    // accelerator path and launch with the current performance index, sending a
                    // RunGame event with the app label.
                    if (!SettingData.isXunYouEnabled(mContext) || homeItem.isSpecial()) {
                        GameFolderExecutor.run(view.getContext(), homeItem, mPerformanceType);
                        BigData.sendFBLog(FirebaseKey.Main.RunGame, PackageUtil.getLabel(mContext, homeItem.getPackageName()));
                        return;
                    }

                    String packageName = homeItem.getPackageName();

                    // Per-game check: the game must be supported by XunYouManager and not switched
                    // off in the accelerator table.
                    if (!isAcceleratorAvailable(packageName)) {
                        GameFolderExecutor.run(view.getContext(), homeItem, mPerformanceType);
                        BigData.sendFBLog(FirebaseKey.Main.RunGame, PackageUtil.getLabel(mContext, homeItem.getPackageName()));
                        return;
                    }

                    // Event for a tap that takes the accelerator path; it is sent before the
                    // authorisation check, so it also counts taps that end in AcceleratorHelper.
                    BigData.sendFBLog(FirebaseKey.Main.StubIconAccelerator);

                    // When authorisation is needed the launch is handed over with the package name
                    // and a true flag, and this listener does nothing more.
                    if (xunYouManager.isAuthNeeded(mContext)) {
                        AcceleratorHelper.launchGameWithAccelerator(mContext, packageName, true);
                        return;
                    }

                    LogUtil.d("XunYou this game is supported");
                    // Starts the accelerator service before asking it to accelerate one game.
                    xunYouManager.runXunYouAccelerate();

                    // A uid of -1 comes from PackageUtil.getApplicationUid; in that case the else
                    // branch launches the game and shows the accelerated toast without calling
                    // accelerateGame.
                    int uid = PackageUtil.getApplicationUid(mContext, packageName);

                    if (uid != -1) {

                        // Shows the start animation over the tapped tile; the cast assumes the
                        // drawable set from game_start_acc_chn is an AnimationDrawable, and the
                        // busy flag is raised before the animation and the accelerate call start.
                        gameStartImage = view.findViewById(R.id.game_item_start_acc);
                        gameStartImage.setVisibility(View.VISIBLE);
                        gameStartImage.setImageResource(R.drawable.game_start_acc_chn);
                        gameStartAnim = (AnimationDrawable) gameStartImage.getDrawable();
                        isGameAccProcessing = true;

                        gameStartAnim.start();

                        // The result code i and the GameInformation are not inspected: whatever
                        // the result, the callback stops the animation and launches the game.
                        xunYouManager.accelerateGame(packageName, new AccelerateGameCallback() {
                            @Override
                            public void onAccelerateGameResult(GameInformation gameInformation, int i) {
                                // post queues the block on the view's UI thread, so the animation,
                                // flag and launch run there whatever thread delivers the callback.
                                mGameFolderRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Order: stop the animation, clear the busy flag so new
                                        // taps are accepted, then hide the overlay before
                                        // launching.
                                        gameStartAnim.stop();
                                        isGameAccProcessing = false;
                                        gameStartImage.setVisibility(View.INVISIBLE);

                                        GameFolderExecutor.run(view.getContext(), homeItem, mPerformanceType);

                                        // A duration of 0 is Toast.LENGTH_SHORT.
                                        Toast.makeText(view.getContext(), mContext.getString(R.string.DREAM_GH_TPOP_GAME_ACCELERATED_CHN), 0).show();

                                        BigData.sendFBLog(FirebaseKey.Main.RunGame, PackageUtil.getLabel(mContext, homeItem.getPackageName()));
                                    }
                                });
                            }
                        });
                    } else {
                        GameFolderExecutor.run(view.getContext(), homeItem, mPerformanceType);
                        Toast.makeText(view.getContext(), mContext.getString(R.string.DREAM_GH_TPOP_GAME_ACCELERATED_CHN), 0).show();
                        BigData.sendFBLog(FirebaseKey.Main.RunGame, PackageUtil.getLabel(mContext, homeItem.getPackageName()));
                    }
                }
            }
        });
    }

    /**
     * True only when both checks pass, and a missing table row counts as switched on: supported
     * with no row gives true, supported with a row whose switch is off gives false, unsupported
     * gives false whatever the row says.
     */
    private boolean isAcceleratorAvailable(String packageName) {
        boolean isGameByXunYou = XunYouManager.getXunYouManager().isGameSupportedByXunYou(mContext, packageName);

        AcceleratorItem item = DatabaseManager.getInstance().getAcceleratorItem(packageName);
        boolean isAccUsed = (item == null || item.isAccSwitch());

        return isGameByXunYou && isAccUsed;
    }

    /**
     * Hands the list to the adapter and sets the scroll bar from the adapter's count afterwards:
     * with 13 items the bar is enabled and kept from fading, with 12 or fewer it is turned off.
     */
    void setGameListToRecyclerView(List<HomeItem> gameList) {
        mGameAdapter.setGameItemList(gameList);

        if (mGameAdapter.getItemCount() > 12) {
            mGameFolderRecyclerView.setVerticalScrollBarEnabled(true);
            mGameFolderRecyclerView.setScrollbarFadingEnabled(false);
        } else {
            mGameFolderRecyclerView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Shows a long toast naming the app's label and the fixed 5 second delay; isSupportedGame
     * picks between the available and not-available message, and the shown caller passes false.
     */
    private void showToastAfterChangingCategory(Context context, String packageName, boolean isSupportedGame) {
        int refreshSecond = 5;
        ToastUtil.showToast(context, context.getResources().getString(isSupportedGame ? R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARE_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES : R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARENT_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES, PackageUtil.getLabel(context, packageName), refreshSecond), Toast.LENGTH_LONG);
    }

    /**
     * Maps each popup option to its action and its analytics event; the index and object arguments
     * are not used by any case.
     */
    private void initGameItemPopupMenu() {
        mGameItemPopupMenu = new GameItemPopupMenu();
        mGameItemPopupMenu.setOnOptionItemClickListener(new GameItemPopupMenu.OnOptionItemClickListener() {
            @Override
            public void onOptionItemClicked(GameItemPopupMenu.Option option, int index, HomeItem item, Object object) {
                LogUtil.i("GamePopupMenu clicked " + option + " : " + item.getPackageName());
                switch (option) {
                    case DETAIL_DISCOVERY:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuGameDetail, item.getPackageName());
                        DetailActivity.startActivity(mContext, null, item.getPackageName());
                        break;
                    case REMOVE:
                        // Special items that are not mini games are removed straight away with no
                        // confirmation: the event carries the package and its recommendation id
                        // from cached stub data, then the list is rebuilt from getHomeItemList.
                        if (item.isSpecial() && !item.isMiniGame()) {
                            HashMap<String, String> value = new HashMap<>();
                            value.put("PACKAGENAME", item.getPackageName());
                            value.put("RECOMID", CommonDataInterface.getRecomIdFromCachedStubItemData(item.getPackageName()));

                            BigData.sendFBLog(FirebaseKey.Main.StubMenu, value);

                            CommonDataInterface.removeHomeItem(mContext, item);
                            setGameListForCN(CommonDataInterface.getHomeItemList());
                        } else {
                            BigData.sendFBLog(FirebaseKey.Main.GameMenuRemove, item.getPackageName());
                            openDialogOfAppRemove(mContext, item);
                        }
                        break;
                    case UNINSTALL:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuUninstall, item.getPackageName());
                        // Passes the single item to the uninstall helper, which skips special
                        // items.
                        uninstallAppWithPackageManagerActivity(item);
                        break;
                    case APP_INFO:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuAppinfo, item.getPackageName());
                        // App details intent is built by DeXUtil for the package and started from
                        // mContext.
                        mContext.startActivity(DeXUtil.getAppDetailsIntent(item.getPackageName()));
                        break;
                    case ABOUT_ADS:
                        BigData.sendFBLog(FirebaseKey.Main.AboutAd);
                        AdsHelper.showAboutAds(getActivity());
                        break;
                    case HIDE_THIS_ADS:
                        // Order: drop the ad record, remove the tile from the adapter at once,
                        // clear home ads in the database, then rebuild the list through
                        // gameListRefresh, which also closes this menu.
                        AdsHelper.removeAds(mContext, item.getPackageName());
                        mGameAdapter.remove(item);
                        DatabaseManager.getInstance().removeHomeAds();
                        gameListRefresh();
                        BigData.sendFBLog(FirebaseKey.Main.HideThisAd, item.getPackageName());
                        break;

                }
            }
        });
        // Whatever closes the menu, the bounce started for a long press or by goToLocateGame is
        // stopped with it.
        mGameItemPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGameFolderRecyclerView.stopGameIconBounceAnimation();
            }
        });
    }

    /**
     * Long-press drag in all four directions with swiping disabled; starting a drag also opens the
     * popup menu for that tile, releasing without moving leaves the menu open and bounces the
     * icon, and the first move closes the menu.
     */
    private ItemTouchHelper.Callback mDragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are 0, so ItemTouchHelper never starts a swipe and onSwiped is not
            // reached.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            LogUtil.d("onSelectedChanged " + actionState);
            // Drag start: records the position, clears the moved flag, then in a posted runnable
            // marks the tile pressed, hides the bubble and opens the menu anchored to the dragged
            // view.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                mStartDragPosition = viewHolder.getAdapterPosition();
                mIsItemMoved = false;
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        mGameFolderRecyclerView.startPressed(mStartDragPosition);
                        MainBubbleHelp.getInstance().hide();
                        // The posted runnable reads mStartDragPosition when it runs, and getItem
                        // may return null there, in which case no menu is shown.
                        HomeItem item = mGameAdapter.getItem(mStartDragPosition);
                        if (item != null) {
                            mGameItemPopupMenu.show(item, viewHolder.itemView, mStartDragPosition, null);
                        }
                    }
                });
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mGameItemPopupMenu.isShowing() && !mIsItemMoved) {
                            mGameFolderRecyclerView.startGameItemBounceAnimation(mStartDragPosition);
                        }
                    }
                });
            }
            LogUtil.d("start drag position " + mStartDragPosition);
            // The superclass call is kept after the custom handling for ItemTouchHelper's own
            // bookkeeping of the selection change.
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            LogUtil.d("onMove");
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            CommonDataInterface.reArrangeHomeItems(fromPosition, toPosition);
            changeItemIndex(fromPosition, toPosition);

            mGameAdapter.notifyItemMoved(fromPosition, toPosition);

            // Marks this press as a real drag so the idle handler does not bounce the icon.
            mIsItemMoved = true;

            if (mGameItemPopupMenu.isShowing()) {
                mGameItemPopupMenu.dismiss();
            }

            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // holder at its new position.
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder) {
            LogUtil.d("clearView");
            // Clears the pressed look at the holder's final adapter position once the drag or
            // press ends.
            mGameFolderRecyclerView.endPressed(viewHolder.getAdapterPosition());
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };

    /**
     * Confirmation before removing a tile; non-game items get a message about losing launcher
     * features. On OK, a non-game item on a device where PlatformUtils.isSemDevice is true first
     * has its package category set to not-game, and only a successful callback removes it;
     * otherwise it is removed at once.
     */
    private void openDialogOfAppRemove(Context context, final HomeItem homeItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);

        if (homeItem.isNonGame()) {
            LogUtil.i("non Game remove logic");
            builder.setMessage(R.string.DREAM_GH_BODY_YOU_WONT_BE_ABLE_TO_USE_GAME_LAUNCHER_AND_GAME_TOOLS_FEATURES_WITH_APPS_YOUVE_ADDED_TO_GAME_LAUNCHER_AFTER_YOU_REMOVE_THEM);
        } else {
            LogUtil.i("Game remove logic");
            builder.setMessage(R.string.DREAM_GH_BODY_THIS_GAME_WILL_STILL_USE_FEATURES_FROM_GAME_LAUNCHER_AND_GAME_TOOLS_AFTER_ITS_REMOVED);
        }

        // An empty listener still closes the dialog, since AlertDialog buttons dismiss it after
        // their listener runs.
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (homeItem.isNonGame() && PlatformUtils.isSemDevice()) {
                    // Asynchronous: removal, favourite refresh, toast and list rebuild happen only
                    // in onSuccess, so a failed category change leaves the tile in place and shows
                    // a failure toast.
                    CommonDataInterface.setPackageCategory(mContext, homeItem.getPackageName(), false, new CommonDataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {

                            CommonDataInterface.removeHomeItem(mContext, homeItem);
                            CommonDataInterface.refreshFavoriteGameInfoList(mContext);
                            showToastAfterChangingCategory(mContext, homeItem.getPackageName(), false);
                            setGameListForCN(CommonDataInterface.getHomeItemListExcludePromotion());
                        }

                        @Override
                        public void onFail(CommonDataError error) {
                            super.onFail(error);
                            Toast.makeText(mContext, "Failed to Remove", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    // Games are removed locally without touching their package category.
                    CommonDataInterface.removeHomeItem(mContext, homeItem);
                    CommonDataInterface.refreshFavoriteGameInfoList(mContext);
                    setGameListForCN(CommonDataInterface.getHomeItemListExcludePromotion());
                }
            }
        });
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Each toggle gets a table of state id to icon and label, and setState selects one; the single
     * listener is shared by all five buttons.
     */
    private void initToggleButtons() {
        mIsSupportGamePerformance = SettingData.isPerformanceModeAvailable(mContext);

        // Sharing one listener means the 300 ms guard spans buttons: a tap on sound 200 ms after a
        // tap on the accelerator toggle is ignored.
        ToggleButtonClickListener clickListener = new ToggleButtonClickListener();

        mToggleButtonGameTools = new GameFolderToggleButton(mRootView.findViewById(R.id.toggle_button_start));

        mToggleButtonGameTools.addState(0, R.drawable.game_tools_off, R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
        mToggleButtonGameTools.addState(1, R.drawable.game_tools_on, R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
        // Starts off and is corrected from SettingData by updateToolsToggleButton in update().
        mToggleButtonGameTools.setState(0);
        mToggleButtonGameTools.setOnClickListener(clickListener);
        if (mSupportSoftKey) {
            mToggleButtonGameTools.hide();
        }

        mToggleButtonSound = new GameFolderToggleButton(mRootView.findViewById(R.id.toggle_button_center));
        mToggleButtonSound.addState(0, R.drawable.symbols_sound_on, R.string.DREAM_GH_BUTTON_GAME_SOUND_22);
        mToggleButtonSound.addState(1, R.drawable.symbols_sound_off, R.string.DREAM_GH_BUTTON_GAME_SOUND_22);
        // State 1 means the mute policy is on, which shows the sound-off icon.
        mToggleButtonSound.setState(CommonDataInterface.isGameMutePolicyOn(mContext) ? 1 : 0);
        mToggleButtonSound.setOnClickListener(clickListener);

        mToggleButtonPerformance = new GameFolderToggleButton(mRootView.findViewById(R.id.toggle_button_end));

        // The performance toggle has three layouts: on overQ a single booster state 0 that does
        // not change; where performance modes are supported, states keyed by PerformanceMode index
        // and set from the stored index; otherwise states keyed by PowerSavingMode index, starting
        // at state 1.
        if (PlatformUtil.overQ()) {
            mToggleButtonPerformance.addState(0, R.drawable.game_booster, R.string.DREAM_GH_HEADER_GAME_BOOSTER);
            mToggleButtonPerformance.setState(0);
        } else if (mIsSupportGamePerformance) {
            mToggleButtonPerformance.addState(PerformanceMode.NORMAL.getIndex(), R.drawable.symbols_midperfomance, R.string.DREAM_GH_BUTTON_NORMAL_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.HIGH.getIndex(), R.drawable.symbols_highperfomance, R.string.DREAM_GH_BUTTON_HIGH_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PerformanceMode.SAVE_POWER.getIndex(), R.drawable.symbols_lowperfomance, R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
            // DISABLED and CUSTOM_LAUNCHER share the customised icon and label, and CUSTOM_TUNER
            // reuses the high performance icon and label.
            mToggleButtonPerformance.addState(PerformanceMode.DISABLED.getIndex(), R.drawable.game_launcher_icon_performance_costom, R.string.MIDS_GH_HEADER_CUSTOMISED_PERFORMANCE);
            mToggleButtonPerformance.addState(PerformanceMode.CUSTOM_LAUNCHER.getIndex(), R.drawable.game_launcher_icon_performance_costom, R.string.MIDS_GH_HEADER_CUSTOMISED_PERFORMANCE);
            mToggleButtonPerformance.addState(PerformanceMode.CUSTOM_TUNER.getIndex(), R.drawable.symbols_highperfomance, R.string.DREAM_GH_BUTTON_HIGH_PERFORMANCE_22);
            mToggleButtonPerformance.setState(SettingData.getPerformanceModeIndex(mContext));
        } else {
            mToggleButtonPerformance.addState(PowerSavingMode.UNMANAGED.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.STANDARD.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.POWER_SAVING.getIndex(), R.drawable.battery_saving_on, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.EXTREME_SAVING.getIndex(), R.drawable.battery_saving_on, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.SMART.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.addState(PowerSavingMode.CUSTOM.getIndex(), R.drawable.battery_saving_off, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22);
            mToggleButtonPerformance.setState(1);
        }
        mToggleButtonPerformance.setOnClickListener(clickListener);

        mToggleButtonAccelerate = new GameFolderToggleButton(mRootView.findViewById(R.id.toggle_button_accelerate));
        mToggleButtonAccelerate.addState(0, R.drawable.symbols_accelerator_off, R.string.DREAM_GH_BUTTON_NETWORK_ACCELERATOR_22_CHN);
        mToggleButtonAccelerate.addState(1, R.drawable.symbols_accelerator_on, R.string.DREAM_GH_BUTTON_NETWORK_ACCELERATOR_22_CHN);
        // Accelerator state 1 means the XunYou setting is enabled.
        mToggleButtonAccelerate.setState((SettingData.isXunYouEnabled(mContext)) ? 1 : 0);
        mToggleButtonAccelerate.setOnClickListener(clickListener);

        // No initial state is set here; updateClearBgStatus sets it once support has been
        // confirmed.
        mToggleButtonClearBg = new GameFolderToggleButton(mRootView.findViewById(R.id.toggle_button_clearbg));
        mToggleButtonClearBg.addState(0, R.drawable.symbols_clear_bg_off, R.string.DREAM_GHUB_SBODY_CLEAR_BACKGROUND_ABB_CHN);
        mToggleButtonClearBg.addState(1, R.drawable.symbols_clear_bg_on, R.string.DREAM_GHUB_SBODY_CLEAR_BACKGROUND_ABB_CHN);
        mToggleButtonClearBg.setOnClickListener(clickListener);

        // Where isSemDevice is false, sound, performance, accelerator and clear background toggles
        // are hidden and the accelerator moves to mGameAccImage set up in initGameAccelerator.
        if (!PlatformUtil.isSemDevice(mContext)) {
            if (!mSupportSoftKey) {
                mToggleButtonGameTools.hide();
            }
            mToggleButtonSound.hide();
            mToggleButtonPerformance.hide();
            mToggleButtonAccelerate.hide();
            mToggleButtonClearBg.hide();
        }
    }

    /**
     * Sets up the accelerator image only where isSemDevice is false: a tap goes straight to
     * processAccClick once the terms are agreed, otherwise the terms dialog shows first, and the
     * icon matches the current setting.
     */
    private void initGameAccelerator() {
        if (!PlatformUtil.isSemDevice(mContext)) {
            mGameAccImage = mRootView.findViewById(R.id.image_accelerator);
            mGameAccImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SettingData.isXunyouTermsAndConditionAgreed(mContext)) {
                        processAccClick();
                    } else {
                        showTNCDialog();
                    }
                }
            });
            mGameAccImage.setVisibility(View.VISIBLE);

            int resId = SettingData.isXunYouEnabled(mContext) ? R.drawable.accelerator_on : R.drawable.accelerator_off;
            mGameAccImage.setImageResource(resId);
        }
    }

    /**
     * Refresh driven by update(): tools and sound are set synchronously, performance and clear
     * background through callbacks, and the accelerator through the toggle or the image depending
     * on isSemDevice.
     */
    private void updateToggleButtonStatus() {
        updateToolsToggleButton();
        updateSoundToggleButton();
        updatePerformanceToggleButton();
        updateClearBgToggleButton();
        if (PlatformUtil.isSemDevice(mContext)) {
            updateAccelerateToggleButton();
        } else {
            updateAccelerateImage();
        }
    }

    /**
     * Two-step check: support decides visibility, and only when supported is the enabled state
     * queried and applied.
     */
    private void updateClearBgToggleButton() {
        CommonDataInterface.isClearBGSupported(mContext, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isClearBGSupported) {
                if (!isClearBGSupported) {
                    LogUtil.i("Clear bg is not supported. ");
                    mToggleButtonClearBg.hide();
                } else {
                    mToggleButtonClearBg.show();
                    updateClearBgStatus();
                }
            }
        });
    }

    private void updateClearBgStatus() {
        CommonDataInterface.isClearBGEnabled(mContext, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isClearBGEnabled) {
                mToggleButtonClearBg.setState(isClearBGEnabled ? 1 : 0);
            }
        });
    }

    /**
     * Flips the clear background setting, then re-reads it for the toggle; when the change reports
     * false the toggle and the analytics event are left as they were.
     */
    private void updateClearBgToggleButtonForClick() {
        CommonDataInterface.changeClearBGEnabled(mContext, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSucceeded) {
                LogUtil.i("setClearBGMode success : " + isSucceeded);
                if (isSucceeded) {
                    updateClearBgStatusForClick();
                }
            }
        });
    }

    /**
     * Same read as updateClearBgStatus, but it also sends an ON or OFF event, so events come only
     * from taps and not from plain refreshes.
     */
    private void updateClearBgStatusForClick() {
        CommonDataInterface.isClearBGEnabled(mContext, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isClearBGEnabled) {
                if (isClearBGEnabled) {
                    mToggleButtonClearBg.setState(1);
                    BigData.sendFBLog(FirebaseKey.Main.Clearbg, "ON");
                } else {
                    mToggleButtonClearBg.setState(0);
                    BigData.sendFBLog(FirebaseKey.Main.Clearbg, "OFF");
                }
            }
        });
    }

    private void updateToolsToggleButton() {
        mToggleButtonGameTools.setState(SettingData.isDisplayGameTools(mContext) ? 1 : 0);
    }

    private void updateSoundToggleButton() {
        mToggleButtonSound.setState(CommonDataInterface.isGameMutePolicyOn(mContext) ? 1 : 0);
    }

    private void updateSoundToggleButtonForClick() {
        if (CommonDataInterface.isGameMutePolicyOn(mContext)) {
            mToggleButtonSound.setState(1);
        } else {
            mToggleButtonSound.setState(0);
        }
    }

    /**
     * Reads the current mode asynchronously and applies it; with performance mode support this is
     * PerformanceMode, otherwise PowerSavingMode.
     */
    private void updatePerformanceToggleButton() {
        if (mIsSupportGamePerformance) {
            CommonDataInterface.getPerformanceMode(mContext, new CommonDataCallback<PerformanceMode>() {
                @Override
                public void onSuccess(PerformanceMode performanceMode) {
                    updatePerformanceStatus(performanceMode);
                }
            });
        } else {
            CommonDataInterface.getPowerSavingMode(mContext, new CommonDataCallback<PowerSavingMode>() {
                @Override
                public void onSuccess(PowerSavingMode powerSavingMode) {
                    updatePowerSavingStatus(powerSavingMode);
                }
            });
        }
    }

    /**
     * Starts a click-driven cycle: Disabled, Custom_Launcher and Custom_Tuner (matched by name)
     * are replaced by the stored mode index, e.g. a reported Custom_Tuner with HIGH stored cycles
     * as HIGH, to SAVE_POWER. Nothing happens without performance mode support.
     */
    private void updatePerformanceToggleButtonForClick() {
        if (mIsSupportGamePerformance) {
            CommonDataInterface.getPerformanceMode(mContext, new CommonDataCallback<PerformanceMode>() {
                @Override
                public void onSuccess(PerformanceMode performanceMode) {
                    if (performanceMode.getName().equals("Disabled") || performanceMode.getName().equals("Custom_Launcher") || performanceMode.getName().equals("Custom_Tuner")) {
                        performanceMode = PerformanceMode.getValue(SettingData.getPerformanceModeIndex(mContext));
                    }
                    LogUtil.i("PerformanceForClickBefore:" + performanceMode.getName());
                    // Must be set before the next call, which reads mCurrentMode to choose the
                    // next mode.
                    mCurrentMode = performanceMode;
                    updatePerformanceStatusForClick();
                    // Logs whatever getPerformanceMode reports when its own callback runs.
                    sendPerformanceModeLog();
                }
            });

        }
    }

    /**
     * Syncs the accelerator toggle and the tiles' accelerator icons with the setting. When it
     * turned on since the last check, non-special items passing isAcceleratorAvailable are
     * counted: with 3 of 5 passing, a centred toast reports 3. When off, the accelerator service
     * is terminated.
     */
    private void updateAccelerateToggleButton() {
        ImageView accelIcon = (ImageView) mToggleButtonAccelerate.getContainer().findViewById(R.id.toggle_button_icon);
        TextView accelTitle = (TextView) mToggleButtonAccelerate.getContainer().findViewById(R.id.toggle_button_title);

        accelTitle.setText(R.string.DREAM_GH_HEADER_NETWORK_ACCELERATOR_CHN);

        if (SettingData.isXunYouEnabled(mContext)) {
            mToggleButtonAccelerate.setState(1);
            mGameAdapter.refreshAccelIcon(1);
            if (mIsAccelOnLastTime == false) {
                int numStubApp = 0;
                List<HomeItem> gameList = CommonDataInterface.getHomeItemList();
                for (HomeItem item : gameList) {
                    if (item.isSpecial()) continue;
                    if (isAcceleratorAvailable(item.getPackageName())) {
                        numStubApp++;
                    }
                }

                if (numStubApp > 0) {
                    // The plural string is filled by String.format with the count as its only
                    // argument.
                    Toast acceleratorToast = Toast.makeText(mContext, String.format(mContext.getString(R.string.PLURAL_OTHER_GH_TPOP_GREAT_E_PD_GAMES_CAN_BE_ACCELERATED_E), numStubApp), Toast.LENGTH_SHORT);
                    acceleratorToast.setGravity(Gravity.CENTER, 0, 0);
                    acceleratorToast.show();
                }
            }
        } else {
            XunYouManager xunyouManager = XunYouManager.getXunYouManager();
            xunyouManager.terminateXunYou();

            mToggleButtonAccelerate.setState(0);
            mGameAdapter.refreshAccelIcon(0);
        }

        // Re-reads the setting and sends ON or OFF only when it differs from the last-seen value,
        // then stores it; e.g. last false and now true gives one ON event and last becomes true.
        boolean isAccelOn = SettingData.isXunYouEnabled(mContext);
        if (isAccelOn != mIsAccelOnLastTime) {
            BigData.sendFBLog(FirebaseKey.Main.Accelerator, isAccelOn ? "ON" : "OFF");
        }
        mIsAccelOnLastTime = isAccelOn;
    }

    /**
     * Same flow as updateAccelerateToggleButton, but the state is shown by swapping the
     * accelerator image's drawable instead of a toggle state.
     */
    private void updateAccelerateImage() {
        if (SettingData.isXunYouEnabled(mContext)) {
            mGameAccImage.setImageResource(R.drawable.accelerator_on);
            mGameAdapter.refreshAccelIcon(1);
            if (mIsAccelOnLastTime == false) {
                int numStubApp = 0;
                List<HomeItem> gameList = CommonDataInterface.getHomeItemList();
                for (HomeItem item : gameList) {
                    if (item.isSpecial()) continue;
                    if (isAcceleratorAvailable(item.getPackageName())) {
                        numStubApp++;
                    }
                }

                if (numStubApp > 0) {
                    Toast acceleratorToast = Toast.makeText(mContext, String.format(mContext.getString(R.string.PLURAL_OTHER_GH_TPOP_GREAT_E_PD_GAMES_CAN_BE_ACCELERATED_E), numStubApp), Toast.LENGTH_SHORT);
                    acceleratorToast.setGravity(Gravity.CENTER, 0, 0);
                    acceleratorToast.show();
                }
            }
        } else {
            XunYouManager xunyouManager = XunYouManager.getXunYouManager();
            xunyouManager.terminateXunYou();

            mGameAccImage.setImageResource(R.drawable.accelerator_off);
            mGameAdapter.refreshAccelIcon(0);
        }

        boolean isAccelOn = SettingData.isXunYouEnabled(mContext);
        if (isAccelOn != mIsAccelOnLastTime) {
            BigData.sendFBLog(FirebaseKey.Main.Accelerator, isAccelOn ? "ON" : "OFF");
        }
        mIsAccelOnLastTime = isAccelOn;
    }

    /**
     * Applies a reported mode: a connected desktop dock disables the toggle and stops here; on
     * overQ the toggle is enabled but left on its single booster state. Otherwise the launch index
     * and toggle state follow the mode, and SAVE_POWER or HIGH also expire their bubble and stamp
     * their last-use time.
     */
    private void updatePerformanceStatus(PerformanceMode currentPerformanceMode) {
        if (DeviceUtil.isDesktopDockConnected(mContext)) {
            mToggleButtonPerformance.setEnabled(false);
            return;
        } else {
            mToggleButtonPerformance.setEnabled(true);
        }

        LogUtil.i("currentPerformanceMode = " + currentPerformanceMode.getName());

        if (PlatformUtil.overQ()) return;

        mPerformanceType = currentPerformanceMode.getIndex();

        mToggleButtonPerformance.setState(currentPerformanceMode.getIndex());
        // Maps the index back through PerformanceMode.getValue so the switch works on the enum
        // constant.
        switch (PerformanceMode.getValue(currentPerformanceMode.getIndex())) {
            case SAVE_POWER:
                MainBubbleHelp.getInstance().expire(mContext, BubbleController.BubbleEventKey.KEY_BUBBLE_SAVE_POWER);
                UserHistory.setTimeStamp(mContext, UserHistoryKey.KEY_BATTERYSAVE_LAST_USETIME);
                break;
            case HIGH:
                MainBubbleHelp.getInstance().expire(mContext, BubbleController.BubbleEventKey.KEY_BUBBLE_HIGH_PERFORMANCE);
                UserHistory.setTimeStamp(mContext, UserHistoryKey.KEY_PERFORMANCE_LAST_USETIME);
                break;
            case NORMAL:
            default:
                break;
        }
    }

    /**
     * Cycles NORMAL to HIGH, HIGH to SAVE_POWER and SAVE_POWER to NORMAL; each setPerformanceMode
     * success callback updates mCurrentMode, the icon and the text, and clears perAnimRunning.
     */
    private void updatePerformanceStatusForClick() {

        if (DeviceUtil.isDesktopDockConnected(mContext)) {
            mToggleButtonPerformance.setEnabled(false);
            return;
        } else {
            mToggleButtonPerformance.setEnabled(true);
        }
        // Icon and title are reached inside the toggle's container by id so the callbacks can set
        // them directly instead of through setState.
        ImageView perImage = (ImageView) mToggleButtonPerformance.getContainer().findViewById(R.id.toggle_button_icon);
        TextView perText = (TextView) mToggleButtonPerformance.getContainer().findViewById(R.id.toggle_button_title);
        perAnimRunning = true;

        switch (PerformanceMode.getValue(mCurrentMode.getIndex())) {
            case SAVE_POWER:
                MainBubbleHelp.getInstance().expire(mContext, BubbleController.BubbleEventKey.KEY_BUBBLE_SAVE_POWER);
                UserHistory.setTimeStamp(mContext, UserHistoryKey.KEY_BATTERYSAVE_LAST_USETIME);
                CommonDataInterface.setPerformanceMode(mContext, PerformanceMode.NORMAL, new CommonDataCallback<PerformanceMode>() {
                    @Override
                    public void onSuccess(PerformanceMode mode) {
                        mCurrentMode = mode;
                        perImage.setImageResource(R.drawable.symbols_midperfomance);
                        perText.setText(R.string.DREAM_GH_BUTTON_NORMAL_PERFORMANCE_22);
                        perAnimStop();
                    }
                });
                break;
            case HIGH:
                MainBubbleHelp.getInstance().expire(mContext, BubbleController.BubbleEventKey.KEY_BUBBLE_HIGH_PERFORMANCE);
                UserHistory.setTimeStamp(mContext, UserHistoryKey.KEY_PERFORMANCE_LAST_USETIME);
                CommonDataInterface.setPerformanceMode(mContext, PerformanceMode.SAVE_POWER, new CommonDataCallback<PerformanceMode>() {
                    @Override
                    public void onSuccess(PerformanceMode mode) {
                        mCurrentMode = mode;
                        perImage.setImageResource(R.drawable.symbols_lowperfomance);
                        perText.setText(R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
                        perAnimStop();
                    }
                });
                break;
            case NORMAL:
                CommonDataInterface.setPerformanceMode(mContext, PerformanceMode.HIGH, new CommonDataCallback<PerformanceMode>() {
                    @Override
                    public void onSuccess(PerformanceMode mode) {
                        mCurrentMode = mode;
                        perImage.setImageResource(R.drawable.symbols_highperfomance);
                        perText.setText(R.string.DREAM_GH_BUTTON_HIGH_PERFORMANCE_22);
                        perAnimStop();
                    }
                });
                break;
            default:
                break;
        }
        // These lines read mCurrentMode as it stands when they run; a success callback that runs
        // later updates only mCurrentMode, the icon and the text.
        mPerformanceType = mCurrentMode.getIndex();
        LogUtil.i("PerformanceForClickAfter:" + mCurrentMode.getName());
        SettingData.setPerformanceModeIndex(mContext, mCurrentMode.getIndex());
    }

    /**
     * Re-enables taps on the performance toggle after a click-driven change has reported back.
     */
    private void perAnimStop() {
        perAnimRunning = false;
    }

    /**
     * Power saving variant of the status update; on overQ the single booster state is kept.
     */
    private void updatePowerSavingStatus(PowerSavingMode currentPowerSavingMode) {
        if (PlatformUtil.overQ()) return;

        mToggleButtonPerformance.setState(currentPowerSavingMode.getIndex());
    }

    /**
     * Entry point for callers to refresh every toggle from current settings.
     */
    void update() {
        updateToggleButtonStatus();
    }

    /**
     * Default variant that also sends stub and ad show events.
     */
    void setGameListForCN(List<HomeItem> gameList) {
        setGameListForCN(gameList, true);
    }

    /**
     * Removes entries of item type 2 from the given list in place, so the caller's list changes
     * and must support Iterator.remove. For [A, S, B] where S has type 2, the grid gets [A, B] and
     * S is only passed to the show log.
     */
    void setGameListForCN(List<HomeItem> gameList, boolean isLogging) {
        LogUtil.d("gameList.size " + gameList.size());

        Iterator<HomeItem> iter = gameList.iterator();
        ArrayList<HomeItem> stubList = new ArrayList<>();
        while (iter.hasNext()) {
            HomeItem data = iter.next();
            if (data.getItemType() == 2) {
                stubList.add(data);
                iter.remove();
            }
        }

        setGameListToRecyclerView(gameList);

        // The empty scene is decided on the filtered list, so a list holding only type 2 entries
        // shows the empty scene.
        checkNoItemView(gameList);

        if (isLogging) {
            sendStubShowedLog(stubList);
        }
    }

    void gameListRefresh() {
        gameListRefresh(false);
    }

    /**
     * Rebuilds the grid from CommonDataInterface, closing any open popup first. On resume,
     * packages in the comma-separated hidden list are dropped from the list and deleted from the
     * database; matching is exact, so "a.b,c.d" hides a.b and c.d but an entry written with a
     * space after the comma would not match.
     */
    void gameListRefresh(boolean callByResume) {
        if (mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
            mGameItemPopupMenu.dismiss();
        }

        if (callByResume) {
            List<HomeItem> gameList = CommonDataInterface.getHomeItemListExcludePromotion();

            String sSecurePackageList = SSecureObserver.getSSecureHiddenAppList(mContext);
            if (sSecurePackageList != null && !sSecurePackageList.isEmpty()) {
                // SSecureMode has some hidden App

                LogUtil.i("SSecure hiddenAppList : " + sSecurePackageList);
                List<String> sSecurePackageLists = Arrays.asList(sSecurePackageList.split(","));
                Iterator<HomeItem> iter = gameList.iterator();
                while (iter.hasNext()) {
                    HomeItem item = iter.next();
                    if (sSecurePackageLists.contains(item.getPackageName())) {
                        iter.remove();
                        DatabaseManager.getInstance().removeHomeItemData(item.getPackageName());
                    }
                }
            }
            setGameListForCN(gameList);
        } else {
            setGameListForCN(CommonDataInterface.getHomeItemListExcludePromotion());
        }
    }


    /**
     * Shows the empty-scene helper for an empty list and hides it otherwise.
     */
    void checkNoItemView(List gameList) {
        if (gameList.isEmpty()) {
            mEmptySceneHelper.show();
        } else {
            mEmptySceneHelper.hide();
        }
    }

    /**
     * Scrolls to a package's tile, then opens its menu and bounces it. The position is taken from
     * getItemIndex, which falls back to 0, so a package missing from the database lands on the
     * first tile.
     */
    void goToLocateGame(String pkgName) {

        final int position = getItemIndex(pkgName);

        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                mGameFolderRecyclerView.scrollToPosition(position);

                // Posted again so the menu is anchored after the layout pass that follows the scroll.
                mGameFolderRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tile may be off screen even after scrolling; without both an item
                        // and its laid-out view, no menu or bounce is shown.
                        HomeItem item = mGameAdapter.getItem(position);
                        View anchor = mGameFolderRecyclerView.getLayoutManager().findViewByPosition(position);
                        if (item != null && anchor != null) {

                            mGameItemPopupMenu.show(item, anchor, position, null);
                            mGameFolderRecyclerView.startGameItemBounceAnimation(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the stored HomeItem and asks the adapter for its position; returns 0 when the
     * database has no entry for the package.
     */
    private int getItemIndex(String pkgName) {
        HomeItem item = DatabaseManager.getInstance().getHomeItem(pkgName);
        if (item != null) {
            return mGameAdapter.getPosition(item);
        }
        return 0;
    }

    /**
     * Moves one item within the adapter's list: removal then insertion at toIndex, e.g. from 1 to
     * 4 shifts the items at 2..4 down by one.
     */
    private void changeItemIndex(int fromIndex, int toIndex) {
        HomeItem item = mGameAdapter.getItem(fromIndex);
        if (item != null) {
            mGameAdapter.remove(item);
            mGameAdapter.insert(item, toIndex);
        }
    }

    public GameFolderRecyclerView getGameFolderRecyclerView() {
        return mGameFolderRecyclerView;
    }

    /**
     * Removes the item from the adapter and the child view at index from the grid, returning early
     * when the adapter holds no list.
     */
    private void removeHomeItem(int index, HomeItem itemToBeRemoved) {
        if (mGameAdapter.getData() == null) {
            LogUtil.e("Home Game List is null");
            return;
        }

        mGameAdapter.remove(itemToBeRemoved);


        mGameFolderRecyclerView.removeViewAt(index);
    }

    /**
     * Starts the system uninstall screen once per non-special item; each start has its own try, so
     * a failed start is printed and the remaining items are still tried. FLAG_ACTIVITY_NEW_TASK
     * allows starting from a context that is not an activity.
     */
    private void uninstallAppWithPackageManagerActivity(HomeItem... games) {

        Uri packageUri;
        for (HomeItem gameItem : games) {
            if (gameItem.isSpecial()) {
                continue;
            }
            packageUri = Uri.parse("package:" + gameItem.getPackageName());
            try {
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                uninstallIntent.setData(Uri.parse("package:" + gameItem.getPackageName()));
                uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                mContext.startActivity(uninstallIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the save power screen from the folder's context.
     */
    private void runBatterySaveActivity() {
        Intent intent = new Intent(mContext, SavePowerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Sends show events once per refresh that contains stubs; it returns early when there are
     * none, so ads already in the grid are logged only on refreshes that also carry stubs.
     * Promotion stubs are matched against cached StubItem data for their recommendation id, and
     * each ad package gets its own event.
     */
    void sendStubShowedLog(ArrayList<HomeItem> stubList) {

        if (stubList.isEmpty()) return;

        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> stubPackageList = new ArrayList<>();
                ArrayList<String> adsPackageList = new ArrayList<>();
                List<StubItem> stubItemList = CommonDataInterface.getCachedStubItemDataList();
                // Ads are collected from the adapter's current data, which by now holds the list
                // without the stubs.
                for (HomeItem item : getGameFolderAdapter().getData()) {
                    if (item.isAds()) {
                        adsPackageList.add(item.getPackageName());
                    }
                }
                for (HomeItem item : stubList) {
                    if (item.isPromotion()) {
                        stubPackageList.add(item.getPackageName());
                    } else if (item.isAds()) {
                        adsPackageList.add(item.getPackageName());
                    }
                }
                // Only cached stubs whose package is in the promotion list are logged, each with
                // its package name and recommendation id.
                if (stubItemList != null && stubItemList.size() > 0 && stubPackageList.size() > 0) {
                    for (StubItem item : stubItemList) {
                        if (stubPackageList.contains(item.pkg_name)) {
                            HashMap<String, String> value = new HashMap<>();
                            value.put("PACKAGENAME", item.pkg_name);
                            value.put("RECOMID", item.recom_id);

                            BigData.sendFBLog(FirebaseKey.Main.StubShowed, value);
                        }
                    }
                }
                if (adsPackageList.size() > 0) {
                    for (String ad : adsPackageList) {
                        BigData.sendFBLog(FirebaseKey.Main.AdShowed, ad);
                    }
                }
            }
        });
    }

    protected GameFolderRecyclerViewAdapter getGameFolderAdapter() {
        return mGameAdapter;
    }

    /**
     * Toggles the accelerator. Turning off terminates the service and clears the setting. Turning
     * on goes to AcceleratorHelper when authorisation is needed; otherwise the setting is enabled
     * only if requestVpnPermission returns true. The first-use guide check runs in every case.
     */
    private void processAccClick() {
        XunYouManager xunyouManager = XunYouManager.getXunYouManager();

        if (SettingData.isXunYouEnabled(mContext)) {
            xunyouManager.terminateXunYou();
            SettingData.setXunYouEnabled(mContext, false);
            updateAccelerate();
        } else {
            if (xunyouManager.isAuthNeeded(mContext)) {
                AcceleratorHelper.turnOnAccelerator(mActivity);
            } else {
                if (xunyouManager.requestVpnPermission(getActivity())) {
                    SettingData.setXunYouEnabled(mContext, true);
                    updateAccelerate();
                }
            }
        }

        if (SettingData.isGameAcceleratorFirst(mContext)) {
            GameGuideHelper.goToGameAcceleratorGuide(mContext);
        }
    }

    /**
     * Picks the toggle or the image update depending on isSemDevice, matching how
     * initToggleButtons and initGameAccelerator split the two.
     */
    private void updateAccelerate() {
        if (PlatformUtil.isSemDevice(mContext)) {
            updateAccelerateToggleButton();
        } else {
            updateAccelerateImage();
        }
    }

    /**
     * Builds the terms dialog with text "X ,  Y", X being the terms title and Y the privacy text;
     * X is bold and opens the terms screen, and the range from the first occurrence of Y to the
     * end is bold and opens the privacy screen. With X of 10 chars and Y of 5, the spans are 0-10
     * and 14-19.
     */
    private void showTNCDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);

        LinearLayout mainView = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.tnc_alert_dialog, null);

        TextView tncText = mainView.findViewById(R.id.content_text);
        // Limits how large the system font scale can make the terms text.
        ViewUtil.setMaxFontScale(mContextThemeWrapper, tncText);

        String termsConditionText = mContext.getString(R.string.DREAM_IDLE_OPT_PRIVACY_POLICY);
        String informationProcessingText = mContext.getString(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
        String finalText = informationProcessingText + " ,  " + termsConditionText;
        int tcClickStart = informationProcessingText.length();
        int ipClickStart = finalText.indexOf(termsConditionText);
        int ipClickEnd = finalText.length();
        SpannableString spanStr = new SpannableString(finalText);
        ClickableSpan clickableSpanTC = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goToTncDetailActivity(TNCGuideDetailActivity.TosType.TOS_XUNYOU);
            }
        };

        ClickableSpan clickableSpanIP = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goToTncDetailActivity(TNCGuideDetailActivity.TosType.PRIVACY_XUNYOU);
            }
        };

        spanStr.setSpan(clickableSpanTC, 0, tcClickStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, tcClickStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpanIP, ipClickStart, ipClickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), ipClickStart, ipClickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tncText.setText(spanStr, TextView.BufferType.SPANNABLE);

        // Link taps are resolved by the custom touch listener below rather than by a movement
        // method.
        setLinkTouchListenerUsingSpan(tncText);

        builder.setView(mainView);
        builder.setTitle(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
        // Agreeing stores the read flag as 1 and then runs the accelerator toggle right away, so
        // the tap that opened this dialog still takes effect.
        builder.setPositiveButton(R.string.DREAM_GH_BUTTON_AGREE_9, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SettingData.setXunyouTncReadCondition(mContext, 1);
                processAccClick();
            }
        });

        // A null listener just closes the dialog without changing the agreement state.
        builder.setNegativeButton(R.string.DREAM_GH_BUTTON_DISAGREE_9, null);
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Opens the terms detail screen with the enum under "tos_type"; SINGLE_TOP reuses the screen
     * when it is already on top.
     */
    private void goToTncDetailActivity(TNCGuideDetailActivity.TosType type) {
        Intent intent = new Intent(mContext, TNCGuideDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tos_type", type);
        mContext.startActivity(intent);
    }

    /**
     * Finds the ClickableSpan under a touch: the point is moved into text coordinates, e.g. x 50
     * with 16 px left padding and no scroll gives 34, then mapped to a line and character offset.
     * DOWN over a link is consumed so the UP follows, and onClick fires on UP.
     */
    private void setLinkTouchListenerUsingSpan(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent event) {
                TextView widget = (TextView) view;
                Object text = widget.getText();
                // A Spannable over the current text, used only to look up spans at the touched
                // offset.
                Spannable buffer = Spannable.Factory.getInstance().newSpannable((CharSequence) text);
                boolean consumed = false;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        consumed = true;
                    }
                }

                return consumed;
            }
        });
    }

    /**
     * Container of the performance toggle; getSavePowerView returns the same view.
     */
    View getPerformanceView() {
        return mToggleButtonPerformance.getContainer();
    }

    View getSavePowerView() {
        return mToggleButtonPerformance.getContainer();
    }

    View getAcceleratorView() {
        return mToggleButtonAccelerate.getContainer();
    }

    /**
     * Icon view of the first child of the grid, or null when the grid has no children.
     */
    View getFirstGameItemView() {
        final View view = mGameFolderRecyclerView.getFirstChildView();
        if (view != null) {
            return view.findViewById(R.id.game_item_icon);
        }
        return null;
    }

    /**
     * Asks for the next performance mode and applies the reported mode in a posted runnable.
     */
    private void changePerformanceMode() {
        CommonDataInterface.setNextPerformanceMode(mContext, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(final PerformanceMode performanceMode) {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePerformanceStatus(performanceMode);
                    }
                });
            }
        });
    }

    /**
     * Returns the high performance warning dialog without showing it; OK moves to the next mode
     * and logs the mode then reported.
     */
    private AlertDialog createChangeHighPerformanceModeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
        builder.setMessage(R.string.DREAM_GH_BODY_HIGH_PERFORMANCE_MODE_IMPROVES_PERFORMANCE_BUT_CAN_INCREASE_BATTERY_CONSUMPTION_AND_HEAT);
        builder.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                changePerformanceMode();
                sendPerformanceModeLog();
            }
        });
        builder.setCancelable(true);
        return builder.create();
    }

    /**
     * Reads the current mode and sends one event for HIGH, SAVE_POWER or NORMAL; any other mode
     * sends nothing.
     */
    private void sendPerformanceModeLog() {
        CommonDataInterface.getPerformanceMode(mContext, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode currentPerformanceMode) {
                switch (PerformanceMode.getValue(currentPerformanceMode.getIndex())) {
                    case HIGH:
                        BigData.sendFBLog(FirebaseKey.Main.PerformanceTunning, "High performance");
                        break;
                    case SAVE_POWER:
                        BigData.sendFBLog(FirebaseKey.Main.PerformanceTunning, "Save power");
                        break;
                    case NORMAL:
                        BigData.sendFBLog(FirebaseKey.Main.PerformanceTunning, "Normal performance");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Two-step sort: a list dialog offers recently installed (position 0) and alphabetical
     * (position 1), then a confirmation warns that the current order is lost. OK logs the choice
     * and passes the position as the sort type to sortingHomeItems, whose callback rebuilds the
     * grid.
     */
    public void createIconSortingDialog(Activity activity) {
        CharSequence[] items = {mContext.getString(R.string.DREAM_GH_OPT_RECENTLY_INSTALLED_ABB),
                mContext.getString(R.string.DREAM_GH_OPT_ALPHABETICAL_ABB)};

        ArrayList<HashMap<String, String>> choices = new ArrayList<HashMap<String, String>>();
        int count = items.length;
        for (int i = 0; i < count; i++) {
            CharSequence choiceItem = items[i];
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("ITEM", choiceItem.toString());
            choices.add(item);
        }

         // SimpleAdapter maps each choice's "ITEM" value into the item_name view of each row.
         SimpleAdapter adapter = new SimpleAdapter(
                 activity, choices, R.layout.main_dialog_item, new String[]{"ITEM"},
                 new int[]{R.id.item_name});

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Main_DialogTitle));
        builder.setTitle(R.string.DREAM_GHUB_OPT_SORT_GAMES_ABB_CHN)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(mContextThemeWrapper);
                        confirmBuilder
                                .setMessage(R.string.DREAM_GH_BODY_THE_CURRENT_ORDER_OF_GAMES_WONT_BE_SAVED)
                                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (position == 0) {
                                            BigData.sendFBLog(FirebaseKey.Main.SortGames, "Recent installed");
                                        } else if (position == 1) {
                                            BigData.sendFBLog(FirebaseKey.Main.SortGames, "Alphabetical");
                                        }

                                        // Sorts the list without promotions, and the sorted result
                                        // goes through setGameListForCN, so type 2 entries are
                                        // removed again there.
                                        CommonDataInterface.sortingHomeItems(mContext,
                                                CommonDataInterface.getHomeItemListExcludePromotion(),
                                                position, new CommonDataCallback<List<HomeItem>>() {
                                                    @Override
                                                    public void onSuccess(List<HomeItem> gameFolderList) {
                                                        setGameListForCN(gameFolderList);
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, null)
                                .create().show();
                    }
                });

        builder.setCancelable(true);
        builder.create().show();

    }

    private Activity getActivity() {
        return mActivity;
    }

    public void sendStubShowedLog() {
    }

    /**
     * Click handler for all toggles, guarded against repeated taps. mLastClickTime is updated even
     * for ignored taps, so taps at 1000, 1200 and 1400 ms leave only the first acted on.
     */
    private class ToggleButtonClickListener implements View.OnClickListener {

        /**
         * Minimum gap in milliseconds between two acted-on taps; a gap of exactly 300 is still
         * ignored because the check uses <=.
         */
        private static final long MIN_CLICK_INTERVAL = 300;
        private long mLastClickTime;

        @Override
        public void onClick(View v) {
            // uptimeMillis counts from boot, so with mLastClickTime starting at 0 the first tap
            // passes unless made within 300 ms of boot.
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;
            mLastClickTime = currentClickTime;

            // Ignore repeated clicks within the minimum interval
            if (elapsedTime <= MIN_CLICK_INTERVAL) {
                return;
            }

            switch (v.getId()) {
                case R.id.toggle_button_start:
                    // Flips the game tools setting, sends Off or ON, refreshes the toggle from the
                    // setting and opens the guide while the first-use flag is set.
                    if (SettingData.isDisplayGameTools(mContext)) {
                        SettingData.setDisplayPlayToolsOn(mContext, false);
                        BigData.sendFBLog(FirebaseKey.Main.GameTools, "Off");
                    } else {
                        SettingData.setDisplayPlayToolsOn(mContext, true);
                        BigData.sendFBLog(FirebaseKey.Main.GameTools, "ON");
                    }
                    updateToolsToggleButton();

                    if (SettingData.isGameToolFirst(mContext)) {
                        GameGuideHelper.goToGameToolsGuide(mContext);
                    }
                    break;
                case R.id.toggle_button_accelerate:
                    // The terms must be agreed before the accelerator can change; otherwise the
                    // terms dialog shows and its Agree button carries on with processAccClick.
                    if (SettingData.isXunyouTermsAndConditionAgreed(mContext)) {
                        processAccClick();
                    } else {
                        showTNCDialog();
                    }
                    break;
                case R.id.toggle_button_center:
                    // Flips the mute policy, refreshes the toggle and announces label, button role
                    // and the new on or off state for accessibility.
                    CommonDataInterface.setGameMutePolicy(mContext,
                            !CommonDataInterface.isGameMutePolicyOn(mContext));
                    updateSoundToggleButtonForClick();

                    View soundButton = mRootView.findViewById(R.id.toggle_button_center);
                    soundButton.announceForAccessibility(new StringBuilder().append(mContext.getString(R.string.DREAM_GH_BUTTON_MUTE_GAME_22)).append(",").append(mContext.getString(R.string.MIDS_GH_TBOPT_BUTTON)).append(",").append((CommonDataInterface.isGameMutePolicyOn(mContext) ? mContext.getString(R.string.MIDS_GH_SBODY_ON) : mContext.getString(R.string.MIDS_GH_SBODY_OFF))).toString());
                    // Event key depends on whether per-application volume control exists; both
                    // carry the new policy state.
                    if (VolumeControlUtil.isSupportApplicationVolumeControl()) {
                        BigData.sendFBLog(FirebaseKey.Main.Audio, (CommonDataInterface.isGameMutePolicyOn(mContext) ? "ON" : "Off"));
                    } else {
                        BigData.sendFBLog(FirebaseKey.Main.LaunchOnMute, (CommonDataInterface.isGameMutePolicyOn(mContext) ? "ON" : "Off"));
                    }

                    // The matching first-use flag decides whether the long explanation toast is
                    // shown.
                    if (VolumeControlUtil.isSupportApplicationVolumeControl() ? SettingData.isGameMuteOnFirst(mContext) : SettingData.isMuteOnLaunchFirst(mContext)) {
                        Toast toast = Toast.makeText(mContext, mContext.getString(R.string.DREAM_GH_BODY_THE_GAME_SOUND_WILL_BE_MUTED_BUT_YOUR_PHONE_VOLUME_WONT_CHANGE_TO_UNMUTE_THE_GAME_SOUND_PRESS_ONE_OF_THE_VOLUME_KEYS_DURING_GAMEPLAY), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    break;
                case R.id.toggle_button_end:
                    // With performance mode support the toggle does not cycle modes: it opens a
                    // settings screen, which on overQ is the tools settings action (started only
                    // if something resolves it) and otherwise GameTuneActivity.
                    if (mIsSupportGamePerformance) {
                        if (perAnimRunning) return;
                        BigData.sendFBLog(FirebaseKey.Main.Performance);
                        if (PlatformUtil.overQ()) {
                            Intent intentGameTool = new Intent();
                            intentGameTool.setAction("com.samsung.android.game.gametools.action.TOOLSSETTING");
                            intentGameTool.putExtra("highlight_menu", "key_game_performance");
                            if (IntentUtil.canResolve(mActivity, intentGameTool)) {
                                mActivity.startActivity(intentGameTool.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        } else {
                            Intent gameTuneIntent = new Intent();
                            gameTuneIntent.setClass(mContext, GameTuneActivity.class);
                            mContext.startActivity(gameTuneIntent);
                        }
                    } else {
                        // In HD resolution a single-button dialog explains that power cannot be
                        // saved.
                        if (DeviceUtil.isHdResolution(mContext)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
                            builder.setMessage(R.string.DREAM_GH_POP_CANT_SAVE_POWER_WHILE_PLAYING_A_GAME_IN_HD);
                            builder.setNeutralButton(R.string.MIDS_GH_BUTTON_OK, null);
                            builder.show();
                        } else {

                            CommonDataInterface.getPowerSavingMode(mContext, new CommonDataCallback<PowerSavingMode>() {
                                @Override
                                public void onSuccess(PowerSavingMode powerSavingMode) {

                                    // STANDARD, POWER_SAVING and EXTREME_SAVING open the save
                                    // power screen directly; any other mode first asks to reset
                                    // the save power setting and opens the screen only on OK.
                                    switch (powerSavingMode) {
                                        case STANDARD:
                                        case POWER_SAVING:
                                        case EXTREME_SAVING:
                                            runBatterySaveActivity();
                                            break;
                                        default:
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
                                            builder.setMessage(R.string.DREAM_GH_POP_RESET_SAVE_POWER_SETTING_TO_DEFAULT_Q);
                                            builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            runBatterySaveActivity();
                                                        }
                                                    }
                                            );
                                            builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                            builder.show();
                                            break;

                                    }
                                }
                            });
                        }
                    }
                    break;
                case R.id.toggle_button_clearbg:
                    // Clear background changes and then re-reads its state asynchronously, so the
                    // toggle updates when the callbacks answer.
                    updateClearBgToggleButtonForClick();
                    break;
            }
        }

    }


}
