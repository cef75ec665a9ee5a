/*
 * Runs the game-tray scene within a Navigator-driven set of scenes. createView inflates the
 * GameView, injects dependencies through the activity component, wires the tray, bottom panel,
 * toolbar, item popup menu, pager and ad area, and then registers for bus events, local events and
 * settings content changes. The pause, resume and rotation handlers act only while mIsActive is
 * set, and onSceneShowed and onSceneHidden toggle that flag as the navigator moves between scenes.
 * The game list comes from CommonDataInterface and reaches GameTrayController.setGameItemList
 * after the initial load, database events, sorts, removals and validity checks. release undoes
 * these registrations and nulls the sub-controllers, and the asynchronous callbacks null-check
 * those fields before using them.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SemMenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.animation.navigation.continuous.BaseContinuousController;
import com.samsung.android.game.animation.navigation.continuous.IDispatchPolicy;
import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigationData;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.MuseUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.addapps.AddAppsActivity;
import com.samsung.android.game.gamehome.advertisement.AdDataCallBack;
import com.samsung.android.game.gamehome.advertisement.AdManager;
import com.samsung.android.game.gamehome.announcement.AnnouncementActivity;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.database.DatabaseSyncController;
import com.samsung.android.game.gamehome.common.network.model.main.response.MainResult;
import com.samsung.android.game.gamehome.common.network.model40.adarea.response.AdAreaResult;
import com.samsung.android.game.gamehome.detail.DetailActivity;
import com.samsung.android.game.gamehome.dex.launcher.controller.SortController;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.event.badge.BadgeController;
import com.samsung.android.game.gamehome.ktgameon.KtGameOnObserver;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;
import com.samsung.android.game.gamehome.main.GameItemPopupMenu;
import com.samsung.android.game.gamehome.main.MainAdArea;
import com.samsung.android.game.gamehome.main.MainPopupBanner;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.RotationController;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.DefaultCabinetNavigationPolicy;
import com.samsung.android.game.gamehome.mobile.ui.di.DialogTheme;
import com.samsung.android.game.gamehome.mobile.ui.di.IHasActivityComponent;
import com.samsung.android.game.gamehome.mobile.ui.game.di.GameControllerModule;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.GameTrayController;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemClickListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemEventListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemLongClickListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnListChangedListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnRearrangeListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayPager;
import com.samsung.android.game.gamehome.mypage.MyPageActivity;
import com.samsung.android.game.gamehome.observer.SSecureObserver;
import com.samsung.android.game.gamehome.provider.GameLauncherProvider;
import com.samsung.android.game.gamehome.receiver.NotificationListener;
import com.samsung.android.game.gamehome.search.SearchActivity;
import com.samsung.android.game.gamehome.setting.SeslSettingsActivity;
import com.samsung.android.game.gamehome.test.TestActivity;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.libwrapper.GameManagerWrapper;
import com.samsung.android.mas.ads.AppIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Scene controller for R.id.game_scene. It also implements SortController.ISortListener so the
 * icon-sorting dialog opened from the toolbar can call back into sortByABC and
 * sortByRecentInstalled.
 */
public class GameController extends BaseContinuousController<GameView> implements SortController.ISortListener {
    /**
     * Bundle key written by mSaveState and read by mRestoreState. It is true when the discovery
     * scene was current at save time, so a restore can reopen that scene.
     */
    private static final String KEY_DISCOVERY_STATE = "discovery_state";
    private static final String KEY_OVERFLOW_MENU_STATE = "overflow_menu_state";
    /**
     * Overwritten in createView: it is true only when the incoming navigation data carries no
     * payload. MainAdArea receives it at construction.
     */
    private boolean mIsFirstOnCreate = true;
    /**
     * Gate for the bus pause, resume and rotation handlers. createView and onSceneShowed set it,
     * and onSceneHidden clears it, so those events are ignored while another scene covers this
     * one.
     */
    private boolean mIsActive;
    /**
     * Forwards notification counts keyed by string into the tray. The null checks matter because
     * release nulls mGameTrayController while this observer may still be registered with
     * NotificationListener.
     */
    private NotificationListener.NotificationObserver mNotificationObserver = new NotificationListener.NotificationObserver() {
        @Override
        public void updateAll(Map<String, Integer> map) {
            if (mGameTrayController != null) {
                mGameTrayController.setGameNotiCountMap(map);
            }
        }

        @Override
        public void update(String key, int v) {
            if (mGameTrayController != null) {
                mGameTrayController.updateGameNotiCountMap(key, v);
            }
        }
    };
    /**
     * Cast from the context handed to createView, so that context must be an Activity or the cast
     * throws ClassCastException. Used to start activities, build dialogs and host the detail
     * screen.
     */
    private Activity mActivity;
    /**
     * Built in initNoItemView and handed to the tray in initGameTrayController, which is why
     * createView calls those two in that order.
     */
    private OnListChangedListener mOnListChangedListener;

    @Inject
    CachedEventBus mEventBus;


    @Inject
    Context mAppContext;

    /**
     * One popup shared by every tray item. Rotation, paging, scrolling, list refreshes and drag
     * events all dismiss it because its anchor may no longer match the layout.
     */
    @Inject
    GameItemPopupMenu mGameItemPopupMenu;

    @Inject
    @DialogTheme
    Context mDialogTheme;

