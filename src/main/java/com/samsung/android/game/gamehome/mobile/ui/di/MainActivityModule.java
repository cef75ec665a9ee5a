/*
 * Dagger module for one activity that holds the activity and its drag-capable root view, and
 * builds the activity-scoped objects that need them. The navigator is built on the root view with
 * whatever IControllerFactory is bound, which here is the ControllerSupplier. The update checker
 * receives the themed dialog Context. Each provider is @PerActivity, so within one component each
 * object is made once and shared.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.animation.navigation.IControllerFactory;
import com.samsung.android.game.animation.navigation.continuous.ContinuousNavigator;
import com.samsung.android.game.animation.navigation.continuous.drag.DragController;
import com.samsung.android.game.animation.navigation.continuous.drag.DragSupportContainer;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.popup.setting.SettingPopupController;
import com.samsung.android.game.gamehome.mobile.ControllerSupplier;
import com.samsung.android.game.gamehome.mobile.ui.CachedEventBus;
import com.samsung.android.game.gamehome.mobile.ui.UpdateChecker;
import com.samsung.android.game.gamehome.scope.PerActivity;

import dagger.Provides;

@dagger.Module
public class MainActivityModule
{
    private DragSupportContainer mRootView;
    private Activity mActivity;

    public MainActivityModule(Activity activity, DragSupportContainer rootView)
    {
        mRootView = rootView;
        mActivity = activity;
    }

    @DialogTheme
    @PerActivity
    @Provides
    Context provideThemeDialog()
    {
        // Wrapping the activity applies the Main_DeviceDefault style to views and dialogs built
        // from this context without changing the activity's own theme.
        return new ContextThemeWrapper(mActivity, R.style.Main_DeviceDefault);
    }

    @PerActivity
    @Provides
    IControllerFactory provideControllerFactory(ControllerSupplier controllerSupplier)
    {
        // Binds ControllerSupplier as the IControllerFactory, which provideNavigator then
        // consumes.
        return controllerSupplier;
    }

    @PerActivity
    @Provides
    ContinuousNavigator provideNavigator(IControllerFactory controllerFactory)
    {
        return new ContinuousNavigator(mRootView, controllerFactory);
    }

    @PerActivity
    @Provides
    DragController provideDragController()
    {
        return new DragController(mRootView);
    }

    @PerActivity
    @Provides
    UpdateChecker provideUpdateChecker(@DialogTheme Context dialogTheme, CachedEventBus eventBus)
    {
        return new UpdateChecker(mActivity, dialogTheme, eventBus);
    }

    @PerActivity
    @Provides
    public SettingPopupController provideSettingPopupDelegate(Context context)
    {
        return new SettingPopupController(context);
    }
}
