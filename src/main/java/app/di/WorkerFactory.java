/*
 * Creates one of ten worker types, chosen by a fixed kind, and wires each with use cases and
 * repositories drawn from the AppComponent2 held by its WorkerProvider. The owner's component is
 * read at the moment a() runs. Every use case created with new here is built per worker, so two
 * workers never share those objects; provider results may or may not be shared, depending on each
 * provider. Kinds 0 to 8 map to specific workers, and any other value falls through to
 * PlayLogUpdateWorker.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.flow.switching.SettingsRepositoryOps;

import com.samsung.android.game.gamehome.feature.FeatureProvider;

import service.GameLauncherServiceRepository;

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider;

import store.ActivityStore;

import app.wrapper.ValueHolder;

import app.holder.Holder;

import servicestate.ServiceStateHolder;

import bookmarkdata.BookmarkRepository;

import app.bigdata.logger.DashboardFlowLogger;

import com.samsung.android.game.gamehome.app.oobe.OobeStateHolder;
import com.samsung.android.game.gamehome.app_domain.usecase.AddGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.AddedGameInfoUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.MarketingAgreementSync;
import com.samsung.android.game.gamehome.app_domain.usecase.RemovePeriodItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.ReplaceGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.bigdata.SendTotalUsageTimeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbFileRestoreUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.DownloadMigrationFileTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.RestoreMigrationFileUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask;
import com.samsung.android.game.gamehome.bigdata.BigDataManager;
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl;
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker;
import com.samsung.android.game.gamehome.worker.DashboardFetchServerDataWorker;
import com.samsung.android.game.gamehome.worker.DashboardNotificationDisplayWorker;
import com.samsung.android.game.gamehome.worker.PlayLogUpdateWorker;
import com.samsung.android.game.gamehome.worker.SetAllGameVolumeWorker;
import com.samsung.android.game.gamehome.worker.gosevent.AddedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.CategoryChangedWorker;
import com.samsung.android.game.gamehome.worker.gosevent.PausedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.ReplacedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker;

/**
 * Because kind is final, each instance produces one worker type for its whole life, and a separate
 * WorkerFactory is needed for each kind.
 */
public final class WorkerFactory implements v4.b_2 {
    public final int kind;
    public final WorkerProvider owner;

    public WorkerFactory(WorkerProvider workerProvider, int i) {
        this.kind = i;
        this.owner = workerProvider;
    }

