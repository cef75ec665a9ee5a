package com.samsung.android.game.gamehome;

import com.google.common.collect.ImmutableMap;
import com.samsung.android.game.gamehome.account.domain.usecase.UpdateUserSignInDataUseCase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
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
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository;
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository;
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore;
import com.samsung.android.game.gamehome.gmp.domain.usecase.DeleteCouponsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetBenefitItemListUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetBenefitReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetCouponReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetPromotionReadUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModelClassNames;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModelKey;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModelKey;
import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

import java.util.Map;

public abstract class DaggerAppComponent {

    /**
     * View-model-level component. Every use-case factory in it calls new on each invocation and
     * reads its dependencies from singletonComponent. Nothing is cached on this class, so two
     * calls to the same factory never return the same object.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
        /**
         * These provider fields are public, non-final and not assigned in any code of this class.
         * All 36 that getHiltViewModelMap reads must be set before that method runs, because
         * ImmutableMap rejects a null value with a NullPointerException.
         */
        public dagger.internal.d mainFragmentViewModelProvider;
        public dagger.internal.d mainToolbarViewModelProvider;
        public dagger.internal.d mainViewModelProvider;
        public dagger.internal.d marketingAgreementViewModelProvider;
        public dagger.internal.d myGamesViewModelProvider;
        public dagger.internal.d myLordeBexViewModelProvider;
        public dagger.internal.d newsAndOffersViewModelProvider;
        public dagger.internal.d noticeViewModelProvider;
        public dagger.internal.d notificationViewModelProvider;
        public dagger.internal.d promotionsViewModelProvider;
        public dagger.internal.d settingsAboutViewModelProvider;
        public dagger.internal.d settingsThemeViewModelProvider;
        public dagger.internal.d settingsViewModelProvider;
        public dagger.internal.d signInViewModelProvider;
        public dagger.internal.d startViewModelProvider;
        public dagger.internal.d termsListViewModelProvider;
        public dagger.internal.d usageDataViewModelProvider;
        public dagger.internal.d welcomeViewModelProvider;
        public dagger.internal.d addAppViewModelProvider;
        public dagger.internal.d addImageViewModelProvider;
        public dagger.internal.d addWebViewModelProvider;
        public dagger.internal.d bookmarkListViewModelProvider;
        public dagger.internal.d selectAppViewModelProvider;
        public dagger.internal.d continuousPlayViewModelProvider;
        public dagger.internal.d couponsViewModelProvider;
        public dagger.internal.d detailViewModelProvider;
        public dagger.internal.d eachLordeBexViewModelProvider;
        public dagger.internal.d editProfileViewModelProvider;
        public dagger.internal.d erasePersonalDataViewModelProvider;
        public dagger.internal.d eventViewModelProvider;
        public dagger.internal.d galaxyRankingViewModelProvider;
        public dagger.internal.d gamerProfileSettingsViewModelProvider;
        public dagger.internal.d gamerProfileViewModelProvider;
        public dagger.internal.d gmpWebViewModelProvider;
        public dagger.internal.d libraryAddAppViewModelProvider;
        public dagger.internal.d mainContentsViewModelProvider;
        public dagger.internal.d auxiliaryProvider;
        /**
         * Final, so for the whole life of this component every factory draws repositories, stores
         * and data sources from the same application component.
         */
        public final ApplicationComponentImpl singletonComponent;

