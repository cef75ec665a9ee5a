/*
 * Controls the discovery scene inside the continuous navigator: it inflates the view, injects its
 * dependencies from the activity component, and hands the content to a GameDiscovery helper that
 * loads data and plays videos. Navigator scene callbacks and CachedEventBus activity events both
 * drive that helper. mIsActive marks whether the scene is on screen, so pause and resume touch
 * playback and logging only while it is visible. createView must run before the scene is shown,
 * since it sets the view fields and the helper the other callbacks use, and release undoes the bus
 * registrations and any pending back action.
 */
package com.samsung.android.game.gamehome.mobile.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowInsets;
import android.widget.Toolbar;

import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.animation.navigation.continuous.BaseContinuousController;
import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigationData;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.DiscoveryResult;
import com.samsung.android.game.gamehome.dex.popup.setting.SettingPopupController;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.main.GameDiscovery;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.main.MainGameListActivity;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.RotationController;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.CabinetNavigationData;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.IOpenCabinetClickListener;
import com.samsung.android.game.gamehome.mobile.ui.di.IHasActivityComponent;
import com.samsung.android.game.gamehome.mobile.ui.discovery.di.DiscoveryControllerModule;
import com.samsung.android.game.gamehome.mobile.ui.discoverycategory.DiscoveryCategoryNavigationData;
import com.samsung.android.game.gamehome.search.SearchActivity;

import javax.inject.Inject;

public class DiscoveryController extends BaseContinuousController<DiscoveryView> implements IOpenCabinetClickListener
{
    @Inject
    CachedEventBus mEventBus;

    @Inject
    Context mAppContext;

    @Inject
    SettingPopupController mSettingPopupController;

    private Navigator mNavigator;
    private GameDiscovery mGameDiscovery;
    private Activity mActivity;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * Set true by createView and onSceneShowed and false by onSceneHidden; it gates the update,
     * stop-video and browsing-log calls made from bus events.
     */
    private boolean mIsActive;

    public DiscoveryController(@NonNull Navigator navigator)
    {
        mNavigator = navigator;
        // Registers the navigation policy for moves between the game scene and the discovery scene
        // once, when the controller is built, before any navigation can use it.
        initNavigationPolicy();
    }

    @Override
    public int getType()
    {
        return R.id.discovery_scene;
    }

    @Override
    public DiscoveryView createView(Context context, INavigationData navigationData)
    {
        // The context must be the Activity, and in fact a MainActivity for the GameDiscovery built
        // below; any other context fails these casts.
        mActivity = (Activity)context;
        DiscoveryView discoveryView =
                (DiscoveryView)LayoutInflater.from(context).inflate(R.layout.discovery_scene, null);
        mRecyclerView = discoveryView.getRecyclerView();
        mToolbar = discoveryView.getToolbar();
        mIsActive = true;
        // Injection has to come before initEvents, which uses the injected mEventBus, and before
        // the status bar helpers, which read mAppContext.
        initComponent(discoveryView);
        init();
        initEvents();
        // The helper is built last, after the observers are registered, which is why every
        // observer checks mGameDiscovery for null.
        mGameDiscovery = new GameDiscovery(discoveryView, (MainActivity)context, this);
        return discoveryView;
    }

    @Override
    public void onSceneShowed(int fromScene)
    {
        super.onSceneShowed(fromScene);
        // Each show requests discovery data again. Success rebuilds the toolbar menu and shows the
        // pre-registration entry only when the result has one; failure schedules a back navigation
        // 500 ms later, which leaves the scene if it is still current.
        mGameDiscovery.requestDiscovery(new GameDiscovery.IDiscoveryListener() {
            @Override
            public void onSuccess(DiscoveryResult discoveryResult)
            {
                initToolbar(discoveryResult.hasPreRegistration(mAppContext));
            }

            @Override
            public void onFail()
            {
                // This callback is cancelled in onSceneHidden and release, so a pending back does
                // not fire after the user has already left.
                HandlerUtil.postDelayed(mBackRunnable, 500);
            }
        });
        mIsActive = true;
        setWindowLightStatusBarEnabled(true);
        mGameDiscovery.playDiscoveryVideos();
    }