    @Override // v4.b_2
    public final k9.p_2 a(Context context, WorkerParameters workerParameters) {
        // Example: new WorkerFactory(p, 5) returns a CloudRestoreWorker on every call, while kinds
        // 9 and -1 both yield a PlayLogUpdateWorker.
        switch (this.kind) {
            case 0:
                AppComponent2 appComponent2 = this.owner.component;
                return new ReplacedGameWorker(context, workerParameters, new SetGameVolumeUseCase(appComponent2.contextHolder.context, (SettingsRepositoryOps) appComponent2.appDomainRepositoryProvider.get(), appComponent2.createSoundAssistantManager()), new ReplaceGameItemUseCase(appComponent2.contextHolder.context, (GameItemRepositoryImpl) appComponent2.gameRepositoryProvider.get()));
            case 1:
                // All of this worker's wiring comes from createGameMuteUseCase, so its
                // dependencies are changed in AppComponent2 rather than here. The same holds for
                // case 2 through createAppDomainUseCase.
                return new SetAllGameVolumeWorker(context, workerParameters, this.owner.component.createGameMuteUseCase());
            case 2:
                return new UninstalledGameWorker(context, workerParameters, this.owner.component.createAppDomainUseCase());
            case 3:
                AppComponent2 appComponent22 = this.owner.component;
                // appDomainRepositoryProvider.get() is called four times while building one
                // AddedGameWorker: once for the worker and once each for AddedGameInfoUseCase,
                // AddGameItemUseCase and SetGameVolumeUseCase. Unless that provider returns one
                // shared instance, these four parts see different repository objects.
                return new AddedGameWorker(context, workerParameters, (SettingsRepositoryOps) appComponent22.appDomainRepositoryProvider.get(), (BigDataManager) appComponent22.bigDataProvider.get(), new AddedGameInfoUseCase((SettingsRepositoryOps) appComponent22.appDomainRepositoryProvider.get(), (GameLauncherServiceRepository) appComponent22.accountSignInProvider.get(), (FeatureProvider) appComponent22.featureProvider.get()), new AddGameItemUseCase(appComponent22.contextHolder.context, (SettingsRepositoryOps) appComponent22.appDomainRepositoryProvider.get(), (GameItemRepositoryImpl) appComponent22.gameRepositoryProvider.get()), appComponent22.createGameItemUseCase(), new SetGameVolumeUseCase(appComponent22.contextHolder.context, (SettingsRepositoryOps) appComponent22.appDomainRepositoryProvider.get(), appComponent22.createSoundAssistantManager()), (OobeStateHolder) appComponent22.oobeProvider.get(), (SamsungAccountSettingProvider) appComponent22.accountClientProvider.get());
            case 4:
                AppComponent2 appComponent23 = this.owner.component;
                // The analyticsRepositoryProvider result is cast to BookmarkRepository for
                // DeleteBookmarksUseCase. gameRepositoryProvider feeds both GameItemUseCase and
                // UpdateGameItemUseCase, while createGameItemUseCase is called separately for the
                // last argument.
                return new CategoryChangedWorker(context, workerParameters, (SettingsRepositoryOps) appComponent23.appDomainRepositoryProvider.get(), new GameItemUseCase((GameItemRepositoryImpl) appComponent23.gameRepositoryProvider.get()), appComponent23.createCategoryUpdateUseCase(), new DeleteBookmarksUseCase((BookmarkRepository) appComponent23.analyticsRepositoryProvider.get()), new UpdateGameItemUseCase((GameItemRepositoryImpl) appComponent23.gameRepositoryProvider.get()), appComponent23.createGameItemUseCase());
            case 5:
                AppComponent2 appComponent24 = this.owner.component;
                // The two DownloadMigrationFileTask objects differ only in their trailing 1 and 0.
                // CloudAbFileRestoreUseCase takes the 1 variant before RestoreMigrationFileUseCase
                // and the 0 variant after it, so swapping them hands each task to the other's
                // parameter. The settings ops are fetched once more for the worker itself.
                return new CloudRestoreWorker(context, workerParameters, new CloudAbFileRestoreUseCase(appComponent24.contextHolder.context, (FeatureProvider) appComponent24.featureProvider.get(), (SamsungAccountSettingProvider) appComponent24.accountClientProvider.get(), (GameLauncherServiceRepository) appComponent24.accountSignInProvider.get(), (SettingsRepositoryOps) appComponent24.appDomainRepositoryProvider.get(), appComponent24.createDataMigrationUseCase(), new DownloadMigrationFileTask((GameLauncherServiceRepository) appComponent24.accountSignInProvider.get(), (SettingsRepositoryOps) appComponent24.appDomainRepositoryProvider.get(), 1), new RestoreMigrationFileUseCase(appComponent24.contextHolder.context, (SettingsRepositoryOps) appComponent24.appDomainRepositoryProvider.get()), new DownloadMigrationFileTask((GameLauncherServiceRepository) appComponent24.accountSignInProvider.get(), (SettingsRepositoryOps) appComponent24.appDomainRepositoryProvider.get(), 0)), (SettingsRepositoryOps) appComponent24.appDomainRepositoryProvider.get());
            case 6:
                AppComponent2 appComponent25 = this.owner.component;
                // The dashboardRepositoryProvider result is cast to DashboardFlowLogger here and
                // in case 7, so both dashboard workers depend on that provider returning that
                // type.
                return new DashboardFetchServerDataWorker(context, workerParameters, (SettingsRepositoryOps) appComponent25.appDomainRepositoryProvider.get(), (GameLauncherServiceRepository) appComponent25.accountSignInProvider.get(), (DashboardFlowLogger) appComponent25.dashboardRepositoryProvider.get(), appComponent25.createDashboardUseCase());
            case 7:
                AppComponent2 appComponent26 = this.owner.component;
                return new DashboardNotificationDisplayWorker(context, workerParameters, (SettingsRepositoryOps) appComponent26.appDomainRepositoryProvider.get(), (DashboardFlowLogger) appComponent26.dashboardRepositoryProvider.get());
            case 8:
                AppComponent2 appComponent27 = this.owner.component;
                // uploadPlayTimeLogTaskProvider supplies the UploadPlayTimeLogTask both here and
                // in the default branch, so both workers use whatever object that provider
                // returns.
                return new PausedGameWorker(context, workerParameters, (FeatureProvider) appComponent27.featureProvider.get(), appComponent27.createPlaytimeSyncUseCase(), (UploadPlayTimeLogTask) appComponent27.uploadPlayTimeLogTaskProvider.get());
            // Reached for kinds 9 and above and for negative kinds alike, so an out-of-range index
            // produces a PlayLogUpdateWorker rather than an error.
            default:
                AppComponent2 appComponent28 = this.owner.component;
                // Builds four use cases inline (SubscribeGosEventTask, RemovePeriodItemUseCase,
                // SendTotalUsageTimeUseCase and MarketingAgreementSync) and takes the rest from
                // providers, createPlaytimeUseCase and createDashboardUseCase. BigDataManager is
                // fetched twice: once for the worker and once for SendTotalUsageTimeUseCase.
                return new PlayLogUpdateWorker(context, workerParameters, (SettingsRepositoryOps) appComponent28.appDomainRepositoryProvider.get(), (BigDataManager) appComponent28.bigDataProvider.get(), new SubscribeGosEventTask(appComponent28.contextHolder.context, appComponent28.createGosHelper()), new RemovePeriodItemUseCase((ActivityStore) appComponent28.activityStoreProvider.get(), (ValueHolder) appComponent28.valueHolderProvider.get(), (Holder) appComponent28.holderProvider.get(), (ServiceStateHolder) appComponent28.serviceStateHolderProvider.get()), new SendTotalUsageTimeUseCase((SettingsRepositoryOps) appComponent28.appDomainRepositoryProvider.get(), (GameItemRepositoryImpl) appComponent28.gameRepositoryProvider.get(), (BigDataManager) appComponent28.bigDataProvider.get()), new MarketingAgreementSync(appComponent28.contextHolder.context, (GameLauncherServiceRepository) appComponent28.accountSignInProvider.get(), (SettingsRepositoryOps) appComponent28.appDomainRepositoryProvider.get(), (SamsungAccountSettingProvider) appComponent28.accountClientProvider.get()), appComponent28.createPlaytimeUseCase(), (UploadPlayTimeLogTask) appComponent28.uploadPlayTimeLogTaskProvider.get(), appComponent28.createDashboardUseCase());
        }
    }
}
