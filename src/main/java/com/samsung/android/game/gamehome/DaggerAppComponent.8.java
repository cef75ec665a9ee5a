package com.samsung.android.game.gamehome;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.samsung.android.game.gamehome.account.setting.AccountSetting;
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
import com.samsung.android.game.gamehome.app.test.dialog.TestInfoDialogFragment;
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.ExtractGameApkUseCase;
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment;
import com.samsung.android.game.gamehome.app.welcome.WelcomeFeatureFlags;
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModelRefs;
import com.samsung.android.game.gamehome.app_domain.usecase.AppSettingsUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.DownloadTncUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.LauncherAppChecker;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbInputStreamRestoreUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.test.GenerateFakeDataUsageItemTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutHelper;
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutServerType;
import com.samsung.android.game.gamehome.data.repository.DataRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository;
import com.samsung.android.game.gamehome.di.SamsungCheckoutHelperFactory;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsFeatureFlag;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsFeatureFlags;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModelClassName;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebFeatureFlag;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModelClassName;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.PageLogger;
import com.samsung.android.game.gamehome.logger.ProfileLogger;
import com.samsung.android.game.gamehome.logger.TrackingLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import com.samsung.android.game.gamehome.logger.UsageLogger;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi;
import com.samsung.android.game.gamehome.settings.respository.SettingsRepository;

import java.util.Map;

/**
 * Abstract holder for the component implementations nested below. Being abstract, it is never
 * instantiated itself; only the nested static classes are.
 */
public abstract class DaggerAppComponent {

    /**
     * Activity-level injector. App-wide bindings are read from singletonComponent, and this object
     * hands itself, together with activityRetainedComponent, to every fragment and view-model
     * builder it creates, so those children share one parent chain.
     */
    public static final class ActivityCImpl extends AppEntryPointsBase {

        /**
         * A field rather than a bare "this" so the same reference can be passed to nested
         * builders; it always equals this.
         */
        public final ActivityCImpl activityCImpl = this;

        /**
         * Not final and not set in the constructor, so it must be assigned before
         * injectMainActivityFields runs, or the get() call there throws NullPointerException.
         */
        public dagger.internal.d checkoutHelperFactory;

        public final ApplicationComponentImpl singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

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
        public void injectBraveFenActivity(BraveFenActivity braveFenActivity) {
        }

        @Override
        public void injectTermsActivity(TermsActivity termsActivity) {
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            injectSettingsActivityFields(settingsActivity);
        }

        @Override
        public void injectInstantDetailActivity(InstantDetailActivity instantDetailActivity) {
        }

        @Override
        public void injectEventActivity(EventActivity eventActivity) {
        }

        @Override
        public void injectMyGamesActivity(MyGamesActivity myGamesActivity) {
        }

        @Override
        public void injectContinuousPlayActivity(ContinuousPlayActivity continuousPlayActivity) {
        }

        @Override
        public void injectCategoryGamesActivity(CategoryGamesActivity categoryGamesActivity) {
        }

        @Override
        public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
            injectEditProfileActivityFields(editProfileActivity);
        }

        @Override
        public void injectLibrarySettingActivity(LibrarySettingActivity librarySettingActivity) {
        }

        @Override
        public void injectGmpWebActivity(GmpWebActivity gmpWebActivity) {
        }

        @Override
        public void injectNotificationListActivity(NotificationListActivity notificationListActivity) {
        }

        @Override
        public void injectGamerProfileSettingsActivity(GamerProfileSettingsActivity gamerProfileSettingsActivity) {
        }

        @Override
        public void injectBookmarkActivity(BookmarkActivity bookmarkActivity) {
            injectBookmarkActivityFields(bookmarkActivity);
        }

        @Override
        public void injectYoutubeListActivity(YoutubeListActivity youtubeListActivity) {
        }

        @Override
        public void injectPromotionsActivity(PromotionsActivity promotionsActivity) {
        }

        @Override
        public void injectProfileActivity(ProfileActivity profileActivity) {
            injectProfileActivityFields(profileActivity);
        }

        @Override
        public void injectYoutubePlayerActivity(YoutubePlayerActivity youtubePlayerActivity) {
        }

        @Override
        public void injectDetailActivity(DetailActivity detailActivity) {
        }