    @Override
    public void onSceneHidden(int toScene)
    {
        super.onSceneHidden(toScene);
        mIsActive = false;
        // Resets scrolling so the next visit starts at the top of the list.
        mRecyclerView.scrollToPosition(0);
        HandlerUtil.removeCallback(mBackRunnable);
    }

    @Override
    public void beforeNavigation(int fromView, INavigationData navigationData)
    {
        super.beforeNavigation(fromView, navigationData);

        // This applies only when leaving discovery for the game scene: the light status bar style
        // is turned off and videos stop. onNavigationCancelled reverses both for the same pair of
        // scenes.
        if (fromView == getType() && navigationData.getType() == R.id.game_scene) {
            setWindowLightStatusBarEnabled(false);
            mGameDiscovery.stopPlayingVideo();
        }
        DiscoveryView view = getView();
        if(view != null){
            // Before every navigation, the navigation bar view is laid out again for the current
            // rotation and window insets, if the view still exists.
            view.initNavigationBarView(RotationController.getRotation(), getActivityWindowInset());
        }
    }

    private WindowInsets getActivityWindowInset()
    {
        // These are the root insets of the activity's decor view, which may be null while that
        // view is not attached.
        return mActivity.getWindow().getDecorView().getRootWindowInsets();
    }

    @Override
    public void onNavigationCancelled(int fromScene, int toScene)
    {
        super.onNavigationCancelled(fromScene, toScene);
        if (fromScene == getType() && toScene == R.id.game_scene) {
            setWindowLightStatusBarEnabled(true);
            mGameDiscovery.playDiscoveryVideos();
        }
    }

    private void setWindowLightStatusBarEnabled(boolean enable)
    {
        // Night mode skips both bar changes; otherwise the flag is passed to the status bar and
        // navigation bar helpers.
        if (!DeviceUtil.isNightMode(mAppContext)) {
            DeXUtil.changeSystemUI(mActivity, 0, enable);
            DeXUtil.changeNavigationBar(mActivity, enable);
        }
    }

    private CachedEventBus.Observer mOnResume = new CachedEventBus.Observer()
    {
        @Override public void onEvent(@Nullable Object data)
        {
            // The helper is null until createView finishes and again after release. On resume,
            // content is refreshed only while the scene is active, but the helper's own onResume
            // always runs.
            if (mGameDiscovery != null) {
                if (mIsActive) {
                    mGameDiscovery.update();
                }
                mGameDiscovery.onResume();
            }
        }
    };

    private CachedEventBus.Observer mOnPause = new CachedEventBus.Observer()
    {
        @Override public void onEvent(@Nullable Object data)
        {
            if (mGameDiscovery != null) {
                // While the scene is visible, pausing stops video and sends the browsing count log
                // before the helper's onPause.
                if (mIsActive) {
                    mGameDiscovery.stopPlayingVideo();
                    mGameDiscovery.sendItemBrowsingCountLog();
                }
                mGameDiscovery.onPause();
            }
        }
    };

    private CachedEventBus.Observer mOnOrientationChanged = new CachedEventBus.Observer()
    {
        @Override public void onEvent(@Nullable Object data)
        {
            if (mGameDiscovery != null) {
                // Orientation changes refresh the items even when the scene is hidden.
                mGameDiscovery.refreshDiscoveryItemOnOrientation();
            }
        }
    };

    private CachedEventBus.Observer mOnRotationChanged = new CachedEventBus.Observer()
    {
        @Override public void onEvent(@Nullable Object data)
        {
            DiscoveryView view = getView();
            // data carries the new rotation as an Integer; a null payload or a missing view skips
            // the update.
            if( data != null && view != null ){
                view.initNavigationBarView((Integer)data, getActivityWindowInset());
            }
        }
    };

    private void initEvents()
    {
        // Each observer is tied to one event type, and release unregisters all four in one call.
        mEventBus.register(mOnResume, CachedEventBus.Event.ON_RESUME);
        mEventBus.register(mOnPause, CachedEventBus.Event.ON_PAUSE);
        mEventBus.register(mOnRotationChanged, CachedEventBus.Event.ON_ROTATION_CHANGED);
        mEventBus.register(mOnOrientationChanged, CachedEventBus.Event.ON_ORIENTATION_CHANGED);
    }