        // ViewModel providers keyed by their lazy class-key names.
        @Override
        public Map getHiltViewModelMap() {
            // A new map is assembled on every call. The 36 is only a capacity hint and matches the
            // current count of put calls. Adding an entry without raising it still works, but the
            // builder may have to grow. Keys must stay distinct, since one ImmutableMap key cannot
            // hold two providers. The holder classes name their key field differently
            // (viewModelClassName, className, viewModelKey, viewModelName, gmpWebViewModelName and
            // others), so a new entry has to use the field its own holder declares.
            return dagger.internal.b.a(ImmutableMap.builderWithExpectedSize(36)
                    .put(BookmarkAddAppViewModelKey.viewModelClassName, addAppViewModelProvider)
                    .put(BookmarkAddImageViewModelKey.viewModelClassName, addImageViewModelProvider)
                    .put(BookmarkAddWebViewModelClassNameHolder.viewModelClassName, addWebViewModelProvider).put(BookmarkListViewModelClassName.viewModelClassName, bookmarkListViewModelProvider)
                    .put(BookmarkSelectAppViewModelName.viewModelClassName, selectAppViewModelProvider)
                    .put(ContinuousPlayViewModelName.viewModelClassName, continuousPlayViewModelProvider)
                    .put(CouponsViewModelClassNames.couponsViewModelClassName, couponsViewModelProvider)
                    .put(DetailViewModelName.viewModelClassName, detailViewModelProvider)
                    .put(EachLordeBexViewModelKey.viewModelClassName, eachLordeBexViewModelProvider)
                    .put(EditProfileViewModelKey.viewModelClassName, editProfileViewModelProvider)
                    .put(ErasePersonalDataViewModelKeys.viewModelClassName, erasePersonalDataViewModelProvider)
                    .put(EventViewModelNames.viewModelClassName, eventViewModelProvider)
                    .put(GalaxyRankingListViewModelKey.viewModelClassName, galaxyRankingViewModelProvider)
                    .put(GamerProfileSettingsViewModelKey.viewModelClassName, gamerProfileSettingsViewModelProvider)
                    .put(GamerProfileViewModelKey.viewModelKey, gamerProfileViewModelProvider)
                    .put(GmpWebViewModelKey.gmpWebViewModelName, gmpWebViewModelProvider)
                    .put(LibraryAddAppViewModelKey.className, libraryAddAppViewModelProvider)
                    .put(MainContentsViewModelName.className, mainContentsViewModelProvider)
                    .put(MainFragmentClassName.className, mainFragmentViewModelProvider)
                    .put(MainToolbarViewModelKey.className, mainToolbarViewModelProvider)
                    .put(MainViewModelName.className, mainViewModelProvider)
                    .put(MarketingAgreementViewModelNames.viewModelClassName, marketingAgreementViewModelProvider).put(MyGamesViewModelKey.className, myGamesViewModelProvider)
                    .put(MyLordeBexViewModelKey.viewModelClassName, myLordeBexViewModelProvider)
                    .put(NewsAndOffersViewModelKeys.viewModelClassName, newsAndOffersViewModelProvider)
                    .put(NoticeViewModelClassNames.noticeViewModelClassName, noticeViewModelProvider).put(NotificationViewModelKey.viewModelClassName, notificationViewModelProvider).put(PromotionsViewModelKey.promotionsViewModelName, promotionsViewModelProvider)
                    .put(SettingsAboutViewModelName.viewModelName, settingsAboutViewModelProvider).put(SettingsThemeViewModelKey.viewModelClassName, settingsThemeViewModelProvider)
                    .put(SettingsViewModelKey.viewModelClassName, settingsViewModelProvider)
                    .put(SignInViewModelNameHolder.viewModelClassName, signInViewModelProvider)
                    .put(StartViewModelName.className, startViewModelProvider)
                    .put(TermsListViewModelClassName.viewModelClassName, termsListViewModelProvider)
                    .put(UsageDataViewModelKey.viewModelKey, usageDataViewModelProvider).put(WelcomeViewModelNames.viewModelClassName, welcomeViewModelProvider).a());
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
            return new SetCouponReadUseCase((GmpLocalRepository) singletonComponent.gmpLocalRepositoryProvider.get());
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
            return new CheckUpdateUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (UpdateCheckApi) singletonComponent.updateCheckApiProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        public SetGlobalMarketingAgreeUseCase setGlobalMarketingAgreeUseCase() {
            return new SetGlobalMarketingAgreeUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        /**
         * Takes five dependencies. dataProviderService() is a direct method call on
         * singletonComponent, while the other four come through provider get() calls. Keep that
         * distinction if the constructor changes.
         */
        public ClearPrivateDataUseCase clearPrivateDataUseCase() {
            return new ClearPrivateDataUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(), singletonComponent.dataProviderService(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get());
        }

        public SetPinToGameItemUseCase setPinToGameItemUseCase() {
            return new SetPinToGameItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public DeleteCouponsUseCase deleteCouponsUseCase() {
            // Order is GmpRepository, GmpLocalRepository, InitSmpUseCase, InitGmpUseCase. The two
            // init use cases come last here but first in getCouponsUseCase, so copying an argument
            // list between these factories needs care.
            return new DeleteCouponsUseCase((GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                    (GmpLocalRepository) singletonComponent.gmpLocalRepositoryProvider.get(), (InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(),
                    (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get());
        }

        public SetPromotionReadUseCase setPromotionReadUseCase() {
            return new SetPromotionReadUseCase((GmpLocalRepository) singletonComponent.gmpLocalRepositoryProvider.get());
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
            return new GetBenefitItemListUseCase(singletonComponent.remoteDataSource(),
                    (BenefitRepository) singletonComponent.benefitRepositoryProvider.get());
        }

        public SetTurkeyMarketingAgreeUseCase setTurkeyMarketingAgreeUseCase() {
            return new SetTurkeyMarketingAgreeUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        public GetBookmarkByIdUseCase getBookmarkByIdUseCase() {
            return new GetBookmarkByIdUseCase((BookmarkRepository) singletonComponent.bookmarkRepositoryProvider.get());
        }

        public SetUnPinToGameItemUseCase setUnPinToGameItemUseCase() {
            // Unlike the pin factory above, unpinning also needs SettingRepository.
            return new SetUnPinToGameItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        public GetCouponsUseCase getCouponsUseCase() {
            // Order is InitSmpUseCase, InitGmpUseCase, GmpRepository, GmpLocalRepository, then
            // GmpValueStore. This is the only coupon factory here that needs GmpValueStore, which
            // updateSmpNotificationsUseCase also uses.
            return new GetCouponsUseCase((InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(), (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
                    (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                    (GmpLocalRepository) singletonComponent.gmpLocalRepositoryProvider.get(),
                    (GmpValueStore) singletonComponent.gmpValueStoreProvider.get());
        }

        public SetUserProfileUseCase setUserProfileUseCase() {
            // userProfileDataSource() is used only by this factory and comes after the two
            // provider-based arguments.
            return new SetUserProfileUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.userProfileDataSource());
        }

        public GetDashboardDataTask getDashboardDataTask() {
            // Five dependencies, with the context-derived value first.
            // InstantHistoryItemRepository is also read by updateInstantHistoryTask and
            // getInstantHistoryTask, so dashboard data and instant history draw on the same
            // provider.
            return new GetDashboardDataTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (UsageRepository) singletonComponent.usageRepositoryProvider.get(),
                    (InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public UpdateGameItemLocalPropertyUseCase updateGameItemLocalPropertyUseCase() {
            // packageManager() is passed last, by a direct method call on singletonComponent. The
            // same call feeds the two filtered app-name tasks and
            // updateInstantRecentGamesDataUseCase.
            return new UpdateGameItemLocalPropertyUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (PlaytimeRepository) singletonComponent.playtimeRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.packageManager());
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
            return new UpdateGameItemPropertyUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(), updateGameItemLocalPropertyUseCase(), updateGameItemServerPropertyUseCase());
        }

        public GetDashboardRankDataTask getDashboardRankDataTask() {
            return new GetDashboardRankDataTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public UpdateGameItemServerPropertyUseCase updateGameItemServerPropertyUseCase() {
            // Depends only on remoteDataSource(). It reaches no provider field, so building it has
            // no cost from provider get() calls.
            return new UpdateGameItemServerPropertyUseCase(singletonComponent.remoteDataSource());
        }

        public GetDbscPnUrlUseCase getDbscPnUrlUseCase() {
            return new GetDbscPnUrlUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public UpdateGameItemSortingUseCase updateGameItemSortingUseCase() {
            return new UpdateGameItemSortingUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public GetFilteredGameAppNamePairTask getFilteredGameAppNamePairTask() {
            // The game-list task passes GameRepository first and packageManager() last. Compare
            // getFilteredNonGameAppNamePairTask, which reverses that order.
            return new GetFilteredGameAppNamePairTask((GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(), singletonComponent.packageManager());
        }

        public UpdateInstantHistoryTask updateInstantHistoryTask() {
            // Each call also builds a new UpdateInstantRecentGamesDataUseCase, passed fourth. That
            // nested factory fetches SettingRepository and AccountSettingService again, so one
            // call reaches each of those providers twice.
            return new UpdateInstantHistoryTask((SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), updateInstantRecentGamesDataUseCase(),
                    (InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public GetFilteredNonGameAppNamePairTask getFilteredNonGameAppNamePairTask() {
            // Order is nonGameListSource(), packageManager(), SettingRepository, then
            // GameRepository. The first two are direct method calls on singletonComponent, not
            // provider lookups.
            return new GetFilteredNonGameAppNamePairTask(singletonComponent.nonGameListSource(), singletonComponent.packageManager(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        public UpdateInstantRecentGamesDataUseCase updateInstantRecentGamesDataUseCase() {
            // Also called from updateInstantHistoryTask. Changing its dependencies changes what
            // that task builds on every call.
            return new UpdateInstantRecentGamesDataUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(), singletonComponent.packageManager());
        }

        public GetGameDetailTask getGameDetailTask() {
            // Needs three providers: launcher service data, the game repository and settings, in
            // that order.
            return new GetGameDetailTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        public UpdateNoticeStatusUseCase updateNoticeStatusUseCase() {
            return new UpdateNoticeStatusUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public GetGroupInfoUseCase getGroupInfoUseCase() {
            return new GetGroupInfoUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public UpdateSmpNotificationsUseCase updateSmpNotificationsUseCase() {
            return new UpdateSmpNotificationsUseCase((GmpValueStore) singletonComponent.gmpValueStoreProvider.get());
        }

        public GetHtmlAdTask getHtmlAdTask() {
            // Only the context-derived value and AccountSettingService are needed. No repository
            // is involved.
            return new GetHtmlAdTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get());
        }

        public UpdateUserSignInDataUseCase updateUserSignInDataUseCase() {
            // Order is context-derived value, AccountSettingService, then
            // GameLauncherServiceRepository. This is the reverse of the launcher-first order in
            // setUserProfileUseCase.
            return new UpdateUserSignInDataUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
        }

        public GetInlineCueTypeTask getInlineCueTypeTask() {
            // dataProviderService() is a direct call on singletonComponent, as in
            // clearPrivateDataUseCase, and sits between the context-derived value and
            // SettingRepository.
            return new GetInlineCueTypeTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)), singletonComponent.dataProviderService(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }

        public GetInstantHistoryTask getInstantHistoryTask() {
            return new GetInstantHistoryTask((InstantHistoryItemRepository) singletonComponent.instantHistoryItemRepositoryProvider.get());
        }

        public GetMainContentsDataTask getMainContentsDataTask() {
            // Six dependencies. TestConfigHolder is requested only by this factory in this class.
            return new GetMainContentsDataTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(singletonComponent)),
                    (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (AccountSettingService) singletonComponent.accountSettingProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get(),
                    (TestConfigHolder) singletonComponent.testConfigHolderProvider.get());
        }

        public GetMainPromotionDataTask getMainPromotionDataTask() {
            // The only factory that takes RemovedMainPromotionRepository. It combines launcher and
            // game data with both GMP repositories, and passes GmpLocalRepository before
            // GmpRepository, the reverse of deleteCouponsUseCase and getCouponsUseCase.
            return new GetMainPromotionDataTask((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get(),
                    (RemovedMainPromotionRepository) singletonComponent.removedMainPromotionRepositoryProvider.get(),
                    (GmpLocalRepository) singletonComponent.gmpLocalRepositoryProvider.get(),
                    (GmpRepository) singletonComponent.gmpRepositoryProvider.get(),
                    (SettingRepository) singletonComponent.settingRepositoryProvider.get());
        }
    }
}
