package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragment;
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
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragmentMembersInjector;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenViewModel;
import com.samsung.android.game.gamehome.app.main.MainContentsFragment;
import com.samsung.android.game.gamehome.app.main.MainFragment;
import com.samsung.android.game.gamehome.app.main.MainContentsFragmentSetters;
import com.samsung.android.game.gamehome.app.main.MainFragmentSetters;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragmentFieldInjector;
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveMultiGamesDialogFragment;
import com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragment;
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager;
import com.samsung.android.game.gamehome.app.oobe.error.DeleteCompletedUserDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragment;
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
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListLogger;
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
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragmentMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsRemoveDialog;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsRemoveDialogMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsEmptyTabFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragmentMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragmentBaseMembers;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragment;
import com.samsung.android.game.gamehome.logger.GameDetailsLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.MiscLogger;
import com.samsung.android.game.gamehome.logger.RcuLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

/**
 * Abstract, so it is never instantiated itself; all the wiring lives in the nested static classes.
 */
public abstract class DaggerAppComponent {

    // Fragment-scoped component: injects members into the app's fragments and dialogs.
    public static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Not final and not assigned in this class. It must be set before
         * injectInstantDetailFragmentMembers runs, or the get() call there throws a
         * NullPointerException.
         */
        public dagger.internal.d instantDetailViewModelProvider;

        /**
         * Despite its name this is an ApplicationComponentImpl, and every binding handed out below
         * is read from it. Read each binding by the type it is cast to, not by the name of the
         * field it comes from.
         */
        public final ApplicationComponentImpl activityCImpl;

        public final ActivityRetainedCImpl activityImpl;

        /**
         * Same rule as instantDetailViewModelProvider: it must be assigned before
         * injectBraveFenFragmentMembers, its only reader here, or get() throws a
         * NullPointerException.
         */
        public dagger.internal.d braveFenViewModelProvider;

        /**
         * Sets the fragment's injectable members and returns the same instance, so a caller can
         * inject and use it in one expression. The Factory comes from this component's own
         * provider; every other value comes from activityCImpl.
         */
        public final InstantDetailFragment injectInstantDetailFragmentMembers (InstantDetailFragment instance) {
            // Whatever playTimeLogger yields must be a GameDetailsLogger. Any other type fails
            // with a ClassCastException when the fragment is injected, not when the component is
            // built.
            InstantDetailFragmentMembersInjector.injectGameDetailsLogger(instance, (GameDetailsLogger)this.activityCImpl.playTimeLogger.get());
            InstantDetailFragmentMembersInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLogger.get());
            InstantDetailFragmentMembersInjector.injectAccountSetting(instance, (AccountSettingService)this.activityCImpl.accountSettingProvider.get());
            InstantDetailFragmentMembersInjector.injectSettingsRepository(instance, (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
            // The provider must yield exactly the nested InstantDetailViewModel.Factory type, or
            // this cast throws.
            InstantDetailFragmentMembersInjector.injectFactory(instance, (InstantDetailViewModel.Factory)this.instantDetailViewModelProvider.get());
            return instance;
        }

        /**
         * Sets only the two loggers. Unlike InstantDetailFragment, DetailFragment gets no account
         * setting, settings repository or factory from here.
         */
        public final DetailFragment injectDetailFragmentMembers (DetailFragment instance) {
            DetailFragmentMembersInjector.setGameDetailsLogger(instance, (GameDetailsLogger)this.activityCImpl.playTimeLogger.get());
            DetailFragmentMembersInjector.setUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLogger.get());
            return instance;
        }