        @Override
        public void injectTestActivity(TestActivity testActivity) {
        }

        @Override
        public void injectNoticeActivity(NoticeActivity noticeActivity) {
        }

        @Override
        public void injectLibraryAddActivity(LibraryAddActivity libraryAddActivity) {
        }

        /**
         * Sets eight fields from providers and factory methods, then returns the same instance so
         * the caller can chain. Each cast is checked only at run time, so a provider yielding
         * another type fails here with ClassCastException rather than at compile time.
         */
        public final MainActivity injectMainActivityFields(MainActivity instance) {
            MainActivityInjection.injectDataRepository(instance, (DataRepository) singletonComponent.dataRepositoryProvider.get());
            MainActivityInjection.injectAppLogger(instance, (AppLogger) singletonComponent.appLoggerProvider.get());
            MainActivityInjection.injectEventLogger(instance, (PageLogger) singletonComponent.pageLoggerProvider.get());
            MainActivityInjection.injectUrecaLogger(instance, (UrecaLogger) singletonComponent.urecaLogger.get());
            MainActivityInjection.injectMainLogger(instance, (MainLogger) singletonComponent.mainLogger.get());
            MainActivityInjection.injectUsageLogger(instance, (UsageLogger) singletonComponent.semSoundAssistantManagerProvider.get());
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
            SettingsActivityFieldInjector.injectUseCase(instance, (AppSettingsUseCase) singletonComponent.appSettingsProvider.get());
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
            BookmarkActivityMembersInjector.injectSettingsRepository(instance, (SettingsRepository) singletonComponent.settingsRepositoryProvider.get());
            return instance;
        }

        public final ProfileActivity injectProfileActivityFields(ProfileActivity instance) {
            ProfileActivityInjector.injectLogger(instance, (ProfileLogger) singletonComponent.loggerProvider.get());
            return instance;
        }

