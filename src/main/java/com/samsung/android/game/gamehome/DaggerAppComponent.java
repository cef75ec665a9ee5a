package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.domain.usecase.DeleteRecentInstantGameUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetFavoriteGenreTask;
import com.samsung.android.game.gamehome.app_domain.usecase.GetGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPinnedGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetTncAndPpAcceptanceUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SmartSwitchDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SyncMarketingAgreementWithServerUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.TryRestoreServerHiddenValueTask;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateAppConfigTask;
import com.samsung.android.game.gamehome.app_domain.usecase.bigdata.SendTotalUsageTimeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.DeleteDataMigrationInfoTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.DownloadMigrationFileTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.AddNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncOtherDevicesPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.TryUploadColdStartDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.FetchGameIconHiddenSettingTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetLatestTncAndPnVersionInfoUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserAcceptanceUseCase;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider;
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.di.ServiceModule;
import com.samsung.android.game.gamehome.di.ServiceModule2;
import com.samsung.android.game.gamehome.di.SoundAssistantModule;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiver;
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiver;
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiverHelper;
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiverHelper;
import com.samsung.android.game.gamehome.gos.GosService;
import com.samsung.android.game.gamehome.gos.di.GosManagerFactory;
import com.samsung.android.game.gamehome.gos.di.GosServiceProvider;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiver;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiver;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiver;
import com.samsung.android.game.gamehome.receiver.SmartSwitchReceiver;
import com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiver;
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;
import com.samsung.android.game.gamehome.util.FolderingNotificationHelper;
import com.samsung.android.media.SemSoundAssistantManager;
import com.google.common.collect.ImmutableSet;
import com.samsung.android.game.gamehome.account.di.AccountSettingModule;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationActionReceiver;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdatePlayTimeItemTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadDailyPlayTimeLogTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask;
import com.samsung.android.game.gamehome.bigdata.di.UsageEventModule;
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepository;
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository;
import com.samsung.android.game.gamehome.data.di.AppModule;
import com.samsung.android.game.gamehome.feature.di.FeatureProviderModule;
import com.samsung.android.game.gamehome.gmp.di.GmpModule;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiver;
import com.samsung.android.game.gamehome.gos.di.GosModule;
import com.samsung.android.game.gamehome.network.di.NetworkModule;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiverInjector;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiverInjector;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiver;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiver;
import com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiver;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import java.util.Set;
import com.samsung.android.game.gamehome.app.oobe.UserCheckingProcessHelper;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadTotalPlayTimeTask;
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase;
import com.samsung.android.game.gamehome.bigdata.di.UsageEventDaoModule;
import com.samsung.android.game.gamehome.data.repository.AppStateRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiverMembers;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import com.samsung.android.game.gamehome.provider.GameLauncherStateDumpHelper;
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiver;
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiverInjector;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiverInjector;
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiver;
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiverInjector;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiverInjector;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiverInjector;
import com.samsung.android.game.gamehome.receiver.gos.GosEventReceiver;
import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.samsung.android.game.gamehome.account.domain.usecase.CheckNeedToShowSamsungAccountPnUseCase;
import com.samsung.android.game.gamehome.account.domain.usecase.RequestAccessTokenTask;
import com.samsung.android.game.gamehome.account.domain.usecase.RequestRequiredConsentUseCase;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper;
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListLogger;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask;
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger;
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger;
import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase;
import com.samsung.android.game.gamehome.logger.GameDetailsLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;
import com.samsung.android.game.gamehome.worker.AddShortcutWorker;
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker;
import com.samsung.android.game.gamehome.worker.DashboardFetchServerDataWorker;
import com.samsung.android.game.gamehome.worker.DashboardNotificationDisplayWorker;
import com.samsung.android.game.gamehome.worker.DummyWorker;
import com.samsung.android.game.gamehome.worker.PlayLogUpdateWorker;
import com.samsung.android.game.gamehome.worker.SetAllGameVolumeWorker;
import com.samsung.android.game.gamehome.worker.gosevent.AddedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.CategoryChangedWorker;
import com.samsung.android.game.gamehome.worker.gosevent.PausedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.ReplacedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import android.app.Service;
import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;
import com.samsung.android.game.gamehome.app.welcome.WelcomeLogger;
import com.samsung.android.game.gamehome.app_domain.usecase.GetNonGameListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPpListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPrefillBookmarkAppListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentContinuousGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetTncListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserResourceUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask;
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeBookmarksUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeLibraryItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SendGalaxyStoreNotificationEventUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.RemoveGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.MigrationGameMuteTask;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.RemoveMainPromotionTask;
import com.samsung.android.game.gamehome.domain.usecase.noti.GetNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.GetOrderedNotiItemListWithOrderTypeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.RemoveNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserStatusTask;
import com.samsung.android.game.gamehome.data.di.RemovedMainPromotionLocalProvider;
import com.samsung.android.game.gamehome.data.di.RemovedMainPromotionRepositoryProvider;
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddGmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetNewEventsDataUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmaxUseCase;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingService;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingServiceHelper;
import com.samsung.android.game.gamehome.service.GameToolsIntentService;
import com.samsung.android.game.gamehome.service.InstantPlaysIntentService;
import com.samsung.android.game.gamehome.service.VolumeControlService;
import com.samsung.android.game.gamehome.util.PlayGameHelper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import com.google.common.collect.ImmutableMap;
import com.samsung.android.game.gamehome.account.domain.usecase.UpdateUserSignInDataUseCase;
import com.samsung.android.game.gamehome.app.StartViewModelName;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModelKey;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModelKey;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModelClassNameHolder;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModelClassName;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModelName;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayViewModelName;
import com.samsung.android.game.gamehome.app.detail.DetailViewModelName;
import com.samsung.android.game.gamehome.app.event.list.EventViewModelNames;
import com.samsung.android.game.gamehome.app.main.MainContentsViewModelName;
import com.samsung.android.game.gamehome.app.main.MainFragmentClassName;
import com.samsung.android.game.gamehome.app.main.MainViewModelName;
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModelKey;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModelKey;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppViewModelKey;
import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModelClassNames;
import com.samsung.android.game.gamehome.app.notification.NotificationViewModelKey;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementViewModelNames;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataViewModelKey;
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModelKey;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexViewModelKey;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModelKey;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexViewModelKey;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsViewModelKey;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListViewModelKey;
import com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModelKey;
import com.samsung.android.game.gamehome.app.setting.SettingsViewModelKey;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutViewModelName;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersViewModelKeys;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataViewModelKeys;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListViewModelClassName;
import com.samsung.android.game.gamehome.app.signin.SignInViewModelNameHolder;
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModelNames;
import com.samsung.android.game.gamehome.app_domain.logger.entity.TestConfigHolder;
import com.samsung.android.game.gamehome.app_domain.usecase.CheckUpdateUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.ClearPrivateDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetDbscPnUrlUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetFilteredGameAppNamePairTask;
import com.samsung.android.game.gamehome.app_domain.usecase.GetFilteredNonGameAppNamePairTask;
import com.samsung.android.game.gamehome.app_domain.usecase.GetGroupInfoUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetGameItemToTopUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetGlobalMarketingAgreeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetPinToGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetTurkeyMarketingAgreeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetUnPinToGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetUserProfileUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantHistoryTask;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateNoticeStatusUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkTask;
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarkByIdUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.DeleteDashboardPlayLogDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardPlayLogDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardRankDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.GetGameDetailTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemLocalPropertyUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemServerPropertyUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemSortingUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.GetInstantHistoryTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetInlineCueTypeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainContentsDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainPromotionDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.GetHtmlAdTask;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.SetReadNotiItemUseCase;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore;
import com.samsung.android.game.gamehome.gmp.domain.usecase.DeleteCouponsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetBenefitItemListUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetBenefitReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetCouponReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetPromotionReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModelClassNames;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModelKey;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModelKey;
import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi;
import java.util.Map;
import android.app.Activity;
import com.samsung.android.game.gamehome.app.StartViewModel;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModel;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModel;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayViewModel;
import com.samsung.android.game.gamehome.app.detail.DetailViewModel;
import com.samsung.android.game.gamehome.app.event.list.EventViewModel;
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel;
import com.samsung.android.game.gamehome.app.main.MainViewModel;
import com.samsung.android.game.gamehome.app.main.ad.HtmlAdFeatureDelegate;
import com.samsung.android.game.gamehome.app.main.ad.MultiAdFeatureDelegate;
import com.samsung.android.game.gamehome.app.main.curation.CurationCardMapper;
import com.samsung.android.game.gamehome.app.main.foryou.ForYouFeatureDelegate;
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesFeatureDelegate;
import com.samsung.android.game.gamehome.app.main.promotion.PromotionFeatureDelegate;
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel;
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppViewModel;
import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel;
import com.samsung.android.game.gamehome.app.notification.NotificationViewModel;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementViewModel;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragmentViewModel;
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexViewModel;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModel;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexViewModel;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsViewModel;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListViewModel;
import com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModel;
import com.samsung.android.game.gamehome.app.setting.SettingsViewModel;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutViewModel;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersViewModel;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataViewModel;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListViewModel;
import com.samsung.android.game.gamehome.app.signin.SignInAccountViewModel;
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel;
import com.samsung.android.game.gamehome.app_domain.usecase.GetMyGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.GetMultiAdTask;
import com.samsung.android.game.gamehome.app_domain.usecase.mygames.GetMyGamesCardInfoTask;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetGmpSmaxNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModel;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModel;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModel;
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource;
import androidx.fragment.app.Fragment;
import com.samsung.android.game.gamehome.app.MainActivity;
import com.samsung.android.game.gamehome.app.MainActivityInjection;
import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragment;
import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragmentInjection;
import com.samsung.android.game.gamehome.app.NoNetworkFragment;
import com.samsung.android.game.gamehome.app.NoNetworkFragmentInjection;
import com.samsung.android.game.gamehome.app.StartFeatureToggles;
import com.samsung.android.game.gamehome.app.StartViewModelNameConstants;
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity;
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivityMembersInjector;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFeatureFlags;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFeatureFlags;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFeature;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFeature;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModelClassNameHolder;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFeature;
import com.samsung.android.game.gamehome.app.category.CategoryGamesActivity;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayActivity;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFeature;
import com.samsung.android.game.gamehome.app.detail.DetailActivity;
import com.samsung.android.game.gamehome.app.detail.DetailFeatureFlags;
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialog;
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialogMembersInjector;
import com.samsung.android.game.gamehome.app.event.EventActivity;
import com.samsung.android.game.gamehome.app.event.list.EventFlags;
import com.samsung.android.game.gamehome.app.event.list.EventViewModelClassNames;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivity;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment;
import com.samsung.android.game.gamehome.app.main.ClassNameConstants;
import com.samsung.android.game.gamehome.app.main.ClassNameFeatureFlag;
import com.samsung.android.game.gamehome.app.main.MainContentsFeatureFlag;
import com.samsung.android.game.gamehome.app.main.MainContentsViewModelNameHolder;
import com.samsung.android.game.gamehome.app.main.MainViewModelFeatureFlag;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivity;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivity;
import com.samsung.android.game.gamehome.app.main.MainViewModelNameHolder;
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModelAlias;
import com.samsung.android.game.gamehome.app.main.toolbar.ToolbarFeatures;
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivity;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragmentFieldInjector;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivity;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppViewModelAlias;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddFeatures;
import com.samsung.android.game.gamehome.app.mygames.addapps.setting.LibrarySettingActivity;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFeatures;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModelAlias;
import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogFragment;
import com.samsung.android.game.gamehome.app.notice.NoticeActivity;
import com.samsung.android.game.gamehome.app.notice.list.FeatureToggles;
import com.samsung.android.game.gamehome.app.notice.list.NoticeFragment;
import com.samsung.android.game.gamehome.app.notice.list.NoticeFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModelClassNamesAlt;
import com.samsung.android.game.gamehome.app.notification.NotificationFeatureFlags;
import com.samsung.android.game.gamehome.app.notification.NotificationListActivity;
import com.samsung.android.game.gamehome.app.notification.NotificationListFragment;
import com.samsung.android.game.gamehome.app.notification.NotificationListFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.notification.NotificationViewModelClassName;
import com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragment;
import com.samsung.android.game.gamehome.app.oobe.TermsActivity;
import com.samsung.android.game.gamehome.app.oobe.error.InvalidUserAgeDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFeature;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementViewModelKeys;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataAvailability;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataViewModelKeyConstants;
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModelKeyConstants;
import com.samsung.android.game.gamehome.app.profile.ProfileActivity;
import com.samsung.android.game.gamehome.app.profile.ProfileActivityInjector;
import com.samsung.android.game.gamehome.app.profile.ProfileAvailability;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFeatureFlag;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileBigDataInjector;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileFeatureFlag;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexBigDataInjector;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFeatureFlag;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexViewModelTag;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivity;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsFeatureFlag;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsViewModelTag;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListViewModelName;
import com.samsung.android.game.gamehome.app.ranking.RankingFeatureFlag;
import com.samsung.android.game.gamehome.app.setting.SettingsActivity;
import com.samsung.android.game.gamehome.app.setting.SettingsActivityFieldInjector;
import com.samsung.android.game.gamehome.app.setting.SettingsFeatureFlag;
import com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModelName;
import com.samsung.android.game.gamehome.app.setting.SettingsToggleFlag;
import com.samsung.android.game.gamehome.app.setting.SettingsViewModelName;
import com.samsung.android.game.gamehome.app.setting.about.AboutFeatureFlags;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutViewModelKey;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFlags;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragment;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersViewModelKeysHolder;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFlags;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataViewModelKeysHolder;
import com.samsung.android.game.gamehome.app.setting.terms.TermsFlags;
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListViewModelClassNameHolder;
import com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragment;
import com.samsung.android.game.gamehome.app.signin.AlwaysEnabledFlag;
import com.samsung.android.game.gamehome.app.signin.SignInViewModelNameConstant;
import com.samsung.android.game.gamehome.app.test.TestActivity;
import com.samsung.android.game.gamehome.app.test.dialog.DialogFieldSetter;
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.ExtractGameApkUseCase;
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment;
import com.samsung.android.game.gamehome.app.welcome.WelcomeFeatureFlags;
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModelRefs;
import com.samsung.android.game.gamehome.app_domain.usecase.DownloadTncUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.LauncherAppChecker;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbInputStreamRestoreUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.test.GenerateFakeDataUsageItemTask;
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutHelper;
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutServerType;
import com.samsung.android.game.gamehome.di.SamsungCheckoutHelperFactory;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsFeatureFlag;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsFeatureFlags;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModelClassName;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebFeatureFlag;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModelClassName;
import com.samsung.android.game.gamehome.logger.PageLogger;
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragment;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageConfirmDialogFragment;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebConfirmDialogFragment;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListDeleteDialogFragment;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment;
import com.samsung.android.game.gamehome.app.bookmark.selectType.BookmarkSelectTypeFragment;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment;
import com.samsung.android.game.gamehome.app.category.CategoryFragment;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment;
import com.samsung.android.game.gamehome.app.detail.DetailFragment;
import com.samsung.android.game.gamehome.app.detail.DetailFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.dialog.AgeDialogFragment;
import com.samsung.android.game.gamehome.app.event.list.EventFragment;
import com.samsung.android.game.gamehome.app.event.list.EventFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailViewModel;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesViewModel;
import com.samsung.android.game.gamehome.app.main.MainContentsFragment;
import com.samsung.android.game.gamehome.app.main.MainFragment;
import com.samsung.android.game.gamehome.app.main.MainContentsFragmentSetters;
import com.samsung.android.game.gamehome.app.main.MainFragmentSetters;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragmentFieldInjector;
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveMultiGamesDialogFragment;
import com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragment;
import com.samsung.android.game.gamehome.app.oobe.error.DeleteCompletedUserDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.restrict.LgpdGdprRestrictDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.update.ForceUpdateDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.update.ForceUpdateDialogFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment;
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment;
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragmentInjector;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragment;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexBigDataInjector;
import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataBigDataInjector;
import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataDialogFragment;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefBigDataInjector;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefFragment;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment;
import com.samsung.android.game.gamehome.app.ranking.RankingListFragmentFieldInjector;
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment;
import com.samsung.android.game.gamehome.app.setting.hybrid.HybridFragmentMembers;
import com.samsung.android.game.gamehome.app.setting.hybrid.HybridTurnOffDialogFragment;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingFragmentMembers;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingPrefFragmentMembers;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingFragment;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingPrefFragment;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragment;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment;
import com.samsung.android.game.gamehome.app.signin.LeavingConfirmDialogFragment;
import com.samsung.android.game.gamehome.app.signin.LeavingSignInDialogFragment;
import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment;
import com.samsung.android.game.gamehome.app.test.dialog.RequestInfoDialogFragment;
import com.samsung.android.game.gamehome.app.test.interactor.ResetAccountDataUseCase;
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment;
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragmentMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsRemoveDialog;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsRemoveDialogMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsEmptyTabFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragmentMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragmentBaseMembers;
import com.samsung.android.game.gamehome.logger.MiscLogger;
import com.samsung.android.game.gamehome.logger.RcuLogger;

