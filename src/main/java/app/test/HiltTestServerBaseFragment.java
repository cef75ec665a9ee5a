/*
 * Base fragment that wires Hilt injection into TestServerFragment. Each onAttach overload first
 * builds a k_2 from the base context and this fragment, then fills the subclass's fields once from
 * the application component reached through y(). getContext and onGetLayoutInflater hand out k_2
 * wrappers in place of the raw context. y() creates its g_2 holder lazily under a lock.
 */
package app.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import viewmodel.factory.g_2;
import viewmodel.factory.k_2;

import com.samsung.android.game.gamehome.app.test.TestServerFragment;
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.ExtractOrResetUseCase;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbInputStreamRestoreUseCase;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl;

import network.result.RequestHeader;

import q7.s_2;

import app.di.AppComponent2;
import app.di.UseCaseComponent;
import app.flow.switching.SettingsRepositoryOps;
import app.wrapper.ValueHolder;

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider;

import com.samsung.android.game.gamehome.feature.FeatureProvider;

import androidx.lifecycle.ViewModelProvider;

import viewutil.ViewUtils;

public abstract class HiltTestServerBaseFragment extends s_2 implements dy.b_2 {
    /**
     * Created once in initComponentManager and then reused; getContext returns it.
     */
    public k_2 componentManager;
    public boolean contextReady;
    /**
     * Volatile so that the unsynchronized first check in y() sees a fully constructed holder once
     * another thread has published it.
     */
    public volatile g_2 componentManagerHolder;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFields, so this flag keeps the fields from being filled
     * more than once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFields();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 componentManager = this.componentManager;
        // The check passes only when no wrapper exists yet or the existing one was built for this
        // same activity, so reattaching to a different activity is flagged.
        td.d_2.o(componentManager == null || g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFields();
    }

    public final void initComponentManager() {
        // Runs only once; later calls keep the first wrapper even if the fragment's base context
        // has changed.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new k_2(context, this);
            contextReady = hw.b_2.y(super.getContext());
        }
    }

    public final void injectFields() {
        if (!injected) {
            injected = true;
            // Assumes y() returns a BackupStore that is also a UseCaseComponent, and that this
            // object is a TestServerFragment; any other subclass fails here with
            // ClassCastException.
            BackupStore backupStore = (BackupStore) y();
            TestServerFragment fragment = (TestServerFragment) this;
            AppComponent2 appComponent = ((UseCaseComponent) backupStore).app;
            fragment.settingRepository = (SettingsRepositoryOps) appComponent.appDomainRepositoryProvider.get();
            fragment.samsungAccountSettingProvider = (SamsungAccountSettingProvider) appComponent.accountClientProvider.get();
            fragment.oobeSettings = (OobeNeverRunNotificationHelper) appComponent.oobeHelperProvider.get();

            Context context;
            // The context is captured inside this statement and reused for dataMigrationUseCase
            // below, so this assignment must stay ahead of that line.
            fragment.extractGameApkUseCase = new ExtractOrResetUseCase(ViewUtils.forContext(context = appComponent.contextHolder.context), (GameItemRepositoryImpl) appComponent.gameRepositoryProvider.get());
            fragment.addFakeNotiItemUseCase = new AddFakeNotiItemUseCase((GameItemRepositoryImpl) appComponent.gameRepositoryProvider.get(), appComponent.providePackageManager(), (ValueHolder) appComponent.valueHolderProvider.get());
            fragment.deleteAllNotiItemUseCase = new DeleteAllNotiItemUseCase((ValueHolder) appComponent.valueHolderProvider.get());
            fragment.extractOrResetUseCase = new ExtractOrResetUseCase((SamsungAccountSettingProvider) appComponent.accountClientProvider.get(), (SettingsRepositoryOps) appComponent.appDomainRepositoryProvider.get());
            fragment.gosUseCase = new GetGosGamePackageNameListTask(appComponent.createGosHelper());
            fragment.dataMigrationUseCase = new CloudAbInputStreamRestoreUseCase(context);
            fragment.uploadAccountPlayTimeTask = appComponent.createPlaytimeUseCase();
            fragment.syncPlayTimeByServerDataTask = appComponent.createPlaytimeRecordUseCase();
            fragment.dashboardUseCase = appComponent.createDashboardUseCase();
            fragment.bigDataTracker = (BigDataLogger) appComponent.bigDataProvider.get();
            fragment.requestHeader = (RequestHeader) appComponent.launcherServiceProvider.get();
            fragment.featureProvider = (FeatureProvider) appComponent.featureProviderProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context; unless contextReady was set, this returns null
        // instead of creating a wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a k_2 makes views inflated by this fragment see the wrapper
        // rather than the plain context.
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final Object y() {
        // Double-checked locking: the outer test skips the lock once the holder exists, and the
        // inner test keeps two threads from both creating a g_2.
        if (componentManagerHolder == null) {
            Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new g_2(this);
                }
            }
        }
        return componentManagerHolder.y();
    }
}