    private void initComponent(DiscoveryView discoveryView)
    {
        Context context = discoveryView.getContext();
        // If the context has no activity component, injection is skipped and the injected fields
        // stay null.
        if (context instanceof IHasActivityComponent) {
            ((IHasActivityComponent)context).getActivityComponent()
                                            .createDiscoveryControllerComponent(
                                                    new DiscoveryControllerModule())
                                            .inject(this);
        }
    }

    protected void init()
    {
        // Tells the RecyclerView that its size does not depend on adapter content, so item changes
        // need no relayout of the list itself.
        mRecyclerView.setHasFixedSize(true);
    }

    private void initNavigationPolicy()
    {
        DiscoveryTouchwizNavigationPolicy game_discovery = new DiscoveryTouchwizNavigationPolicy();
        mNavigator.setNavigationPolicy(R.id.game_scene, R.id.discovery_scene,
                game_discovery);
    }

    private void initToolbar(boolean hasPreRegistration)
    {
        // Clearing before inflating keeps repeated successful loads from stacking duplicate menu
        // items.
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.menu_discovery);
        Menu menu = mToolbar.getMenu();
        // Search appears only when the device setting reports video content support.
        boolean showSearch =
                SettingData.isVideoContentSupported(mAppContext.getApplicationContext());
        menu.findItem(R.id.menu_search).setVisible(showSearch);
        menu.findItem(R.id.menu_pre_registration).setVisible(hasPreRegistration);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId()) {
                        case R.id.menu_search:
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.Search);
                            // Each menu action logs its Firebase event before opening the search
                            // or pre-registration screen.
                            Intent intent = new Intent(mActivity, SearchActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case R.id.menu_pre_registration:
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.PreRegistration);
                            MainGameListActivity.startActivityForPreRegistration(mActivity);
                            break;
                    default:
                        break;
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
    }

    private void sendMoreMenuLog(String detail)
    {
        BigData.sendFBLog(FirebaseKey.Main.More, detail);
    }

    private Runnable mBackRunnable = new Runnable()
    {
        @Override public void run()
        {
            onBack();
        }
    };

    @Override
    public void afterDetach()
    {
        super.afterDetach();
    }

    @Override
    public INavigationData canNavigate(float rawX, float rawY, int gestureType)
    {
        LogUtil.d("canNavigate: ");
        // Only gesture type 1 can start a navigation from this scene, with navigation data of type
        // 1; any other gesture returns null.
        return gestureType == 1 ?
                new NavigationData(1) :
                null;
    }

    @Override
    public void onCabinetOpenClick(@NonNull CabinetNavigationData navigationData)
    {
        // Cabinet and category clicks push their scene and pass the clicked item's navigation data
        // as the payload.
        mNavigator.navigate(new NavigationData(R.id.cabinet_scene, navigationData));
    }

    @Override
    public void onCategoryOpenClick(@NonNull DiscoveryCategoryNavigationData navigationData)
    {
        mNavigator.navigate(new NavigationData(R.id.discovery_category_scene, navigationData));
    }

    @Override
    public void onBack()
    {
        Integer currentControllerType = mNavigator.getCurrentControllerType();
        // A null current type maps to 0 so unboxing cannot throw. Back navigation happens only
        // while discovery is the current controller, which keeps a late failure callback from
        // popping another scene.
        if ((currentControllerType == null ? 0 : currentControllerType) == getType()) {
            mNavigator.navigateBack();
        }
    }

    @Override
    public void release()
    {
        super.release();
        // Teardown order: unregister the observers, release and drop the helper, drop the
        // navigator, then cancel any pending back action.
        mEventBus.unregister(mOnResume, mOnPause, mOnRotationChanged, mOnOrientationChanged);
        if (mGameDiscovery != null) {
            mGameDiscovery.release();
            mGameDiscovery = null;
        }
        mNavigator = null;
        HandlerUtil.removeCallback(mBackRunnable);
        mBackRunnable = null;
    }
}