        public final EventFragment injectEventFragmentMembers (EventFragment instance){
            EventFragmentMembersInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * The Factory is read from this component's braveFenViewModelProvider; the four other
         * members come from activityCImpl.
         */
        public final BraveFenFragment injectBraveFenFragmentMembers (BraveFenFragment instance){
            BraveFenFragmentMembersInjector.injectFactory(instance, (BraveFenViewModel.Factory)this.braveFenViewModelProvider.get());
            // The value from eventTracker is injected as the page logger and must be an RcuLogger.
            BraveFenFragmentMembersInjector.injectPageLogger(instance, (RcuLogger)this.activityCImpl.eventTracker.get());
            BraveFenFragmentMembersInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLogger.get());
            BraveFenFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLogger.get());
            BraveFenFragmentMembersInjector.injectAccountSetting(instance, (AccountSettingService)this.activityCImpl.accountSettingProvider.get());
            return instance;
        }

        /**
         * Three of the four values come from fields named for something else. Each must still be
         * an instance of the type it is cast to, or injection throws a ClassCastException.
         */
        public final MainFragment injectMainFragmentMembers (MainFragment instance){
            // appPresetLogger must yield a StartPopupManager.
            MainFragmentSetters.setStartPopupManager(instance, (StartPopupManager)this.activityCImpl.appPresetLogger.get());
            // gameLauncherStateDumpHelper must yield a NetworkStatusSource.
            MainFragmentSetters.setNetworkProvider(instance, (NetworkStatusSource)this.activityCImpl.gameLauncherStateDumpHelper.get());
            // semSoundAssistantManagerProvider must yield a MiscLogger.
            MainFragmentSetters.setEventLogger(instance, (MiscLogger)this.activityCImpl.semSoundAssistantManagerProvider.get());
            MainFragmentSetters.setMainLogger(instance, (MainLogger)this.activityCImpl.mainLogger.get());
            return instance;
        }

        public final MainContentsFragment injectMainContentsFragmentMembers (MainContentsFragment instance){
            MainContentsFragmentSetters.setMainLogger(instance, (MainLogger)this.activityCImpl.mainLogger.get());
            MainContentsFragmentSetters.setUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLogger.get());
            return instance;
        }

        /**
         * The two values are independent reads from activityCImpl. Whether repeated get() calls
         * return one shared instance depends on how those providers are scoped, not on this
         * method.
         */
        public final LibraryLocationSettingPrefFragment injectLibraryLocationSettingPrefFragmentMembers (LibraryLocationSettingPrefFragment instance){
            LibraryLocationSettingPrefFragmentMembers.injectSettingsRepository(instance, (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
            LibraryLocationSettingPrefFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final LibraryLocationSettingFragment injectLibraryLocationSettingFragmentMembers (LibraryLocationSettingFragment instance){
            LibraryLocationSettingFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final LibraryAddAppFragment injectLibraryAddAppFragmentMembers (LibraryAddAppFragment instance){
            LibraryAddAppFragmentFieldInjector.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            LibraryAddAppFragmentFieldInjector.injectSettingsRepository(instance, (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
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
            GamerProfileFragmentInjector.injectUrecaLogger(instance, (UrecaLogger)this.activityCImpl.urecaLogger.get());
            return instance;
        }

        public final ForceUpdateDialogFragment injectForceUpdateDialogFragmentMembers (ForceUpdateDialogFragment instance){
            ForceUpdateDialogFragmentMembersInjector.injectSettingsRepository(instance, (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
            ForceUpdateDialogFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLogger.get());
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
            RankingListFragmentFieldInjector.injectLogger(instance, (GalaxyRankingListLogger)this.activityCImpl.syncPlayTimeByServerDataTaskProvider.get());
            return instance;
        }

        public final HybridTurnOffDialogFragment injectHybridTurnOffDialogFragmentMembers (HybridTurnOffDialogFragment instance){
            HybridFragmentMembers.injectBigData(instance, (BigData)this.activityCImpl.bigDataProvider.get());
            return instance;
        }

        public final MarketingAgreementFragment injectMarketingAgreementFragmentMembers (MarketingAgreementFragment instance){
            MarketingAgreementFragmentMembersInjector.injectSettingsRepository(instance, (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
            MarketingAgreementFragmentMembersInjector.injectMainLogger(instance, (MainLogger)this.activityCImpl.mainLogger.get());
            return instance;
        }

        /**
         * Builds a new LaunchGameTask on every call; nothing is cached in this component. The
         * arguments are positional and must stay in the constructor's parameter order: the value
         * derived from applicationContextModule, BigData, the getIp1GameDetailTask result, the
         * delegate, the helper, then the settings repository.
         */
        public LaunchGameTask launchGameTask() {
            return new LaunchGameTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(this.activityCImpl)),
                    (BigData)this.activityCImpl.bigDataProvider.get(), this.activityCImpl.getIp1GameDetailTask(),
                    this.activityCImpl.launchGameDelegate(), this.activityCImpl.launchGameHelper(),
                    (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
        }

        /**
         * Also new on every call. It calls launchGameTask() and
         * updateInstantRecentGamesDataUseCase() itself, so each instant task gets its own
         * LaunchGameTask and use case instead of sharing them with other callers.
         */
        public LaunchInstantGameTask launchInstantGameTask() {
            // The first argument is built the same way as in launchGameTask().
            return new LaunchInstantGameTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.applicationContextModule(this.activityCImpl)),
                    (AccountSettingService)this.activityCImpl.accountSettingProvider.get(), launchGameTask(), updateInstantRecentGamesDataUseCase());
        }

        /**
         * New on every call. It reads the account setting and the settings repository from the
         * same providers the fragments are injected from.
         */
        public ResetAccountDataUseCase resetAccountDataUseCase() {
            return new ResetAccountDataUseCase((AccountSettingService)this.activityCImpl.accountSettingProvider.get(),
                    (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get());
        }

        /**
         * New on every call. launchInstantGameTask() also invokes it, so one instance is created
         * for each instant task built there.
         */
        public UpdateInstantRecentGamesDataUseCase updateInstantRecentGamesDataUseCase() {
            return new UpdateInstantRecentGamesDataUseCase((GameRepository)this.activityCImpl.gameRepositoryProvider.get(),
                    (SettingRepository)this.activityCImpl.settingsRepositoryProvider.get(),
                    (AccountSettingService)this.activityCImpl.accountSettingProvider.get(), this.activityCImpl.getIp1GameDetailTask());
        }

        /**
         * Each override of FragmentComponentBase hands the fragment to the matching
         * member-injection method. The returned instance is ignored because the members are set on
         * the object passed in.
         */
        @Override
        public void injectLibraryLocationSettingPrefFragment(LibraryLocationSettingPrefFragment fragment) {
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
        public void injectRequestInfoDialogFragment(RequestInfoDialogFragment dialog) {
            injectTestDialogMembers(dialog);
        }

        @Override
        public void injectHybridTurnOffDialogFragment(HybridTurnOffDialogFragment dialog) {
            injectHybridTurnOffDialogFragmentMembers(dialog);
        }

        /**
         * Empty body: RemoveMultiGamesDialogFragment receives nothing from this component.
         */
        @Override
        public void injectRemoveMultiGamesDialogFragment(RemoveMultiGamesDialogFragment fragment) {}

        /**
         * Empty body: LeavingConfirmDialogFragment receives nothing from this component.
         */
        @Override
        public void injectLeavingConfirmDialogFragment(LeavingConfirmDialogFragment fragment) {}

        @Override
        public void injectCouponsFragment(CouponsFragment fragment) {
            injectCouponsFragmentMembers(fragment);
        }

        @Override
        public void injectBookmarkSelectTypeFragment(BookmarkSelectTypeFragment fragment) {
            injectBookmarkSelectTypeFragmentMembers(fragment);
        }

        /**
         * Empty body: BookmarkSelectAppFragment receives nothing here, unlike
         * BookmarkSelectTypeFragment above.
         */
        @Override
        public void injectBookmarkSelectAppFragment(BookmarkSelectAppFragment fragment) {}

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
        public void injectDetailFragment(DetailFragment fragment) {
            injectDetailFragmentMembers(fragment);
        }

        @Override
        public void injectCategoryFragment(CategoryFragment fragment) {
            injectCategoryFragmentMembers(fragment);
        }

        @Override
        public void injectEachLordeBexFragment(EachLordeBexFragment fragment) {
            injectEachLordeBexFragmentMembers(fragment);
        }

        @Override
        public void injectForceUpdateDialogFragment(ForceUpdateDialogFragment fragment) {
            injectForceUpdateDialogFragmentMembers(fragment);
        }

        @Override
        public void injectAgeDialogFragment(AgeDialogFragment fragment) {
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
        public void injectLibraryLocationSettingFragment(LibraryLocationSettingFragment fragment) {
            injectLibraryLocationSettingFragmentMembers(fragment);
        }

        /**
         * Empty body: TurkiyeWelcomeFragment receives nothing from this component.
         */
        @Override
        public void injectTurkiyeWelcomeFragment(TurkiyeWelcomeFragment fragment) {}

        @Override
        public void injectShowGamesPrefFragment(ShowGamesPrefFragment fragment) {
            injectShowGamesPrefFragmentMembers(fragment);
        }

        @Override
        public void injectGamerProfileFragment(GamerProfileFragment fragment) {
            injectGamerProfileFragmentMembers(fragment);
        }

        @Override
        public void injectContinuousPlayFragment(ContinuousPlayFragment fragment) {
            injectContinuousPlayFragmentMembers(fragment);
        }

        /**
         * Empty body: WelcomeFragment receives nothing from this component.
         */
        @Override
        public void injectWelcomeFragment(WelcomeFragment fragment) {}

        @Override
        public void injectMyGamesFragment(MyGamesFragment fragment) {
            injectMyGamesFragmentMembers(fragment);
        }

        @Override
        public void injectUsageDataPermissionDialogFragment(UsageDataPermissionDialogFragment fragment) {
            injectUsageDataPermissionDialogFragmentMembers(fragment);
        }

        /**
         * Empty body: LeavingSignInDialogFragment receives nothing from this component.
         */
        @Override
        public void injectLeavingSignInDialogFragment(LeavingSignInDialogFragment fragment) {}

        @Override
        public void injectLibraryAddAppFragment(LibraryAddAppFragment fragment) {
            injectLibraryAddAppFragmentMembers(fragment);
        }

        @Override
        public void injectDeletePlayLogDataDialogFragment(DeletePlayLogDataDialogFragment fragment) {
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
        public void injectNotificationSettingPreferenceFragment(NotificationSettingPreferenceFragment fragment) {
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
        public static final class SwitchingProvider implements dagger.internal.d {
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
        }

    }
}