// Generated application-level component: its provider fields and the methods that build
// use cases, tasks and injected receivers. Members it uses that are declared elsewhere:
// public final SamsungAccountEventReceiver injectAccountEventReceiver(SamsungAccountEventReceiver receiver)
// public final SmartSwitchReceiver injectSmartSwitchReceiver(SmartSwitchReceiver receiver)
// public final TouchWizIntentReceiver injectTouchWizReceiver(TouchWizIntentReceiver receiver)
// public LegacyServiceRepositoryImpl createLegacyServiceRepository()
// public Map workerClassMap()
// public AddGameItemTask createAddGameItemTask()
// public PackageManager providePackageManager()
// public ClearGmpUseCase createClearGmpUseCase()
// public ClearSmaxUseCase createClearSmaxUseCase()
// public ClearSmpUseCase createClearSmpUseCase()
// public UpdateGmpNotificationsUseCase createUpdateGmpNotificationsUseCase()
// public UpdatePlayTimeItemTask createUpdatePlayTimeItemTask()
// public final BootCompletedReceiver injectBootCompletedReceiver2(BootCompletedReceiver receiver)
// public UploadAccountPlayTimeTask createUploadAccountPlayTimeTask()
// public final CloudSdkEventReceiver injectCloudSdkEventReceiver2(CloudSdkEventReceiver receiver)
// public UploadDailyPlayTimeLogTask createUploadDailyPlayTimeLogTask()
// public UploadTotalPlayTimeTask createUploadTotalPlayTimeTask()
// public final DataResetRequestReceiver injectDataResetRequestReceiver2(DataResetRequestReceiver receiver)
// public final GameLauncherApplication injectGameLauncherApplication2(GameLauncherApplication application)
// public final GmpNotificationChangeReceiver injectGmpNotificationChangeReceiver2(GmpNotificationChangeReceiver receiver)
public abstract class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes the application context module; build() creates the other modules and the component.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponentImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }
  }
  /**
   * Holds one field per dependency and builds each use case or task with a new expression on every
   * call, so callers never share an instance through these methods. Whether the arguments are
   * shared depends on what each field's get() returns, which this class does not decide.
   */
  public static final class ApplicationComponentImpl extends ReceiverProviderComponentBase {
    /**
     * Every field of this type must be assigned before any factory method below runs. Otherwise
     * the get() call on it throws a NullPointerException. Each get() result is cast to the
     * constructor's parameter type, so a mismatched binding fails with a ClassCastException at the
     * call site, not at build time.
     */
    public dagger.internal.Provider bigDataProvider;

    public dagger.internal.Provider addedGameWorkerProvider;

    public dagger.internal.Provider benefitRepositoryProvider;

    public dagger.internal.Provider categoryChangedWorkerProvider;

    public dagger.internal.Provider cloudRestoreWorkerProvider;

    public dagger.internal.Provider initGmpUseCaseProvider;

    public dagger.internal.Provider dashboardFetchServerDataWorkerProvider;

    public dagger.internal.Provider dashboardNotificationDisplayWorkerProvider;

    public dagger.internal.Provider gameLauncherServiceRepositoryProvider;

    public dagger.internal.Provider dummyWorkerProvider;

    public dagger.internal.Provider galaxyRankingListLoggerProvider;

    public dagger.internal.Provider gameRepositoryProvider;

    public dagger.internal.Provider accountSettingProvider;

    public dagger.internal.Provider playTimeRepositoryProvider;

    public dagger.internal.Provider gmpFlowSourceProvider;

    public dagger.internal.Provider gmpRemoteStreamProvider;

    public dagger.internal.Provider testConfigHolderProvider;

    public dagger.internal.Provider stellaAccountMonitorProvider;

    public dagger.internal.Provider marketingSyncServerWorkerProvider;

    public dagger.internal.Provider dataProcessSyncServerWorkerProvider;

    public dagger.internal.Provider gmpSetStoreProvider;

    public dagger.internal.Provider initSmaxUseCaseProvider;

    public dagger.internal.Provider bookmarkRepositoryProvider;

    public dagger.internal.Provider miscLoggerProvider;

    public dagger.internal.Provider networkStateMonitorProvider;

    public dagger.internal.Provider pausedGameWorkerProvider;

    public dagger.internal.Provider playLogUpdateWorkerProvider;

    public dagger.internal.Provider promotionStoreRepositoryProvider;

    public dagger.internal.Provider removedMainPromotionLocalRepositoryProvider;

    public dagger.internal.Provider removedMainPromotionRepositoryProvider;

    public dagger.internal.Provider replacedGameWorkerProvider;

    public dagger.internal.Provider setAllGameVolumeWorkerProvider;

    public dagger.internal.Provider startPopupManagerProvider;

    public dagger.internal.Provider uninstalledGameWorkerProvider;

    public dagger.internal.Provider updateCheckApiProvider;

    public dagger.internal.Provider updateGmpConsentsUseCaseProvider;

    public dagger.internal.Provider usageEventDatabaseProvider;

    public dagger.internal.Provider welcomeLoggerProvider;

    public dagger.internal.Provider notiRepositoryProvider;

    public dagger.internal.Provider featureManagerProvider;

    public dagger.internal.Provider instantHistoryItemRepositoryProvider;

    public dagger.internal.Provider dataRepositoryProvider;

    public dagger.internal.Provider appLoggerProvider;

    /**
     * Captured so that nested builders can be handed this component. The field initializer runs
     * before any constructor body, so it is set before anything else can read it.
     */
    public final ApplicationComponentImpl selfComponent = this;

    public final AppModule appModule = new AppModule();

    public final UsageEventModule bigDataDiModule = new UsageEventModule();

    public final FeatureProviderModule featureModule = new FeatureProviderModule();

    public final GmpModule gmpModule = new GmpModule();

    public final GosModule gosModule = GosModule.INSTANCE;

    public final NetworkModule networkModule = new NetworkModule();

    public final AppModule dataModule = new AppModule();

    public final AccountSettingModule accountModule = new AccountSettingModule();

    public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.hiltModule = applicationContextModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.settingsModule = new SettingRepositoryModule();
      this.appDiModule = new ServiceModule();
      this.gosDiModule = new GosManagerFactory();
      this.bigDataModule = new com.samsung.android.game.gamehome.bigdata.di.UsageEventModule();
      initializeProviders(appModule, hiltModule, bigDataDiModule, featureModule, gmpModule, gosModule, networkModule, dataModule, accountModule, settingsModule);
      initializeProviders2(appModule, hiltModule, bigDataDiModule, featureModule, gmpModule, gosModule, networkModule, dataModule, accountModule, settingsModule);
      initializeProviders3(appModule, hiltModule, bigDataDiModule, featureModule, gmpModule, gosModule, networkModule, dataModule, accountModule, settingsModule);
      initializeProviders4(appModule, hiltModule, bigDataDiModule, featureModule, gmpModule, gosModule, networkModule, dataModule, accountModule, settingsModule);
      initializeProviders5(appModule, hiltModule, bigDataDiModule, featureModule, gmpModule, gosModule, networkModule, dataModule, accountModule, settingsModule);
    }

    static AppModule appModuleOf(ApplicationComponentImpl component) {
      return component.appModule;
    }

    static ApplicationContextModule applicationContextModuleOf(ApplicationComponentImpl component) {
      return component.hiltModule;
    }

    static ApplicationContextModule applicationContextModule(ApplicationComponentImpl component) {
      return component.hiltModule;
    }

    static ApplicationContextModule getHiltModule(ApplicationComponentImpl component) {
      return component.hiltModule;
    }

    static com.samsung.android.game.gamehome.bigdata.di.UsageEventModule bigDataModuleOf(ApplicationComponentImpl component) {
      return component.bigDataModule;
    }

    static FeatureProviderModule featureModuleOf(ApplicationComponentImpl component) {
      return component.featureModule;
    }

    static GmpModule gmpModuleOf(ApplicationComponentImpl component) {
      return component.gmpModule;
    }

    static GmpModule getGmpModule(ApplicationComponentImpl component) {
      return component.gmpModule;
    }

    static NetworkModule networkModuleOf(ApplicationComponentImpl component) {
      return component.networkModule;
    }

    static NetworkModule getNetworkModule(ApplicationComponentImpl component) {
      return component.networkModule;
    }

    static AppModule dataModuleOf(ApplicationComponentImpl component) {
      return component.dataModule;
    }

    static AppModule getDataModule(ApplicationComponentImpl component) {
      return component.dataModule;
    }

    static AccountSettingModule accountModuleOf(ApplicationComponentImpl component) {
      return component.accountModule;
    }

    static SettingRepositoryModule settingsModuleOf(ApplicationComponentImpl component) {
      return component.settingsModule;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(selfComponent);
    }

    public final SettingRepositoryModule settingsModule;

    /**
     * Passed through c.a to most constructors and module methods below. In smartSwitchDataUseCase
     * it goes through b.a instead, so the two are not interchangeable at that call.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule hiltModule;

    public final ServiceModule appDiModule;

    public final GosManagerFactory gosDiModule;

    /**
     * Arguments are positional and must follow the constructor's parameter order. Both arguments
     * come from fields, so the method builds nothing else.
     */
    public DeleteDataMigrationInfoTask deleteDataMigrationInfoTask() {
      return new DeleteDataMigrationInfoTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    /**
     * Three fresh clear use cases go in, in the order Smp, Gmp, Smax, to match the constructor.
     * Each call to this method creates new instances of all three.
     */
    public SamsungAccountEventReceiverHelper samsungAccountEventReceiverHelper() {
      return new SamsungAccountEventReceiverHelper(createClearSmpUseCase(), createClearGmpUseCase(), createClearSmaxUseCase());
    }

    /**
     * Builds a fresh DeleteRecentInstantGameUseCase, and through it a new legacy service
     * repository, on every call. The other two arguments come from fields.
     */
    public DeleteInstantHistoryTask deleteInstantHistoryTask() {
      return new DeleteInstantHistoryTask(deleteRecentInstantGameUseCase(),
          (InstantHistoryItemRepository) instantHistoryItemRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get());
    }

    /**
     * Delegates to the module with appDiModule and the hiltModule value. Nothing here caches the
     * result, so each of setAllGameVolumeTask and setGameVolumeUseCase asks the module again.
     */
    public SemSoundAssistantManager semSoundAssistantManager() {
      return SoundAssistantModule.provideSoundAssistantManager(appDiModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule));
    }

    public DeleteRecentInstantGameUseCase deleteRecentInstantGameUseCase() {
      return new DeleteRecentInstantGameUseCase(createLegacyServiceRepository(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    public SendGmpEventUseCase sendGmpEventUseCase() {
      return new SendGmpEventUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GmpRepository) gmpRepositoryProvider.get());
    }

    public DownloadMigrationFileTask downloadMigrationFileTask() {
      // mode 1: the download of the migration file (mode 0 reports the migration info as done)
      return new DownloadMigrationFileTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), 1);
    }

    /**
     * CloudRestoreWorker's use case: the migration info, the file download, the restore and the
     * done report (DownloadMigrationFileTask mode 0), each built fresh over the app bindings.
     */
    public com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbFileRestoreUseCase cloudRestoreHandler() {
      Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule);
      return new com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbFileRestoreUseCase(context,
          (com.samsung.android.game.gamehome.feature.FeatureProvider) featureManagerProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), getDataMigrationInfoTask(),
          downloadMigrationFileTask(),
          new com.samsung.android.game.gamehome.app_domain.usecase.datamigration.RestoreMigrationFileUseCase(context,
              (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get()),
          new DownloadMigrationFileTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
              (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), 0));
    }

    /**
     * AppLogger's use case: the pinned game items over the game repository (AppUseCase type 1).
     */
    public com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase appLogParams() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase(
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(), providePackageManager());
    }

    public SendTotalUsageTimeUseCase sendTotalUsageTimeUseCase() {
      return new SendTotalUsageTimeUseCase((app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(), (BigData) bigDataProvider.get());
    }

    public FetchGameIconHiddenSettingTask fetchGameIconHiddenSettingTask() {
      return new FetchGameIconHiddenSettingTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    /**
     * Combines four sources: a gosService() call, a field, a semSoundAssistantManager() call and
     * providePackageManager(). The two local calls each go back to their module on every
     * invocation.
     */
    public SetAllGameVolumeTask setAllGameVolumeTask() {
      return new SetAllGameVolumeTask(providePackageManager(), (com.samsung.android.game.gamehome.gos.AidlGosManager) gosService(), semSoundAssistantManager(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    /**
     * Building this helper also builds userSegmentDataUseCase, which builds favoriteGenreTask. One
     * call therefore creates three objects.
     */
    public FolderingNotificationHelper folderingNotificationHelper() {
      return new FolderingNotificationHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          userSegmentDataUseCase(), (BigData) bigDataProvider.get(), (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    public SetGameVolumeUseCase setGameVolumeUseCase() {
      return new SetGameVolumeUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), semSoundAssistantManager());
    }

    public GetBookmarksUseCase bookmarkUseCase() {
      return new GetBookmarksUseCase((BookmarkRepository) bookmarkRepositoryProvider.get());
    }

    public SetTncAndPpAcceptanceUseCase setTncAndPpAcceptanceUseCase() {
      return new SetTncAndPpAcceptanceUseCase((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Override of the base type's accessor. It returns whatever the settings field yields, with no
     * new object built here.
     */
    @Override
    public app.flow.switching.SettingsRepositoryOps getAppDomainRepository() {
      return (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get();
    }

    public GetFavoriteGenreTask favoriteGenreTask() {
      return new GetFavoriteGenreTask((AccountSettingService) accountSettingProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    public ShowVolumeControlPopupUseCase showVolumeControlPopupUseCase() {
      return new ShowVolumeControlPopupUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.gos.AidlGosManager) gosService(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    @Override
    public com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl getGameItemRepository() {
      return (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get();
    }

    @Override
    public android.content.pm.PackageManager getPackageManager() {
      return providePackageManager();
    }

    /**
     * GameLauncherProvider's notification store: the NotiRepository binding (app/di's R8 graph
     * hands the same binding on as its ValueHolder).
     */
    @Override
    public NotiRepository getValueHolder() {
      return (NotiRepository) notiRepositoryProvider.get();
    }

    @Override
    public com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater getNotificationListenerStateUpdater() {
      return new com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get(), (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (DataStore) settingsDataStoreProvider.get());
    }

    public GetGameItemUseCase gameItemUseCase() {
      return new GetGameItemUseCase((GameRepository) gameRepositoryProvider.get());
    }

    /**
     * This is the widest graph in the class. One call builds a new GetGosGamePackageNameListTask,
     * AddGameItemTask, SetAllGameVolumeTask and SubscribeGosEventTask, and asks the GOS module
     * three times through those tasks. The order of the eight arguments must match the
     * constructor.
     */
    public SmartSwitchDataUseCase smartSwitchDataUseCase() {
      return new SmartSwitchDataUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(hiltModule),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(),
          (NotiRepository) notiRepositoryProvider.get(), gosGamePackageNameListTask(), addGameItemTask(), setAllGameVolumeTask(), subscribeGosEventTask());
    }

    public AddNotiItemUseCase addNotiItemUseCase() {
      return new AddNotiItemUseCase((app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (NotiRepository) notiRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(), providePackageManager());
    }

    public GetGosGamePackageNameListTask gosGamePackageNameListTask() {
      return new GetGosGamePackageNameListTask((com.samsung.android.game.gamehome.gos.AidlGosManager) gosService());
    }

    /**
     * Mixes fresh objects with field values. The notifications update use case and the send-event
     * use case are built new, while the two init use cases and the repository come from fields.
     */
    public SmpEventReceiverHelper smpEventReceiverHelper() {
      return new SmpEventReceiverHelper(createUpdateGmpNotificationsUseCase(), sendGmpEventUseCase(), (InitSmpUseCase) initSmpUseCaseProvider.get(), (InitGmpUseCase) initGmpUseCaseProvider.get(),
          (GmpRepository) gmpRepositoryProvider.get());
    }

    /**
     * Builds the component of one service, bound to this component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(selfComponent);
    }

    public GetLatestTncAndPnVersionInfoUseCase latestTncAndPnVersionInfoUseCase() {
      return new GetLatestTncAndPnVersionInfoUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    public SubscribeGosEventTask subscribeGosEventTask() {
      return new SubscribeGosEventTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.gos.AidlGosManager) gosService());
    }

    /**
     * The base type declares this name; the work is done by injectSmartSwitchReceiver. Renaming
     * either side breaks the override or the delegation.
     */
    @Override
    public void inject(SmartSwitchReceiver receiver) {
      injectSmartSwitchReceiver(receiver);
    }

    public GetLocationInfoUseCase locationInfoUseCase() {
      return new GetLocationInfoUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    public SyncMarketingAgreementWithServerUseCase syncMarketingAgreementWithServerUseCase() {
      return new SyncMarketingAgreementWithServerUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Forwards to injectAccountEventReceiver, which has a different name. Keep the pair in step
     * when renaming.
     */
    @Override
    public void injectSamsungAccountEventReceiver(SamsungAccountEventReceiver receiver) {
      injectAccountEventReceiver(receiver);
    }

    public GetPinnedGameItemUseCase pinnedGameItemUseCase() {
      return new GetPinnedGameItemUseCase((GameRepository) gameRepositoryProvider.get(),
          providePackageManager());
    }

    public SyncOtherDevicesPlayTimeTask syncOtherDevicesPlayTimeTask() {
      return new SyncOtherDevicesPlayTimeTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    /**
     * Forwards to injectGameLauncherApplication2. The override name is fixed by the base type.
     */
    @Override
    public void inject(GameLauncherApplication application) {
      injectGameLauncherApplication2(application);
    }

    public GetStrategyAppUseCase strategyAppUseCase() {
      return new GetStrategyAppUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get());
    }

    public SyncPlayTimeByServerDataTask syncPlayTimeByServerDataTask() {
      return new SyncPlayTimeByServerDataTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    /**
     * Forwards to injectDataResetRequestReceiver2.
     */
    @Override
    public void inject(DataResetRequestReceiver receiver) {
      injectDataResetRequestReceiver2(receiver);
    }

    public GetUserAcceptanceUseCase userAcceptanceUseCase() {
      return new GetUserAcceptanceUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    public SystemServiceProvider systemServiceProvider() {
      return ServiceModule2.provideDataProviderService(appDiModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule));
    }

    /**
     * Forwards to injectGmpNotificationChangeReceiver2.
     */
    @Override
    public void injectGmpNotificationChangeReceiver(GmpNotificationChangeReceiver receiver) {
      injectGmpNotificationChangeReceiver2(receiver);
    }

    /**
     * Takes the sign-in use case from a field but builds a new GetUserAcceptanceUseCase for each
     * call. The two are not shared between calls.
     */
    public GetUserProfileUseCase userProfileUseCase() {
      return new GetUserProfileUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInDataUsecaseProvider.get(), userAcceptanceUseCase());
    }

    /**
     * Builds its own FetchGameIconHiddenSettingTask rather than reading
     * fetchGameIconHiddenSettingTaskProvider. Each restore task therefore gets a separate fetch
     * task.
     */
    public TryRestoreServerHiddenValueTask tryRestoreServerHiddenValueTask() {
      return new TryRestoreServerHiddenValueTask((app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          fetchGameIconHiddenSettingTask());
    }

    /**
     * Override of the base type's accessor. Unlike the plain accessors above, it creates a new
     * task on every call.
     */
    public GetDataMigrationInfoTask getDataMigrationInfoTask() {
      return new GetDataMigrationInfoTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInDataUsecaseProvider.get());
    }

    public GetUserSegmentDataUseCase userSegmentDataUseCase() {
      return new GetUserSegmentDataUseCase((app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(), favoriteGenreTask());
    }

    /**
     * One call builds a SyncOtherDevicesPlayTimeTask, an UploadTotalPlayTimeTask and an
     * UploadDailyPlayTimeLogTask. The last two are passed in that order after the settings
     * repository.
     */
    public TryUploadColdStartDataTask tryUploadColdStartDataTask() {
      return new TryUploadColdStartDataTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), syncOtherDevicesPlayTimeTask(), createUploadTotalPlayTimeTask(), createUploadDailyPlayTimeLogTask());
    }

    /**
     * Forwards to injectBootCompletedReceiver2.
     */
    @Override
    public void inject(BootCompletedReceiver receiver) {
      injectBootCompletedReceiver2(receiver);
    }

    /**
     * Asks the GOS module on every call; nothing here keeps the result. The volume, package-list
     * and subscribe tasks each reach this through their own call.
     */
    public GosService gosService() {
      return GosServiceProvider.provideGosService(gosDiModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule));
    }

    /**
     * This is the deepest chain here. One call builds syncPlayTimeByServerDataTask, an upload
     * task, an update-item task and tryUploadColdStartDataTask, and the last of these builds three
     * more tasks of its own. That makes seven new task objects per call, plus their constructor
     * arguments.
     */
    public UpdateAccountPlayTimeTask updateAccountPlayTimeTask() {
      return new UpdateAccountPlayTimeTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (PlaytimeRepository) playTimeRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), syncPlayTimeByServerDataTask(), createUploadAccountPlayTimeTask(), createUpdatePlayTimeItemTask(), tryUploadColdStartDataTask());
    }

    /**
     * Forwards to injectTouchWizReceiver, which has a different name.
     */
    @Override
    public void inject(TouchWizIntentReceiver receiver) {
      injectTouchWizReceiver(receiver);
    }

    /**
     * Rebuilds the factory from workerClassMap() on every call. Changes to that map show up only
     * in factories created after the change.
     */
    public androidx.hilt.work.HiltWorkerFactory workerFactory() {
      return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerClassMap());
    }

    /**
     * The FeatureManager comes from a field; the settings and service repositories are passed
     * first in constructor order.
     */
    public UpdateAppConfigTask updateAppConfigTask() {
      return new UpdateAppConfigTask((app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (FeatureManager) featureManagerProvider.get());
    }

    /**
     * Forwards to injectCloudSdkEventReceiver2.
     */
    @Override
    public void inject(CloudSdkEventReceiver receiver) {
      injectCloudSdkEventReceiver2(receiver);
    }
    /**
     * Entry point for LocaleChangeReceiver; all injection work happens in
     * injectLocaleChangeReceiver2.
     */
    @Override
    public void inject(LocaleChangeReceiver receiver) {
      injectLocaleChangeReceiver2(receiver);
    }

    /**
     * Entry point for OobeNeverRunNotificationActionReceiver; injection happens in
     * injectOobeReceiver.
     */
    @Override
    public void injectReceiver(
        OobeNeverRunNotificationActionReceiver receiver) {
      injectOobeReceiver(receiver);
    }

    /**
     * Entry point for SamsungAccountDataChangeReceiver; injection happens in
     * injectAccountDataChangeReceiver.
     */
    @Override
    public void inject(SamsungAccountDataChangeReceiver receiver) {
      injectAccountDataChangeReceiver(receiver);
    }

    /**
     * Entry point for GameToolsEventReceiver; injection happens in injectGameToolsEventReceiver2.
     */
    @Override
    public void inject(GameToolsEventReceiver receiver) {
      injectGameToolsEventReceiver2(receiver);
    }

    /**
     * The overridden name carries the 2 and the helper it calls does not, the reverse of the other
     * receiver entry points, so keep both names as they are.
     */
    @Override
    public void injectSmpEventReceiver(SmpEventReceiver receiver) {
      injectSmpEventReceiverMembers(receiver);
    }

    /**
     * Despite the method name, this returns the AccountSettingService built for id 32. The
     * provider is a raw type, so a wrong binding there fails only at run time with
     * ClassCastException.
     */
    public AccountSettingService getAccountSettingRepository() {
      return (AccountSettingService) accountSettingProvider.get();
    }

    /**
     * Returns Guava's empty immutable set on every call; callers that try to add to it get
     * UnsupportedOperationException.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * All provider fields use the raw dagger.internal.Provider type, so every get() result is cast at its
     * call site and a mismatch only shows at run time.
     */

    public dagger.internal.Provider initSmpUseCaseProvider;

    public dagger.internal.Provider usageRepositoryProvider;

    public dagger.internal.Provider packageForegroundStateRepositoryProvider;

    public dagger.internal.Provider addShortcutWorkerProvider;

    public dagger.internal.Provider requestAccessTokenTaskProvider;



    // Each provider below is backed by a SwitchingProvider that builds the binding with the given id.
    public final void initializeProviders(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        UsageEventModule bigDataModule,
        FeatureProviderModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        AppModule dataModule,
        AccountSettingModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      // Across the five initializeProviders methods, each id from 0 to 109 is used exactly once. A
      // new binding needs an unused id, since a reused id would make two fields build the same
      // binding. Assignment order does not follow id order; for example settingRepositoryProvider
      // (2) is assigned after ids 3 to 6.
      this.addShortcutWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 0));
      this.settingsDataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 4));
      this.preferenceSettingDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 3));
      this.localSettingDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 5));
      this.systemSettingDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 6));
      this.settingRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 2));
      this.featureManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 13));
      this.networkConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 12));
      this.baseInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 11));
      this.requestInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 14));
      this.networkStatusProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 15));
      this.responseInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 16));
      this.gameLauncherOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 10));
      this.gameLauncherServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 9));
      this.gameLauncherServerLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 8));
      this.usageEventDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 18));
      this.usageEventLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 17));
      this.bigDataProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 7));
      this.cacheUtilProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 20));
      this.cacheDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 22));
      this.gameLauncherServiceLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 21));
      this.httpLoggingInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 26));
      this.serviceOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 25));
      this.cmsServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 24));
      this.urecaServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 27));
    }

    /**
     * Second block of provider assignments. It sets gameRepositoryProvider,
     * accountSettingProvider, playTimeRepositoryProvider, usageRepositoryProvider and
     * gameLauncherServiceRepositoryProvider, which most task factories below read.
     */
    public final void initializeProviders2(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        UsageEventModule bigDataModule,
        FeatureProviderModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        AppModule dataModule,
        AccountSettingModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.gameLauncherServiceRemoteRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 23));
      this.gameLauncherServiceRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 19));
      this.appDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 30));
      this.gameLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 29));
      this.gameRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 28));
      this.accountSettingProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 32));
      this.playTimeLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 34));
      this.playTimeRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 33));
      this.oobeNeverRunNotificationHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 31));
      this.addedGameWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 1));
      this.bookmarkLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 37));
      this.bookmarkRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 36));
      this.categoryChangedWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 35));
      this.cloudRestoreWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 38));
      this.dashboardLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 40));
      this.dashboardFetchServerDataWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 39));
      this.dashboardNotificationDisplayWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 41));
      this.dummyWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 42));
      this.usageLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 45));
      this.usageRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 44));
      this.packageForegroundStateLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 47));
      this.packageForegroundStateRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 46));
      this.uploadPlayTimeLogTaskProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 48));
      this.pausedGameWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 43));
      this.notiLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 51));
    }

    /**
     * Third block of provider assignments.
     */
    public final void initializeProviders3(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        UsageEventModule bigDataModule,
        FeatureProviderModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        AppModule dataModule,
        AccountSettingModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.notiRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 50));
      this.benefitLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 53));
      this.benefitRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 52));
      this.promotionStoreLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 55));
      this.promotionStoreRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 54));
      this.playLogUpdateWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 49));
      this.replacedGameWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 56));
      this.setAllGameVolumeWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 57));
      this.instantHistoryItemLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 60));
      this.instantHistoryItemRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 59));
      this.uninstalledGameWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 58));
      this.dataRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 62));
      this.bigDataDeviceInfoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 64));
      this.logEntityProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 65));
      this.urecaLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 63));
      this.appLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 61));
      this.gmpDataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 69));
      this.gmpLocalDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 68));
      this.gmpBaseParamsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 71));
      this.gmpParamsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 70));
      this.gmpLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 73));
      this.gmpConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 72));
      this.gmpRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 67));
      this.requestAccessTokenTaskProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 76));
      this.getSamsungAccountSignInDataUsecaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 75));
    }

    /**
     * Fourth block of provider assignments, covering ids 74, 77, 66 and 78 to 99.
     */
    public final void initializeProviders4(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        UsageEventModule bigDataModule,
        FeatureProviderModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        AppModule dataModule,
        AccountSettingModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.initGmpUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 74));
      this.initSmpUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 77));
      this.updateGmpConsentsUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 66));
      this.gmpOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 81));
      this.gmpApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 80));
      this.gmpRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 79));
      this.utilityHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 82));
      this.gmpRemoteRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 78));
      this.gmpEnvironmentProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 83));
      this.gameLauncherStateDumpHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 84));
      this.pageLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 85));
      this.mainLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 86));
      this.miscLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 87));
      this.appSettingUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 88));
      this.appUsageLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 89));
      this.positionLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 90));
      this.gameDetailsLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 91));
      this.myGamesLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 92));
      this.coroutineScopeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 94));
      this.requestRequiredConsentUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 96));
      this.checkNeedToShowSamsungAccountPnUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 95));
      this.startPopupManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 93));
      this.networkInfoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 97));
      this.rcuLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 98));
      this.galaxyRankingListLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 99));
    }

    /**
     * Last block, covering ids 100 to 109. After this method returns, every provider field is
     * non-null.
     */
    public final void initializeProviders5(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        UsageEventModule bigDataModule,
        FeatureProviderModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        AppModule dataModule,
        AccountSettingModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.networkStateMonitorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 100));
      this.initSmaxUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 101));
      this.removedMainPromotionLocalRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 103));
      this.removedMainPromotionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 102));
      this.gmpSetStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 104));
      this.updateCheckApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 105));
      this.welcomeLoggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 106));
      this.gmpRemoteStreamProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 108));
      this.testConfigHolderProvider = this.logEntityProvider;
      this.gmpFlowSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 107));
      this.stellaAccountMonitorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(selfComponent, 110));
      this.marketingSyncServerWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 111));
      this.dataProcessSyncServerWorkerProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(selfComponent, 112));
    }

    /**
     * Returns a new use case on every call. Only the repository comes through a provider, so it
     * needs initializeProviders2 to have run.
     */
    public UpdateGameItemUseCase updateGameItemUseCase() {
      return new UpdateGameItemUseCase((com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get());
    }

    /**
     * Built directly, so each call returns a new instance. Its GmpRepository comes from
     * gmpRepositoryProvider (id 67).
     */
    public UpdateGmpNotificationsUseCase createUpdateGmpNotificationsUseCase() {
      return new UpdateGmpNotificationsUseCase((GmpRepository) gmpRepositoryProvider.get());
    }

    /**
     * Returns a new task on every call. It reads bigDataProvider (initializeProviders) and the
     * game and account providers (initializeProviders2), plus a fresh deleteInstantHistoryTask().
     */
    public UpdatePackageUninstalledTask updatePackageUninstalledTask() {
      return new UpdatePackageUninstalledTask((BigData) bigDataProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(), deleteInstantHistoryTask());
    }

    /**
     * Arguments are passed by position, so their order must match the UpdatePlayTimeItemTask
     * constructor. Because every provider is raw, swapping two same-shaped arguments still
     * compiles and fails only at run time. settingsRepositoryProvider is set in
     * initializeProviders and the other five providers in initializeProviders2.
     */
    public UpdatePlayTimeItemTask createUpdatePlayTimeItemTask() {
      return new UpdatePlayTimeItemTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (UsageRepository) usageRepositoryProvider.get(),
          (PackageForegroundStateRepository) packageForegroundStateRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), systemServiceProvider());
    }

    /**
     * Returns a new task on every call; it needs gameLauncherServiceRepositoryProvider from
     * initializeProviders2.
     */
    public UpdateUserSettingsTask updateUserSettingsTask() {
      return new UpdateUserSettingsTask(
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    /**
     * Fills the fields of the receiver it is given and returns that same object, not a copy.
     */
    public final BootCompletedReceiver injectBootCompletedReceiver2(BootCompletedReceiver receiver) {
      BootCompletedReceiverInjector.injectSettingsRepository(receiver,
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      // Runs after the settings repository is set; a new dashboardWorkManager() is built on every
      // injection.
      BootCompletedReceiverInjector.injectDashboardWorkManager(receiver, dashboardWorkManager());
      return receiver;
    }

    /**
     * Same positional-order rule as updatePlayTimeItemTask. Here the last argument is
     * providePackageManager() rather than serviceProvider(), and
     * gameLauncherServiceRepositoryProvider replaces the usage and foreground-state repositories.
     */
    public UploadAccountPlayTimeTask createUploadAccountPlayTimeTask() {
      return new UploadAccountPlayTimeTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (GameRepository) gameRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), providePackageManager());
    }

    /**
     * Fills the fields of the receiver it is given and returns that same object. The settings
     * repository is set before dataMigrationInfoTask() is built.
     */
    public final CloudSdkEventReceiver injectCloudSdkEventReceiver2(CloudSdkEventReceiver receiver) {
      CloudSdkEventReceiverInjector.injectSettingsRepository(receiver,
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      CloudSdkEventReceiverInjector.injectGetDataMigrationInfoTask(receiver, getDataMigrationInfoTask());
      return receiver;
    }

    /**
     * Returns a new task on every call; both providers it reads are assigned in
     * initializeProviders2.
     */
    public UploadDailyPlayTimeLogTask createUploadDailyPlayTimeLogTask() {
      return new UploadDailyPlayTimeLogTask(
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (UsageRepository) usageRepositoryProvider.get());
    }
    /**
     * The module instances are passed as arguments to static provide methods (see
     * createUsageEventDao), so they must be non-null before those methods run.
     */
    public final com.samsung.android.game.gamehome.bigdata.di.UsageEventModule bigDataModule;

    /**
     * Delegates to the named inject method; its returned instance is dropped, since the receiver
     * is changed in place.
     */
    @Override
    public void inject(
        FolderingNotificationActionReceiver folderingNotificationActionReceiver) {
      injectFolderingNotificationReceiver(folderingNotificationActionReceiver);
    }

    @Override
    public void inject(
        DashboardWorkAlarmReceiver dashboardWorkAlarmReceiver) {
      injectDashboardWorkAlarm(dashboardWorkAlarmReceiver);
    }

    @Override
    public void injectGosEventReceiver(GosEventReceiver receiver) {}

    public com.samsung.android.game.gamehome.feature.FeatureManager getFeatureManager() {
      return (com.samsung.android.game.gamehome.feature.FeatureManager) featureManagerProvider.get();
    }

    @Override
    public GameLauncherServiceRepository getGameLauncherServiceRepository() {
      return (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get();
    }

    @Override
    public GameLauncherStateDumpHelper getGameLauncherStateDumpHelper() {
      return (GameLauncherStateDumpHelper) gameLauncherStateDumpHelperProvider.get();
    }

    public com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository getGameLauncherService(
        ) {
      return (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get();
    }

    /**
     * Each setter receives whatever get() returns at this moment, so lookups happen in the order
     * written. The same instance is returned so the caller can chain.
     */
    public final GameLauncherApplication injectGameLauncherApplication2(
        GameLauncherApplication instance) {
      GameLauncherApplicationInjections.setWorkerFactory(instance, workerFactory());
      GameLauncherApplicationInjections.setSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      GameLauncherApplicationInjections.setAccountSetting(instance, (AccountSettingService) accountSettingProvider.get());
      GameLauncherApplicationInjections.setBigData(instance, (BigData) bigDataProvider.get());
      GameLauncherApplicationInjections.setAppLogger(instance, (AppLogger) appLoggerProvider.get());
      GameLauncherApplicationInjections.setUrecaLogger(instance, (UrecaLogger) urecaLoggerProvider.get());
      GameLauncherApplicationInjections.setRepository(instance, (AppStateRepository) dataRepositoryProvider.get());
      GameLauncherApplicationInjections.setDashboardWorkManager(instance, dashboardWorkManager());
      return instance;
    }

    /**
     * Both dependencies are looked up on every call, so injecting a second receiver repeats the
     * lookups.
     */
    public final FolderingNotificationActionReceiver injectFolderingNotificationReceiver(
        FolderingNotificationActionReceiver instance) {
      FolderingNotificationActionReceiverInjector.injectGetUserSegmentDataUseCase(instance, userSegmentDataUseCase());
      FolderingNotificationActionReceiverInjector.injectBigData(instance, (BigData) bigDataProvider.get());
      return instance;
    }

    public final DataResetRequestReceiver injectDataResetRequestReceiver2(
        DataResetRequestReceiver instance) {
      DataResetRequestReceiverInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      return instance;
    }

    public final GmpNotificationChangeReceiver injectGmpNotificationChangeReceiver2(
        GmpNotificationChangeReceiver instance) {
      GmpNotificationChangeReceiverMembers.injectUpdateConsentsUseCase(instance, (UpdateGmpConsentsUseCase) updateGmpConsentsUseCaseProvider.get());
      return instance;
    }

    public final GameToolsEventReceiver injectGameToolsEventReceiver2(
        GameToolsEventReceiver instance) {
      GameToolsEventReceiverInjector.injectShowVolumeControlPopupUseCase(instance, showVolumeControlPopupUseCase());
      return instance;
    }

    public final LocaleChangeReceiver injectLocaleChangeReceiver2(LocaleChangeReceiver instance) {
      LocaleChangeReceiverInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      return instance;
    }

    /**
     * The logger binding is cast to DashboardFlowLogger here, so dashboardLoggerProvider must hold
     * an object of that type.
     */
    public final DashboardWorkAlarmReceiver injectDashboardWorkAlarm(DashboardWorkAlarmReceiver instance) {
      DashboardWorkAlarmReceiverInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      DashboardWorkAlarmReceiverInjector.injectAppLogger(instance, (app.bigdata.logger.DashboardFlowLogger) dashboardLoggerProvider.get());
      return instance;
    }

    /**
     * A new call to the module each time; the database comes from usageEventDatabaseProvider, so
     * that field must be set first.
     */
    public com.samsung.android.game.gamehome.bigdata.db.UsageEventDao createUsageEventDao() {
      return UsageEventDaoModule.provideUsageEventDao(bigDataModule, (UsageEventDatabase) usageEventDatabaseProvider.get());
    }

    /**
     * Arguments are passed by position to the UploadTotalPlayTimeTask constructor; reordering them
     * only compiles if the swapped parameter types match.
     */
    public UploadTotalPlayTimeTask createUploadTotalPlayTimeTask() {
      return new UploadTotalPlayTimeTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(), (AccountSettingService) accountSettingProvider.get(), (GameRepository) gameRepositoryProvider.get(), (PlaytimeRepository) playTimeRepositoryProvider.get(), providePackageManager());
    }

    /**
     * Every call builds a new helper, but its four dependencies come from the shared fields.
     */
    public UserCheckingProcessHelper createUserCheckingProcessHelper() {
      return new UserCheckingProcessHelper((BigData) bigDataProvider.get(), (UrecaLogger) urecaLoggerProvider.get(), (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInDataUsecaseProvider.get(), (AccountSettingService) accountSettingProvider.get());
    }

    public final SmartSwitchReceiver injectSmartSwitchReceiver(SmartSwitchReceiver instance) {
      com.samsung.android.game.gamehome.receiver.SmartSwitchReceiverInjector.injectSmartSwitchDataUseCase(instance, smartSwitchDataUseCase());
      return instance;
    }

    public final TouchWizIntentReceiver injectTouchWizReceiver(TouchWizIntentReceiver instance) {
      com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiverInjector.injectFolderingNotificationHelper(instance, folderingNotificationHelper());
      com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiverInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      return instance;
    }

    public final SamsungAccountEventReceiver injectAccountEventReceiver(SamsungAccountEventReceiver instance) {
      com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiverMembers.injectHelper(instance, samsungAccountEventReceiverHelper());
      return instance;
    }

    public final SmpEventReceiver injectSmpEventReceiverMembers(SmpEventReceiver instance) {
      com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiverMembers.injectHelper(instance, smpEventReceiverHelper());
      return instance;
    }

    public final OobeNeverRunNotificationActionReceiver injectOobeReceiver(OobeNeverRunNotificationActionReceiver instance) {
      com.samsung.android.game.gamehome.app.oobe.OobeNeverRunReceiverMembersInjector.injectBigData(instance, (BigData) bigDataProvider.get());
      com.samsung.android.game.gamehome.app.oobe.OobeNeverRunReceiverMembersInjector.injectGetUserSegmentDataUseCase(instance, userSegmentDataUseCase());
      return instance;
    }

    public final SamsungAccountDataChangeReceiver injectAccountDataChangeReceiver(SamsungAccountDataChangeReceiver instance) {
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectDataRepository(instance, (AppStateRepository) dataRepositoryProvider.get());
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectClearChildrenAppDataUseCase(instance,
          new com.samsung.android.game.gamehome.account.domain.usecase.ClearChildrenAppDataUseCase(systemServiceProvider(),
              (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(), (AccountSettingService) accountSettingProvider.get()));
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectGetSamsungAccountSignInDataUsecase(instance,
          (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInDataUsecaseProvider.get());
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectAccountSettings(instance, (AccountSettingService) accountSettingProvider.get());
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectNotificationListenerStateUpdater(instance, getNotificationListenerStateUpdater());
      // The sign-out wipe: account fields, settings, cached server replies, games, usage, the Stella banner state.
      com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiverInjector.injectClearSignOutUserDataTask(instance,
          new com.samsung.android.game.gamehome.account.domain.usecase.ClearSignOutUserDataTask((AccountSettingService) accountSettingProvider.get(),
              (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
              (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository) gameLauncherServiceLocalRepositoryProvider.get(),
              (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(),
              (com.samsung.android.game.gamehome.data.repository.usage.UsageRepository) usageRepositoryProvider.get(),
              new com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl((PreferenceSettingDataSource) preferenceSettingDataSourceProvider.get())));
      return instance;
    }

    public android.content.pm.PackageManager providePackageManager() {
      return com.samsung.android.game.gamehome.di.PackageManagerModule.providePackageManager(appDiModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule));
    }

    public com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager dashboardWorkManager() {
      return new com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (app.bigdata.logger.DashboardFlowLogger) dashboardLoggerProvider.get());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask addGameItemTask() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask(semSoundAssistantManager(), (com.samsung.android.game.gamehome.gos.AidlGosManager) gosService(),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get(), providePackageManager(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase deleteBookmarksUseCase() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase((BookmarkRepository) bookmarkRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.RemovePeriodItemUseCase removePeriodItemUseCase() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.RemovePeriodItemUseCase((UsageRepository) usageRepositoryProvider.get(),
          (NotiRepository) notiRepositoryProvider.get(), (BenefitRepository) benefitRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository) promotionStoreRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.ReplaceGameItemUseCase replacedGameHandler() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.ReplaceGameItemUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) gameRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmpUseCase createClearSmpUseCase() {
      return new com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmpUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) gmpConfigRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.gmp.domain.usecase.ClearGmpUseCase createClearGmpUseCase() {
      return new com.samsung.android.game.gamehome.gmp.domain.usecase.ClearGmpUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore) gmpRemoteRepositoryProvider.get(),
          (GmpRepository) gmpRepositoryProvider.get(), (InitGmpUseCase) initGmpUseCaseProvider.get());
    }

    public com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmaxUseCase createClearSmaxUseCase() {
      return new com.samsung.android.game.gamehome.gmp.domain.usecase.ClearSmaxUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule), (com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource) gmpEnvironmentProvider.get());
    }

    /**
     * The legacy game launcher service: its cache over the cache database and its calls over the
     * game launcher API.
     */
    public com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository createLegacyServiceRepository() {
      return new com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl(
          (com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager) cacheUtilProvider.get(), gameLauncherLegacyLocalRepository(),
          gameLauncherLegacyRemoteSource(), (com.samsung.android.game.gamehome.network.CommonParams) networkConfigProvider.get());
    }

    public com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository gameLauncherLegacyLocalRepository() {
      return new com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSourceImpl(
          (CacheDatabase) cacheDatabaseProvider.get(), (com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager) cacheUtilProvider.get());
    }

    public com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource gameLauncherLegacyRemoteSource() {
      return new com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSourceImpl(
          (com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi) gameLauncherServiceProvider.get());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.user.RegisterUserTask createRegisterUserTask() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.user.RegisterUserTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) settingRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) accountSettingProvider.get());
    }

    public com.samsung.android.game.gamehome.account.domain.usecase.RequestMarketingReceiveUseCase createRequestMarketingReceiveUseCase() {
      return new com.samsung.android.game.gamehome.account.domain.usecase.RequestMarketingReceiveUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(hiltModule),
          (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) accountSettingProvider.get());
    }

    public com.samsung.android.game.gamehome.account.domain.usecase.ResetAccountDataUseCase createResetAccountDataUseCase() {
      return new com.samsung.android.game.gamehome.account.domain.usecase.ResetAccountDataUseCase((AccountSettingService) accountSettingProvider.get());
    }

    public com.samsung.android.game.gamehome.account.domain.usecase.ResetTokenDataUseCase resetTokenDataUseCase() {
      return new com.samsung.android.game.gamehome.account.domain.usecase.ResetTokenDataUseCase((AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Maps each worker class name to the factory that builds it, the map HiltWorkerFactory looks
     * workers up in.
     */
    public java.util.Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>> workerClassMap() {
      return ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>builderWithExpectedSize(14)
          .put("com.samsung.android.game.gamehome.app_domain.usecase.DataProcessSyncServerWorker", (javax.inject.Provider) dataProcessSyncServerWorkerProvider)
          .put("com.samsung.android.game.gamehome.app_domain.usecase.MarketingSyncServerWorker", (javax.inject.Provider) marketingSyncServerWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.AddShortcutWorker", (javax.inject.Provider) addShortcutWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.gosevent.AddedGameWorker", (javax.inject.Provider) addedGameWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.gosevent.CategoryChangedWorker", (javax.inject.Provider) categoryChangedWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.CloudRestoreWorker", (javax.inject.Provider) cloudRestoreWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.DashboardFetchServerDataWorker", (javax.inject.Provider) dashboardFetchServerDataWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.DashboardNotificationDisplayWorker", (javax.inject.Provider) dashboardNotificationDisplayWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.DummyWorker", (javax.inject.Provider) dummyWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.gosevent.PausedGameWorker", (javax.inject.Provider) pausedGameWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.PlayLogUpdateWorker", (javax.inject.Provider) playLogUpdateWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.gosevent.ReplacedGameWorker", (javax.inject.Provider) replacedGameWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.SetAllGameVolumeWorker", (javax.inject.Provider) setAllGameVolumeWorkerProvider)
          .put("com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker", (javax.inject.Provider) uninstalledGameWorkerProvider)
          .build();
    }

    /**
     * Implements d, so an instance can be stored in any of the binding fields above. The component
     * reference and id are both final, so an instance keeps the same pairing for its whole life.
     */
    public static final class SwitchingProvider implements dagger.internal.Provider {
      public final int id;

      public SwitchingProvider(ApplicationComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      static ApplicationComponentImpl componentOf(SwitchingProvider provider) {
        return provider.appComponent;
      }
            /**
             * Cases read their dependencies through this field. The worker factories instead go
             * through componentOf(SwitchingProvider.this) inside create.
             */
            public final DaggerAppComponent.ApplicationComponentImpl appComponent;

            // Creates the binding for the ids 0 to 99.
            public final Object get0() {
                // Nothing in this switch caches a result: each call runs the constructor or
                // factory for its case.
                switch (id) {
                    // The factory keeps no state. Each create builds an AddShortcutWorker from the
                    // given context and parameters alone.
                    case 0:
                        return new WorkerAssistedFactory() {
                            @Override
                            public AddShortcutWorker create(Context context, WorkerParameters parameters) {
                                return new AddShortcutWorker(context, parameters);
                            }
                        };
                    case 1:
                        return new WorkerAssistedFactory() {
                            @Override
                            public AddedGameWorker create(Context context, WorkerParameters parameters) {
                                // The component fields are read inside create, not when the
                                // factory object is built. They only have to be assigned by the
                                // time a worker is created. Every create call asks each provider
                                // again. It also calls addedGameHandler, addedGameChecker,
                                // addGameItemTask and gameEventHandler again.
                                return new AddedGameWorker(context, parameters,
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (BigData) SwitchingProvider.componentOf(SwitchingProvider.this).bigDataProvider.get(), SwitchingProvider.componentOf(SwitchingProvider.this).updateAppConfigTask(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).strategyAppUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).addGameItemTask(), SwitchingProvider.componentOf(SwitchingProvider.this).setGameVolumeUseCase(),
                                        (OobeNeverRunNotificationHelper) SwitchingProvider.componentOf(SwitchingProvider.this).oobeNeverRunNotificationHelperProvider.get(),
                                        (com.samsung.android.game.gamehome.account.setting.AccountSettingService) SwitchingProvider.componentOf(SwitchingProvider.this).accountSettingProvider.get());
                            }
                        };
                    // SettingRepository needs the data sources of cases 3, 5 and 6, and case 3
                    // needs the data store of case 4. CommonParams (12), AppDatabase (30) and
                    // the account setting (32) depend on these cases. So nothing in cases 2 to 6 may
                    // come to depend on them.
                    case 2:
                        return com.samsung.android.game.gamehome.settings.di.SettingsRepositoryModule.provideSettingRepository(DaggerAppComponent.ApplicationComponentImpl.settingsModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.SecureSettingStore) appComponent.localSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.SystemSettingReader) appComponent.systemSettingDataSourceProvider.get());
                    // SettingRepository, CommonParams, FeatureManager and the account setting all take
                    // this data source through preferenceSettingDataSourceProvider. It wraps the
                    // store from settingsDataStoreProvider.
                    case 3:
                        return new PreferenceSettingDataSource((androidx.datastore.core.DataStore) appComponent.settingsDataStoreProvider.get());
                    case 4:
                        return com.samsung.android.game.gamehome.settings.di.SettingsDataStoreModule.provideDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 5:
                        return new com.samsung.android.game.gamehome.settings.source.SecureSettingStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 6:
                        return new com.samsung.android.game.gamehome.settings.source.SystemSettingReader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // Building BigData pulls in GameLauncherServerLogger (8), GameLauncherApi
                    // (9), its OkHttp client (10), the interceptors (11, 14, 16), the network
                    // interceptor (15), CommonParams (12), FeatureManager (13) and the settings chain (2 to
                    // 6). None of these cases asks for BigData. If one of them came to depend on
                    // it, these bindings would reach each other in a loop.
                    case 7:
                        return new BigData((GameLauncherServerLogger) appComponent.gameLauncherServerLoggerProvider.get(), new com.samsung.android.game.gamehome.bigdata.EventCache(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent))), (UsageEventLogger) appComponent.usageEventLoggerProvider.get());
                    case 8:
                        return new GameLauncherServerLogger((com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi) appComponent.gameLauncherServiceProvider.get());
                    case 9:
                        return com.samsung.android.game.gamehome.network.di.GameLauncherServiceModuleFactory.provideGameLauncherService(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (okhttp3.OkHttpClient) appComponent.gameLauncherOkHttpClientProvider.get());
                    // The game launcher client gets the header, logging and request-log interceptors
                    // plus the network interceptor, but no HttpLoggingInterceptor. The service client (25)
                    // and the GMP client (81) do get one. Each cast throws ClassCastException at
                    // run time if its provider field is wired to the wrong id.
                    case 10:
                        return com.samsung.android.game.gamehome.network.di.OkHttpClientModuleFactory.provideOkHttpClient(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (Interceptor) appComponent.baseInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.LoggingInterceptor) appComponent.requestInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.NetworkInterceptor) appComponent.networkStatusProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor) appComponent.responseInterceptorProvider.get());
                    case 11:
                        return com.samsung.android.game.gamehome.network.di.HttpBuilderModuleFactory.provideHttpBuilder(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.network.CommonParams) appComponent.networkConfigProvider.get());
                    // CommonParams reads FeatureManager, PreferenceSettingDataSource and
                    // SettingRepository. This puts the base interceptor (11),
                    // GameLauncherServiceRepository (19) and GameLauncherStateDumpHelper (84) on
                    // top of the settings chain as well.
                    case 12:
                        return com.samsung.android.game.gamehome.network.di.NetworkConfigModuleFactory.provideNetworkConfig(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get());
                    case 13:
                        return com.samsung.android.game.gamehome.feature.di.FeatureModule.provideFeature(DaggerAppComponent.ApplicationComponentImpl.featureModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.SecureSettingStore) appComponent.localSettingDataSourceProvider.get());
                    case 14:
                        return com.samsung.android.game.gamehome.network.di.InterceptorModuleFactory.provideInterceptor(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent));
                    case 15:
                        return com.samsung.android.game.gamehome.network.di.NetworkApiModuleFactory.provideNetworkApi(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 16:
                        return com.samsung.android.game.gamehome.network.di.CommonInterceptorModuleFactory.provideCommonInterceptor(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // CoroutineScopeModule.provideCoroutineScope is called directly, not through a
                    // provider field. Each construction of UsageEventLogger therefore asks the
                    // module again.
                    case 17:
                        return new UsageEventLogger(appComponent.createUsageEventDao(),
                                com.samsung.android.game.gamehome.bigdata.di.CoroutineScopeModule.provideCoroutineScope(DaggerAppComponent.ApplicationComponentImpl.bigDataModuleOf(appComponent)));
                    case 18:
                        return com.samsung.android.game.gamehome.bigdata.di.UsageEventDatabaseModule.provideUsageEventDatabase(DaggerAppComponent.ApplicationComponentImpl.bigDataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // GameLauncherServiceRepository combines the cache (20, 21, 22), the remote
                    // repository (23) and CommonParams (12). The cache util reaches it twice:
                    // directly, and inside the local repository of case 21. Both come from
                    // cacheUtilProvider.
                    case 19:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceRepositoryProvider.provideGameLauncherServiceRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager) appComponent.cacheUtilProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository) appComponent.gameLauncherServiceLocalRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi) appComponent.gameLauncherServiceRemoteRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.network.CommonParams) appComponent.networkConfigProvider.get(), appComponent.createLegacyServiceRepository());
                    case 20:
                        return com.samsung.android.game.gamehome.data.di.CacheUtilProvider.provideCacheUtil(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 21:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceLocalRepositoryProvider.provideGameLauncherServiceLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (CacheDatabase) appComponent.cacheDatabaseProvider.get(),
                                (com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager) appComponent.cacheUtilProvider.get(), appComponent.gameLauncherLegacyLocalRepository());
                    case 22:
                        return com.samsung.android.game.gamehome.data.di.CacheDatabaseProvider.provideCacheDatabase(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // The remote repository needs all three services: GameLauncherApi (9),
                    // ConsentApi (24) and UrecaLogService (27), and the legacy remote source.
                    // Building it therefore asks for both OkHttp clients.
                    case 23:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceRemoteRepositoryProvider.provideGameLauncherServiceRemoteRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi) appComponent.gameLauncherServiceProvider.get(),
                                (com.samsung.android.game.gamehome.network.cms.service.ConsentApi) appComponent.cmsServiceProvider.get(),
                                (com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService) appComponent.urecaServiceProvider.get(), appComponent.gameLauncherLegacyRemoteSource());
                    case 24:
                        return com.samsung.android.game.gamehome.network.di.CmsServiceModuleFactory.provideCmsService(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (okhttp3.OkHttpClient) appComponent.serviceOkHttpClientProvider.get());
                    // ConsentApi (24) takes the client built here. The request-log interceptor is
                    // also given to the game launcher client (10) through the same
                    // responseInterceptorProvider.
                    case 25:
                        return com.samsung.android.game.gamehome.network.di.LoggedClientModuleFactory.provideLoggedClient(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor) appComponent.responseInterceptorProvider.get());
                    case 26:
                        return com.samsung.android.game.gamehome.network.di.LoggingInterceptorModuleFactory.provideLoggingInterceptor(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent));
                    // UrecaLogService gets the logging interceptor directly, besides the game
                    // launcher client of case 10.
                    case 27:
                        return com.samsung.android.game.gamehome.network.di.UrecaServiceModuleFactory.provideUrecaService(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (okhttp3.OkHttpClient) appComponent.gameLauncherOkHttpClientProvider.get(),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get());
                    case 28:
                        return com.samsung.android.game.gamehome.data.di.GameRepositoryProvider.provideGameRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository) appComponent.gameLocalRepositoryProvider.get(),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 29:
                        return com.samsung.android.game.gamehome.data.di.GameLocalRepositoryProvider.provideGameLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    // AppDatabase takes SettingRepository. Any local repository that asks for the
                    // database (cases 29, 34, 37, 45, 47, 51, 53, 55, 60) therefore also leads to
                    // a get on settingRepositoryProvider. Those repositories share one database
                    // object only when appDatabaseProvider hands back the same instance.
                    case 30:
                        return com.samsung.android.game.gamehome.data.di.AppDatabaseProvider.provideAppDatabase(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get());
                    case 31:
                        return new OobeNeverRunNotificationHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                appComponent.userSegmentDataUseCase(), (BigData) appComponent.bigDataProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get());
                    case 32:
                        return com.samsung.android.game.gamehome.account.di.AccountSettingModule2.provideAccountSetting(DaggerAppComponent.ApplicationComponentImpl.accountModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get());
                    case 33:
                        return com.samsung.android.game.gamehome.data.di.PlaytimeRepositoryProvider.providePlaytimeRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalSource) appComponent.playTimeLocalRepositoryProvider.get());
                    case 34:
                        return com.samsung.android.game.gamehome.data.di.PlaytimeLocalRepositoryProvider.providePlaytimeLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    case 35:
                        return new WorkerAssistedFactory() {
                            @Override
                            public CategoryChangedWorker create(Context context, WorkerParameters parameters) {
                                return new CategoryChangedWorker(context, parameters,
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), SwitchingProvider.componentOf(SwitchingProvider.this).gameItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).bookmarkUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).deleteBookmarksUseCase(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).updateGameItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).addGameItemTask());
                            }
                        };
                    case 36:
                        return com.samsung.android.game.gamehome.data.di.BookmarkRepositoryProvider.provideBookmarkRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository) appComponent.bookmarkLocalRepositoryProvider.get());
                    case 37:
                        return com.samsung.android.game.gamehome.data.di.BookmarkLocalRepositoryProvider.provideBookmarkLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    // cloudRestoreHandler is called at every create. SettingRepository is read
                    // from its provider at the same moment.
                    case 38:
                        return new WorkerAssistedFactory() {
                            @Override
                            public CloudRestoreWorker create(Context context, WorkerParameters parameters) {
                                return new CloudRestoreWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).cloudRestoreHandler(),
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get());
                            }
                        };
                    // createDashboardWorkManager is called at every create, here and in
                    // PlayLogUpdateWorker (49). Each worker gets whatever that call returns.
                    case 39:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DashboardFetchServerDataWorker create(Context context, WorkerParameters parameters) {
                                return new DashboardFetchServerDataWorker(context, parameters,
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(),
                                        (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) SwitchingProvider.componentOf(SwitchingProvider.this).gameLauncherServiceRepositoryProvider
                                        .get(), (app.bigdata.logger.DashboardFlowLogger) SwitchingProvider.componentOf(SwitchingProvider.this).dashboardLoggerProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).dashboardWorkManager());
                            }
                        };
                    // DashboardFlowLogger is given to both the fetch worker (39) and the display
                    // worker (41) through dashboardLoggerProvider.
                    case 40:
                        return new app.bigdata.logger.DashboardFlowLogger((BigData) appComponent.bigDataProvider.get());
                    case 41:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DashboardNotificationDisplayWorker create(Context context, WorkerParameters parameters) {
                                return new DashboardNotificationDisplayWorker(context, parameters,
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (app.bigdata.logger.DashboardFlowLogger) SwitchingProvider.componentOf(SwitchingProvider.this).dashboardLoggerProvider.get());
                            }
                        };
                    case 42:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DummyWorker create(Context context, WorkerParameters parameters) {
                                return new DummyWorker(context, parameters);
                            }
                        };
                    // PausedGameWorker and PlayLogUpdateWorker (49) both read
                    // uploadPlayTimeLogTaskProvider.
                    case 43:
                        return new WorkerAssistedFactory() {
                            @Override
                            public PausedGameWorker create(Context context, WorkerParameters parameters) {
                                return new PausedGameWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.feature.FeatureProvider) SwitchingProvider.componentOf(SwitchingProvider.this).featureManagerProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).updateAccountPlayTimeTask(), (UploadPlayTimeLogTask) SwitchingProvider.componentOf(SwitchingProvider.this).uploadPlayTimeLogTaskProvider.get());
                            }
                        };
                    case 44:
                        return com.samsung.android.game.gamehome.data.di.UsageRepositoryProvider.provideUsageRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalSource) appComponent.usageLocalRepositoryProvider.get());
                    case 45:
                        return com.samsung.android.game.gamehome.data.di.UsageLocalRepositoryProvider.provideUsageLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    case 46:
                        return com.samsung.android.game.gamehome.data.di.PackageForegroundStateRepositoryProvider.provideForegroundStateRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalSource) appComponent.packageForegroundStateLocalRepositoryProvider.get());
                    case 47:
                        return com.samsung.android.game.gamehome.data.di.PackageForegroundStateLocalRepositoryProvider.provideForegroundStateLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    // UploadPlayTimeLogTask reads GameLauncherServiceRepository (19),
                    // UsageRepository (44), AccountSetting (32), SettingRepository (2) and
                    // GameRepository (28). Constructing it asks for both the app database chain
                    // and the game launcher network chain.
                    case 48:
                        return new UploadPlayTimeLogTask((com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.usage.UsageRepository) appComponent.usageRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.game.GameRepository) appComponent.gameRepositoryProvider.get());
                    // Besides context and parameters, PlayLogUpdateWorker takes nine values. Six
                    // of them come from method calls that run at every create.
                    case 49:
                        return new WorkerAssistedFactory() {
                            @Override
                            public PlayLogUpdateWorker create(Context context, WorkerParameters parameters) {
                                return new PlayLogUpdateWorker(context, parameters,
                                        (app.flow.switching.SettingsRepositoryOps) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (BigData) SwitchingProvider.componentOf(SwitchingProvider.this).bigDataProvider.get(), SwitchingProvider.componentOf(SwitchingProvider.this).subscribeGosEventTask(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).removePeriodItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).sendTotalUsageTimeUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).syncMarketingAgreementWithServerUseCase(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).createUploadAccountPlayTimeTask(), (UploadPlayTimeLogTask) SwitchingProvider.componentOf(SwitchingProvider.this).uploadPlayTimeLogTaskProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).dashboardWorkManager());
                            }
                        };
                    case 50:
                        return com.samsung.android.game.gamehome.data.di.NotiRepositoryProvider.provideNotiRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalSource) appComponent.notiLocalRepositoryProvider.get());
                    case 51:
                        return com.samsung.android.game.gamehome.data.di.NotiLocalRepositoryProvider.provideNotiLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    case 52:
                        return com.samsung.android.game.gamehome.data.di.BenefitRepositoryProvider.provideBenefitRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository) appComponent.benefitLocalRepositoryProvider.get());
                    case 53:
                        return com.samsung.android.game.gamehome.data.di.BenefitLocalRepositoryProvider.provideBenefitLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    case 54:
                        return com.samsung.android.game.gamehome.data.di.PromotionStoreProvider.providePromotionStore(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalSource) appComponent.promotionStoreLocalRepositoryProvider.get());
                    case 55:
                        return com.samsung.android.game.gamehome.data.di.PromotionStoreLocalProvider.providePromotionStoreLocal(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    // gameEventHandler is also called by AddedGameWorker (1). Each worker gets the
                    // handler from its own call.
                    case 56:
                        return new WorkerAssistedFactory() {
                            @Override
                            public ReplacedGameWorker create(Context context, WorkerParameters parameters) {
                                return new ReplacedGameWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).setGameVolumeUseCase(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).replacedGameHandler());
                            }
                        };
                    case 57:
                        return new WorkerAssistedFactory() {
                            @Override
                            public SetAllGameVolumeWorker create(Context context, WorkerParameters parameters) {
                                return new SetAllGameVolumeWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).setAllGameVolumeTask());
                            }
                        };
                    case 58:
                        return new WorkerAssistedFactory() {
                            @Override
                            public UninstalledGameWorker create(Context context, WorkerParameters parameters) {
                                return new UninstalledGameWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).updatePackageUninstalledTask());
                            }
                        };
                    case 59:
                        return com.samsung.android.game.gamehome.data.di.InstantHistoryItemRepositoryProvider.provideInstantHistoryItemRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalSource) appComponent.instantHistoryItemLocalRepositoryProvider.get());
                    case 60:
                        return com.samsung.android.game.gamehome.data.di.InstantHistoryItemLocalRepositoryProvider.provideInstantHistoryItemLocalRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (com.samsung.android.game.gamehome.data.db.app.AppDatabase) appComponent.appDatabaseProvider.get());
                    // AppLogger takes BigData, SettingRepository, AppStateRepository (62) and
                    // UrecaLogger (63). It also takes the result of appLogParams, called at
                    // construction.
                    case 61:
                        return new AppLogger(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (BigData) appComponent.bigDataProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(), appComponent.appLogParams(),
                                (com.samsung.android.game.gamehome.data.repository.AppStateRepository) appComponent.dataRepositoryProvider.get(),
                                (UrecaLogger) appComponent.urecaLoggerProvider.get());
                    case 62:
                        return com.samsung.android.game.gamehome.data.di.RepositoryProvider.provideRepository(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent));
                    // UrecaLogger takes its TestConfigHolder from logEntityProvider (case 65, the one
                    // singleton that testConfigHolderProvider also hands on).
                    case 63:
                        return new UrecaLogger(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.bigdata.BigDataDeviceInfo) appComponent.bigDataDeviceInfoProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (TestConfigHolder) appComponent.logEntityProvider.get());
                    case 64:
                        return new com.samsung.android.game.gamehome.bigdata.BigDataDeviceInfo(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 65:
                        return new TestConfigHolder();
                    // UpdateGmpConsentsUseCase and InitGmpUseCase (74) each call
                    // sendGmpEventUseCase when constructed, rather than going through a provider
                    // field.
                    case 66:
                        return new UpdateGmpConsentsUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider) appComponent.gmpParamsProvider.get(),
                                (InitGmpUseCase) appComponent.initGmpUseCaseProvider.get(), (InitSmpUseCase) appComponent.initSmpUseCaseProvider.get(), appComponent.sendGmpEventUseCase());
                    // GmpRepository reads GmpLocalDataSource (68), GmpParametersProvider (70) and
                    // GmpLocalRepository (72). GmpApi (80) in turn reads GmpRepository.
                    // GmpRepository's own chain must therefore stay clear of GmpApi and of the
                    // remote data source (79) and remote repository (78) built on it.
                    case 67:
                        return com.samsung.android.game.gamehome.gmp.di.GameRepositoryFactory.provideGameRepository(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource) appComponent.gmpLocalDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider) appComponent.gmpParamsProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) appComponent.gmpConfigRepositoryProvider.get());
                    // GmpLocalDataSource here and GmpLocalRepository (73) both read
                    // gmpDataStoreProvider. They work on one store object whenever that provider
                    // returns the same instance.
                    case 68:
                        return com.samsung.android.game.gamehome.gmp.di.LocalDataSourceFactory.provideLocalDataSource(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (androidx.datastore.core.DataStore) appComponent.gmpDataStoreProvider.get());
                    case 69:
                        return com.samsung.android.game.gamehome.gmp.di.DataStoreFactory.provideDataStore(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // GmpParametersProvider takes GmpParamsProvider (71), which is built from
                    // locationInfoUseCase, and the system service provider at construction.
                    case 70:
                        return com.samsung.android.game.gamehome.gmp.di.GameParamsFactory.provideGameParams(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), appComponent.systemServiceProvider(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParamsProvider) appComponent.gmpBaseParamsProvider.get());
                    case 71:
                        return com.samsung.android.game.gamehome.gmp.di.LocationParamsFactory.provideLocationParams(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent), appComponent.locationInfoUseCase());
                    case 72:
                        return com.samsung.android.game.gamehome.gmp.di.PreferenceRepositoryFactory.providePreferenceRepository(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache) appComponent.gmpLocalRepositoryProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get());
                    case 73:
                        return com.samsung.android.game.gamehome.gmp.di.LocalRepositoryFactory.provideLocalRepository(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (androidx.datastore.core.DataStore) appComponent.gmpDataStoreProvider.get());
                    case 74:
                        return new InitGmpUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) appComponent.gmpConfigRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider) appComponent.gmpParamsProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get(), appComponent.sendGmpEventUseCase(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get());
                    // The sign-in data use case needs RequestAccessTokenTask (76) and
                    // GameLauncherServiceRepository (19). Constructing it reaches into the game
                    // launcher network and cache chain.
                    case 75:
                        return new GetSamsungAccountSignInDataUsecase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (RequestAccessTokenTask) appComponent.requestAccessTokenTaskProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get());
                    // createResetAccountDataUseCase and createRequestMarketingReceiveUseCase are
                    // called each time RequestAccessTokenTask is constructed.
                    case 76:
                        return new RequestAccessTokenTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(), appComponent.createResetAccountDataUseCase(), appComponent.createRequestMarketingReceiveUseCase());
                    case 77:
                        return new InitSmpUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) appComponent.gmpConfigRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 78:
                        return com.samsung.android.game.gamehome.gmp.di.DomainRepositoryFactory.provideDomainRepository(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteApi) appComponent.gmpRemoteDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource) appComponent.gmpLocalDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.utility.Marker) appComponent.utilityHelperProvider.get());
                    case 79:
                        return com.samsung.android.game.gamehome.gmp.di.RemoteDataSourceFactory.provideRemoteDataSource(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.gmp.network.GmpApi) appComponent.gmpApiProvider.get());
                    case 80:
                        return com.samsung.android.game.gamehome.gmp.di.ApiServiceFactory.provideApiService(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent), (okhttp3.OkHttpClient) appComponent.gmpOkHttpClientProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get());
                    case 81:
                        return com.samsung.android.game.gamehome.gmp.di.OkHttpClientFactory.provideOkHttpClient(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get());
                    case 82:
                        return com.samsung.android.game.gamehome.data.di.UtilityProvider.provideUtility(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent));
                    case 83:
                        return com.samsung.android.game.gamehome.gmp.di.AppConfigRepositoryFactory.provideAppConfigRepository(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get());
                    // The dump helper gathers settings, gosService, CommonParams, FeatureManager,
                    // GameRepository and BigData. Constructing it touches the settings, network
                    // and database chains together.
                    case 84:
                        return new GameLauncherStateDumpHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(), appComponent.gosService(),
                                (com.samsung.android.game.gamehome.network.CommonParams) appComponent.networkConfigProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureProvider) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) appComponent.gameRepositoryProvider.get(),
                                (BigData) appComponent.bigDataProvider.get());
                    case 85:
                        return new com.samsung.android.game.gamehome.logger.PageLogger((BigData) appComponent.bigDataProvider.get());
                    case 86:
                        return new MainLogger(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (BigData) appComponent.bigDataProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(), appComponent.gosGamePackageNameListTask(), appComponent.bookmarkUseCase());
                    case 87:
                        return new com.samsung.android.game.gamehome.logger.MiscLogger(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (BigData) appComponent.bigDataProvider.get());
                    case 88:
                        return new com.samsung.android.game.gamehome.app_domain.usecase.LaunchRestrictionChecker((app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(),
                                appComponent.providePackageManager());
                    case 89:
                        return new com.samsung.android.game.gamehome.logger.AppUsageLogger((BigData) appComponent.bigDataProvider.get());
                    case 90:
                        return new com.samsung.android.game.gamehome.logger.PositionLogger((BigData) appComponent.bigDataProvider.get());
                    case 91:
                        return new GameDetailsLogger((BigData) appComponent.bigDataProvider.get());
                    case 92:
                        return new com.samsung.android.game.gamehome.logger.MyGamesLogger((BigData) appComponent.bigDataProvider.get());
                    // StartPopupManager takes nineteen arguments by position. Values from provider
                    // fields pass through get() and a cast. The use cases and tasks from method
                    // calls are requested again every time this case runs.
                    case 93:
                        return new StartPopupManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (kotlinx.coroutines.CoroutineScope) appComponent.coroutineScopeProvider.get(), appComponent.gosService(),
                                (app.flow.switching.SettingsRepositoryOps) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(), appComponent.userProfileUseCase(), appComponent.userAcceptanceUseCase(),
                                appComponent.latestTncAndPnVersionInfoUseCase(), appComponent.setTncAndPpAcceptanceUseCase(), appComponent.createUserCheckingProcessHelper(),
                                (com.samsung.android.game.gamehome.data.repository.AppStateRepository) appComponent.dataRepositoryProvider.get(), (BigData) appComponent.bigDataProvider.get(),
                                appComponent.locationInfoUseCase(), (MainLogger) appComponent.mainLoggerProvider.get(), appComponent.createRegisterUserTask(),
                                (CheckNeedToShowSamsungAccountPnUseCase) appComponent.checkNeedToShowSamsungAccountPnUseCaseProvider.get(), appComponent.tryRestoreServerHiddenValueTask(), appComponent.updateUserSettingsTask(),
                                appComponent.getNotificationListenerStateUpdater());
                    // The scope built from the app module alone reaches StartPopupManager through
                    // coroutineScopeProvider.
                    case 94:
                        return com.samsung.android.game.gamehome.di.CoroutineScopeModule.provideScope(appComponent.appDiModule);
                    // This use case reaches GetSamsungAccountSignInDataUsecase (75) and
                    // RequestRequiredConsentUseCase (96). It also calls resetTokenDataUseCase at
                    // every construction.
                    case 95:
                        return new CheckNeedToShowSamsungAccountPnUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (RequestRequiredConsentUseCase) appComponent.requestRequiredConsentUseCaseProvider.get(), appComponent.resetTokenDataUseCase(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 96:
                        return new RequestRequiredConsentUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSettingService) appComponent.accountSettingProvider.get());
                    case 97:
                        return com.samsung.android.game.gamehome.network.di.ProviderServiceModuleFactory.provideProviderService(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 98:
                        return new com.samsung.android.game.gamehome.logger.RcuLogger((BigData) appComponent.bigDataProvider.get());
                    case 99:
                        return new GalaxyRankingListLogger((BigData) appComponent.bigDataProvider.get());
                    default:
                        // Any id outside 0 to 99 ends here, so a SwitchingProvider built with a
                        // wrong id fails only on its first get0 call, not when it is created. The
                        // AssertionError carries the id, which shows which binding was asked for.
                        throw new AssertionError(id);
                }
            }

      /**
       * Handles ids 100 to 108. Nothing here is cached: each call constructs a new object or calls
       * the provider method again.
       */
      public final Object createById() {
        switch (id) {
          case 100: return new com.samsung.android.game.gamehome.network.provider.ConnectivityNetworkProvider((android.net.ConnectivityManager) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(appComponent)).getSystemService(android.content.Context.CONNECTIVITY_SERVICE));

          // The value of gmpConfigRepositoryProvider is cast to GmpLocalRepository here and in
          // both other components. Whatever that provider yields must implement that type, or each cast
          // throws ClassCastException at the call.
          case 101: return new InitSmaxUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(appComponent)), (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) appComponent.gmpConfigRepositoryProvider.get(), (com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource) appComponent.gmpEnvironmentProvider.get(), (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider) appComponent.gmpParamsProvider.get(), (AccountSettingService) appComponent.accountSettingProvider.get(), (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get());

          case 102: return RemovedMainPromotionRepositoryProvider.provideRemovedMainPromotionRepository(ApplicationComponentImpl.getDataModule(appComponent), (com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalSource) appComponent.removedMainPromotionLocalRepositoryProvider.get());

          case 103: return RemovedMainPromotionLocalProvider.provideRemovedMainPromotionLocal(ApplicationComponentImpl.getDataModule(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());

          case 104: return com.samsung.android.game.gamehome.gmp.di.SettingsStoreFactory.provideSettingsStore(ApplicationComponentImpl.getGmpModule(appComponent), (DataStore) appComponent.gmpDataStoreProvider.get());

          case 105: return com.samsung.android.game.gamehome.network.di.GalaxyAppsServiceModuleFactory.provideGalaxyAppsService(ApplicationComponentImpl.getNetworkModule(appComponent), (OkHttpClient) appComponent.gameLauncherOkHttpClientProvider.get());

          case 106: return new WelcomeLogger((BigData) appComponent.bigDataProvider.get());

          case 107: return com.samsung.android.game.gamehome.gmp.di.DataGatewayFactory.provideDataGateway(ApplicationComponentImpl.getGmpModule(appComponent), (com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteStream) appComponent.gmpRemoteStreamProvider.get());

          case 108: return com.samsung.android.game.gamehome.gmp.di.RemoteServiceFactory.provideRemoteService(ApplicationComponentImpl.getGmpModule(appComponent), (com.samsung.android.game.gamehome.gmp.network.GmpApi) appComponent.gmpApiProvider.get());

          // The Stella account state (MainViewModel, MainFragment's ServerLogger): its cache in the
          // settings DataStore, the profile-add availability over the Stella API on the app scope.
          case 110: {
            android.content.Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModuleOf(appComponent));
            return new com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor(context,
                new com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore((DataStore) appComponent.settingsDataStoreProvider.get()),
                new com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository(
                    new com.samsung.android.game.gamehome.secret.api.StellaGameProfileAddAvailabilitySource(context),
                    (kotlinx.coroutines.CoroutineScope) appComponent.coroutineScopeProvider.get(), kotlinx.coroutines.Dispatchers.getIO()));
          }

          // The consent senders that SetGlobalMarketingAgreeUseCase / SetTurkeyMarketingAgreeUseCase enqueue.
          case 111:
            return new WorkerAssistedFactory() {
              @Override
              public com.samsung.android.game.gamehome.app_domain.usecase.MarketingSyncServerWorker create(Context context, WorkerParameters parameters) {
                return new com.samsung.android.game.gamehome.app_domain.usecase.MarketingSyncServerWorker(context, parameters, (GameLauncherApi) appComponent.gameLauncherServiceProvider.get());
              }
            };
          case 112:
            return new WorkerAssistedFactory() {
              @Override
              public com.samsung.android.game.gamehome.app_domain.usecase.DataProcessSyncServerWorker create(Context context, WorkerParameters parameters) {
                return new com.samsung.android.game.gamehome.app_domain.usecase.DataProcessSyncServerWorker(context, parameters, (GameLauncherApi) appComponent.gameLauncherServiceProvider.get());
              }
            };

          // Reached only if an id in the 100 block has no case. The id is passed along so the
          // failing binding can be identified.
          default: throw new AssertionError(id);
        }
      }

      // Ids are split into blocks of 100, each handled by its own create method.
      @Override
      public Object get() {
        // For example, id 105 gives 105 / 100 = 1, which goes to createById and builds the Galaxy
        // Apps service, while id 42 gives 0 and goes to create(). Java division truncates toward
        // zero, so ids from -99 to -1 also fall into group 0. Any id of 200 or more throws.
        int group = (int)(id/100);
        switch (group) {
          case 0: return get0();
          case 1: return createById();
          default: throw new AssertionError(id);
        }
      }
    }
        public dagger.internal.Provider gmpLocalDataSourceProvider;
        public dagger.internal.Provider usageEventLoggerProvider;
        public dagger.internal.Provider gmpBaseParamsProvider;
        public dagger.internal.Provider gmpParamsProvider;
        public dagger.internal.Provider cacheUtilProvider;
        public dagger.internal.Provider gmpLocalRepositoryProvider;
        public dagger.internal.Provider cacheDatabaseProvider;
        public dagger.internal.Provider gmpConfigRepositoryProvider;
        public dagger.internal.Provider gameLauncherServiceLocalRepositoryProvider;
        public dagger.internal.Provider gmpRepositoryProvider;
        public dagger.internal.Provider httpLoggingInterceptorProvider;
        public dagger.internal.Provider serviceOkHttpClientProvider;
        public dagger.internal.Provider getSamsungAccountSignInDataUsecaseProvider;
        public dagger.internal.Provider cmsServiceProvider;
        public dagger.internal.Provider urecaServiceProvider;
        public dagger.internal.Provider gameLauncherServiceRemoteRepositoryProvider;
        public dagger.internal.Provider gmpRemoteRepositoryProvider;
        public dagger.internal.Provider gmpOkHttpClientProvider;
        public dagger.internal.Provider appDatabaseProvider;
        public dagger.internal.Provider gmpApiProvider;
        public dagger.internal.Provider gameLocalRepositoryProvider;
        public dagger.internal.Provider gmpRemoteDataSourceProvider;
        public dagger.internal.Provider utilityHelperProvider;
        public dagger.internal.Provider gmpEnvironmentProvider;
        public dagger.internal.Provider playTimeLocalRepositoryProvider;
        public dagger.internal.Provider gameLauncherStateDumpHelperProvider;
        public dagger.internal.Provider pageLoggerProvider;
        public dagger.internal.Provider oobeNeverRunNotificationHelperProvider;
        public dagger.internal.Provider mainLoggerProvider;
        public dagger.internal.Provider bookmarkLocalRepositoryProvider;
        public dagger.internal.Provider appSettingUseCaseProvider;
        public dagger.internal.Provider appUsageLoggerProvider;
        public dagger.internal.Provider positionLoggerProvider;
        public dagger.internal.Provider dashboardLoggerProvider;
        public dagger.internal.Provider gameDetailsLoggerProvider;
        public dagger.internal.Provider myGamesLoggerProvider;
        public dagger.internal.Provider coroutineScopeProvider;
        public dagger.internal.Provider requestRequiredConsentUseCaseProvider;
        public dagger.internal.Provider usageLocalRepositoryProvider;
        public dagger.internal.Provider checkNeedToShowSamsungAccountPnUseCaseProvider;
        public dagger.internal.Provider networkInfoProvider;
        public dagger.internal.Provider packageForegroundStateLocalRepositoryProvider;
        public dagger.internal.Provider rcuLoggerProvider;
        public dagger.internal.Provider uploadPlayTimeLogTaskProvider;
        public dagger.internal.Provider notiLocalRepositoryProvider;
        public dagger.internal.Provider benefitLocalRepositoryProvider;
        public dagger.internal.Provider settingsDataStoreProvider;
        public dagger.internal.Provider promotionStoreLocalRepositoryProvider;
        public dagger.internal.Provider preferenceSettingDataSourceProvider;
        public dagger.internal.Provider localSettingDataSourceProvider;
        public dagger.internal.Provider systemSettingDataSourceProvider;
        public dagger.internal.Provider settingRepositoryProvider;
        public dagger.internal.Provider instantHistoryItemLocalRepositoryProvider;
        public dagger.internal.Provider networkConfigProvider;
        public dagger.internal.Provider baseInterceptorProvider;
        public dagger.internal.Provider requestInterceptorProvider;
        public dagger.internal.Provider networkStatusProvider;
        public dagger.internal.Provider bigDataDeviceInfoProvider;
        public dagger.internal.Provider responseInterceptorProvider;
        public dagger.internal.Provider logEntityProvider;
        public dagger.internal.Provider gameLauncherOkHttpClientProvider;
        public dagger.internal.Provider urecaLoggerProvider;
        public dagger.internal.Provider gameLauncherServiceProvider;
        public dagger.internal.Provider gameLauncherServerLoggerProvider;
        public dagger.internal.Provider gmpDataStoreProvider;
        public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;


  }

  public static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(ApplicationComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedCImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonComponent, savedStateHandleHolder);
    }
  }

  public static final class ActivityCImplBuilder implements ActivityComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public Activity activity;

    public ActivityCImplBuilder(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCImplBuilder activity(Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityCImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public final ActivityCImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent,
        ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final ApplicationComponentImpl singletonComponent;

    public Service service;

    public ServiceComponentBuilder(ApplicationComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceCImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonComponent, service);
    }
  }

  /**
   * Component for one Service instance. It injects the four service types below and reaches
   * app-wide dependencies through singletonComponent.
   */
  public static final class ServiceCImpl extends ServiceComponentBase {
    public Provider smpFirebaseMessagingServiceHelperProvider;

    /**
     * Field initializers run before the constructor body, so serviceCImpl already refers to this
     * object when initialize passes it on.
     */
    public final ServiceCImpl serviceCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public ServiceCImpl(ApplicationComponentImpl singletonComponent, Service serviceParam) {
      // This must be assigned before initialize, which hands singletonComponent to the
      // SwitchingProvider. If the two lines were swapped, the provider would store null and every
      // later get() would fail with NullPointerException.
      this.singletonComponent = singletonComponent;
      initialize(serviceParam);
    }

    /**
     * The public inject methods only forward the call. The worker methods need a different name,
     * because a method with the same name and parameter type would be this override itself.
     */
    @Override
    public void injectInstantPlaysService(
        InstantPlaysIntentService arg0) {
      injectInstantPlaysIntentService(arg0);
    }

    @Override
    public void injectSmpFirebaseMessagingService(
        SmpFirebaseMessagingService arg0) {
      injectSmpFirebaseMessagingService2(arg0);
    }

    @Override
    public void injectVolumeControlService(
        VolumeControlService arg0) {
      injectVolumeControlService2(arg0);
    }

    @Override
    public void injectGameToolsService(GameToolsIntentService arg0) {
      injectGameToolsIntentService(arg0);
    }

    /**
     * Builds a new use case on each call. The repository is read from the app component when the
     * method runs, not when this component is created.
     */
    public AddGmpNotificationsUseCase addGmpNotificationsUseCase() {
      return new AddGmpNotificationsUseCase((GmpRepository) singletonComponent.gmpRepositoryProvider.get());
    }

    public AddSmpNotificationsUseCase addSmpNotificationsUseCase() {
      return new AddSmpNotificationsUseCase((com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource) singletonComponent.gmpFlowSourceProvider.get());
    }

    public final void initialize(Service serviceParam) {
      // The provider is not wrapped in DoubleCheck, so each get() builds a new helper. Sharing
      // comes only from the Lazy created at injection time.
      this.smpFirebaseMessagingServiceHelperProvider = new SwitchingProvider(singletonComponent, serviceCImpl, 0);
    }

    public final GameToolsIntentService injectGameToolsIntentService(
        GameToolsIntentService instance) {
      com.samsung.android.game.gamehome.service.GameToolsServiceInjector.injectPopupUseCase(instance, singletonComponent.showVolumeControlPopupUseCase());
      return instance;
    }

    public final InstantPlaysIntentService injectInstantPlaysIntentService(
        InstantPlaysIntentService instance) {
      com.samsung.android.game.gamehome.service.InstantPlaysServiceInjector.injectPopupUseCase(instance, singletonComponent.showVolumeControlPopupUseCase());
      return instance;
    }

    public final SmpFirebaseMessagingService injectSmpFirebaseMessagingService2(
        SmpFirebaseMessagingService instance) {
      // DoubleCheck.lazy delays building the helper until the service first calls get(), and
      // returns the same helper after that. Each injection gets its own Lazy, so two service
      // instances never share a helper.
      com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingServiceMembers.injectHelper(instance, DoubleCheck.lazy(smpFirebaseMessagingServiceHelperProvider));
      return instance;
    }

    public final VolumeControlService injectVolumeControlService2(VolumeControlService instance) {
      // The three fields are set independently of one another. setAllGameVolumeTask() is called
      // once per injection, while the other two come from app-wide providers.
      com.samsung.android.game.gamehome.service.VolumeControlServiceInjector.injectSettingRepository(instance, (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
      com.samsung.android.game.gamehome.service.VolumeControlServiceInjector.injectBigData(instance, (BigData) singletonComponent.bigDataProvider.get());
      com.samsung.android.game.gamehome.service.VolumeControlServiceInjector.injectSetAllGameVolumeTask(instance, singletonComponent.setAllGameVolumeTask());
      return instance;
    }

    public static final class SwitchingProvider implements Provider {
      public final ApplicationComponentImpl singletonComponent;

      public final ServiceCImpl serviceCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl singletonComponent,
          ServiceCImpl serviceCImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 is bound in this component. Any other id means the provider was created with a
        // wrong id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each call also builds new Gmp and Smp notification use cases through serviceCImpl, so
        // nothing is shared between two helpers apart from what the app-wide providers return.
        return new SmpFirebaseMessagingServiceHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)), serviceCImpl.addGmpNotificationsUseCase(),
            serviceCImpl.addSmpNotificationsUseCase(), singletonComponent.sendGmpEventUseCase(), (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
            (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get(),
            (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get());
      }
    }
  }

  /**
   * Component for Hilt's activity-retained scope. Every activity component it builds shares this
   * instance and the same singletonComponent.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public Provider activityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;
      initialize(savedStateHandleHolderParam);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call, bound to this retained component.
      return new ActivityCImplBuilder(singletonComponent, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Because of the DoubleCheck wrapper, every call returns the same lifecycle object for as
      // long as this component exists.
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck.provider builds the lifecycle once, on first get(), even when several threads
      // call at the same time. Without the wrapper, each call would create a separate lifecycle.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider implements Provider {
      public final ApplicationComponentImpl singletonComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl singletonComponent,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 exists here. The lifecycle comes from a static factory and needs nothing from
        // either component.
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for view-model-scoped bindings. Its provider fields are filled by initialize and
   * initialize2, and the id given to each SwitchingProvider decides what that field builds.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {

    public Provider addAppViewModelProvider;

    public Provider addImageViewModelProvider;

    public Provider addWebViewModelProvider;

    public Provider bookmarkListViewModelProvider;

    public Provider selectAppViewModelProvider;

    public Provider continuousPlayViewModelProvider;

    public Provider eachLordeBexViewModelProvider;

    public Provider gmpWebViewModelProvider;

    public final ViewModelComponentImpl viewModelCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public ViewModelComponentImpl(ApplicationComponentImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Both references must be set before the initialize calls, because each SwitchingProvider
      // stores them when it is constructed.
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      // Both methods run before the constructor returns. Some provider fields are assigned only in
      // initialize2, so no get() is safe until both have run.
      initialize(savedStateHandle, viewModelLifecycle);
      initialize2(savedStateHandle, viewModelLifecycle);
    }

    /**
     * Provider get() returns Object, so every cast in these factory methods is checked only when
     * it runs. gmpSmaxNotificationsUseCaseProvider is not wrapped in DoubleCheck, but DoubleCheck.lazy builds
     * the trigger once per use case, on its first get(), and not before.
     */
    public GetNewEventsDataUseCase getNewEventsDataUseCase() {
      return new GetNewEventsDataUseCase(getBenefitItemListUseCase(), getSmpNotificationsUseCase(),
          (BenefitRepository) singletonComponent.benefitRepositoryProvider.get(),
          new com.samsung.android.game.gamehome.gmp.data.NewEventRepositoryImpl((PreferenceSettingDataSource) singletonComponent.preferenceSettingDataSourceProvider.get()), getPromotionsUseCase(),
          (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get(), DoubleCheck.lazy(gmpSmaxNotificationsUseCaseProvider), getCouponsUseCase());
    }

    public GetNotiItemUseCase getNotiItemUseCase() {
      return new GetNotiItemUseCase((NotiRepository) singletonComponent.notiRepositoryProvider.get());
    }

    public GetNonGameListUseCase getNonGameListUseCase() {
      return new GetNonGameListUseCase(singletonComponent.gosService());
    }

    public com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUseCase getGameLauncherUseCase() {
      return new com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetOrderedNotiItemListWithOrderTypeUseCase getOrderedNotiItemListWithOrderTypeUseCase() {
      return new GetOrderedNotiItemListWithOrderTypeUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (NotiRepository) singletonComponent.notiRepositoryProvider.get(),
          (GameRepository) singletonComponent.gameRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }

    public GetPpListUseCase getPpListUseCase() {
      return new GetPpListUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetPrefillBookmarkAppListUseCase getPrefillBookmarkAppListUseCase() {
      return new GetPrefillBookmarkAppListUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }

    public GetPromotionsUseCase getPromotionsUseCase() {
      return new GetPromotionsUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(), (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
          (com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore) singletonComponent.gmpRemoteRepositoryProvider.get(),
          (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
          (InitSmaxUseCase) singletonComponent.initSmaxUseCaseProvider.get(),
          (com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource) singletonComponent.gmpEnvironmentProvider.get(),
          (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get(),
          (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get());
    }

    public GetRecentContinuousGamesUseCase getRecentContinuousGamesUseCase() {
      return new GetRecentContinuousGamesUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
          (AccountSettingService) singletonComponent.accountSettingProvider.get(),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }

    public GetRecentGamesUseCase getRecentGamesUseCase() {
      return new GetRecentGamesUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (GameRepository) singletonComponent.gameRepositoryProvider.get(),
          (AccountSettingService) singletonComponent.accountSettingProvider.get());
    }

    public GetSmpNotificationsUseCase getSmpNotificationsUseCase() {
      return new GetSmpNotificationsUseCase((com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get());
    }

    public GetTncListUseCase getTncListUseCase() {
      return new GetTncListUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetUserResourceUseCase getUserResourceUseCase() {
      return new GetUserResourceUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public com.samsung.android.game.gamehome.account.domain.usecase.UpdateChildAccountStatusUseCase updateChildAccountStatusUseCase() {
      return new com.samsung.android.game.gamehome.account.domain.usecase.UpdateChildAccountStatusUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) singletonComponent.accountSettingProvider.get());
    }

    public GetUserStatusTask getUserStatusTask() {
      return new GetUserStatusTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
          (AccountSettingService) singletonComponent.accountSettingProvider.get(),
          (GetSamsungAccountSignInDataUsecase) singletonComponent.getSamsungAccountSignInDataUsecaseProvider.get(),
          (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(), singletonComponent.resetTokenDataUseCase());
    }

    public final void initialize(SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Ids 0 to 17 are plain providers, so what they return on each get() is whatever the
      // matching SwitchingProvider case builds.
      this.addAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.addImageViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.addWebViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 2);
      this.bookmarkListViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 3);
      this.selectAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 4);
      this.continuousPlayViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 5);
      this.couponsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 6);
      this.detailViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 7);
      this.eachLordeBexViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 8);
      this.editProfileViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 9);
      this.erasePersonalDataViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 10);
      this.eventViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 11);
      this.galaxyRankingViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 12);
      this.gamerProfileSettingsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 13);
      this.gamerProfileViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 14);
      this.gmpWebViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 15);
      this.libraryAddAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 16);
      this.mainFragmentViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 17);
      // Ids 19 to 25 are wrapped in DoubleCheck, so each yields one instance per
      // ViewModelComponentImpl, built on first get().
      this.forYouFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 19));
      this.promotionFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 20));
      this.myGamesFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 21));
      this.curationCardMapperProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 22));
      this.multiAdFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 23));
      this.htmlAdFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 24));
      this.tutorialFeatureDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 25));
    }

    public final void initialize2(SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Ids 18, 26 and 27 are assigned out of numeric order. The id, not the position, decides
      // what is built: swapping 27 and 26 on the next two lines would swap what the use-case and
      // toolbar fields return, and the casts would then fail where they are used.
      this.mainContentsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 18);
      this.gmpSmaxNotificationsUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 27);
      this.mainToolbarViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 26);
      this.mainViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 28);
      this.marketingAgreementViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 29);
      this.myGamesViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 30);
      this.myLordeBexViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 31);
      this.newsAndOffersViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 32);
      this.noticeViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 33);
      this.notificationViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 34);
      this.promotionsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 35);
      this.settingsAboutViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 36);
      this.settingsThemeViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 37);
      this.settingsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 38);
      this.signInViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 39);
      this.startViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 40);
      this.termsListViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 41);
      this.usageDataViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 42);
      this.welcomeViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 43);
    }

    public LaunchGameTask launchGameTask() {
      return new LaunchGameTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)), (BigData) singletonComponent.bigDataProvider.get(), singletonComponent.providePackageManager(),
          singletonComponent.semSoundAssistantManager(), singletonComponent.gosService(), (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }

    /**
     * Calls launchGameTask() again, so this task holds its own LaunchGameTask and does not share
     * one with other callers.
     */
    public LaunchInstantGameTask launchInstantGameTask() {
      return new LaunchInstantGameTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (AccountSettingService) singletonComponent.accountSettingProvider.get(), launchGameTask(), updateInstantRecentGamesDataUseCase());
    }

    public MigrationGameMuteTask migrationGameMuteTask() {
      return new MigrationGameMuteTask(singletonComponent.providePackageManager(), (com.samsung.android.game.gamehome.gos.AidlGosManager) singletonComponent.gosService(),
          singletonComponent.semSoundAssistantManager(), (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }

    /**
     * The helper ends up with two separate LaunchGameTask instances: one passed directly, and one
     * inside the LaunchInstantGameTask built on the next line.
     */
    public PlayGameHelper playGameHelper() {
      return new PlayGameHelper((app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(), launchGameTask(),
          launchInstantGameTask());
    }

    public RearrangeBookmarksUseCase rearrangeBookmarksUseCase() {
      return new RearrangeBookmarksUseCase((BookmarkRepository) singletonComponent.bookmarkRepositoryProvider.get());
    }

    public RearrangeLibraryItemUseCase rearrangeLibraryItemUseCase() {
      return new RearrangeLibraryItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
    }

    public RemoveGameItemUseCase removeGameItemUseCase() {
      return new RemoveGameItemUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get());
    }

    /**
     * The repository is read from the app component when the method runs. This component keeps no
     * reference to it between calls.
     */
    public RemoveMainPromotionTask removeMainPromotionTask() {
      return new RemoveMainPromotionTask((RemovedMainPromotionRepository) singletonComponent.removedMainPromotionRepositoryProvider.get());
    }

    public RemoveNotiItemUseCase removeNotiItemUseCase() {
      return new RemoveNotiItemUseCase((NotiRepository) singletonComponent.notiRepositoryProvider.get());
    }

    public SendGalaxyStoreNotificationEventUseCase sendGalaxyStoreNotificationEventUseCase() {
      return new SendGalaxyStoreNotificationEventUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
    }
        /**
         * These provider fields are public, non-final and not assigned in any code of this class.
         * All 36 that getHiltViewModelMap reads must be set before that method runs, because
         * ImmutableMap rejects a null value with a NullPointerException.
         */
        public dagger.internal.Provider mainFragmentViewModelProvider;
        public dagger.internal.Provider mainToolbarViewModelProvider;
        public dagger.internal.Provider mainViewModelProvider;
        public dagger.internal.Provider marketingAgreementViewModelProvider;
        public dagger.internal.Provider myGamesViewModelProvider;
        public dagger.internal.Provider myLordeBexViewModelProvider;
        public dagger.internal.Provider newsAndOffersViewModelProvider;
        public dagger.internal.Provider noticeViewModelProvider;
        public dagger.internal.Provider notificationViewModelProvider;
        public dagger.internal.Provider promotionsViewModelProvider;
        public dagger.internal.Provider settingsAboutViewModelProvider;
        public dagger.internal.Provider settingsThemeViewModelProvider;
        public dagger.internal.Provider settingsViewModelProvider;
        public dagger.internal.Provider signInViewModelProvider;
        public dagger.internal.Provider startViewModelProvider;
        public dagger.internal.Provider termsListViewModelProvider;
        public dagger.internal.Provider usageDataViewModelProvider;
        public dagger.internal.Provider welcomeViewModelProvider;
        public dagger.internal.Provider couponsViewModelProvider;
        public dagger.internal.Provider detailViewModelProvider;
        public dagger.internal.Provider editProfileViewModelProvider;
        public dagger.internal.Provider erasePersonalDataViewModelProvider;
        public dagger.internal.Provider eventViewModelProvider;
        public dagger.internal.Provider galaxyRankingViewModelProvider;
        public dagger.internal.Provider gamerProfileSettingsViewModelProvider;
        public dagger.internal.Provider gamerProfileViewModelProvider;
        public dagger.internal.Provider libraryAddAppViewModelProvider;
        public dagger.internal.Provider mainContentsViewModelProvider;
        // ViewModel providers keyed by their lazy class-key names.
        @Override
        public Map getHiltViewModelMap() {
            // A new map is assembled on every call. The 36 is only a capacity hint and matches the
            // current count of put calls. Adding an entry without raising it still works, but the
            // builder may have to grow. Keys must stay distinct, since one ImmutableMap key cannot
            // hold two providers. The holder classes name their key field differently
            // (viewModelClassName, className, viewModelKey, viewModelName, gmpWebViewModelName and
            // others), so a new entry has to use the field its own holder declares.
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(36)
                    .put(BookmarkAddAppViewModelKey.viewModelClassName, addAppViewModelProvider)
                    .put(BookmarkAddImageViewModelKey.viewModelClassName, addImageViewModelProvider)
                    .put(BookmarkAddWebViewModelClassNameHolder.viewModelClassName, addWebViewModelProvider).put(BookmarkListViewModelClassName.viewModelClassName, bookmarkListViewModelProvider)
                    .put(BookmarkSelectAppViewModelName.viewModelClassName, selectAppViewModelProvider)
                    .put(ContinuousPlayViewModelName.viewModelClassName, continuousPlayViewModelProvider)
                    .put(CouponsViewModelClassNames.couponsViewModelClassName, couponsViewModelProvider)
                    .put(DetailViewModelName.viewModelClassName, detailViewModelProvider)
                    .put(EachLordeBexViewModelKey.value, eachLordeBexViewModelProvider)
                    .put(EditProfileViewModelKey.value, editProfileViewModelProvider)
                    .put(ErasePersonalDataViewModelKeys.viewModelClassName, erasePersonalDataViewModelProvider)
                    .put(EventViewModelNames.viewModelClassName, eventViewModelProvider)
                    .put(GalaxyRankingListViewModelKey.viewModelClassName, galaxyRankingViewModelProvider)
                    .put(GamerProfileSettingsViewModelKey.value, gamerProfileSettingsViewModelProvider)
                    .put(GamerProfileViewModelKey.viewModelKey, gamerProfileViewModelProvider)
                    .put(GmpWebViewModelKey.gmpWebViewModelName, gmpWebViewModelProvider)
                    .put(LibraryAddAppViewModelKey.className, libraryAddAppViewModelProvider)
                    .put(MainContentsViewModelName.className, mainContentsViewModelProvider)
                    .put(MainFragmentClassName.className, mainFragmentViewModelProvider)
                    .put(MainToolbarViewModelKey.className, mainToolbarViewModelProvider)
                    .put(MainViewModelName.className, mainViewModelProvider)
                    .put(MarketingAgreementViewModelNames.viewModelClassName, marketingAgreementViewModelProvider).put(MyGamesViewModelKey.className, myGamesViewModelProvider)
                    .put(MyLordeBexViewModelKey.value, myLordeBexViewModelProvider)
                    .put(NewsAndOffersViewModelKeys.viewModelClassName, newsAndOffersViewModelProvider)
                    .put(NoticeViewModelClassNames.noticeViewModelClassName, noticeViewModelProvider).put(NotificationViewModelKey.className, notificationViewModelProvider).put(PromotionsViewModelKey.promotionsViewModelName, promotionsViewModelProvider)
                    .put(SettingsAboutViewModelName.viewModelName, settingsAboutViewModelProvider).put(SettingsThemeViewModelKey.viewModelClassName, settingsThemeViewModelProvider)
                    .put(SettingsViewModelKey.viewModelClassName, settingsViewModelProvider)
                    .put(SignInViewModelNameHolder.viewModelClassName, signInViewModelProvider)
                    .put(StartViewModelName.className, startViewModelProvider)
                    .put(TermsListViewModelClassName.viewModelClassName, termsListViewModelProvider)
                    .put(UsageDataViewModelKey.viewModelKey, usageDataViewModelProvider).put(WelcomeViewModelNames.viewModelClassName, welcomeViewModelProvider).build());
        }

        /**
         * Each provider get() result is cast to the type the constructor expects. If a provider
         * yields some other type, the cast throws a ClassCastException here, when this factory is
         * called, not when the component is built.
         */
        public SetBenefitReadUseCase setBenefitReadUseCase() {
            return new SetBenefitReadUseCase((BenefitRepository) singletonComponent.benefitRepositoryProvider.get());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Always empty. No view model of this component is reached through the assisted map;
            // every one comes from getHiltViewModelMap.
            return ImmutableMap.of();
        }

        /**
         * Shares GmpLocalRepository with setPromotionReadUseCase, deleteCouponsUseCase,
         * getCouponsUseCase and getMainPromotionDataTask. Whether they all see one instance
         * depends on how that provider is scoped.
         */
        public SetCouponReadUseCase setCouponReadUseCase() {
            return new SetCouponReadUseCase((GmpRepository) singletonComponent.gmpRepositoryProvider.get());
        }

        public AddOrUpdateBookmarkTask addOrUpdateBookmarkTask() {
            return new AddOrUpdateBookmarkTask((BookmarkRepository) singletonComponent.bookmarkRepositoryProvider.get());
        }

        public SetGameItemToTopUseCase setGameItemToTopUseCase() {
            return new SetGameItemToTopUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        /**
         * Arguments are positional: the context-derived value comes first, then UpdateCheckApi,
         * then SettingRepository. The three types differ, so a swap fails to compile instead of
         * miswiring silently.
         */
        public CheckUpdateUseCase checkUpdateUseCase() {
            return new CheckUpdateUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (UpdateCheckApi) singletonComponent.updateCheckApiProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        public SetGlobalMarketingAgreeUseCase setGlobalMarketingAgreeUseCase() {
            return new SetGlobalMarketingAgreeUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        /**
         * Takes five dependencies. dataProviderService() is a direct method call on
         * singletonComponent, while the other four come through provider get() calls. Keep that
         * distinction if the constructor changes.
         */
        public ClearPrivateDataUseCase clearPrivateDataUseCase() {
            return new ClearPrivateDataUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(), singletonComponent.systemServiceProvider(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get());
        }

        public SetPinToGameItemUseCase setPinToGameItemUseCase() {
            return new SetPinToGameItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public DeleteCouponsUseCase deleteCouponsUseCase() {
            // Order is GmpValueStore, GmpRepository, InitSmpUseCase, InitGmpUseCase. The two
            // init use cases come last here but first in getCouponsUseCase, so copying an argument
            // list between these factories needs care.
            return new DeleteCouponsUseCase((GmpValueStore) singletonComponent.gmpRemoteRepositoryProvider.get(),
                    (GmpRepository) singletonComponent.gmpRepositoryProvider.get(), (InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(),
                    (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get());
        }

        public SetPromotionReadUseCase setPromotionReadUseCase() {
            return new SetPromotionReadUseCase((GmpRepository) singletonComponent.gmpRepositoryProvider.get());
        }

        public DeleteDashboardPlayLogDataTask deleteDashboardPlayLogDataTask() {
            return new DeleteDashboardPlayLogDataTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public SetReadNotiItemUseCase setReadNotiItemUseCase() {
            return new SetReadNotiItemUseCase((NotiRepository) singletonComponent.notiRepositoryProvider.get());
        }

        public GetBenefitItemListUseCase getBenefitItemListUseCase() {
            // remoteDataSource() is obtained by a method call on singletonComponent, as in
            // updateGameItemServerPropertyUseCase. This code does not show whether the two calls
            // return one object.
            return new GetBenefitItemListUseCase(singletonComponent.createLegacyServiceRepository(),
                    (BenefitRepository) singletonComponent.benefitRepositoryProvider.get());
        }

        public SetTurkeyMarketingAgreeUseCase setTurkeyMarketingAgreeUseCase() {
            return new SetTurkeyMarketingAgreeUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        public GetBookmarkByIdUseCase getBookmarkByIdUseCase() {
            return new GetBookmarkByIdUseCase((BookmarkRepository) singletonComponent.bookmarkRepositoryProvider.get());
        }

        public SetUnPinToGameItemUseCase setUnPinToGameItemUseCase() {
            // Unlike the pin factory above, unpinning also needs SettingRepository.
            return new SetUnPinToGameItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        public GetCouponsUseCase getCouponsUseCase() {
            // Order is InitSmpUseCase, InitGmpUseCase, GmpRepository, GmpLocalRepository, then
            // GmpValueStore. This is the only coupon factory here that needs GmpValueStore, which
            // updateSmpNotificationsUseCase also uses.
            return new GetCouponsUseCase((InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(), (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
                    (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                    (GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get(),
                    (GmpValueStore) singletonComponent.gmpRemoteRepositoryProvider.get());
        }

        public SetUserProfileUseCase setUserProfileUseCase() {
            // userProfileDataSource() is used only by this factory and comes after the two
            // provider-based arguments.
            return new SetUserProfileUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.userProfileUseCase());
        }

        public GetDashboardDataTask getDashboardDataTask() {
            // Five dependencies, with the context-derived value first.
            // InstantHistoryItemRepository is also read by updateInstantHistoryTask and
            // getInstantHistoryTask, so dashboard data and instant history draw on the same
            // provider.
            return new GetDashboardDataTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (UsageRepository) singletonComponent.usageRepositoryProvider.get(),
                    (InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public UpdateGameItemLocalPropertyUseCase updateGameItemLocalPropertyUseCase() {
            // packageManager() is passed last, by a direct method call on singletonComponent. The
            // same call feeds the two filtered app-name tasks and
            // updateInstantRecentGamesDataUseCase.
            return new UpdateGameItemLocalPropertyUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (PlaytimeRepository) singletonComponent.playTimeRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.providePackageManager());
        }

        public GetDashboardPlayLogDataTask getDashboardPlayLogDataTask() {
            return new GetDashboardPlayLogDataTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public UpdateGameItemPropertyUseCase updateGameItemPropertyUseCase() {
            // Composite use case. Each call also builds a new UpdateGameItemLocalPropertyUseCase
            // and a new UpdateGameItemServerPropertyUseCase through the factories in this class,
            // so neither is shared with other callers or with earlier calls. GameRepository is
            // requested twice per call, once here and once inside the local factory. Whether both
            // references are one object depends on the scoping of gameRepositoryProvider.
            return new UpdateGameItemPropertyUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get(), updateGameItemLocalPropertyUseCase(), updateGameItemServerPropertyUseCase());
        }

        public GetDashboardRankDataTask getDashboardRankDataTask() {
            return new GetDashboardRankDataTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get());
        }

        public UpdateGameItemServerPropertyUseCase updateGameItemServerPropertyUseCase() {
            // Depends only on remoteDataSource(). It reaches no provider field, so building it has
            // no cost from provider get() calls.
            return new UpdateGameItemServerPropertyUseCase(singletonComponent.createLegacyServiceRepository());
        }

        public GetDbscPnUrlUseCase getDbscPnUrlUseCase() {
            return new GetDbscPnUrlUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public UpdateGameItemSortingUseCase updateGameItemSortingUseCase() {
            return new UpdateGameItemSortingUseCase((com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get());
        }

        public GetFilteredGameAppNamePairTask getFilteredGameAppNamePairTask() {
            // The game-list task passes GameRepository first and packageManager() last. Compare
            // getFilteredNonGameAppNamePairTask, which reverses that order.
            return new GetFilteredGameAppNamePairTask((GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(), singletonComponent.providePackageManager());
        }

        public UpdateInstantHistoryTask updateInstantHistoryTask() {
            // Each call also builds a new UpdateInstantRecentGamesDataUseCase, passed fourth. That
            // nested factory fetches SettingRepository and AccountSettingService again, so one
            // call reaches each of those providers twice.
            return new UpdateInstantHistoryTask((app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), updateInstantRecentGamesDataUseCase(),
                    (InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public GetFilteredNonGameAppNamePairTask getFilteredNonGameAppNamePairTask() {
            // Order is nonGameListSource(), packageManager(), SettingRepository, then
            // GameRepository. The first two are direct method calls on singletonComponent, not
            // provider lookups.
            return new GetFilteredNonGameAppNamePairTask(singletonComponent.gosService(), singletonComponent.providePackageManager(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public UpdateInstantRecentGamesDataUseCase updateInstantRecentGamesDataUseCase() {
            // Also called from updateInstantHistoryTask. Changing its dependencies changes what
            // that task builds on every call.
            return new UpdateInstantRecentGamesDataUseCase((com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.providePackageManager());
        }

        public GetGameDetailTask getGameDetailTask() {
            // Needs three providers: launcher service data, the game repository and settings, in
            // that order.
            return new GetGameDetailTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        public UpdateNoticeStatusUseCase updateNoticeStatusUseCase() {
            return new UpdateNoticeStatusUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public GetGroupInfoUseCase getGroupInfoUseCase() {
            return new GetGroupInfoUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public UpdateSmpNotificationsUseCase updateSmpNotificationsUseCase() {
            return new UpdateSmpNotificationsUseCase((GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get());
        }

        public GetHtmlAdTask getHtmlAdTask() {
            // Only the context-derived value and AccountSettingService are needed. No repository
            // is involved.
            return new GetHtmlAdTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get());
        }

        public UpdateUserSignInDataUseCase updateUserSignInDataUseCase() {
            // Order is context-derived value, AccountSettingService, then
            // GameLauncherServiceRepository. This is the reverse of the launcher-first order in
            // setUserProfileUseCase.
            return new UpdateUserSignInDataUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public GetInlineCueTypeTask getInlineCueTypeTask() {
            // dataProviderService() is a direct call on singletonComponent, as in
            // clearPrivateDataUseCase, and sits between the context-derived value and
            // SettingRepository.
            return new GetInlineCueTypeTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)), singletonComponent.systemServiceProvider(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }

        public GetInstantHistoryTask getInstantHistoryTask() {
            return new GetInstantHistoryTask((InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public GetMainContentsDataTask getMainContentsDataTask() {
            // Six dependencies. TestConfigHolder is requested only by this factory in this class.
            return new GetMainContentsDataTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get(),
                    (TestConfigHolder) singletonComponent.testConfigHolderProvider.get());
        }

        public GetMainPromotionDataTask getMainPromotionDataTask() {
            // The only factory that takes RemovedMainPromotionRepository. It combines launcher and
            // game data with both GMP repositories, and passes GmpLocalRepository before
            // GmpRepository, the reverse of deleteCouponsUseCase and getCouponsUseCase.
            return new GetMainPromotionDataTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) singletonComponent.gameRepositoryProvider.get(),
                    (RemovedMainPromotionRepository) singletonComponent.removedMainPromotionRepositoryProvider.get(),
                    (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                    (com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore) singletonComponent.gmpRemoteRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
        }
        /**
         * The provider fields are public and not final. They are null until assigned after
         * construction, and every case that reads one depends on that assignment having happened
         * first.
         */
        public dagger.internal.Provider htmlAdFeatureDelegateProvider;
        public dagger.internal.Provider tutorialFeatureDelegateProvider;
        public dagger.internal.Provider gmpSmaxNotificationsUseCaseProvider;
        public dagger.internal.Provider forYouFeatureDelegateProvider;
        public dagger.internal.Provider promotionFeatureDelegateProvider;
        public dagger.internal.Provider myGamesFeatureDelegateProvider;
        public dagger.internal.Provider curationCardMapperProvider;
        public dagger.internal.Provider multiAdFeatureDelegateProvider;

        /**
         * A new task is built on every call. The account service comes from a singleton provider
         * and is cast at run time, so every task shares that one service instance.
         */
        public GetMultiAdTask createMultiAdTask() {
            return new GetMultiAdTask(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                            ApplicationComponentImpl.getHiltModule(singletonComponent)),
                    (AccountSettingService)
                            singletonComponent.accountSettingProvider.get());
        }

        /**
         * A new card info task is built on every call, around whatever getRecentGamesUseCase()
         * returns at that moment.
         */
        public GetMyGamesCardInfoTask createMyGamesCardInfoTask() {
            return new GetMyGamesCardInfoTask(getRecentGamesUseCase());
        }

        /**
         * A new use case is built on every call. The account service and game repository come from
         * singleton providers and are cast at run time.
         */
        public GetMyGamesUseCase createMyGamesUseCase() {
            return new GetMyGamesUseCase(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                            ApplicationComponentImpl.getHiltModule(singletonComponent)),
                    (AccountSettingService)
                            singletonComponent.accountSettingProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        // Creates the view model or delegate bound to the given index on each request.
        public static final class SwitchingProvider implements dagger.internal.Provider {
            /**
             * These four fields are final and set once, so one provider always builds from the
             * same components and the same index.
             */
            public final ApplicationComponentImpl singletonComponent;
            public final ActivityRetainedCImpl activityRetainedComponent;
            public final ViewModelComponentImpl viewModelCImpl;
            public final int viewModelIndex;

            /**
             * The index is not checked here. An out-of-range value is accepted and only fails when
             * get() is called.
             */
            public SwitchingProvider(
                    ApplicationComponentImpl singletonComponentParam,
                    ActivityRetainedCImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelCImpl,
                    int viewModelIndexParam) {
                singletonComponent = singletonComponentParam;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelCImpl = viewModelCImpl;
                viewModelIndex = viewModelIndexParam;
            }

            /**
             * A fresh object is built on each call, with no memo in this method.
             */
            @Override
            public Object get() {
                // The index was fixed at construction, so every call on one provider takes the
                // same branch. Each branch builds a new object per call, and nothing here caches
                // it. Whether callers share an instance depends only on how the provider is
                // wrapped where it is stored.
                switch (viewModelIndex) {
                    case 0:
                        // Cases 0 to 2 take the same four dependencies in the same order.
                        // Arguments follow the constructor's parameter order, so two arguments of
                        // the same type could be swapped without a compile error.
                        return new BookmarkAddAppViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.addOrUpdateBookmarkTask(),
                                viewModelCImpl.getBookmarkByIdUseCase());
                    case 1:
                        return new BookmarkAddImageViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.addOrUpdateBookmarkTask(),
                                viewModelCImpl.getBookmarkByIdUseCase());
                    case 2:
                        return new BookmarkAddWebViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.addOrUpdateBookmarkTask(),
                                viewModelCImpl.getBookmarkByIdUseCase());
                    case 3:
                        // The bookmark use case and the delete use case come from the singleton
                        // component. The rearrange use case is built by this view model component.
                        return new BookmarkListViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                singletonComponent.bookmarkUseCase(),
                                viewModelCImpl.rearrangeBookmarksUseCase(),
                                singletonComponent.deleteBookmarksUseCase());
                    case 4:
                        return new BookmarkSelectAppViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getFilteredNonGameAppNamePairTask());
                    case 5:
                        // The instant history delete task is taken from the singleton component,
                        // while the launch tasks come from this component.
                        return new ContinuousPlayViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getRecentContinuousGamesUseCase(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.launchGameTask(),
                                viewModelCImpl.launchInstantGameTask(),
                                singletonComponent.deleteInstantHistoryTask());
                    case 6:
                        // The GMP repository is cast from the singleton provider, and the three
                        // coupon use cases are built by this component on each request.
                        return new CouponsViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getCouponsUseCase(),
                                viewModelCImpl.deleteCouponsUseCase(),
                                viewModelCImpl.setCouponReadUseCase(),
                                (GmpRepository) singletonComponent.gmpRepositoryProvider.get());
                    case 7:
                        // Ten dependencies mix per-call tasks from this component with
                        // singleton-held repositories and the network monitor.
                        return new DetailViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.network.provider.ConnectivityNetworkProvider) singletonComponent.networkStateMonitorProvider.get(),
                                viewModelCImpl.removeNotiItemUseCase(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.launchGameTask(),
                                viewModelCImpl.launchInstantGameTask(),
                                viewModelCImpl.getGameDetailTask(),
                                singletonComponent.locationInfoUseCase(), new com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.UpdateGameItemLastPlayTimeTask(singletonComponent.getGameItemRepository(), singletonComponent.getPackageManager()));
                    case 8:
                        return new EachLordeBexViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.getDashboardRankDataTask());
                    case 9:
                        return new EditProfileViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.getUserResourceUseCase(),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.setUserProfileUseCase(),
                                (BigData) singletonComponent.bigDataProvider.get());
                    case 10:
                        // The clear-data use case is built per request, and the sign-in data use
                        // case is a singleton.
                        return new ErasePersonalDataViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.clearPrivateDataUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 11:
                        return new EventViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getBenefitItemListUseCase(),
                                viewModelCImpl.setBenefitReadUseCase());
                    case 12:
                        return new GalaxyRankingListViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.launchGameTask(),
                                viewModelCImpl.getGroupInfoUseCase());
                    case 13:
                        return new GamerProfileSettingsViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.deleteDashboardPlayLogDataTask());
                    case 14:
                        // The play game helper and the instant history task come from this
                        // component, and the profile and account pieces come from the singleton
                        // component.
                        return new GamerProfileViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.setUserProfileUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInDataUsecaseProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                viewModelCImpl.getDashboardDataTask(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                singletonComponent.systemServiceProvider(),
                                viewModelCImpl.playGameHelper(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.updateInstantHistoryTask());
                    case 15:
                        // GmpWebViewModel takes three init use cases from singleton providers, so
                        // every web view model shares them.
                        return new GmpWebViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
                                (InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(),
                                (InitSmaxUseCase) singletonComponent.initSmaxUseCaseProvider.get(),
                                viewModelCImpl.getPromotionsUseCase(),
                                viewModelCImpl.getCouponsUseCase(),
                                (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                                (GmpAccountSource) singletonComponent.gmpEnvironmentProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) singletonComponent.gmpConfigRepositoryProvider.get());
                    case 16:
                        // The add-game task comes from the singleton component, and the
                        // filtered-name and non-game tasks are built here.
                        return new LibraryAddAppViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.getFilteredGameAppNamePairTask(),
                                singletonComponent.addGameItemTask(),
                                viewModelCImpl.getNonGameListUseCase());
                    case 17:
                        // This view model takes only the single first argument, with no
                        // repositories or tasks.
                        return new com.samsung.android.game.gamehome.app.main.MainActivityViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)));
                    case 18:
                        // The feature delegates are not built inline but fetched through the
                        // component's own provider fields. Each of those fields must already be
                        // assigned when this case runs, or the get() call on a null field throws
                        // NullPointerException. Any wrapping on those fields decides whether this
                        // view model shares the delegate or gets its own.
                        return new MainContentsViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.getMainContentsDataTask(),
                                viewModelCImpl.launchGameTask(),
                                viewModelCImpl.launchInstantGameTask(),
                                (ForYouFeatureDelegate) viewModelCImpl.forYouFeatureDelegateProvider.get(),
                                (PromotionFeatureDelegate)
                                        viewModelCImpl.promotionFeatureDelegateProvider.get(),
                                (MyGamesFeatureDelegate) viewModelCImpl.myGamesFeatureDelegateProvider.get(),
                                (CurationCardMapper) viewModelCImpl.curationCardMapperProvider.get(),
                                (MultiAdFeatureDelegate) viewModelCImpl.multiAdFeatureDelegateProvider.get(),
                                (HtmlAdFeatureDelegate) viewModelCImpl.htmlAdFeatureDelegateProvider.get(),
                                (TutorialFeatureDelegate)
                                        viewModelCImpl.tutorialFeatureDelegateProvider.get(),
                                viewModelCImpl.updateInstantHistoryTask());
                    case 19:
                        // Cases 19 to 27 return feature delegates, a mapper and a use case rather
                        // than view models. They are reached through the same switch, so their
                        // indices must stay distinct from the view model indices above.
                        return new ForYouFeatureDelegate(
                                (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get(),
                                viewModelCImpl.getRecentGamesUseCase());
                    case 20:
                        return new PromotionFeatureDelegate(
                                viewModelCImpl.getMainPromotionDataTask(),
                                viewModelCImpl.removeMainPromotionTask());
                    case 21:
                        // Unlike the view models, this delegate takes the c.a value from the
                        // application module rather than the b.a value.
                        return new MyGamesFeatureDelegate(
                                viewModelCImpl.playGameHelper(),
                                viewModelCImpl.createMyGamesCardInfoTask(),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)));
                    case 22:
                        // This class has no dependencies, so a new mapper costs only an allocation
                        // per request.
                        return new CurationCardMapper();
                    case 23:
                        return new MultiAdFeatureDelegate(viewModelCImpl.createMultiAdTask());
                    case 24:
                        return new HtmlAdFeatureDelegate(viewModelCImpl.getHtmlAdTask());
                    case 25:
                        return new TutorialFeatureDelegate(viewModelCImpl.getInlineCueTypeTask());
                    case 26:
                        // Both the b.a and the c.a values from the application module are passed
                        // here, in that order. They are built separately, one call each.
                        return new MainToolbarViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.getGameLauncherUseCase(),
                                viewModelCImpl.getNotiItemUseCase(),
                                viewModelCImpl.getNewEventsDataUseCase());
                    case 27:
                        // This use case is built from two singleton-held sources and carries no
                        // per-view-model state of its own.
                        return new GetGmpSmaxNotificationsUseCase(
                                (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                                (GmpAccountSource) singletonComponent.gmpEnvironmentProvider.get());
                    case 28:
                        // This constructor takes 24 arguments in a fixed order. Several come from
                        // the singleton component, so the instances they return live longer than
                        // this view model.
                        return new MainViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.updateGameItemPropertyUseCase(),
                                singletonComponent.updateAppConfigTask(),
                                viewModelCImpl.addOrUpdateBookmarkTask(),
                                singletonComponent.strategyAppUseCase(),
                                singletonComponent.addGameItemTask(),
                                (MainLogger) singletonComponent.mainLoggerProvider.get(),
                                viewModelCImpl.getPrefillBookmarkAppListUseCase(),
                                singletonComponent.subscribeGosEventTask(),
                                viewModelCImpl.migrationGameMuteTask(),
                                singletonComponent.setAllGameVolumeTask(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get(),
                                viewModelCImpl.updateUserSignInDataUseCase(),
                                viewModelCImpl.sendGalaxyStoreNotificationEventUseCase(),
                                singletonComponent.sendGmpEventUseCase(),
                                viewModelCImpl.checkUpdateUseCase(),
                                (AppStateRepository) singletonComponent.dataRepositoryProvider.get(),
                                (UploadPlayTimeLogTask)
                                        singletonComponent.uploadPlayTimeLogTaskProvider.get(),
                                (com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor)
                                        singletonComponent.stellaAccountMonitorProvider.get());
                    case 29:
                        return new MarketingAgreementViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.setGlobalMarketingAgreeUseCase(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get());
                    case 30:
                        // The coroutine scope comes from the singleton component, so work launched
                        // in it is not tied to this view model's lifetime.
                        return new MyGamesViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.getRecentGamesUseCase(),
                                viewModelCImpl.updateInstantHistoryTask(),
                                viewModelCImpl.getInstantHistoryTask(),
                                viewModelCImpl.createMyGamesUseCase(),
                                viewModelCImpl.updateGameItemSortingUseCase(),
                                viewModelCImpl.setGameItemToTopUseCase(),
                                singletonComponent.pinnedGameItemUseCase(),
                                viewModelCImpl.setPinToGameItemUseCase(),
                                viewModelCImpl.setUnPinToGameItemUseCase(),
                                viewModelCImpl.rearrangeLibraryItemUseCase(),
                                viewModelCImpl.launchGameTask(),
                                singletonComponent.setAllGameVolumeTask(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.removeGameItemUseCase(),
                                viewModelCImpl.launchInstantGameTask(),
                                (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.playGameHelper(),
                                viewModelCImpl.updateGameItemPropertyUseCase(),
                                singletonComponent.updatePackageUninstalledTask(),
                                singletonComponent.deleteInstantHistoryTask(),
                                (kotlinx.coroutines.CoroutineScope) singletonComponent.coroutineScopeProvider.get());
                    case 31:
                        // The play log task is built fresh by this component, while the settings
                        // repository comes from the singleton component.
                        return new MyLordeBexViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getDashboardPlayLogDataTask(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get());
                    case 32:
                        // The Turkey agreement use case is passed before the global one, and
                        // SettingsViewModel in case 38 uses the same order.
                        return new NewsAndOffersViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                viewModelCImpl.setTurkeyMarketingAgreeUseCase(),
                                viewModelCImpl.setGlobalMarketingAgreeUseCase());
                    case 33:
                        return new NoticeViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getGameLauncherUseCase(),
                                viewModelCImpl.updateNoticeStatusUseCase(),
                                (NetworkStatusSource)
                                        singletonComponent.networkInfoProvider.get(),
                                (kotlinx.coroutines.CoroutineScope) singletonComponent.coroutineScopeProvider.get());
                    case 34:
                        return new NotificationViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.getOrderedNotiItemListWithOrderTypeUseCase(),
                                viewModelCImpl.setReadNotiItemUseCase(),
                                viewModelCImpl.removeNotiItemUseCase(),
                                viewModelCImpl.launchGameTask());
                    case 35:
                        // PromotionsViewModel mixes the shared GMP notification use case and
                        // repository with per-request SMP and benefit use cases.
                        return new PromotionsViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getBenefitItemListUseCase(),
                                viewModelCImpl.setPromotionReadUseCase(),
                                viewModelCImpl.setBenefitReadUseCase(),
                                (GetGmpSmaxNotificationsUseCase)
                                        viewModelCImpl.gmpSmaxNotificationsUseCaseProvider.get(),
                                viewModelCImpl.getSmpNotificationsUseCase(),
                                viewModelCImpl.getPromotionsUseCase(),
                                singletonComponent.createUpdateGmpNotificationsUseCase(),
                                viewModelCImpl.updateSmpNotificationsUseCase(),
                                (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                                (NetworkStatusSource)
                                        singletonComponent.networkInfoProvider.get(),
                                singletonComponent.sendGmpEventUseCase());
                    case 36:
                        return new SettingsAboutViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.checkUpdateUseCase(),
                                viewModelCImpl.getDbscPnUrlUseCase());
                    case 37:
                        return new SettingsThemeViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get());
                    case 38:
                        return new SettingsViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                viewModelCImpl.setTurkeyMarketingAgreeUseCase(),
                                viewModelCImpl.setGlobalMarketingAgreeUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 39:
                        return new SignInAccountViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.clearPrivateDataUseCase(),
                                (BigData) singletonComponent.bigDataProvider.get());
                    case 40:
                        // The Samsung account PN check is read from a singleton provider and cast
                        // at request time.
                        return new StartViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                viewModelCImpl.getUserStatusTask(),
                                (CheckNeedToShowSamsungAccountPnUseCase)
                                        singletonComponent.checkNeedToShowSamsungAccountPnUseCaseProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider)
                                        singletonComponent.accountSettingProvider.get(),
                                singletonComponent.systemServiceProvider(),
                                singletonComponent.locationInfoUseCase(),
                                viewModelCImpl.updateChildAccountStatusUseCase());
                    case 41:
                        return new TermsListViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getPpListUseCase(),
                                viewModelCImpl.getTncListUseCase());
                    case 42:
                        return new UsageDataPermissionDialogFragmentViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                singletonComponent.updateAccountPlayTimeTask());
                    case 43:
                        // Register-user and update-settings tasks are created through the
                        // singleton component. The marketing agreement use case is built by this
                        // component.
                        return new WelcomeViewModel(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get(),
                                (app.flow.switching.SettingsRepositoryOps)
                                        singletonComponent.settingRepositoryProvider.get(),
                                (WelcomeLogger) singletonComponent.welcomeLoggerProvider.get(),
                                (BigData) singletonComponent.bigDataProvider.get(),
                                viewModelCImpl.setGlobalMarketingAgreeUseCase(),
                                singletonComponent.createRegisterUserTask(),
                                singletonComponent.locationInfoUseCase(),
                                (AccountSettingService)
                                        singletonComponent.accountSettingProvider.get(),
                                singletonComponent.updateUserSettingsTask());
                    default:
                        // This is reached only when the provider was created with an index that
                        // has no case. The failure surfaces on the first get(), not when the
                        // provider is constructed, and the error message carries the bad index.
                        // Adding a view model means adding both a case here and a provider created
                        // with that same number.
                        throw new AssertionError(viewModelIndex);
                }
            }
    }
  }

    /**
     * This is the per-activity component. It keeps the singleton and activity-retained components
     * and a provider for the checkout helper factory.
     */
    public static final class ActivityCImpl extends AppEntryPointsBase {
        public final ActivityCImpl activityCImpl = this;
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        /**
         * The parent components are assigned before initialize() runs. The switch provider created
         * there captures them, so calling initialize() first would hand it nulls.
         */
        public ActivityCImpl(
                ApplicationComponentImpl singletonComponentParam,
                ActivityRetainedCImpl activityRetainedComponent,
                Activity activity) {
            singletonComponent = singletonComponentParam;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(activity);
        }

        public final void initialize(Activity activity) {
            // Index 0 selects the activity-level case, which is separate from the view model
            // numbering above. The switch provider is wrapped once and stored, so every later
            // get() goes through the same wrapper.
            checkoutHelperFactory = dagger.internal.SingleCheck.provider(
                    new CheckoutHelperProvider(singletonComponent, activityRetainedComponent, activityCImpl, 0));
        }

        /**
         * Not final and not set in the constructor, so it must be assigned before
         * injectMainActivityFields runs, or the get() call there throws NullPointerException.
         */
        public dagger.internal.Provider checkoutHelperFactory;

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivityFields(mainActivity);
        }

        /**
         * No-op: this component sets no fields on BraveFenActivity. The empty overrides below
         * that follow the same shape are no-ops too, and adding an injected field to one of those
         * activities needs a body here.
         */
        @Override
        public void inject(BraveFenActivity instantGamesActivity) {
        }

        @Override
        public void injectTermsActivity(TermsActivity termsActivity) {
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            injectSettingsActivityFields(settingsActivity);
        }

        @Override
        public void inject(InstantDetailActivity instantDetailActivity) {
        }

        @Override
        public void inject(EventActivity eventActivity) {
        }

        @Override
        public void inject(MyGamesActivity myGamesActivity) {
        }

        @Override
        public void inject(ContinuousPlayActivity continuousPlayActivity) {
        }

        @Override
        public void inject(CategoryGamesActivity categoryGamesActivity) {
        }

        @Override
        public void inject(EditProfileActivity editProfileActivity) {
            injectEditProfileActivityFields(editProfileActivity);
        }

        @Override
        public void inject(LibrarySettingActivity librarySettingActivity) {
        }

        @Override
        public void injectGmpWebActivity(GmpWebActivity gmpWebActivity) {
        }

        @Override
        public void injectActivity(NotificationListActivity notificationListActivity) {
            notificationListActivity.eventLogger = new app.bigdata.logger.LoggerHolder((BigData) singletonComponent.bigDataProvider.get());
            notificationListActivity.settingRepository = (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get();
        }

        @Override
        public void inject(GamerProfileSettingsActivity gamerProfileSettingsActivity) {
        }

        @Override
        public void injectBookmarkActivity(BookmarkActivity bookmarkActivity) {
            injectBookmarkActivityFields(bookmarkActivity);
        }

        @Override
        public void injectYoutubeListActivity(YoutubeListActivity youtubeListActivity) {
        }

        @Override
        public void inject(PromotionsActivity promotionsActivity) {
        }

        @Override
        public void injectActivity(ProfileActivity profileActivity) {
            injectProfileActivityFields(profileActivity);
        }

        @Override
        public void injectYoutubePlayerActivity(YoutubePlayerActivity youtubePlayerActivity) {
        }

        @Override
        public void inject(DetailActivity detailActivity) {
        }

        @Override
        public void injectTestActivity(TestActivity testActivity) {
        }

        @Override
        public void inject(NoticeActivity noticeActivity) {
            noticeActivity.eventLogger = new app.bigdata.logger.ReportLogger((BigData) singletonComponent.bigDataProvider.get());
        }

        @Override
        public void injectAppLinkWebActivity(com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity activity) {
            activity.featureProvider = (com.samsung.android.game.gamehome.feature.FeatureProvider) singletonComponent.featureManagerProvider.get();
            activity.samsungAccountSettingProvider = (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) singletonComponent.accountSettingProvider.get();
        }

        @Override
        public void inject(LibraryAddActivity libraryAddActivity) {
        }

        /**
         * Sets eight fields from providers and factory methods, then returns the same instance so
         * the caller can chain. Each cast is checked only at run time, so a provider yielding
         * another type fails here with ClassCastException rather than at compile time.
         */
        public final MainActivity injectMainActivityFields(MainActivity instance) {
            MainActivityInjection.injectDataRepository(instance, (AppStateRepository) singletonComponent.dataRepositoryProvider.get());
            MainActivityInjection.injectAppLogger(instance, (AppLogger) singletonComponent.appLoggerProvider.get());
            MainActivityInjection.injectEventLogger(instance, (PageLogger) singletonComponent.pageLoggerProvider.get());
            MainActivityInjection.injectUrecaLogger(instance, (UrecaLogger) singletonComponent.urecaLoggerProvider.get());
            MainActivityInjection.injectMainLogger(instance, (MainLogger) singletonComponent.mainLoggerProvider.get());
            MainActivityInjection.injectUsageLogger(instance, (MiscLogger) singletonComponent.miscLoggerProvider.get());
            // Obtained through a method call instead of a provider field, so the method runs once
            // per activity injection.
            MainActivityInjection.injectDashboardWorkManager(instance, singletonComponent.dashboardWorkManager());
            // The only binding here that comes from this activity component rather than
            // singletonComponent; see the precondition on checkoutHelperFactory.
            MainActivityInjection.injectDiFactory(instance, (SamsungCheckoutHelperFactory) checkoutHelperFactory.get());
            return instance;
        }

        /**
         * Two fields, both from app-wide providers; the use case is set before BigData, though
         * neither call reads the other's field.
         */
        public final SettingsActivity injectSettingsActivityFields(SettingsActivity instance) {
            SettingsActivityFieldInjector.injectUseCase(instance, (com.samsung.android.game.gamehome.app_domain.usecase.LaunchRestrictionChecker) singletonComponent.appSettingUseCaseProvider.get());
            SettingsActivityFieldInjector.injectBigData(instance, (BigData) singletonComponent.bigDataProvider.get());
            return instance;
        }

        public final EditProfileActivity injectEditProfileActivityFields(EditProfileActivity instance) {
            EditProfileBigDataInjector.injectBigData(instance, (BigData) singletonComponent.bigDataProvider.get());
            return instance;
        }

        /**
         * Only the settings repository is set on BookmarkActivity; any other injected field on it
         * stays unset.
         */
        public final BookmarkActivity injectBookmarkActivityFields(BookmarkActivity instance) {
            BookmarkActivityMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) singletonComponent.settingRepositoryProvider.get());
            return instance;
        }

        public final ProfileActivity injectProfileActivityFields(ProfileActivity instance) {
            ProfileActivityInjector.injectLogger(instance, (app.bigdata.logger.DashboardFlowLogger) singletonComponent.dashboardLoggerProvider.get());
            return instance;
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder on every call. Passing activityCImpl lets fragment components read
            // activity-scoped bindings as well as the app-wide ones.
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A fresh ViewModelComponentBuilder is made per call and given the same singleton and
            // retained components, so view models built through it see the same app-wide bindings
            // as this activity.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelMap(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
        }

        // Keys of the view models bound in this activity's scope.
        public Map getViewModelMap() {
            // Each key is a view-model class-name constant and each value is the result of that
            // screen's flag method. The flag methods run on every call, so a flag that changes at
            // run time is seen the next time the map is built. The argument 36 equals the number
            // of key/value pairs that follow; adding or removing a pair changes that count.
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap
                    .<String, Boolean>builderWithExpectedSize(36)
                    .put(com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModelNameHolder.viewModelClassName, BookmarkAddAppFeatureFlags.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModelNameHolder.viewModelClassName, BookmarkAddImageFeatureFlags.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModelClassName.viewModelClassName, BookmarkAddWebFeature.isEnabled())
                    .put(BookmarkListViewModelClassNameHolder.viewModelClassName, BookmarkListFeature.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModelTag.viewModelClassName, BookmarkSelectAppFeature.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayViewModelTag.viewModelClassName, ContinuousPlayFeature.isEnabled())
                    .put(com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModelKey.couponsViewModelName, PromotionsFeatureFlags.isPromotionsEnabled())
                    .put(com.samsung.android.game.gamehome.app.detail.DetailViewModelNameHolder.viewModelClassName, DetailFeatureFlags.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexViewModelTag.value, EachLordeBexFeatureFlag.isEnabled())
                    .put(com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModelTag.value, EditProfileFeatureFlag.isEnabled())
                    .put(ErasePersonalDataViewModelKeysHolder.viewModelClassName, ErasePersonalDataFlags.isEnabled())
                    .put(EventViewModelClassNames.viewModelClassName, EventFlags.isEnabled())
                    .put(GalaxyRankingListViewModelName.viewModelClassName, RankingFeatureFlag.isEnabled())
                    .put(GamerProfileSettingsViewModelTag.value, GamerProfileSettingsFeatureFlag.isEnabled())
                    .put(GamerProfileViewModelKeyConstants.viewModelKey, ProfileAvailability.isAvailable())
                    .put(GmpWebViewModelClassName.gmpWebViewModelClassName, GmpWebFeatureFlag.isEnabled())
                    .put(LibraryAddAppViewModelAlias.className, LibraryAddFeatures.isSupported())
                    .put(ClassNameConstants.className, ClassNameFeatureFlag.alwaysEnabled())
                    .put(MainContentsViewModelNameHolder.className, MainContentsFeatureFlag.alwaysEnabled())
                    .put(MainToolbarViewModelAlias.className, ToolbarFeatures.isSupported())
                    .put(MainViewModelNameHolder.className, MainViewModelFeatureFlag.alwaysEnabled())
                    .put(MarketingAgreementViewModelKeys.viewModelClassName, MarketingAgreementFeature.isEnabled())
                    .put(MyGamesViewModelAlias.className, MyGamesFeatures.isSupported())
                    .put(MyLordeBexViewModelTag.value, MyLordeBexFeatureFlag.isEnabled())
                    .put(NewsAndOffersViewModelKeysHolder.viewModelClassName, NewsAndOffersFlags.isEnabled())
                    .put(NoticeViewModelClassNamesAlt.noticeViewModelClassName, FeatureToggles.isEnabled())
                    .put(NotificationViewModelClassName.className, NotificationFeatureFlags.isEnabled())
                    .put(PromotionsViewModelClassName.promotionsViewModelClassName, PromotionsFeatureFlag.isEnabled())
                    .put(SettingsAboutViewModelKey.viewModelKey, AboutFeatureFlags.isEnabled())
                    .put(SettingsThemeViewModelName.viewModelClassName, SettingsFeatureFlag.isEnabled())
                    .put(SettingsViewModelName.viewModelClassName, SettingsToggleFlag.isEnabled())
                    .put(SignInViewModelNameConstant.viewModelClassName, AlwaysEnabledFlag.isEnabled())
                    .put(StartViewModelNameConstants.className, StartFeatureToggles.isEnabled())
                    .put(TermsListViewModelClassNameHolder.viewModelClassName, TermsFlags.isEnabled())
                    .put(UsageDataViewModelKeyConstants.viewModelKey, UsageDataAvailability.isAvailable())
                    .put(WelcomeViewModelRefs.viewModelClassName, WelcomeFeatureFlags.isEnabled())
                    .build());
        }

        // Provides the factory that creates a SamsungCheckoutHelper for an activity.
        public static final class CheckoutHelperProvider implements dagger.internal.Provider {

            /**
             * Only singletonComponent is read by get(); the other references are stored with it.
             */
            public final ApplicationComponentImpl singletonComponent;
            public final ActivityRetainedCImpl activityRetainedComponent;
            public final ActivityCImpl activityComponent;
            /**
             * Selects which binding get() serves; 0 is the only value it accepts.
             */
            public final int id;

            public CheckoutHelperProvider(ApplicationComponentImpl argApplicationComponent,
                                          ActivityRetainedCImpl argActivityRetainedComponent,
                                          ActivityCImpl argActivityComponent,
                                          int argId) {
                this.singletonComponent = argApplicationComponent;
                this.activityRetainedComponent = argActivityRetainedComponent;
                this.activityComponent = argActivityComponent;
                this.id = argId;

            }

            @Override
            public Object get() {
                // Any id other than 0 fails fast with an AssertionError carrying the id, instead
                // of returning a wrong object.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Returns a new factory object on every get(). The factory holds no Activity; the
                // activity is supplied on each createCheckoutHelper call, so one factory can build
                // helpers for different activities.
                return new SamsungCheckoutHelperFactory() {
                    @Override
                    public SamsungCheckoutHelper createCheckoutHelper(Activity activity, SamsungCheckoutServerType type) {
                        // Each call builds a new helper. locationInfoUseCase() and the account
                        // setting are fetched at that moment, not when the factory was made. The helper takes
                        // no server type, so type is not passed on.
                        return new SamsungCheckoutHelper((androidx.appcompat.app.AppCompatActivity) activity, singletonComponent.locationInfoUseCase(), (AccountSettingService) singletonComponent.accountSettingProvider.get());
                    }
                };
            }
    }
  }

    /**
     * Fragment-level injector. Every dependency its methods read comes from the component stored
     * in activityCImpl; activityComponent is kept so the fragment level can reach its parent
     * activity component.
     */
    public static final class FragmentComponentImpl extends FragmentComponentBase {

        public final FragmentComponentImpl fragmentCImpl = this;

        /**
         * These provider fields are not final and are not assigned in the constructor body itself;
         * they are expected to be filled by initialize before any inject or create method reads
         * them.
         */
        public dagger.internal.Provider categoryViewModelFactory;

        public dagger.internal.Provider instantDetailViewModelProvider;

        public dagger.internal.Provider instantGamesViewModelProvider;

        public dagger.internal.Provider termsViewModelFactory;

        public dagger.internal.Provider youtubeListViewModelFactory;

        /**
         * Typed ApplicationComponentImpl despite its name; all bindings below read through this
         * field are app-wide ones.
         */
        public final ApplicationComponentImpl activityCImpl;

        public final ActivityRetainedCImpl activityImpl;

        public final ActivityCImpl activityComponent;

        public FragmentComponentImpl(ApplicationComponentImpl argActivityCImpl,
                                     ActivityRetainedCImpl argActivityImpl,
                                     ActivityCImpl argActivityComponent,
                                     Fragment argFragment) {
            // All three parents are assigned before initialize runs, so anything initialize reads
            // from them is already set.
            this.activityCImpl = argActivityCImpl;
            this.activityImpl = argActivityImpl;
            this.activityComponent = argActivityComponent;
            initialize(argFragment);
        }

        /**
         * No-op: GameSoundDialogFragment gets no fields from this component.
         */
        @Override
        public void inject(GameSoundDialogFragment dialog) {
        }

        @Override
        public void inject(MyLordeBexFragment fragment) {
            injectMyLordeBexFragmentMembers(fragment);
        }

        @Override
        public void inject(BraveFenFragment fragment) {
            injectBraveFenFragmentMembers(fragment);
        }

        @Override
        public void injectChangeThemeFragment(ChangeThemeFragment fragment) {
            injectChangeThemeFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(NotificationSettingFragment fragment) {
            injectNotificationSettingFragmentMembers(fragment);
        }

        @Override
        public void injectTermsFragment(TermsFragment fragment) {
            injectTermsFragmentMembers(fragment);
        }

        @Override
        public void injectEventsFragment(EventsFragment fragment) {
            injectEventsFragmentMembers(fragment);
        }

        @Override
        public void inject(NewLegalWelcomeFragment fragment) {
        }

        @Override
        public void injectBookmarkAddWebFragment(BookmarkAddWebFragment fragment) {
            injectBookmarkAddWebFragmentMembers(fragment);
        }

        /**
         * Sets six fields. Five come from provider get() calls and one from serviceProvider(),
         * which runs once per injection. As above, each cast is checked only at run time.
         */
        public final MyGamesFragment injectMyGamesFragmentMembers(MyGamesFragment instance) {
            MyGamesFragmentFieldInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) activityCImpl.settingRepositoryProvider.get());
            MyGamesFragmentFieldInjector.injectTracker(instance, (com.samsung.android.game.gamehome.logger.MyGamesLogger) activityCImpl.myGamesLoggerProvider.get());
            MyGamesFragmentFieldInjector.injectMainLogger(instance, (MainLogger) activityCImpl.mainLoggerProvider.get());
            MyGamesFragmentFieldInjector.injectUrecaLogger(instance, (UrecaLogger) activityCImpl.urecaLoggerProvider.get());
            MyGamesFragmentFieldInjector.injectDataService(instance, activityCImpl.systemServiceProvider());
            MyGamesFragmentFieldInjector.injectAccountSettings(instance, (AccountSettingService) activityCImpl.accountSettingProvider.get());
            return instance;
        }

        /**
         * BigData is the only field set on this fragment; the same single-field pattern repeats
         * for the network-error, notice and news fragments below.
         */
        public final MyLordeBexFragment injectMyLordeBexFragmentMembers(MyLordeBexFragment instance) {
            MyLordeBexBigDataInjector.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final NewUserNetworkErrorFragment injectNewUserNetworkErrorFragmentMembers(NewUserNetworkErrorFragment instance) {
            NewUserNetworkErrorFragmentInjection.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * The fragment-scoped assisted view-model factories: instant detail (0), brave fen (1),
         * category (2), terms (3), youtube list (4).
         */
        public final void initialize(Fragment fragment) {
            this.instantDetailViewModelProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(activityCImpl, activityImpl, activityComponent, fragmentCImpl, 0));
            this.instantGamesViewModelProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(activityCImpl, activityImpl, activityComponent, fragmentCImpl, 1));
            this.categoryViewModelFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider(activityCImpl, activityImpl, activityComponent, fragmentCImpl, 2));
            this.termsViewModelFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider(activityCImpl, activityImpl, activityComponent, fragmentCImpl, 3));
            this.youtubeListViewModelFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider(activityCImpl, activityImpl, activityComponent, fragmentCImpl, 4));
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectStartFragment(com.samsung.android.game.gamehome.app.StartFragment fragment) {
            injectStartFragmentMembers(fragment);
        }

        public final com.samsung.android.game.gamehome.app.StartFragment injectStartFragmentMembers(com.samsung.android.game.gamehome.app.StartFragment instance) {
            com.samsung.android.game.gamehome.app.StartFragmentInjection.injectRepository(instance, (com.samsung.android.game.gamehome.data.repository.AppStateRepository) this.activityCImpl.dataRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.StartFragmentInjection.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.StartFragmentInjection.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            return instance;
        }

        @Override
        public void injectNoNetworkFragment(NoNetworkFragment fragment) {
            injectNoNetworkMembers(fragment);
        }

        @Override
        public void inject(NoticeFragment fragment) {
            injectNoticeMembers(fragment);
        }

        @Override
        public void injectFragment(NotificationListFragment fragment) {
            injectNotificationListMembers(fragment);
        }

        @Override
        public void injectNewsAndOffersFragment(NewsAndOffersFragment fragment) {
            injectNewsAndOffersMembers(fragment);
        }

        @Override
        public void inject(EventFragment fragment) {
            injectEventFragmentMembers(fragment);
        }

        @Override
        public void inject(InstantDetailFragment fragment) {
            injectInstantDetailFragmentMembers(fragment);
        }

        @Override
        public void inject(GamerProfileSettingsPrefFragment fragment) {
            injectGamerProfileSettingsPrefFragmentMembers(fragment);
        }

        @Override
        public void injectEventsTab(EventsEmptyTabFragment fragment) {
            injectEventsEmptyTabFragment(fragment);
        }

        @Override
        public void injectCouponTab(EventsTabFragment fragment) {
            injectEventsTabFragment(fragment);
        }

        @Override
        public void injectBookmarkAddAppFragment(com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragment fragment) {
            fragment.bigData = (BigData) this.activityCImpl.bigDataProvider.get();
        }

        @Override
        public void injectBookmarkAddImageFragment(com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment fragment) {
            fragment.bigData = (BigData) this.activityCImpl.bigDataProvider.get();
            fragment.settingProvider = (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get();
        }

        @Override
        public void injectFragment(com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragment fragment) {
            fragment.bigData = (BigData) this.activityCImpl.bigDataProvider.get();
        }

        @Override
        public void injectChangeThemePreferenceFragment(com.samsung.android.game.gamehome.app.setting.theme.ChangeThemePreferenceFragment fragment) {
            fragment.settingRepository = (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get();
            fragment.bigData = (BigData) this.activityCImpl.bigDataProvider.get();
        }

        @Override
        public void injectYoutubePlayerFragment(com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment fragment) {
            com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragmentSetters.setUrecaLogger(fragment, (UrecaLogger) this.activityCImpl.urecaLoggerProvider.get());
        }

        @Override
        public void inject(com.samsung.android.game.gamehome.app.mygames.dialog.RemoveOneGameDialogFragment fragment) {
            com.samsung.android.game.gamehome.app.mygames.dialog.RemoveOneGameMembersInjector.injectBigData(fragment, (BigData) this.activityCImpl.bigDataProvider.get());
        }

        @Override
        public void injectDeletingUserDialogFragment(com.samsung.android.game.gamehome.app.oobe.error.DeletingUserDialogFragment fragment) {
        }

        @Override
        public void inject(com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsFragment fragment) {
        }

        @Override
        public void injectSettingsFragment(com.samsung.android.game.gamehome.app.setting.SettingsFragment fragment) {
            fragment.bigData = (BigData) this.activityCImpl.bigDataProvider.get();
        }

        @Override
        public void injectPermissionsFragment(com.samsung.android.game.gamehome.app.setting.permission.PermissionsFragment fragment) {
        }

        @Override
        public void injectTestServerFragment(com.samsung.android.game.gamehome.app.test.TestServerFragment fragment) {
            fragment.settingRepository = (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get();
            fragment.samsungAccountSettingProvider = (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) this.activityCImpl.accountSettingProvider.get();
            fragment.oobeSettings = (OobeNeverRunNotificationHelper) this.activityCImpl.oobeNeverRunNotificationHelperProvider.get();
            fragment.gosUseCase = this.activityCImpl.gosGamePackageNameListTask();
            fragment.uploadAccountPlayTimeTask = this.activityCImpl.createUploadAccountPlayTimeTask();
            fragment.syncPlayTimeByServerDataTask = this.activityCImpl.syncPlayTimeByServerDataTask();
            fragment.dashboardUseCase = this.activityCImpl.dashboardWorkManager();
            fragment.bigDataTracker = (BigData) this.activityCImpl.bigDataProvider.get();
            fragment.extractGameApkUseCase = createExtractGameApkUseCase();
            fragment.addFakeNotiItemUseCase = createAddFakeNotiItemUseCase();
            fragment.deleteAllNotiItemUseCase = createDeleteAllNotiItemUseCase();
            fragment.resetAccountDataUseCase = resetAccountDataUseCase();
            fragment.dataMigrationUseCase = createCloudAbRestoreUseCase();
            fragment.requestHeader = (com.samsung.android.game.gamehome.network.CommonParams) this.activityCImpl.networkConfigProvider.get();
            fragment.featureProvider = (com.samsung.android.game.gamehome.feature.FeatureProvider) this.activityCImpl.featureManagerProvider.get();
        }

        public final AgeDialogFragment injectAgeDialogFragmentMembers(AgeDialogFragment instance) {
            com.samsung.android.game.gamehome.app.dialog.AgeDialogFragmentMembersInjector.setMainLogger(instance, (MainLogger) this.activityCImpl.mainLoggerProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment injectSettingsAboutFragmentMembers(com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment instance) {
            com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragmentMembers.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragmentMembers.injectFeatureProvider(instance, (com.samsung.android.game.gamehome.feature.FeatureProvider) this.activityCImpl.featureManagerProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragment injectBookmarkAddAppConfirmDialogFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragmentMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageConfirmDialogFragment injectBookmarkAddImageConfirmDialogFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageConfirmDialogFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageConfirmDialogFragmentMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebConfirmDialogFragment injectBookmarkAddWebConfirmDialogFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebConfirmDialogFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebConfirmDialogFragmentMembers.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment injectBookmarkAddWebFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragmentMembers.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragmentMembers.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment injectBookmarkListFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragmentMembers.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.bookmark.selectType.BookmarkSelectTypeFragment injectBookmarkSelectTypeFragmentMembers(com.samsung.android.game.gamehome.app.bookmark.selectType.BookmarkSelectTypeFragment instance) {
            com.samsung.android.game.gamehome.app.bookmark.selectType.BookmarkSelectTypeMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.category.CategoryFragment injectCategoryFragmentMembers(com.samsung.android.game.gamehome.app.category.CategoryFragment instance) {
            com.samsung.android.game.gamehome.app.category.CategoryFragmentMembersInjector.injectState(instance, (com.samsung.android.game.gamehome.app.category.CategoryViewModel.AssistedFactory) this.categoryViewModelFactory.get());
            com.samsung.android.game.gamehome.app.category.CategoryFragmentMembersInjector.injectLogger(instance, (com.samsung.android.game.gamehome.logger.PositionLogger) this.activityCImpl.positionLoggerProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragment injectChangeThemeFragmentMembers(com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragment instance) {
            com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragmentFieldInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragmentFieldInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment injectContinuousPlayFragmentMembers(com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment instance) {
            com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragmentMembersInjector.injectLogger(instance, (com.samsung.android.game.gamehome.logger.AppUsageLogger) this.activityCImpl.appUsageLoggerProvider.get());
            com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragmentMembersInjector.injectAccountSettings(instance, (AccountSettingService) this.activityCImpl.accountSettingProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragment injectNotificationSettingFragmentMembers(com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragment instance) {
            com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragmentMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragment injectNotificationSettingPreferenceFragmentMembers(com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragment instance) {
            com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragmentMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment injectOverlayPermissionDialogFragmentMembers(com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment instance) {
            com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragmentMembersInjector.injectMainLogger(instance, (MainLogger) this.activityCImpl.mainLoggerProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment injectSettingsPrefFragmentMembers(com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment instance) {
            com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentFieldInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentFieldInjector.injectUseCase(instance, new com.samsung.android.game.gamehome.app_domain.usecase.LauncherAppChecker(this.activityCImpl.providePackageManager()));
            com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentFieldInjector.injectFeature(instance, (com.samsung.android.game.gamehome.feature.FeatureManager) this.activityCImpl.featureManagerProvider.get());
            com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentFieldInjector.injectAccountSetting(instance, (AccountSettingService) this.activityCImpl.accountSettingProvider.get());
            com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentFieldInjector.injectRespository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragment injectShowGameAppSettingDialogFragmentMembers(com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragment instance) {
            com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragmentMembersInjector.injectCoroutineScope(instance, (kotlinx.coroutines.CoroutineScope) this.activityCImpl.coroutineScopeProvider.get());
            com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragmentMembersInjector.injectUpdateUserSettingsTask(instance, this.activityCImpl.updateUserSettingsTask());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragment injectShowGamesPrefFragmentMembers(com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragment instance) {
            com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragmentMembersInjector.injectScope(instance, (kotlinx.coroutines.CoroutineScope) this.activityCImpl.coroutineScopeProvider.get());
            com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragmentMembersInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragmentMembersInjector.injectUpdateUserSettingsTask(instance, this.activityCImpl.updateUserSettingsTask());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.signin.SignInAccountFragment injectSignInAccountFragmentMembers(com.samsung.android.game.gamehome.app.signin.SignInAccountFragment instance) {
            com.samsung.android.game.gamehome.app.signin.SignInAccountFieldInjector.setSettingProvider(instance, (com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider) this.activityCImpl.accountSettingProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.terms.TermsFragment injectTermsFragmentMembers(com.samsung.android.game.gamehome.app.setting.terms.TermsFragment instance) {
            com.samsung.android.game.gamehome.app.setting.terms.TermsFragmentFieldInjector.injectViewModelFactory(instance, (com.samsung.android.game.gamehome.app.setting.terms.TermsViewModel.AssistedFactory) this.termsViewModelFactory.get());
            com.samsung.android.game.gamehome.app.setting.terms.TermsFragmentFieldInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            com.samsung.android.game.gamehome.app.setting.terms.TermsFragmentFieldInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment injectTermsListFragmentMembers(com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment instance) {
            com.samsung.android.game.gamehome.app.setting.terms.TermsListFragmentFieldInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragment injectUpdateDialogFragmentMembers(com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragment instance) {
            com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragmentMembersInjector.injectMainLogger(instance, (MainLogger) this.activityCImpl.mainLoggerProvider.get());
            com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment injectUsageDataPermissionDialogFragmentMembers(com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment instance) {
            com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragmentInjector.injectBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment injectYoutubeListFragmentMembers(com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment instance) {
            com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentSetters.setBigData(instance, (BigData) this.activityCImpl.bigDataProvider.get());
            com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentSetters.setAccountSetting(instance, (AccountSettingService) this.activityCImpl.accountSettingProvider.get());
            com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentSetters.setUrecaLogger(instance, (UrecaLogger) this.activityCImpl.urecaLoggerProvider.get());
            com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentSetters.setViewModelFactory(instance, (com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel.AssistedFactory) this.youtubeListViewModelFactory.get());
            return instance;
        }

        public final NoNetworkFragment injectNoNetworkMembers(NoNetworkFragment instance) {
            NoNetworkFragmentInjection.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final NoticeFragment injectNoticeMembers(NoticeFragment instance) {
            NoticeFragmentMembersInjector.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * The settings repository is set before BigData; both calls only assign fields, so their
         * order does not change the result.
         */
        public final NotificationListFragment injectNotificationListMembers(NotificationListFragment instance) {
            NotificationListFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) activityCImpl.settingRepositoryProvider.get());
            NotificationListFragmentMembersInjector.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * Sets BigData, the consents use case and the application scope, each from its own
         * app-wide provider.
         */
        public final NotificationPermissionDialog injectNotificationPermissionDialogMembers(NotificationPermissionDialog instance) {
            NotificationPermissionDialogMembersInjector.setBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            NotificationPermissionDialogMembersInjector.setUpdateGmpConsentsUseCase(instance, (UpdateGmpConsentsUseCase) activityCImpl.updateGmpConsentsUseCaseProvider.get());
            NotificationPermissionDialogMembersInjector.setApplicationScope(instance, (kotlinx.coroutines.CoroutineScope) activityCImpl.coroutineScopeProvider.get());
            return instance;
        }

        public final NewsAndOffersFragment injectNewsAndOffersMembers(NewsAndOffersFragment instance) {
            NewsAndOffersFragmentMembersInjector.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * Only the network manager is set on the test dialog, and through DialogFieldSetter rather
         * than a members injector.
         */
        public final RequestInfoDialogFragment injectTestDialogMembers(RequestInfoDialogFragment instance) {
            DialogFieldSetter.setNetwork(instance, (com.samsung.android.game.gamehome.network.CommonParams) activityCImpl.networkConfigProvider.get());
            return instance;
        }

        /**
         * Builds a new use case on every call; nothing is cached. Both repositories are fetched
         * when the use case is created, and the package manager comes from
         * providePackageManager(), which runs on each call.
         */
        public AddFakeNotiItemUseCase createAddFakeNotiItemUseCase() {
            return new AddFakeNotiItemUseCase((com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl) activityCImpl.gameRepositoryProvider.get(), activityCImpl.providePackageManager(), (NotiRepository) activityCImpl.notiRepositoryProvider.get());
        }

        /**
         * A new instance per call, sharing whatever repository object the provider returns.
         */
        public DeleteAllNotiItemUseCase createDeleteAllNotiItemUseCase() {
            return new DeleteAllNotiItemUseCase((NotiRepository) activityCImpl.notiRepositoryProvider.get());
        }

        /**
         * The first argument is derived from the module returned by
         * ApplicationComponentImpl.getHiltModule for this component; the repository comes from its
         * provider. Both are resolved per call.
         */
        public ExtractGameApkUseCase createExtractGameApkUseCase() {
            return new ExtractGameApkUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(ApplicationComponentImpl.getHiltModule(activityCImpl)), (GameRepository) activityCImpl.gameRepositoryProvider.get());
        }

        /**
         * Reads two repositories at creation time; a new task object is returned each call.
         */
        public GenerateFakeDataUsageItemTask createGenerateFakeDataUsageItemTask() {
            return new GenerateFakeDataUsageItemTask((GameRepository) activityCImpl.gameRepositoryProvider.get(), (UsageRepository) activityCImpl.usageRepositoryProvider.get());
        }

        /**
         * Takes the same module lookup route as the APK use case, plus the launcher API from its
         * provider, with a fresh use case per call.
         */
        public DownloadTncUseCase createDownloadTncUseCase() {
            return new DownloadTncUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(activityCImpl)), (GameLauncherApi) activityCImpl.gameLauncherServiceProvider.get());
        }

        /**
         * Needs only the value derived from the module, with no repositories, and is new on every
         * call.
         */
        public CloudAbInputStreamRestoreUseCase createCloudAbRestoreUseCase() {
            return new CloudAbInputStreamRestoreUseCase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(activityCImpl)));
        }

        /**
         * Returns a LauncherAppChecker built around the package manager, fetched anew per call.
         */
        public LauncherAppChecker createLocalUseCase() {
            return new LauncherAppChecker(activityCImpl.providePackageManager());
        }

        /**
         * No-op: the invalid-age dialog gets no fields from this component.
         */
        @Override
        public void injectInvalidUserAgeDialogFragment(InvalidUserAgeDialogFragment dialog) {
        }

        @Override
        public void injectMarketingAgreementFragment(MarketingAgreementFragment fragment) {
            injectMarketingAgreementFragmentMembers(fragment);
        }

        /**
         * Delegates to the members method above, which sets BigData and the consents use case on
         * the dialog.
         */
        @Override
        public void inject(NotificationPermissionDialog notificationPermissionDialog) {
            injectNotificationPermissionDialogMembers(notificationPermissionDialog);
        }

        /**
         * Sets the fragment's injectable members and returns the same instance, so a caller can
         * inject and use it in one expression. The Factory comes from this component's own
         * provider; every other value comes from activityCImpl.
         */
        public final InstantDetailFragment injectInstantDetailFragmentMembers (InstantDetailFragment instance) {
            // Whatever playTimeLogger yields must be a GameDetailsLogger. Any other type fails
            // with a ClassCastException when the fragment is injected, not when the component is
            // built.
            InstantDetailFragmentMembersInjector.injectGameDetailsLogger(instance, (GameDetailsLogger) this.activityCImpl.gameDetailsLoggerProvider.get());
            InstantDetailFragmentMembersInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLoggerProvider.get());
            InstantDetailFragmentMembersInjector.injectAccountSetting(instance, (AccountSettingService)this.activityCImpl.accountSettingProvider.get());
            InstantDetailFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps) this.activityCImpl.settingRepositoryProvider.get());
            // The provider must yield exactly the nested InstantDetailViewModel.Factory type, or
            // this cast throws.
            InstantDetailFragmentMembersInjector.injectFactory(instance, (InstantDetailViewModel.AssistedFactory)this.instantDetailViewModelProvider.get());
            return instance;
        }

        /**
         * Sets only the two loggers. Unlike InstantDetailFragment, DetailFragment gets no account
         * setting, settings repository or factory from here.
         */
        public final DetailFragment injectDetailFragmentMembers (DetailFragment instance) {
            DetailFragmentMembersInjector.setGameDetailsLogger(instance, (GameDetailsLogger) this.activityCImpl.gameDetailsLoggerProvider.get());
            DetailFragmentMembersInjector.setUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLoggerProvider.get());
            return instance;
        }

        public final EventFragment injectEventFragmentMembers (EventFragment instance){
            EventFragmentMembersInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * The Factory is read from this component's instantGamesViewModelProvider; the four other
         * members come from activityCImpl.
         */
        public final BraveFenFragment injectBraveFenFragmentMembers (BraveFenFragment instance){
            BraveFenFragmentMembersInjector.injectFactory(instance, (InstantGamesViewModel.AssistedViewModelFactory)this.instantGamesViewModelProvider.get());
            // The value from eventTracker is injected as the page logger and must be an RcuLogger.
            BraveFenFragmentMembersInjector.injectPageLogger(instance, (RcuLogger) this.activityCImpl.rcuLoggerProvider.get());
            BraveFenFragmentMembersInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLoggerProvider.get());
            BraveFenFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLoggerProvider.get());
            BraveFenFragmentMembersInjector.injectAccountSetting(instance, (AccountSettingService)this.activityCImpl.accountSettingProvider.get());
            return instance;
        }

        /**
         * Three of the four values come from fields named for something else. Each must still be
         * an instance of the type it is cast to, or injection throws a ClassCastException.
         */
        public final MainFragment injectMainFragmentMembers (MainFragment instance){
            // appPresetLogger must yield a StartPopupManager.
            MainFragmentSetters.setStartPopupManager(instance, (StartPopupManager) this.activityCImpl.startPopupManagerProvider.get());
            // gameLauncherStateDumpHelper must yield a NetworkStatusSource.
            MainFragmentSetters.setNetworkProvider(instance, (NetworkStatusSource)this.activityCImpl.networkInfoProvider.get());
            // semSoundAssistantManagerProvider must yield a MiscLogger.
            MainFragmentSetters.setEventLogger(instance, (MiscLogger) this.activityCImpl.miscLoggerProvider.get());
            MainFragmentSetters.setMainLogger(instance, (MainLogger)this.activityCImpl.mainLoggerProvider.get());
            MainFragmentSetters.setServerLogger(instance, new stella.client.ServerLogger(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.getHiltModule(this.activityCImpl)),
                    (com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor) this.activityCImpl.stellaAccountMonitorProvider.get()));
            return instance;
        }

        public final MainContentsFragment injectMainContentsFragmentMembers (MainContentsFragment instance){
            MainContentsFragmentSetters.setMainLogger(instance, (MainLogger)this.activityCImpl.mainLoggerProvider.get());
            MainContentsFragmentSetters.setUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLoggerProvider.get());
            return instance;
        }

        /**
         * The two values are independent reads from activityCImpl. Whether repeated get() calls
         * return one shared instance depends on how those providers are scoped, not on this
         * method.
         */
        public final LibraryLocationSettingPrefFragment injectLibraryLocationSettingPrefFragmentMembers (LibraryLocationSettingPrefFragment instance){
            LibraryLocationSettingPrefFragmentMembers.injectSettingRepository(instance, (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
            LibraryLocationSettingPrefFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final LibraryLocationSettingFragment injectLibraryLocationSettingFragmentMembers (LibraryLocationSettingFragment instance){
            LibraryLocationSettingFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final LibraryAddAppFragment injectLibraryAddAppFragmentMembers (LibraryAddAppFragment instance){
            LibraryAddAppFragmentFieldInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            LibraryAddAppFragmentFieldInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
            return instance;
        }

        public final GamerProfileSettingsPrefFragment injectGamerProfileSettingsPrefFragmentMembers (GamerProfileSettingsPrefFragment instance){
            GamerProfileSettingsPrefBigDataInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final ErasePersonalDataFragment injectErasePersonalDataFragmentMembers (ErasePersonalDataFragment instance){
            ErasePersonalDataFragmentMembersInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final GamerProfileFragment injectGamerProfileFragmentMembers (GamerProfileFragment instance){
            GamerProfileFragmentInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            GamerProfileFragmentInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLoggerProvider.get());
            return instance;
        }

        public final ForceUpdateDialogFragment injectForceUpdateDialogFragmentMembers (ForceUpdateDialogFragment instance){
            ForceUpdateDialogFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
            ForceUpdateDialogFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLoggerProvider.get());
            return instance;
        }

        public final EventsFragment injectEventsFragmentMembers (EventsFragment instance){
            EventsFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final EachLordeBexFragment injectEachLordeBexFragmentMembers (EachLordeBexFragment instance){
            EachLordeBexBigDataInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final DeletePlayLogDataDialogFragment injectDeletePlayLogDataDialogFragmentMembers (DeletePlayLogDataDialogFragment instance){
            DeletePlayLogDataBigDataInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * EventsTabFragment and EventsEmptyTabFragment both go through the
         * EventsTabFragmentBaseMembers injector. A change to its signature affects both methods.
         */
        public final EventsTabFragment injectEventsTabFragment (EventsTabFragment instance){
            EventsTabFragmentBaseMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final EventsEmptyTabFragment injectEventsEmptyTabFragment (EventsEmptyTabFragment instance){
            EventsTabFragmentBaseMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final CouponsFragment injectCouponsFragmentMembers (CouponsFragment instance){
            CouponsFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final CouponsRemoveDialog injectCouponsRemoveDialogMembers (CouponsRemoveDialog instance){
            CouponsRemoveDialogMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * Whatever syncPlayTimeByServerDataTaskProvider yields must be a GalaxyRankingListLogger.
         * It is the only member this fragment receives here.
         */
        public final GalaxyRankingListFragment injectGalaxyRankingListFragmentMembers (GalaxyRankingListFragment instance){
            RankingListFragmentFieldInjector.injectLogger(instance, (GalaxyRankingListLogger) this.activityCImpl.galaxyRankingListLoggerProvider.get());
            return instance;
        }

        public final HybridTurnOffDialogFragment injectHybridTurnOffDialogFragmentMembers (HybridTurnOffDialogFragment instance){
            HybridFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final MarketingAgreementFragment injectMarketingAgreementFragmentMembers (MarketingAgreementFragment instance){
            MarketingAgreementFragmentMembersInjector.injectSettingsRepository(instance, (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
            MarketingAgreementFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLoggerProvider.get());
            return instance;
        }

        /**
         * Builds a new LaunchGameTask on every call; nothing is cached in this component. The
         * arguments are positional and must stay in the constructor's parameter order: the value
         * derived from applicationContextModule, BigData, the getIp1GameDetailTask result, the
         * delegate, the helper, then the settings repository.
         */
        public LaunchGameTask launchGameTask() {
            return new LaunchGameTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(this.activityCImpl)),
                    (BigData)this.activityCImpl.bigDataProvider.get(), this.activityCImpl.providePackageManager(),
                    this.activityCImpl.semSoundAssistantManager(), this.activityCImpl.gosService(),
                    (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
        }

        /**
         * Also new on every call. It calls launchGameTask() and
         * updateInstantRecentGamesDataUseCase() itself, so each instant task gets its own
         * LaunchGameTask and use case instead of sharing them with other callers.
         */
        public LaunchInstantGameTask launchInstantGameTask() {
            // The first argument is built the same way as in launchGameTask().
            return new LaunchInstantGameTask(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(ApplicationComponentImpl.applicationContextModule(this.activityCImpl)),
                    (AccountSettingService)this.activityCImpl.accountSettingProvider.get(), launchGameTask(), updateInstantRecentGamesDataUseCase());
        }

        /**
         * New on every call. It reads the account setting and the settings repository from the
         * same providers the fragments are injected from.
         */
        public ResetAccountDataUseCase resetAccountDataUseCase() {
            return new ResetAccountDataUseCase((AccountSettingService)this.activityCImpl.accountSettingProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get());
        }

        /**
         * New on every call. launchInstantGameTask() also invokes it, so one instance is created
         * for each instant task built there.
         */
        public UpdateInstantRecentGamesDataUseCase updateInstantRecentGamesDataUseCase() {
            return new UpdateInstantRecentGamesDataUseCase((com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl)this.activityCImpl.gameRepositoryProvider.get(),
                    (app.flow.switching.SettingsRepositoryOps)this.activityCImpl.settingRepositoryProvider.get(),
                    (AccountSettingService)this.activityCImpl.accountSettingProvider.get(), this.activityCImpl.providePackageManager());
        }

        /**
         * Each override of FragmentComponentBase hands the fragment to the matching
         * member-injection method. The returned instance is ignored because the members are set on
         * the object passed in.
         */
        @Override
        public void injectPrefFragment(LibraryLocationSettingPrefFragment fragment) {
            injectLibraryLocationSettingPrefFragmentMembers(fragment);
        }

        /**
         * Left empty, so BookmarkListDeleteDialogFragment receives no members from this component
         * and the call does nothing.
         */
        @Override
        public void injectBookmarkListDeleteDialogFragment(BookmarkListDeleteDialogFragment fragment) {}

        @Override
        public void injectUpdateDialogFragment(UpdateDialogFragment fragment) {
            injectUpdateDialogFragmentMembers(fragment);
        }

        @Override
        public void injectOverlayPermissionDialogFragment(OverlayPermissionDialogFragment fragment) {
            injectOverlayPermissionDialogFragmentMembers(fragment);
        }

        @Override
        public void injectGalaxyRankingListFragment(GalaxyRankingListFragment fragment) {
            injectGalaxyRankingListFragmentMembers(fragment);
        }

        /**
         * Empty body: LgpdGdprRestrictDialogFragment receives nothing from this component.
         */
        @Override
        public void injectLgpdGdprRestrictDialogFragment(LgpdGdprRestrictDialogFragment fragment) {}

        /**
         * Routed through injectTestDialogMembers rather than a method named after
         * RequestInfoDialogFragment.
         */
        @Override
        public void injectDialog(RequestInfoDialogFragment dialog) {
            injectTestDialogMembers(dialog);
        }

        @Override
        public void injectHybridFragment(HybridTurnOffDialogFragment dialog) {
            injectHybridTurnOffDialogFragmentMembers(dialog);
        }

        /**
         * Empty body: RemoveMultiGamesDialogFragment receives nothing from this component.
         */
        @Override
        public void inject(RemoveMultiGamesDialogFragment fragment) {}

        /**
         * Empty body: LeavingConfirmDialogFragment receives nothing from this component.
         */
        @Override
        public void injectLeavingConfirmDialog(LeavingConfirmDialogFragment fragment) {}

        @Override
        public void injectCouponsFragment(CouponsFragment fragment) {
            injectCouponsFragmentMembers(fragment);
        }

        @Override
        public void inject(BookmarkSelectTypeFragment fragment) {
            injectBookmarkSelectTypeFragmentMembers(fragment);
        }

        /**
         * Empty body: BookmarkSelectAppFragment receives nothing here, unlike
         * BookmarkSelectTypeFragment above.
         */
        @Override
        public void inject(BookmarkSelectAppFragment fragment) {}

        @Override
        public void injectSettingsPrefFragment(SettingsPrefFragment fragment) {
            injectSettingsPrefFragmentMembers(fragment);
        }

        @Override
        public void injectMainContentsFragment(MainContentsFragment fragment) {
            injectMainContentsFragmentMembers(fragment);
        }

        @Override
        public void injectCouponsRemoveDialog(CouponsRemoveDialog dialog) {
            injectCouponsRemoveDialogMembers(dialog);
        }

        @Override
        public void injectErasePersonalDataFragment(ErasePersonalDataFragment fragment) {
            injectErasePersonalDataFragmentMembers(fragment);
        }

        @Override
        public void inject(DetailFragment fragment) {
            injectDetailFragmentMembers(fragment);
        }

        @Override
        public void inject(CategoryFragment fragment) {
            injectCategoryFragmentMembers(fragment);
        }

        @Override
        public void inject(EachLordeBexFragment fragment) {
            injectEachLordeBexFragmentMembers(fragment);
        }

        @Override
        public void injectForceUpdateDialogFragment(ForceUpdateDialogFragment fragment) {
            injectForceUpdateDialogFragmentMembers(fragment);
        }

        @Override
        public void inject(AgeDialogFragment fragment) {
            injectAgeDialogFragmentMembers(fragment);
        }

        /**
         * Empty body: DeleteCompletedUserDialogFragment receives nothing from this component.
         */
        @Override
        public void injectDeleteCompletedUserDialogFragment(DeleteCompletedUserDialogFragment fragment) {}

        @Override
        public void injectBookmarkAddWebConfirmDialogFragment(BookmarkAddWebConfirmDialogFragment fragment) {
            injectBookmarkAddWebConfirmDialogFragmentMembers(fragment);
        }

        @Override
        public void injectLocationSettingFragment(LibraryLocationSettingFragment fragment) {
            injectLibraryLocationSettingFragmentMembers(fragment);
        }

        /**
         * Empty body: TurkiyeWelcomeFragment receives nothing from this component.
         */
        @Override
        public void inject(TurkiyeWelcomeFragment fragment) {}

        @Override
        public void injectShowGamesPrefFragment(ShowGamesPrefFragment fragment) {
            injectShowGamesPrefFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(GamerProfileFragment fragment) {
            injectGamerProfileFragmentMembers(fragment);
        }

        @Override
        public void inject(ContinuousPlayFragment fragment) {
            injectContinuousPlayFragmentMembers(fragment);
        }

        /**
         * Empty body: WelcomeFragment receives nothing from this component.
         */
        @Override
        public void inject(WelcomeFragment fragment) {}

        @Override
        public void inject(MyGamesFragment fragment) {
            injectMyGamesFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(UsageDataPermissionDialogFragment fragment) {
            injectUsageDataPermissionDialogFragmentMembers(fragment);
        }

        /**
         * Empty body: LeavingSignInDialogFragment receives nothing from this component.
         */
        @Override
        public void injectLeavingSignInDialog(LeavingSignInDialogFragment fragment) {}

        @Override
        public void inject(LibraryAddAppFragment fragment) {
            injectLibraryAddAppFragmentMembers(fragment);
        }

        @Override
        public void inject(DeletePlayLogDataDialogFragment fragment) {
            injectDeletePlayLogDataDialogFragmentMembers(fragment);
        }

        @Override
        public void injectTermsListFragment(TermsListFragment fragment) {
            injectTermsListFragmentMembers(fragment);
        }

        @Override
        public void injectBookmarkAddImageConfirmDialogFragment(BookmarkAddImageConfirmDialogFragment fragment) {
            injectBookmarkAddImageConfirmDialogFragmentMembers(fragment);
        }

        @Override
        public void injectSettingsAboutFragment(SettingsAboutFragment fragment) {
            injectSettingsAboutFragmentMembers(fragment);
        }

        @Override
        public void injectMainFragment(MainFragment fragment) {
            injectMainFragmentMembers(fragment);
        }

        @Override
        public void injectNewUserNetworkErrorFragment(NewUserNetworkErrorFragment fragment) {
            injectNewUserNetworkErrorFragmentMembers(fragment);
        }

        @Override
        public void injectBookmarkAddAppConfirmDialogFragment(BookmarkAddAppConfirmDialogFragment fragment) {
            injectBookmarkAddAppConfirmDialogFragmentMembers(fragment);
        }

        @Override
        public void injectFragment(NotificationSettingPreferenceFragment fragment) {
            injectNotificationSettingPreferenceFragmentMembers(fragment);
        }

        @Override
        public void injectSignInAccountFragment(SignInAccountFragment fragment) {
            injectSignInAccountFragmentMembers(fragment);
        }

        @Override
        public void injectBookmarkListFragment(BookmarkListFragment fragment) {
            injectBookmarkListFragmentMembers(fragment);
        }

        @Override
        public void injectShowGameAppSettingDialogFragment(ShowGameAppSettingDialogFragment fragment) {
            injectShowGameAppSettingDialogFragmentMembers(fragment);
        }

        @Override
        public void injectYoutubeListFragment(YoutubeListFragment fragment) {
            injectYoutubeListFragmentMembers(fragment);
        }

        /**
         * Holds references to the enclosing components plus an integer id. All five fields are
         * final and are set only in the constructor.
         */
        public static final class SwitchingProvider implements dagger.internal.Provider {
            public final ApplicationComponentImpl parentComponent;

            public final ActivityRetainedCImpl activityImpl;

            /**
             * Typed ActivityCImpl despite the name fragmentImpl. The fragment-level component is
             * held separately in fragmentComponent.
             */
            public final ActivityCImpl fragmentImpl;

            public final FragmentComponentImpl fragmentComponent;

            /**
             * Stored exactly as given; nothing in this class checks its range.
             */
            public final int id;

            public SwitchingProvider(ApplicationComponentImpl parentComponent, DaggerAppComponent.ActivityRetainedCImpl activityImpl,
                    DaggerAppComponent.ActivityCImpl fragmentImpl, FragmentComponentImpl fragmentComponent, int id) {
                this.parentComponent = parentComponent;
                this.activityImpl = activityImpl;
                this.fragmentImpl = fragmentImpl;
                this.fragmentComponent = fragmentComponent;
                this.id = id;
            }

            /**
             * Static accessor. Passing a null instance throws a NullPointerException.
             */
            public static FragmentComponentImpl getFragmentComponentImpl(SwitchingProvider instance) {
                return instance.fragmentComponent;
            }

            /**
             * Returns parentComponent, the ApplicationComponentImpl, under the name
             * getSingletonImpl. A null instance throws a NullPointerException.
             */
            public static ApplicationComponentImpl getSingletonImpl(SwitchingProvider instance) {
                return instance.parentComponent;
            }

            /**
             * Ids 0 to 4 are the assisted view-model factories the fragments are injected with; each
             * create(..) builds the view model over the app bindings plus the fragment's arguments.
             */
            @Override
            public Object get() {
                final ApplicationComponentImpl singleton = parentComponent;
                final FragmentComponentImpl fragment = fragmentComponent;
                final android.app.Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(ApplicationComponentImpl.getHiltModule(singleton));
                switch (id) {
                    case 0:
                        return new InstantDetailViewModel.AssistedFactory() {
                            @Override
                            public InstantDetailViewModel create(String gameId) {
                                return new InstantDetailViewModel(application,
                                        new com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.FetchIp1GameDetailUseCase((GameLauncherServiceRepository) singleton.gameLauncherServiceRepositoryProvider.get()),
                                        (app.flow.switching.SettingsRepositoryOps) singleton.settingRepositoryProvider.get(),
                                        fragment.launchGameTask(), fragment.launchInstantGameTask(), singleton.locationInfoUseCase(), gameId);
                            }
                        };
                    case 1:
                        return new InstantGamesViewModel.AssistedViewModelFactory() {
                            @Override
                            public InstantGamesViewModel create(String category) {
                                // contentType 0: the more page of instant games
                                return new InstantGamesViewModel(application, category,
                                        new app.morecontent.MoreContentUseCase((GameLauncherServiceRepository) singleton.gameLauncherServiceRepositoryProvider.get(),
                                                (AccountSettingService) singleton.accountSettingProvider.get(), 0),
                                        (app.flow.switching.SettingsRepositoryOps) singleton.settingRepositoryProvider.get(),
                                        fragment.launchGameTask(), fragment.launchInstantGameTask());
                            }
                        };
                    case 2:
                        return new com.samsung.android.game.gamehome.app.category.CategoryViewModel.AssistedFactory() {
                            @Override
                            public com.samsung.android.game.gamehome.app.category.CategoryViewModel create(String categoryType, String categoryItemId) {
                                com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository legacy = singleton.createLegacyServiceRepository();
                                return new com.samsung.android.game.gamehome.app.category.CategoryViewModel(application, categoryType, categoryItemId,
                                        new com.samsung.android.game.gamehome.app_domain.usecase.GetGameCategoriesUseCase(legacy),
                                        new com.samsung.android.game.gamehome.app_domain.usecase.GetGamesByCategoryUseCase(legacy),
                                        fragment.launchInstantGameTask(), (app.flow.switching.SettingsRepositoryOps) singleton.settingRepositoryProvider.get());
                            }
                        };
                    case 3:
                        return new com.samsung.android.game.gamehome.app.setting.terms.TermsViewModel.AssistedFactory() {
                            @Override
                            public com.samsung.android.game.gamehome.app.setting.terms.TermsViewModel create(
                                    com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType termsType, String termsUrl) {
                                return new com.samsung.android.game.gamehome.app.setting.terms.TermsViewModel(application,
                                        new com.samsung.android.game.gamehome.app_domain.usecase.GetTncAndPpUrlUseCase(application,
                                                (GameLauncherServiceRepository) singleton.gameLauncherServiceRepositoryProvider.get()),
                                        fragment.createDownloadTncUseCase(), termsType, termsUrl);
                            }
                        };
                    case 4:
                        return new com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel.AssistedFactory() {
                            @Override
                            public com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel create(String rcuId) {
                                return new com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel(application, rcuId,
                                        new com.samsung.android.game.gamehome.app_domain.usecase.more.GetMoreVideosTask(
                                                (GameLauncherServiceRepository) singleton.gameLauncherServiceRepositoryProvider.get(),
                                                (AccountSettingService) singleton.accountSettingProvider.get()));
                            }
                        };
                    default: throw new AssertionError(id);
                }
            }
    }
  }
}