    /**
     * Pause work runs only while this scene is active. When the scene is hidden, onSceneHidden has
     * already paused the ad area and the arrow animation. The notification observer is removed
     * here and added back in mOnResume.
     */
    private CachedEventBus.Observer mOnPause = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            if (mIsActive) {
                NotificationListener.removeObserver(mNotificationObserver);
                if (mMainAdArea != null) {
                    mMainAdArea.onPause();
                }
                pauseLottieAnimation(true);
            }
        }
    };

    /**
     * Resume sequence: resume ads, refresh toggle state, drop stale tray items, re-attach the
     * notification observer, resync game information, refresh badges, log the page open, and
     * restart the arrow animation.
     */
    private CachedEventBus.Observer mOnResume = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            if (mIsActive) {
                if (mMainAdArea != null) {
                    mMainAdArea.onResume();
                }

                if (mToggleButtonsController != null) {
                    mToggleButtonsController.updateToggleButtonStatus();
                }

                // Prunes uninstalled, delisted or hidden packages before the database sync below
                // reads the installed list again.
                checkHomeItemValid(CommonDataInterface.getInstalledHomeItemList());

                NotificationListener.addObserver(mNotificationObserver);

                // The sync is passed a freshly fetched installed list, taken after
                // checkHomeItemValid may have deleted entries.
                DatabaseSyncController.getInstance().updateAllGameInformation(mAppContext, CommonDataInterface.getInstalledHomeItemList(), null);

                refreshMenuBadge();
                sendOpenLog();
                pauseLottieAnimation(false);
            }
        }
    };

    /**
     * getView can return null before createView or after the view is released, so the animation
     * call is skipped in that case.
     */
    private void pauseLottieAnimation(boolean isPaused) {
        GameView view = getView();
        if (view != null) {
            view.pauseLottieArrowAnimation(isPaused);
        }
    }

    /**
     * Runs whenever main screen data is delivered. It rebinds the popup banner from the latest
     * banner info and refreshes the menu badges, because announcement and update counts may have
     * changed. mMainPopupBanner is created in initAds.
     */
    private CachedEventBus.Observer mMainScreenDataListener = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            mMainPopupBanner.bind(CommonDataInterface.getPopupBannerInfo(mAppContext));
            refreshMenuBadge();
        }
    };

    /**
     * Lets other components force a badge refresh without any payload.
     */
    private CachedEventBus.Observer mReloadBudges = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            refreshMenuBadge();
        }
    };


    /**
     * The payload must be the state Bundle. Nothing is saved in the cn-country configuration
     * because that layout has no swipe-up discovery scene.
     */
    private CachedEventBus.Observer mSaveState = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            Bundle bundle = (Bundle) data;
            if (bundle != null && !mIsChina) {
                Integer type = mNavigator.getCurrentControllerType();
                // The ternary unboxes only when the type is non-null. A missing current type
                // becomes 0, so no NullPointerException is thrown and the saved flag is false.
                bundle.putBoolean(KEY_DISCOVERY_STATE,
                        (type == null ? 0 : type) == R.id.discovery_scene);
            }
        }
    };

    /**
     * Reopens discovery without animation, so a restored screen shows the scene at once instead of
     * replaying the swipe transition.
     */
    private CachedEventBus.Observer mRestoreState = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            Bundle bundle = (Bundle) data;
            if (bundle != null && !mIsChina) {
                boolean isDiscoveryShowed = bundle.getBoolean(KEY_DISCOVERY_STATE);
                if (isDiscoveryShowed) {
                    showGameDiscovery(false);
                }
            }
        }
    };

    /**
     * The payload is cast to String and passed to goToLocateGame. A null payload, or a tray
     * already released, is ignored.
     */
    private CachedEventBus.Observer mLocateToGame = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            if (data != null && mGameTrayController != null) {
                mGameTrayController.goToLocateGame((String) data);
            }
        }
    };

    /**
     * The payload is expected to be the new rotation as an Integer. Any open item popup is
     * dismissed because its anchor position changes, then the ad area and the view padding are
     * updated for that rotation.
     */
    private CachedEventBus.Observer mOnRotationChanged = new CachedEventBus.Observer() {
        @Override
        public void onEvent(@Nullable Object data) {
            GameView gameView = getView();
            if (data instanceof Integer && gameView != null && mIsActive) {
                if (mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
                    mGameItemPopupMenu.dismiss();
                }

                if (mMainAdArea != null) {
                    mMainAdArea.onRotationChanged();
                }

                gameView.checkViewPadding((int) data);
            }
        }
    };

    /**
     * Nulled in release. Ad, sort and async-load callbacks check it because they can finish after
     * the scene has been torn down.
     */
    @Inject
    GameTrayController mGameTrayController;

    @Inject
    ToggleButtonsController mToggleButtonsController;

    /**
     * Supplied by the constructor. It is used for the navigation policy, the current scene type
     * when saving state, and navigation to discovery.
     */
    private Navigator mNavigator;
    private MainPopupBanner mMainPopupBanner;
    private MainAdArea mMainAdArea;
    /**
     * Set once in createView from DeviceUtil.isChinaCountryIso(). It is false until then, so
     * getDispatchPolicy returns the base policy before any view exists.
     */
    private boolean mIsChina;
    /**
     * Created only when null, so repeated initEvents calls before release reuse one helper.
     * release disposes it and resets it to null.
     */
    private LocalEventHelper mDbEventHelper;
    private LocalEventHelper mDexStatusChangedHelper;
    private SSecureObserver mSSecureObserver;
    private KtGameOnObserver mKtGameOnObserver;


    /**
     * Registers the game-to-cabinet navigation policy right away, before any view is created.
     */
    public GameController(Navigator navigator) {
        mNavigator = navigator;
        initNavigationPolicy();
    }

    @Override
    public int getType() {
        return R.id.game_scene;
    }

    /**
     * Only gesture type 0 is handled. It stamps the discovery last-use time and returns
     * NavigationData targeting R.id.discovery_scene. Every other type returns null.
     */
    @Override    public INavigationData canNavigate(float finalX, float finalY, int type) {
        LogUtil.d("canNavigate: ");
        switch (type) {
            case 0:
                UserHistory.setTimeStamp(mAppContext, UserHistoryKey.KEY_DISCOVERY_LAST_USETIME);
                return new NavigationData(R.id.discovery_scene, type);
        }
        return null;
    }

    @Nullable
    @Override    public IDispatchPolicy getDispatchPolicy() {
        // There is no discovery for cn country ISO
        return mIsChina ? null : super.getDispatchPolicy();
    }

    /**
     * Initialization order matters. initComponent must come first because the later steps use
     * injected fields. initNoItemView must precede initGameTrayController so the list listener
     * exists. initEvents runs last so handlers never fire against half-built controllers.
     */
    @Override    public GameView createView(Context context, INavigationData navigationData) {
        mActivity = (Activity) context;
        // mIsChina and mIsFirstOnCreate must be set here, before initBottomPanel and initAds read
        // them.
        mIsChina = DeviceUtil.isChinaCountryIso();
        mIsActive = true;
        mIsFirstOnCreate = navigationData.getData() == null;

        LogUtil.d("createView: ");

        GameView gameView = (GameView) LayoutInflater.from(context).
                inflate(R.layout.game_scene, null);

        // Fills mEventBus, mAppContext, mGameItemPopupMenu, mDialogTheme, mGameTrayController and
        // mToggleButtonsController through the activity's component.
        initComponent(gameView);
        initNoItemView(gameView);
        initGameTrayController(gameView);
        initBottomPanel(gameView);
        initToolbar(gameView);
        initAppItemPopupMenu();
        initViewPager(gameView);
        initAds(gameView);
        initEvents();

        return gameView;
    }

    /**
     * Subscribes the eight bus observers that release later unregisters together. It then creates
     * the database and display-status event helpers and registers two settings content observers.
     */
    private void initEvents() {
        mEventBus.register(mOnResume, CachedEventBus.Event.ON_RESUME);
        mEventBus.register(mOnPause, CachedEventBus.Event.ON_PAUSE);
        mEventBus.register(mReloadBudges, CachedEventBus.Event.RELOAD_BUDGES);
        mEventBus.register(mMainScreenDataListener, CachedEventBus.Event.GET_MAIN_SCREEN_DATA);
        mEventBus.register(mSaveState, CachedEventBus.Event.ON_SAVE_STATE);
        mEventBus.register(mRestoreState, CachedEventBus.Event.ON_RESTORE_STATE);
        mEventBus.register(mLocateToGame, CachedEventBus.Event.LOCATE_TO_GAME);
        mEventBus.register(mOnRotationChanged, CachedEventBus.Event.ON_ROTATION_CHANGED);

        if (mDbEventHelper == null) {
            mDbEventHelper = new LocalEventHelper(mAppContext, LocalEventHelper.FilterKey.DB_CHANGED, new ILocalEventCallback() {
                @Override
                public void onEvent(String action, String... param) {
                    LogUtil.i("key -> " + action);
                    // Enum.valueOf throws IllegalArgumentException if the action string matches no
                    // EventKey constant.
                    LocalEventHelper.EventKey eventKey = LocalEventHelper.EventKey.valueOf(action);
                    switch (eventKey) {
                        // An added or removed package may affect ad tiles, the tray list, provider
                        // observers and cached game information, so all four are updated.
                        case KEY_DB_ADDED:
                        case KEY_DB_REMOVED:
                            if (mMainAdArea != null) {
                                mMainAdArea.removeInstalledAdContents();
                            }
                            gameListRefresh();
                            GameLauncherProvider.notifyObservers(mAppContext);
                            DatabaseSyncController.getInstance().updateAllGameInformation(mAppContext, CommonDataInterface.getInstalledHomeItemList(), null);
                            break;
                        // A category change only needs the tray reloaded from the game folder
                        // list.
                        case KEY_DB_CATEGORY_CHANGED:
                            gameListRefresh();
                            break;
                        // Settings-driven events take the forced path, which also strips packages
                        // named in the SSecure hidden-app setting.
                        case KEY_SSECURE_EVENT:
                        case KEY_KT_GAME_REFRESH_EVENT:
                            gameListRefresh(true);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Unlike mDbEventHelper, this helper is created on every call without a null check. Each
        // event simply refreshes the toggle buttons.
        mDexStatusChangedHelper = new LocalEventHelper(mAppContext, LocalEventHelper.FilterKey.DEX_STATUS_CHANGED, new ILocalEventCallback() {
            @Override            public void onEvent(String action, String... param) {
                mToggleButtonsController.updateToggleButtonStatus();
            }
        });

        // new Handler() binds to the calling thread's Looper, so observer callbacks arrive on that
        // thread. Passing true for notifyForDescendants reports changes anywhere under the Secure
        // and System URIs.
        mSSecureObserver = new SSecureObserver(mAppContext,new Handler());
        mAppContext.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, mSSecureObserver);
        mAppContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSSecureObserver);

        // This observer watches only Settings.Secure. release unregisters it and nulls the field.
        mKtGameOnObserver = new KtGameOnObserver(mAppContext, new Handler());
        mAppContext.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, mKtGameOnObserver);
    }

    private void gameListRefresh() {
        gameListRefresh(false);
    }

    /**
     * Reloads the tray from the game folder list, first dismissing any popup because item
     * positions are about to change. With isHiddenAppForce set, packages in the SSecure hidden-app
     * setting are also removed from the list and deleted from the database.
     */
    private void gameListRefresh(boolean isHiddenAppForce) {
        if (mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
            mGameItemPopupMenu.dismiss();
        }

        if (isHiddenAppForce) {
            List<HomeItem> homeItemList = CommonDataInterface.getHomeItemListInGameFolder();
            String hiddenAppListBySSecure = SSecureObserver.getSSecureHiddenAppData(mAppContext);

            if (hiddenAppListBySSecure != null && !hiddenAppListBySSecure.isEmpty()) {
                LogUtil.i("SSecure hiddenAppList : " + hiddenAppListBySSecure);

                // The setting is split on commas and matched exactly, without trimming. For
                // example, "a,b" against tray items a and c leaves c shown and deletes a's row,
                // while "a, b" would look for " b".
                List<String> hiddenAppListBySSecureArray = Arrays.asList(hiddenAppListBySSecure.split(","));
                Iterator<HomeItem> iterator = homeItemList.iterator();
                while (iterator.hasNext()) {
                    HomeItem homeItem = iterator.next();
                    if (hiddenAppListBySSecureArray.contains(homeItem.getPackageName())) {
                        iterator.remove();
                        DatabaseManager.getInstance().removeHomeItemData(homeItem.getPackageName());
                    }
                }
            }

            mGameTrayController.setGameItemList(homeItemList);
        } else {
            mGameTrayController.setGameItemList(CommonDataInterface.getHomeItemListInGameFolder());
        }
    }


    /**
     * The popup banner is always set up. The ad area exists only outside the cn-country
     * configuration, where two sources, app-icon ads and ad-area data, refresh the same
     * MainAdArea, and a failure from either marks its refresh failed.
     */
    private void initAds(GameView gameView) {
        mMainPopupBanner = new MainPopupBanner();
        mMainPopupBanner.init(gameView);

        if (!mIsChina) {
            mMainAdArea = new MainAdArea(gameView, mIsFirstOnCreate);
            AdManager.getInstance().requestAppIconAdList(mAppContext, 0, new AdDataCallBack<List<AppIcon>>() {
                @Override
                public void onSuccess(List<AppIcon> data) {
                    // The callbacks may return after release has destroyed and nulled mMainAdArea,
                    // hence the check.
                    if (mMainAdArea != null) {
                        mMainAdArea.refreshAdContents(data);
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    if (mMainAdArea != null) {
                        mMainAdArea.refreshAdContentsFailed();
                    }
                }
            });

            CommonDataInterface.getAdAreaData(mAppContext, new CommonDataCallback<AdAreaResult>() {
                @Override
                public void onSuccess(AdAreaResult adAreaResult) {
                    if (mMainAdArea != null) {
                        mMainAdArea.refreshAdContents(adAreaResult);
                    }
                }

                @Override
                public void onFail(CommonDataError error) {
                    super.onFail(error);
                    if (mMainAdArea != null) {
                        mMainAdArea.refreshAdContentsFailed();
                    }
                }
            });
        } else {
            // In the cn-country layout the ad area view is hidden entirely rather than left empty.
            View adArea = gameView.findViewById(R.id.ad_area);
            if (adArea != null) {
                adArea.setVisibility(View.GONE);
            }
        }
    }

    private void initNavigationPolicy() {
        mNavigator.setNavigationPolicy(R.id.game_scene, R.id.cabinet_scene, new DefaultCabinetNavigationPolicy());
    }


    /**
     * switchView chooses the layout variant. In the cn-country variant a discovery button launches
     * an external URI, while elsewhere tapping the bottom panel navigates to the discovery scene
     * with animation.
     */
    private void initBottomPanel(GameView gameView) {
        gameView.switchView(mIsChina);
        if (mIsChina) {
            gameView.getDiscoveryCn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Intent intent = new Intent();
                        intent.setData(Uri.parse("samsungapps://GameHome"));
                        // FLAG_ACTIVITY_NEW_TASK is required because mAppContext is not an
                        // Activity. If nothing handles the URI, startActivity throws
                        // ActivityNotFoundException, which the catch below absorbs.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        mAppContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            gameView.getBottomPanel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGameDiscovery(true);
                }
            });
        }
    }

    /**
     * Logs two event keys and navigates to discovery. needAnimation is inverted into
     * setWithoutAnimation, so user taps animate and state restoration does not.
     */
    private void showGameDiscovery(boolean needAnimation) {
        BigData.sendFBLog(FirebaseKey.Main.DiscoverMoreGames);
        BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.PageOpen);
        NavigationData nextNav = new NavigationData(R.id.discovery_scene, null);
        nextNav.setWithoutAnimation(!needAnimation);
        mNavigator.navigate(nextNav);
    }

    /**
     * Builds the empty-tray text as two lines joined by "\n". The second line depends on the
     * country check, a tap hint for the cn button versus a swipe hint. It also creates the
     * listener that toggles the empty view.
     */
    private void initNoItemView(GameView gameView) {
        TextView noInstalled = gameView.getNoInstalled();
        String line = mAppContext.getString(R.string.DREAM_GH_BODY_INSTALLED_GAMES_WILL_BE_SHOWN_HERE)
                + "\n"
                + mAppContext.getString((DeviceUtil.isChinaCountryIso()) ? R.string.DREAM_GH_BODY_TAP_DISCOVER_MORE_GAMES_BELOW_TO_START_FINDING_GAMES : R.string.DREAM_GH_BODY_SWIPE_UP_TO_DISCOVER_MORE_GAMES);
        noInstalled.setText(line);
        mOnListChangedListener = new OnListChangedListener() {

            @Override
            public void showEmptyView(boolean visibility) {
                gameView.showEmptyView(visibility);
            }
        };
    }

    /**
     * Navigation-level counterpart of mOnResume. It refreshes badges and toggles, reactivates the
     * bus handlers, and resumes the ads and arrow animation when the scene returns to the top.
     */
    @Override    public void onSceneShowed(int fromView) {
        super.onSceneShowed(fromView);
        refreshMenuBadge();
        mToggleButtonsController.updateToggleButtonStatus();
        mIsActive = true;
        if (mMainAdArea != null) {
            mMainAdArea.onResume();
        }
        pauseLottieAnimation(false);
    }

    /**
     * Clearing mIsActive first keeps later activity pause or resume and rotation events from
     * touching this hidden scene.
     */
    @Override    public void onSceneHidden(int toView) {
        super.onSceneHidden(toView);
        mIsActive = false;
        mMainPopupBanner.hide();
        if (mMainAdArea != null) {
            mMainAdArea.onPause();
        }
        pauseLottieAnimation(true);
    }

    /**
     * Rotation events are ignored while inactive, so the padding is re-applied from
     * RotationController's current rotation before any transition involving this scene.
     */
    @Override    public void beforeNavigation(int toView, INavigationData navigationData) {
        super.beforeNavigation(toView, navigationData);
        GameView gameView = getView();
        if (gameView != null) {
            gameView.checkViewPadding(RotationController.getRotation());
        }
    }

    /**
     * Tears down in roughly reverse order of setup. Nulling the controller fields makes pending
     * async callbacks skip their work.
     */
    @Override
    public void release() {
        super.release();
        if (mDbEventHelper != null) {
            mDbEventHelper.dispose(mAppContext);
            mDbEventHelper = null;
        }
        if (mMainAdArea != null) {
            mMainAdArea.destroy();
            mMainAdArea = null;
        }

        // Unregisters exactly the eight observers registered in initEvents.
        mEventBus.unregister(mOnResume, mOnPause, mMainScreenDataListener, mReloadBudges, mSaveState, mRestoreState, mLocateToGame, mOnRotationChanged);
        NotificationListener.removeObserver(mNotificationObserver);

        if (mDexStatusChangedHelper != null) {
            mDexStatusChangedHelper.dispose(mAppContext);
        }

        if (mSSecureObserver != null) {
            mAppContext.getContentResolver().unregisterContentObserver(mSSecureObserver);
        }

        if (mKtGameOnObserver != null) {
            mAppContext.getContentResolver().unregisterContentObserver(mKtGameOnObserver);
            mKtGameOnObserver = null;
        }

        if (mToggleButtonsController != null) {
            mToggleButtonsController.release();
            mToggleButtonsController = null;
        }

        if (mGameTrayController != null) {
            mGameTrayController.release();
            mGameTrayController = null;
        }

        mOnListChangedListener = null;
        mDialogTheme = null;
        mMainPopupBanner = null;
    }

    /**
     * Defers the page-open log through HandlerUtil.post instead of sending it inside the resume
     * handler.
     */
    private void sendOpenLog() {
        HandlerUtil.post(new Runnable() {
            @Override            public void run() {
                BigData.sendFBLog(FirebaseKey.Main.PageOpen);
            }
        });
    }

    /**
     * Stays null until initToolbar runs, and refreshMenuBadge does nothing while it is null.
     */
    private Menu mToolbarMenu;

    /**
     * Inflates the main menu and routes clicks. Items that map to an activity class open that
     * activity, and the rest fall through to tryAction. Every click is reported as consumed by
     * returning true.
     */
    private void initToolbar(GameView view) {
        Toolbar toolbar = view.getToolbar();
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                Class<?> activityClass = getActivityClass(itemId);
                if (activityClass != null) {
                    mActivity.startActivity(new Intent(mActivity, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    tryAction(itemId);
                }
                return true;
            }
        });

        mToolbarMenu = toolbar.getMenu();
        MenuItem menuContactUs = mToolbarMenu.findItem(R.id.item_setting_contact_us);
        // The title switches between contact-us and help wording based on
        // MuseUtil.isMembersInstalled. goToContactUsOrHelp logs the matching label.
        int res = MuseUtil.isMembersInstalled(mAppContext) ? R.string.MIDS_GH_MBODY_CONTACT_US : R.string.MIDS_GH_MBODY_HELP;
        menuContactUs.setTitle(view.getContext().getString(res));

        if (TestUtil.isTestSettingEnabled()) {
            MenuItem menuItemTest = mToolbarMenu.findItem(R.id.item_setting_test);
            menuItemTest.setVisible(true);
        }

        // After 1500 ms it requests main screen data and refreshes badges on success, picking up
        // counts that were not available when the toolbar was built.
        HandlerUtil.postDelayed(new Runnable() {
            @Override            public void run() {
                CommonDataInterface.getMainScreenData(mAppContext, new CommonDataCallback<MainResult>() {
                    @Override
                    public void onSuccess(MainResult result) {
                        refreshMenuBadge();
                    }
                });
            }
        }, 1500L);
    }

    /**
     * Both menu items must be found before anything changes. If the self-update condition holds,
     * the settings item shows "1" and the app icon badge is set to 1; otherwise both are cleared
     * to null and 0. Announcements show "N" for any nonzero new count.
     */
    private void refreshMenuBadge() {
        if (mToolbarMenu != null) {
            SemMenuItem menuAnnouncements = (SemMenuItem) mToolbarMenu.findItem(R.id.item_setting_announcements);
            SemMenuItem menuSettings = (SemMenuItem) mToolbarMenu.findItem(R.id.item_setting_open_settings);

            if (menuAnnouncements != null && menuSettings != null) {
                if (BadgeController.getSelfUpdateEnableCondition(mAppContext)) {
                    menuSettings.setBadgeText(String.valueOf(1));
                    BadgeController.showAppIconBadge(mAppContext, 1);
                } else {
                    menuSettings.setBadgeText(null);
                    BadgeController.showAppIconBadge(mAppContext, 0);
                }

                int newAnnouncementCount = BadgeController.getNewAnnouncementCount(mAppContext);
                if (newAnnouncementCount == 0) {
                    menuAnnouncements.setBadgeText(null);
                } else {
                    menuAnnouncements.setBadgeText("N");
                }
            }
        }
    }

    /**
     * Lookup with a side effect: it logs the matching menu event before returning the activity
     * class. Icon sorting deliberately breaks out to null, as does contact-us, which has no case,
     * so both are handled by tryAction.
     */
    private Class<?> getActivityClass(int itemId) {
        switch (itemId) {
            case R.id.item_setting_add_application:
                sendMoreMenuLog("AddGame");
                return AddAppsActivity.class;
            case R.id.item_setting_open_icon_sorting:
                break;
            case R.id.item_setting_announcements:
                sendMoreMenuLog("Announcement");
                return AnnouncementActivity.class;
            case R.id.item_setting_open_settings:
                sendMoreMenuLog("Settings");
                return SeslSettingsActivity.class;
            case R.id.item_setting_test:
                return TestActivity.class;
            case R.id.item_my_games:
                BigData.sendFBLog(FirebaseKey.Main.MyGames);
                return MyPageActivity.class;
            case R.id.menu_search:
                BigData.sendFBLog(FirebaseKey.Main.Search);
                return SearchActivity.class;
        }
        return null;
    }

    /**
     * Handles the menu items that open no activity directly: contact-us or help, and the
     * icon-sorting dialog.
     */
    private void tryAction(int itemId)  {
        switch (itemId) {
            case R.id.item_setting_contact_us:
                goToContactUsOrHelp();
                break;
            case R.id.item_setting_open_icon_sorting:
                sendMoreMenuLog("Sort games");
                sortingGames();
                break;
        }
    }

    /**
     * Passes this controller as the ISortListener, so the dialog's choice arrives in sortByABC or
     * sortByRecentInstalled.
     */
    private void sortingGames() {
        new SortController().showIconSortingDialog(mDialogTheme, this);
    }

    /**
     * Sort type 1 is used for alphabetical order.
     */
    @Override    public void sortByABC() {
        sort(1);
    }


    /**
     * Sort type 0 is used for most recently installed.
     */
    @Override    public void sortByRecentInstalled() {
        sort(0);
    }

    /**
     * Sorts the current game folder list asynchronously and replaces the tray contents when the
     * callback succeeds, unless the tray was released in the meantime.
     */
    private void sort(int type) {
        CommonDataInterface.sortingHomeItems(mAppContext, CommonDataInterface.getHomeItemListInGameFolder(), type, new CommonDataCallback<List<HomeItem>>() {
            @Override
            public void onSuccess(List<HomeItem> homeItemList) {
                if (mGameTrayController != null) {
                    mGameTrayController.setGameItemList(homeItemList);
                }
            }
        });
    }

    /**
     * Resolves the contact intent against the package manager before launching, so it logs and
     * starts only when a handler exists. Any exception, including a failed getView, is caught and
     * printed.
     */
    private void goToContactUsOrHelp() {
        try {
            Context viewContext = getView().getContext();
            Intent activity = MuseUtil.getContactUsIntent(viewContext);
            if (activity.resolveActivity(mAppContext.getPackageManager()) != null) {
                sendMoreMenuLog(MuseUtil.isMembersInstalled(mAppContext) ? "Contact us" : "Help");
                mAppContext.startActivity(activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMoreMenuLog(String detail) {
        BigData.sendFBLog(FirebaseKey.Main.More, detail);
    }

    /**
     * Maps each popup option to an action on the long-pressed item. Most options log their event
     * key with the package name before acting.
     */
    private void initAppItemPopupMenu() {
        mGameItemPopupMenu.setOnOptionItemClickListener(new GameItemPopupMenu.OnOptionItemClickListener() {
            @Override
            public void onOptionItemClicked(GameItemPopupMenu.Option option, int position, final HomeItem model, Object param) {
                switch (option) {
                    case DETAIL_DISCOVERY:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuGameDetail, model.getPackageName());
                        DetailActivity.startActivity(mActivity, null, model.getPackageName());
                        break;
                    case APP_INFO:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuAppinfo, model.getPackageName());
                        DeXUtil.showGameLauncherDetails(mAppContext, model.getPackageName());
                        break;
                    case REMOVE:
                        // Special items are removed straight away with no confirmation and no log.
                        // Ordinary items go through the confirmation dialog.
                        if (model.isSpecial()) {
                            CommonDataInterface.removeHomeItem(mAppContext, model);
                            mGameTrayController.setGameItemList(CommonDataInterface.getHomeItemListInGameFolder());
                        } else {
                            BigData.sendFBLog(FirebaseKey.Main.GameMenuRemove, model.getPackageName());
                            openDialogOfAppRemove(model);
                        }
                        break;
                    case UNINSTALL:
                        BigData.sendFBLog(FirebaseKey.Main.GameMenuUninstall, model.getPackageName());
                        uninstallApp(mActivity, model);
                        break;
                    // Removes the tile from the tray model and clears every home ad row from the
                    // database, not just this one.
                    case HIDE_THIS_ADS:
                        mGameTrayController.removeItem(model);
                        DatabaseManager.getInstance().removeHomeAds();
                        break;
                    case SHOW_PACKAGE_INFO:
                        TestUtil.showPackageInfoDialog(mActivity, model, null);
                        break;
                    default:
                        break;
                }
            }
        });


        // Closing the popup ends the icon bounce and the tray's own popup state, keeping the two
        // in step.
        mGameItemPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGameTrayController.stopGameIconBounceAnimation();
                mGameTrayController.dismissPopup();
            }
        });
    }

    /**
     * Special items are never passed to the uninstaller, even if the popup offers the option.
     */
    private void uninstallApp(Context context, HomeItem model) {
        if (!model.isSpecial()) {
            PackageUtil.uninstallApp(context, model.getPackageName());
        }
    }

    /**
     * Confirmation for removing an item from the launcher, with a message chosen by isNonGame.
     * Cancel does nothing. On OK, non-game apps first have their category set to false
     * asynchronously and are removed only on success; games are removed at once.
     */
    private void openDialogOfAppRemove(HomeItem model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.DREAM_GH_PHEADER_REMOVE_FROM_GAME_LAUNCHER_Q);
        if (model.isNonGame()) {
            LogUtil.i("non Game remove logic");
            builder.setMessage(R.string.DREAM_GH_BODY_YOU_WONT_BE_ABLE_TO_USE_GAME_LAUNCHER_AND_GAME_TOOLS_FEATURES_WITH_APPS_YOUVE_ADDED_TO_GAME_LAUNCHER_AFTER_YOU_REMOVE_THEM);
        } else {
            LogUtil.i("Game remove logic");
            builder.setMessage(R.string.DREAM_GH_BODY_THIS_GAME_WILL_STILL_USE_FEATURES_FROM_GAME_LAUNCHER_AND_GAME_TOOLS_AFTER_ITS_REMOVED);
        }
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
            @Override            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (model.isNonGame()) {
                    // Removal, the favorites refresh, the toast and the tray reload all happen
                    // only in the success callback. A failure shows a toast and leaves the item in
                    // place.
                    CommonDataInterface.setPackageCategory(mAppContext, model.getPackageName(), false, new CommonDataCallback<String>() {
                        @Override
                        public void onSuccess(String aString) {
                            CommonDataInterface.removeHomeItem(mAppContext, model);
                            CommonDataInterface.refreshFavoriteGameInfoList(mAppContext);
                            showToastAfterChangingCategory(mAppContext, model.getPackageName(), false);
                            mGameTrayController.setGameItemList(CommonDataInterface.getHomeItemListInGameFolder());
                        }

                        @Override
                        public void onFail(CommonDataError error) {
                            super.onFail(error);
                            Toast.makeText(mDialogTheme, "Failed to Remove", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    CommonDataInterface.removeHomeItem(mAppContext, model);
                    CommonDataInterface.refreshFavoriteGameInfoList(mAppContext);
                    mGameTrayController.setGameItemList(CommonDataInterface.getHomeItemListInGameFolder());
                }
            }
        });
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Formats the chosen message with the app label and the number 5. The only caller passes
     * isToGame false.
     */
    private void showToastAfterChangingCategory(Context context, String packageName, boolean isToGame) {
        ToastUtil.showToast(context, context.getResources().getString(isToGame ? R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARE_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES : R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARENT_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES, PackageUtil.getLabel(context, packageName), 5), Toast.LENGTH_LONG);
    }

    /**
     * Wires drag, click, long-click, rearrange and list-change listeners into the tray, then loads
     * the initial list off the main thread.
     */
    private void initGameTrayController(final GameView view) {

        mGameTrayController.setOnItemEventListener(new OnItemEventListener() {
            // While an icon is being dragged, pager scrolling is disabled and the edit guide is
            // shown. onItemRelease reverses both.
            @Override            public void onItemCatch() {
                LogUtil.i("item catch");
                view.getGameTrayPager().setScrollEnable(false);
                view.getEditGuideLayout().show();
                mGameTrayController.stopGameIconBounceAnimation();

                if (mGameItemPopupMenu.isShowing()) {
                    mGameItemPopupMenu.dismiss();
                }
            }

            @Override            public void onItemHold() {
                mGameItemPopupMenu.dismiss();
            }

            @Override
            public void onItemRelease(int position) {
                LogUtil.i("item release");
                view.getGameTrayPager().setScrollEnable(true);
                view.getEditGuideLayout().hide();
            }
        });

        mGameTrayController.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final HomeItem model) {
                // Launching passes the current performance type from the toggle buttons.
                GameFolderExecutor.run(view, model, mToggleButtonsController.getPerformanceType());
            }
        });

        mGameTrayController.setOnItemLongClickListeners(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, HomeItem data, int position) {
                // Dismisses any open popup first. show returns false when it cannot display, and
                // in that case the user gets a toast instead of the menu.
                mGameItemPopupMenu.dismiss();

                if (mGameItemPopupMenu.show(data, v, position, mGameTrayController.getColumnCount(), null)) {
                    mGameTrayController.setLongClickPopupStatus(v);
                } else {
                    ToastUtil.showToast(mActivity.getApplicationContext(), mActivity.getString(R.string.DREAM_GH_TPOP_APP_WINDOW_TOO_SMALL_TO_SHOW_MENU_OR_MOVE_ICON), Toast.LENGTH_LONG);
                }
            }
        });

        mGameTrayController.setOnRearrangeListener(new OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                LogUtil.i("oldIndex, newIndex -> " + oldIndex + ", " + newIndex);
                // The swap is applied to the in-memory model and to the stored order, so both use
                // the same pair of indices.
                mGameTrayController.getGameItemsModel().swapItems(oldIndex, newIndex);
                CommonDataInterface.reArrangeHomeItems(oldIndex, newIndex);
            }
        });

        mGameTrayController.setOnListChangedListener(mOnListChangedListener);

        new AsyncTask<Void, Void, List<HomeItem>>() {
            // Runs off the main thread. A fresh-start or first-database-initialize flag triggers a
            // full rebuild, after which the fresh-start flag and the hidden-popup condition are
            // reset. Otherwise the stored folder list is read, and a null context yields an empty
            // list.
            @Override            protected List<HomeItem> doInBackground(Void... voids) {
                List<HomeItem> homeItemList;
                if (mAppContext == null) {
                    homeItemList = new ArrayList<>();
                } else {
                    if (SettingData.isGameLauncherNeededFreshStart(mAppContext) || SettingData.isDatabaseFirstInitialize(mAppContext)) {
                        homeItemList = CommonDataInterface.initAndRefreshHomeItemData(mAppContext);
                        SettingData.setGameLauncherNeedFreshStart(mAppContext, false);
                        SettingData.setGameIconHiddenPopupShowedCondition(mAppContext, 0);
                    } else {
                        homeItemList = CommonDataInterface.getHomeItemListInGameFolder();
                    }
                }
                return homeItemList;
            }

            @Override
            protected void onPostExecute(List<HomeItem> homeItemList) {
                super.onPostExecute(homeItemList);
                if (mGameTrayController != null) {
                    mGameTrayController.setGameItemList(homeItemList);
                    addPreloadGames(mAppContext);
                }
            }
        }.execute();
    }

    /**
     * Adds or updates the preloaded games in the home data. The callback only logs the packages
     * that succeeded.
     */
    private void addPreloadGames(final Context context) {
        List<String> preloadApp = PackageUtil.getPreloadGames(context);
        CommonDataInterface.addOrUpdateHomeItemAndGameInfo(context, preloadApp, new CommonDataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> successAppList) {
                LogUtil.i("add preload GameList: " + successAppList);
            }
        });
    }

    private void initComponent(GameView gameView) {
        Context context = gameView.getContext();
        if (context instanceof IHasActivityComponent) {
            ((IHasActivityComponent) context).getActivityComponent()
                    .createGameControllerComponent(new GameControllerModule(gameView)).inject(this);
        }
    }

    /**
     * Keeps the page indicator, edit guide and accessibility announcement in sync with the
     * selected page, and closes the item popup whenever paging starts or changes.
     */
    private void initViewPager(GameView gameView) {
        final GameTrayPager pager = gameView.getGameTrayPager();
        final CircleIndicator pageIndicator = gameView.getCircleIndicator();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override            public void onPageSelected(int position) {
                pageIndicator.setCurrentPage(position);
                mGameTrayController.stopGameIconBounceAnimation();
                mGameTrayController.updateEditGuideLayout();
                mGameItemPopupMenu.dismiss();
                // Announce current page position, e.g. 1 of 2
                pager.announceForAccessibility(
                        pager.getContext().getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD,
                                position + 1, pageIndicator.getChildCount()));
            }

            @Override            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any drag or settle state dismisses the popup so it does not float over a moving
                // page.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    mGameItemPopupMenu.dismiss();
                }
            }
        });
    }

    /**
     * Removes non-special items whose package is missing from the game list, is not installed, or
     * appears in the SSecure hidden list, deleting them from the database as well. Preloaded games
     * are kept even when they match. A null input or a null game list aborts with no changes.
     */
    private void checkHomeItemValid(List<HomeItem> homeItemList) {
        boolean isDeletePackage = false;

        if (homeItemList == null) {
            return;
        }

        List<String> fullList = GameManagerWrapper.create().getGameList();
        if (fullList == null) {
            return;
        }

        Iterator<HomeItem> itemIterator = homeItemList.iterator();

        List<String> hiddenAppList = SSecureObserver.getSSecureHiddenAppList(mAppContext);
        while (itemIterator.hasNext()) {
            HomeItem item = itemIterator.next();
            LogUtil.i("item (" + item.getItemType() + ") " + item.getPackageName());
            if (!item.isSpecial()) {
                if (!fullList.contains(item.getPackageName())
                        || !PackageUtil.isAppInstalled(mAppContext, item.getPackageName())
                        || (hiddenAppList != null && hiddenAppList.contains(item.getPackageName()))) {
                    // For example, a preloaded package absent from fullList stays in both the list
                    // and the database.
                    if (PackageUtil.isPreloadGame(mAppContext, item.getPackageName())) {
                        continue;
                    }

                    isDeletePackage = true;
                    LogUtil.i("remove item " + item.getPackageName());
                    DatabaseManager.getInstance().removeHomeItemData(item.getPackageName());
                    itemIterator.remove();
                }
            }
        }
        // The tray and provider observers are updated only when at least one item was removed,
        // which avoids redundant reloads on every resume.
        if (isDeletePackage) {
            mGameTrayController.setGameItemList(homeItemList);
            GameLauncherProvider.notifyObservers(mAppContext);
        }
    }
}