        @Override
        public dagger.hilt.android.internal.builders.c getFragmentComponentBuilder() {
            // A new builder on every call. Passing activityCImpl lets fragment components read
            // activity-scoped bindings as well as the app-wide ones.
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.a_2.c getHiltViewModelFactories() {
            // A fresh ViewModelComponentBuilder is made per call and given the same singleton and
            // retained components, so view models built through it see the same app-wide bindings
            // as this activity.
            return dagger.hilt.android.internal.lifecycle.b.a(getViewModelMap(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
        }

        // Keys of the view models bound in this activity's scope.
        public Map getViewModelMap() {
            // Each key is a view-model class-name constant and each value is the result of that
            // screen's flag method. The flag methods run on every call, so a flag that changes at
            // run time is seen the next time the map is built. The argument 36 equals the number
            // of key/value pairs that follow; adding or removing a pair changes that count.
            return dagger.internal.b.a(ImmutableMap
                    .b(36)
                    .f(com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModelNameHolder.viewModelClassName, BookmarkAddAppFeatureFlags.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModelNameHolder.viewModelClassName, BookmarkAddImageFeatureFlags.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModelClassName.viewModelClassName, BookmarkAddWebFeature.isEnabled())
                    .f(BookmarkListViewModelClassNameHolder.viewModelClassName, BookmarkListFeature.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModelTag.viewModelClassName, BookmarkSelectAppFeature.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayViewModelTag.viewModelClassName, ContinuousPlayFeature.isEnabled())
                    .f(com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModelKey.couponsViewModelName, PromotionsFeatureFlags.isPromotionsEnabled())
                    .f(com.samsung.android.game.gamehome.app.detail.DetailViewModelNameHolder.viewModelClassName, DetailFeatureFlags.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexViewModelTag.viewModelClassName, EachLordeBexFeatureFlag.isEnabled())
                    .f(com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModelTag.viewModelClassName, EditProfileFeatureFlag.isEnabled())
                    .f(ErasePersonalDataViewModelKeysHolder.viewModelClassName, ErasePersonalDataFlags.isEnabled())
                    .f(EventViewModelClassNames.viewModelClassName, EventFlags.isEnabled())
                    .f(GalaxyRankingListViewModelName.viewModelClassName, RankingFeatureFlag.isEnabled())
                    .f(GamerProfileSettingsViewModelTag.viewModelClassName, GamerProfileSettingsFeatureFlag.isEnabled())
                    .f(GamerProfileViewModelKeyConstants.viewModelKey, ProfileAvailability.isAvailable())
                    .f(GmpWebViewModelClassName.gmpWebViewModelClassName, GmpWebFeatureFlag.isEnabled())
                    .f(LibraryAddAppViewModelAlias.className, LibraryAddFeatures.isSupported())
                    .f(ClassNameConstants.className, ClassNameFeatureFlag.alwaysEnabled())
                    .f(MainContentsViewModelNameHolder.className, MainContentsFeatureFlag.alwaysEnabled())
                    .f(MainToolbarViewModelAlias.className, ToolbarFeatures.isSupported())
                    .f(MainViewModelNameHolder.className, MainViewModelFeatureFlag.alwaysEnabled())
                    .f(MarketingAgreementViewModelKeys.viewModelClassName, MarketingAgreementFeature.isEnabled())
                    .f(MyGamesViewModelAlias.className, MyGamesFeatures.isSupported())
                    .f(MyLordeBexViewModelTag.viewModelClassName, MyLordeBexFeatureFlag.isEnabled())
                    .f(NewsAndOffersViewModelKeysHolder.viewModelClassName, NewsAndOffersFlags.isEnabled())
                    .f(NoticeViewModelClassNamesAlt.noticeViewModelClassName, FeatureToggles.isEnabled())
                    .f(NotificationViewModelClassName.className, NotificationFeatureFlags.isEnabled())
                    .f(PromotionsViewModelClassName.promotionsViewModelClassName, PromotionsFeatureFlag.isEnabled())
                    .f(SettingsAboutViewModelKey.viewModelClassName, AboutFeatureFlags.isEnabled())
                    .f(SettingsThemeViewModelName.viewModelClassName, SettingsFeatureFlag.isEnabled())
                    .f(SettingsViewModelName.viewModelClassName, SettingsToggleFlag.isEnabled())
                    .f(SignInViewModelNameConstant.viewModelClassName, AlwaysEnabledFlag.isEnabled())
                    .f(StartViewModelNameConstants.className, StartFeatureToggles.isEnabled())
                    .f(TermsListViewModelClassNameHolder.viewModelClassName, TermsFlags.isEnabled())
                    .f(UsageDataViewModelKeyConstants.viewModelKey, UsageDataAvailability.isAvailable())
                    .f(WelcomeViewModelRefs.viewModelClassName, WelcomeFeatureFlags.isEnabled())
                    .a());
        }

        // Provides the factory that creates a SamsungCheckoutHelper for an activity.
        public static final class CheckoutHelperProvider implements dagger.internal.d {

            /**
             * Only singletonComponent is read by get(); the other references are stored with it.
             */
            public final ApplicationComponentImpl singletonComponent;
            public final ActivityRetainedComponent activityRetainedComponent;
            public final ActivityCImpl activityComponent;
            /**
             * Selects which binding get() serves; 0 is the only value it accepts.
             */
            public final int id;

            public CheckoutHelperProvider(ApplicationComponentImpl argApplicationComponent,
                                          ActivityRetainedComponent argActivityRetainedComponent,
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
                        // setting are fetched at that moment, not when the factory was made.
                        return new SamsungCheckoutHelper(activity, type, singletonComponent.locationInfoUseCase(), (AccountSetting) singletonComponent.accountSettingProvider.get());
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
        public dagger.internal.d categoryViewModelFactory;

        public dagger.internal.d instantDetailViewModelProvider;

        public dagger.internal.d braveFenViewModelProvider;

        public dagger.internal.d fragmentBindingProvider;

        public dagger.internal.d fragmentFactoryProvider;

        /**
         * Typed ApplicationComponentImpl despite its name; all bindings below read through this
         * field are app-wide ones.
         */
        public final ApplicationComponentImpl activityCImpl;

        public final ActivityRetainedComponent activityImpl;

        public final ActivityCImpl activityComponent;

        public FragmentComponentImpl(ApplicationComponentImpl argActivityCImpl,
                                     ActivityRetainedComponent argActivityImpl,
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
        public void injectGameSoundDialog(GameSoundDialogFragment dialog) {
        }

        @Override
        public void injectMyLordeBexFragment(MyLordeBexFragment fragment) {
            injectMyLordeBexFragmentMembers(fragment);
        }

        @Override
        public void injectBraveFenFragment(BraveFenFragment fragment) {
            injectBraveFenFragmentMembers(fragment);
        }

        @Override
        public void injectChangeThemeFragment(ChangeThemeFragment fragment) {
            injectChangeThemeFragmentMembers(fragment);
        }

        @Override
        public void injectNotificationSettingFragment(NotificationSettingFragment fragment) {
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
        public void injectNewLegalWelcomeFragment(NewLegalWelcomeFragment fragment) {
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
            MyGamesFragmentFieldInjector.injectSettingsRepository(instance, (SettingsRepository) activityCImpl.settingsRepositoryProvider.get());
            MyGamesFragmentFieldInjector.injectTracker(instance, (TrackingLogger) activityCImpl.syncOtherDevicesPlayTimeTaskProvider.get());
            MyGamesFragmentFieldInjector.injectMainLogger(instance, (MainLogger) activityCImpl.mainLogger.get());
            MyGamesFragmentFieldInjector.injectUrecaLogger(instance, (UrecaLogger) activityCImpl.urecaLogger.get());
            MyGamesFragmentFieldInjector.injectDataService(instance, activityCImpl.serviceProvider());
            MyGamesFragmentFieldInjector.injectAccountSettings(instance, (AccountSetting) activityCImpl.accountSettingProvider.get());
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
            NotificationListFragmentMembersInjector.injectSettingsRepository(instance, (SettingsRepository) activityCImpl.settingsRepositoryProvider.get());
            NotificationListFragmentMembersInjector.injectBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            return instance;
        }

        /**
         * Sets BigData first, then the consents use case, each from its own app-wide provider.
         */
        public final NotificationPermissionDialog injectNotificationPermissionDialogMembers(NotificationPermissionDialog instance) {
            NotificationPermissionDialogMembersInjector.setBigData(instance, (BigData) activityCImpl.bigDataProvider.get());
            NotificationPermissionDialogMembersInjector.setUpdateGmpConsentsUseCase(instance, (UpdateGmpConsentsUseCase) activityCImpl.gmpNetworkInterceptor.get());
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
        public final TestInfoDialogFragment injectTestDialogMembers(TestInfoDialogFragment instance) {
            DialogFieldSetter.setNetwork(instance, (NetworkManager) activityCImpl.networkManager.get());
            return instance;
        }

        /**
         * Builds a new use case on every call; nothing is cached. Both repositories are fetched
         * when the use case is created, and the package manager comes from
         * providePackageManager(), which runs on each call.
         */
        public AddFakeNotiItemUseCase createAddFakeNotiItemUseCase() {
            return new AddFakeNotiItemUseCase((GameRepository) activityCImpl.gameRepositoryProvider.get(), activityCImpl.providePackageManager(), (NotiRepository) activityCImpl.appUsageTracker.get());
        }

        /**
         * A new instance per call, sharing whatever repository object the provider returns.
         */
        public DeleteAllNotiItemUseCase createDeleteAllNotiItemUseCase() {
            return new DeleteAllNotiItemUseCase((NotiRepository) activityCImpl.appUsageTracker.get());
        }

        /**
         * The first argument is derived from the module returned by
         * ApplicationComponentImpl.getHiltModule for this component; the repository comes from its
         * provider. Both are resolved per call.
         */
        public ExtractGameApkUseCase createExtractGameApkUseCase() {
            return new ExtractGameApkUseCase(dagger.hilt.android.internal.modules.b.a(ApplicationComponentImpl.getHiltModule(activityCImpl)), (GameRepository) activityCImpl.gameRepositoryProvider.get());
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
            return new DownloadTncUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(activityCImpl)), (GameLauncherApi) activityCImpl.gameLauncherApi.get());
        }

        /**
         * Needs only the value derived from the module, with no repositories, and is new on every
         * call.
         */
        public CloudAbInputStreamRestoreUseCase createCloudAbRestoreUseCase() {
            return new CloudAbInputStreamRestoreUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(activityCImpl)));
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
        public void injectInvalidUserAgeDialog(InvalidUserAgeDialogFragment dialog) {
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
        public void injectNotificationPermissionDialog(NotificationPermissionDialog notificationPermissionDialog) {
            injectNotificationPermissionDialogMembers(notificationPermissionDialog);
        }
    }

}
