package com.samsung.android.game.gamehome;

import android.app.Activity;
import com.samsung.android.game.gamehome.account.domain.usecase.CheckNeedToShowSamsungAccountPnUseCase;
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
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
import com.samsung.android.game.gamehome.app.welcome.WelcomeLogger;
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel;
import com.samsung.android.game.gamehome.app_domain.usecase.GetMyGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.NetworkStateMonitor;
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.GetMultiAdTask;
import com.samsung.android.game.gamehome.app_domain.usecase.mygames.GetMyGamesCardInfoTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.repository.DataRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetGmpSmaxNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmaxUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModel;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModel;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModel;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class DaggerAppComponent {

    /**
     * This is the component for one view model scope. It holds a provider field for each view
     * model and each main-screen delegate it can build, plus links to the singleton and
     * activity-retained components it draws shared objects from.
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {
        /**
         * The provider fields are public and not final. They are null until assigned after
         * construction, and every case that reads one depends on that assignment having happened
         * first.
         */
        public dagger.internal.d htmlAdFeatureDelegateProvider;
        public dagger.internal.d tutorialFeatureDelegateProvider;
        public dagger.internal.d mainToolbarViewModelProvider;
        public dagger.internal.d gmpSmaxNotificationsUseCaseProvider;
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
        public dagger.internal.d signInAccountViewModelProvider;
        public dagger.internal.d startViewModelProvider;
        public dagger.internal.d termsListViewModelProvider;
        public dagger.internal.d usageDataPermissionDialogFragmentViewModelProvider;
        public dagger.internal.d welcomeViewModelProvider;
        public dagger.internal.d mainContentsViewModelProvider;
        public dagger.internal.d bookmarkAddAppViewModelProvider;
        public dagger.internal.d editProfileViewModelProvider;
        public dagger.internal.d eventViewModelProvider;
        public dagger.internal.d galaxyRankingListViewModelProvider;
        public dagger.internal.d gamerProfileSettingsViewModelProvider;
        public dagger.internal.d gamerProfileViewModelProvider;
        public dagger.internal.d forYouFeatureDelegateProvider;
        public dagger.internal.d promotionFeatureDelegateProvider;
        public dagger.internal.d myGamesFeatureDelegateProvider;
        public dagger.internal.d curationCardMapperProvider;
        public dagger.internal.d multiAdFeatureDelegateProvider;
        /**
         * This lets nested providers be handed this component under one name. As a field
         * initializer, it is set before any constructor body runs.
         */
        public final ViewModelCImpl viewModelCImpl = this;
        /**
         * Objects fetched through this component are shared across view models and outlive this
         * scope.
         */
        public final ApplicationComponentImpl singletonComponent;
        /**
         * The activity-retained component is only carried along here and handed to the switch
         * providers.
         */
        public final ActivityRetainedCImpl activityRetainedComponent;

        /**
         * A new task is built on every call. The account service comes from a singleton provider
         * and is cast at run time, so every task shares that one service instance.
         */
        public GetMultiAdTask createMultiAdTask() {
            return new GetMultiAdTask(
                    dagger.hilt.android.internal.modules.c.a(
                            ApplicationComponentImpl.getHiltModule(singletonComponent)),
                    (AccountSettingService)
                            singletonComponent.providerAccountSettingServiceProvider.get());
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
                    dagger.hilt.android.internal.modules.c.a(
                            ApplicationComponentImpl.getHiltModule(singletonComponent)),
                    (AccountSettingService)
                            singletonComponent.providerAccountSettingServiceProvider.get(),
                    (GameRepository) singletonComponent.gameRepositoryProvider.get());
        }

        // Creates the view model or delegate bound to the given index on each request.
        public static final class ViewModelSwitchProvider implements dagger.internal.d {
            /**
             * These four fields are final and set once, so one provider always builds from the
             * same components and the same index.
             */
            public final ApplicationComponentImpl singletonComponent;
            public final ActivityRetainedCImpl activityRetainedComponent;
            public final ViewModelCImpl viewModelCImpl;
            public final int viewModelIndex;

            /**
             * The index is not checked here. An out-of-range value is accepted and only fails when
             * get() is called.
             */
            public ViewModelSwitchProvider(
                    ApplicationComponentImpl singletonComponentParam,
                    ActivityRetainedCImpl activityRetainedComponent,
                    ViewModelCImpl viewModelCImpl,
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
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.createAddOrUpdateBookmarkTask(),
                                viewModelCImpl.createGetBookmarkByIdUseCase());
                    case 1:
                        return new BookmarkAddImageViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.createAddOrUpdateBookmarkTask(),
                                viewModelCImpl.createGetBookmarkByIdUseCase());
                    case 2:
                        return new BookmarkAddWebViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.createAddOrUpdateBookmarkTask(),
                                viewModelCImpl.createGetBookmarkByIdUseCase());
                    case 3:
                        // The bookmark use case and the delete use case come from the singleton
                        // component. The rearrange use case is built by this view model component.
                        return new BookmarkListViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                singletonComponent.bookmarkUseCase(),
                                viewModelCImpl.getRearrangeBookmarksUseCase(),
                                singletonComponent.createDeleteBookmarksUseCase());
                    case 4:
                        return new BookmarkSelectAppViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getFilteredBookmarkAppsUseCase());
                    case 5:
                        // The instant history delete task is taken from the singleton component,
                        // while the launch tasks come from this component.
                        return new ContinuousPlayViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getRecentContinuousGamesUseCase(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.getLaunchGameTask(),
                                viewModelCImpl.getLaunchInstantGameTask(),
                                singletonComponent.deleteInstantHistoryTask());
                    case 6:
                        // The GMP repository is cast from the singleton provider, and the three
                        // coupon use cases are built by this component on each request.
                        return new CouponsViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createGetCouponsUseCase(),
                                viewModelCImpl.createDeleteCouponsUseCase(),
                                viewModelCImpl.createSetCouponReadUseCase(),
                                (GmpRepository) singletonComponent.gmpDataSourceProvider.get());
                    case 7:
                        // Ten dependencies mix per-call tasks from this component with
                        // singleton-held repositories and the network monitor.
                        return new DetailViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                (NetworkStateMonitor) singletonComponent.networkStateMonitor.get(),
                                viewModelCImpl.getRemoveNotiItemUseCase(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.getLaunchGameTask(),
                                viewModelCImpl.getLaunchInstantGameTask(),
                                viewModelCImpl.createGetGameDetailTask(),
                                singletonComponent.locationInfoUseCase());
                    case 8:
                        return new EachLordeBexViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.createGetDashboardRankDataTask());
                    case 9:
                        return new EditProfileViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.getUserResourceUseCase(),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.createSetUserProfileUseCase(),
                                (BigData) singletonComponent.provideBigDataProvider.get());
                    case 10:
                        // The clear-data use case is built per request, and the sign-in data use
                        // case is a singleton.
                        return new ErasePersonalDataViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createClearPrivateDataUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInUseCaseProvider.get());
                    case 11:
                        return new EventViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createGetBenefitItemListUseCase(),
                                viewModelCImpl.createSetBenefitReadUseCase());
                    case 12:
                        return new GalaxyRankingListViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getLaunchGameTask(),
                                viewModelCImpl.createGetGroupInfoUseCase());
                    case 13:
                        return new GamerProfileSettingsViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.createDeleteDashboardPlayLogDataTask());
                    case 14:
                        // The play game helper and the instant history task come from this
                        // component, and the profile and account pieces come from the singleton
                        // component.
                        return new GamerProfileViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.createSetUserProfileUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInUseCaseProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                viewModelCImpl.createGetDashboardDataTask(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                singletonComponent.serviceProvider(),
                                viewModelCImpl.getPlayGameHelper(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.createUpdateInstantHistoryTask());
                    case 15:
                        // GmpWebViewModel takes three init use cases from singleton providers, so
                        // every web view model shares them.
                        return new GmpWebViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
                                (InitSmpUseCase) singletonComponent.initSmpUseCaseProvider.get(),
                                (InitSmaxUseCase) singletonComponent.instantHistoryHelperProvider.get(),
                                viewModelCImpl.getPromotionsUseCase(),
                                viewModelCImpl.createGetCouponsUseCase(),
                                (GmpRepository) singletonComponent.gmpDataSourceProvider.get(),
                                (GmpAccountSource) singletonComponent.activeGameRegistryProvider.get(),
                                (GmpLocalRepository) singletonComponent.gmpDataProvider.get());
                    case 16:
                        // The add-game task comes from the singleton component, and the
                        // filtered-name and non-game tasks are built here.
                        return new LibraryAddAppViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.createGetFilteredGameAppNamePairTask(),
                                singletonComponent.addGameItemTask(),
                                viewModelCImpl.getNonGameListUseCase());
                    case 17:
                        // This view model takes only the single first argument, with no
                        // repositories or tasks.
                        return new com.samsung.android.game.gamehome.app.main.MainActivityViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)));
                    case 18:
                        // The feature delegates are not built inline but fetched through the
                        // component's own provider fields. Each of those fields must already be
                        // assigned when this case runs, or the get() call on a null field throws
                        // NullPointerException. Any wrapping on those fields decides whether this
                        // view model shares the delegate or gets its own.
                        return new MainContentsViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.createGetMainContentsDataTask(),
                                viewModelCImpl.getLaunchGameTask(),
                                viewModelCImpl.getLaunchInstantGameTask(),
                                (ForYouFeatureDelegate) viewModelCImpl.forYouFeatureDelegateProvider.get(),
                                (PromotionFeatureDelegate)
                                        viewModelCImpl.promotionFeatureDelegateProvider.get(),
                                (MyGamesFeatureDelegate) viewModelCImpl.myGamesFeatureDelegateProvider.get(),
                                (CurationCardMapper) viewModelCImpl.curationCardMapperProvider.get(),
                                (MultiAdFeatureDelegate) viewModelCImpl.multiAdFeatureDelegateProvider.get(),
                                (HtmlAdFeatureDelegate) viewModelCImpl.htmlAdFeatureDelegateProvider.get(),
                                (TutorialFeatureDelegate)
                                        viewModelCImpl.tutorialFeatureDelegateProvider.get(),
                                viewModelCImpl.createUpdateInstantHistoryTask());
                    case 19:
                        // Cases 19 to 27 return feature delegates, a mapper and a use case rather
                        // than view models. They are reached through the same switch, so their
                        // indices must stay distinct from the view model indices above.
                        return new ForYouFeatureDelegate(
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                viewModelCImpl.getRecentGamesUseCase());
                    case 20:
                        return new PromotionFeatureDelegate(
                                viewModelCImpl.createGetMainPromotionDataTask(),
                                viewModelCImpl.getRemoveMainPromotionTask());
                    case 21:
                        // Unlike the view models, this delegate takes the c.a value from the
                        // application module rather than the b.a value.
                        return new MyGamesFeatureDelegate(
                                viewModelCImpl.getPlayGameHelper(),
                                viewModelCImpl.createMyGamesCardInfoTask(),
                                dagger.hilt.android.internal.modules.c.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)));
                    case 22:
                        // This class has no dependencies, so a new mapper costs only an allocation
                        // per request.
                        return new CurationCardMapper();
                    case 23:
                        return new MultiAdFeatureDelegate(viewModelCImpl.createMultiAdTask());
                    case 24:
                        return new HtmlAdFeatureDelegate(viewModelCImpl.createGetHtmlAdTask());
                    case 25:
                        return new TutorialFeatureDelegate(viewModelCImpl.createGetInlineCueTypeTask());
                    case 26:
                        // Both the b.a and the c.a values from the application module are passed
                        // here, in that order. They are built separately, one call each.
                        return new MainToolbarViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                dagger.hilt.android.internal.modules.c.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                singletonComponent.userProfileUseCase(),
                                viewModelCImpl.getGameLauncherUseCase(),
                                viewModelCImpl.getNotiItemUseCase(),
                                viewModelCImpl.getNewEventsDataUseCase());
                    case 27:
                        // This use case is built from two singleton-held sources and carries no
                        // per-view-model state of its own.
                        return new GetGmpSmaxNotificationsUseCase(
                                (GmpRepository) singletonComponent.gmpDataSourceProvider.get(),
                                (GmpAccountSource) singletonComponent.activeGameRegistryProvider.get());
                    case 28:
                        // This constructor takes 24 arguments in a fixed order. Several come from
                        // the singleton component, so the instances they return live longer than
                        // this view model.
                        return new MainViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.createUpdateGameItemPropertyUseCase(),
                                singletonComponent.updateAppConfigTask(),
                                viewModelCImpl.createAddOrUpdateBookmarkTask(),
                                singletonComponent.strategyAppUseCase(),
                                singletonComponent.addGameItemTask(),
                                (MainLogger) singletonComponent.mainLoggerProvider.get(),
                                viewModelCImpl.getPrefillBookmarkAppListUseCase(),
                                singletonComponent.subscribeGosEventTask(),
                                viewModelCImpl.getMigrationGameMuteTask(),
                                singletonComponent.setAllGameVolumeTask(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                viewModelCImpl.createUpdateUserSignInDataUseCase(),
                                viewModelCImpl.getSendGalaxyStoreNotificationEventUseCase(),
                                singletonComponent.sendGmpEventUseCase(),
                                viewModelCImpl.createCheckUpdateUseCase(),
                                (DataRepository) singletonComponent.dataRepositoryProvider.get(),
                                (UploadPlayTimeLogTask)
                                        singletonComponent.uploadPlayTimeLogTaskProvider.get());
                    case 29:
                        return new MarketingAgreementViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createSetGlobalMarketingAgreeUseCase(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get());
                    case 30:
                        // The coroutine scope comes from the singleton component, so work launched
                        // in it is not tied to this view model's lifetime.
                        return new MyGamesViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                dagger.hilt.android.internal.modules.c.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.getRecentGamesUseCase(),
                                viewModelCImpl.createUpdateInstantHistoryTask(),
                                viewModelCImpl.createGetInstantHistoryTask(),
                                viewModelCImpl.createMyGamesUseCase(),
                                viewModelCImpl.createUpdateGameItemSortingUseCase(),
                                viewModelCImpl.createSetGameItemToTopUseCase(),
                                singletonComponent.pinnedGameItemUseCase(),
                                viewModelCImpl.createSetPinToGameItemUseCase(),
                                viewModelCImpl.createSetUnPinToGameItemUseCase(),
                                viewModelCImpl.getRearrangeLibraryItemUseCase(),
                                viewModelCImpl.getLaunchGameTask(),
                                singletonComponent.setAllGameVolumeTask(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.getRemoveGameItemUseCase(),
                                viewModelCImpl.getLaunchInstantGameTask(),
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                singletonComponent.updateAccountPlayTimeTask(),
                                viewModelCImpl.getPlayGameHelper(),
                                viewModelCImpl.createUpdateGameItemPropertyUseCase(),
                                singletonComponent.createUpdatePackageUninstalledTask(),
                                singletonComponent.deleteInstantHistoryTask(),
                                (kotlinx.coroutines.f0) singletonComponent.coroutineScopeProvider.get());
                    case 31:
                        // The play log task is built fresh by this component, while the settings
                        // repository comes from the singleton component.
                        return new MyLordeBexViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createGetDashboardPlayLogDataTask(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get());
                    case 32:
                        // The Turkey agreement use case is passed before the global one, and
                        // SettingsViewModel in case 38 uses the same order.
                        return new NewsAndOffersViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                viewModelCImpl.createSetTurkeyMarketingAgreeUseCase(),
                                viewModelCImpl.createSetGlobalMarketingAgreeUseCase());
                    case 33:
                        return new NoticeViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getGameLauncherUseCase(),
                                viewModelCImpl.createUpdateNoticeStatusUseCase(),
                                (NetworkStatusSource)
                                        singletonComponent.gameLauncherStateDumpHelperProvider.get());
                    case 34:
                        return new NotificationViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.getOrderedNotiItemListUseCase(),
                                viewModelCImpl.createSetReadNotiItemUseCase(),
                                viewModelCImpl.getRemoveNotiItemUseCase(),
                                viewModelCImpl.getLaunchGameTask());
                    case 35:
                        // PromotionsViewModel mixes the shared GMP notification use case and
                        // repository with per-request SMP and benefit use cases.
                        return new PromotionsViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createGetBenefitItemListUseCase(),
                                viewModelCImpl.createSetPromotionReadUseCase(),
                                viewModelCImpl.createSetBenefitReadUseCase(),
                                (GetGmpSmaxNotificationsUseCase)
                                        viewModelCImpl.gmpSmaxNotificationsUseCaseProvider.get(),
                                viewModelCImpl.getSmpNotificationsUseCase(),
                                viewModelCImpl.getPromotionsUseCase(),
                                singletonComponent.createUpdateGmpNotificationsUseCase(),
                                viewModelCImpl.createUpdateSmpNotificationsUseCase(),
                                (GmpRepository) singletonComponent.gmpDataSourceProvider.get(),
                                (NetworkStatusSource)
                                        singletonComponent.gameLauncherStateDumpHelperProvider.get(),
                                singletonComponent.sendGmpEventUseCase());
                    case 36:
                        return new SettingsAboutViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.createCheckUpdateUseCase(),
                                viewModelCImpl.createGetDbscPnUrlUseCase());
                    case 37:
                        return new SettingsThemeViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get());
                    case 38:
                        return new SettingsViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                viewModelCImpl.createSetTurkeyMarketingAgreeUseCase(),
                                viewModelCImpl.createSetGlobalMarketingAgreeUseCase(),
                                (GetSamsungAccountSignInDataUsecase)
                                        singletonComponent.getSamsungAccountSignInUseCaseProvider.get());
                    case 39:
                        return new SignInAccountViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.createClearPrivateDataUseCase(),
                                (BigData) singletonComponent.provideBigDataProvider.get());
                    case 40:
                        // The Samsung account PN check is read from a singleton provider and cast
                        // at request time.
                        return new StartViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                viewModelCImpl.getUserStatusTask(),
                                (CheckNeedToShowSamsungAccountPnUseCase)
                                        singletonComponent.checkNeedToShowPnUseCaseProvider.get(),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                singletonComponent.serviceProvider(),
                                singletonComponent.locationInfoUseCase());
                    case 41:
                        return new TermsListViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                viewModelCImpl.getPpListUseCase(),
                                viewModelCImpl.getTncListUseCase());
                    case 42:
                        return new UsageDataPermissionDialogFragmentViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                singletonComponent.updateAccountPlayTimeTask());
                    case 43:
                        // Register-user and update-settings tasks are created through the
                        // singleton component. The marketing agreement use case is built by this
                        // component.
                        return new WelcomeViewModel(
                                dagger.hilt.android.internal.modules.b.a(
                                        ApplicationComponentImpl.getHiltModule(singletonComponent)),
                                (FeatureManager) singletonComponent.featureManagerProvider.get(),
                                (SettingRepository)
                                        singletonComponent.providerSettingRepositoryProvider.get(),
                                (WelcomeLogger) singletonComponent.welcomeLoggerProvider.get(),
                                (BigData) singletonComponent.provideBigDataProvider.get(),
                                viewModelCImpl.createSetGlobalMarketingAgreeUseCase(),
                                singletonComponent.createRegisterUserTask(),
                                singletonComponent.locationInfoUseCase(),
                                (AccountSettingService)
                                        singletonComponent.providerAccountSettingServiceProvider.get(),
                                singletonComponent.createUpdateUserSettingsTask());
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
        public dagger.internal.d checkoutHelperFactoryProvider;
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
            checkoutHelperFactoryProvider = dagger.internal.e.a(
                    new ActivitySwitchProvider(singletonComponent, activityRetainedComponent, activityCImpl, 0));
        }
    }
}
