/*
 * Fills in an activity's fields once its context is available, choosing the work by a numeric id
 * given with the activity at construction. Each instance therefore serves one activity and one
 * branch. Most branches cast the activity to one screen type and set its injected flag. They then
 * reach the app-level component through generatedComponent(), cast to the screen's injector
 * interface and ActivityComponentImpl, and copy provider results into the activity. Many branches
 * only perform those casts and assign nothing, and one branch works on the AppCompat delegate and
 * saved-state registry instead.
 */
package app.init

import androidx.activity.n
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivityInjector
import app.category.CategoryGamesActivityInjector
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayActivityInjector
import com.samsung.android.game.gamehome.app.detail.DetailActivityInjector
import app.di.ActivityComponentImpl
import com.samsung.android.game.gamehome.app.event.EventActivityInjector
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivityInjector
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivityInjector
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivityInjector
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivityInjector
import app.librarysetting.LibrarySettingActivityInjector
import com.samsung.android.game.gamehome.app.MainActivityInjector
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivityInjector
import com.samsung.android.game.gamehome.app.notice.NoticeActivityInjector
import com.samsung.android.game.gamehome.app.notification.NotificationListActivityInjector
import com.samsung.android.game.gamehome.app.oobe.TermsActivityInjector
import com.samsung.android.game.gamehome.app.profile.ProfileActivityInjector
import app.profileedit.EditProfileActivityInjector
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivityInjector
import app.profileviewer.ProfileViewerActivityInjector
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivityInjector
import com.samsung.android.game.gamehome.app.setting.SettingsActivityInjector
import com.samsung.android.game.gamehome.app.test.TestActivityInjector
import app.tracking.BigDataHelper
import app.weblink.ProfileWebLinkViewerActivityInjector
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivityInjector
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivityInjector
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManager
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.app.category.CategoryGamesActivity
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.event.EventActivity
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivity
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivity
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivity
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivity
import com.samsung.android.game.gamehome.app.mygames.addapps.setting.LibrarySettingActivity
import com.samsung.android.game.gamehome.app.notice.NoticeActivity
import com.samsung.android.game.gamehome.app.notification.NotificationListActivity
import com.samsung.android.game.gamehome.app.oobe.TermsActivity
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivity
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import com.samsung.android.game.gamehome.app.test.TestActivity
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.secret.ProfileViewerActivity
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerLogSender
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerLogger
import com.samsung.android.game.gamehome.secret.weblink.ProfileWebLinkViewerActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * Runs once the activity's context is available: injects the dependencies of the activity
 * selected by [injectorId], or restores the AppCompat delegate state for id 6.
 */
class ActivityInjector(val componentContext: AppCompatActivity, val injectorId: Int) : c.b_2 {
    /**
     * The branch is chosen by the injectorId fixed at construction. componentContext must be the
     * activity type that branch casts to, or the cast throws ClassCastException. Ids 0 to 25 have
     * their own branches, and any other id falls to the BraveFenActivity branch.
     */
    override fun a(context: n) {
        // The context argument passed to a() is never read by any branch, so everything comes from
        // componentContext and injectorId.
        when (this.injectorId) {
            0 -> {
                val activity = componentContext as AppLinkWebActivity
                // The flag is set before any provider is read, so a repeated call for the same
                // activity skips the block, and so does a later call after a get() has thrown.
                if (!activity.injected) {
                    activity.injected = true
                    val appComponent =
                        (activity.generatedComponent() as AppLinkWebActivityInjector as ActivityComponentImpl).appComponent
                    activity.linkHandler = appComponent.linkHandlerProvider.get()
                    val appContext = appComponent.contextModule.context
                    val samsungAccountSettingProvider = appComponent.samsungAccountSettingProviderProvider.get()
                    // The account manager is constructed here from the app context and a provider
                    // result, rather than fetched from a provider.
                    activity.accountManager = SamsungAccountManager(appContext, samsungAccountSettingProvider)
                    // This is a second get() call, so whether it returns the same object handed to
                    // the account manager depends on that provider's scope.
                    activity.accountSettingProvider = appComponent.samsungAccountSettingProviderProvider.get()
                }
            }
            1 -> {
                val activity = componentContext as BookmarkActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.settingRepository =
                        (activity.generatedComponent() as BookmarkActivityInjector as ActivityComponentImpl)
                            .appComponent.settingRepositoryProvider.get()
                }
            }
            2 -> {
                val activity = componentContext as ProfileActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.profileLogger =
                        (activity.generatedComponent() as ProfileActivityInjector as ActivityComponentImpl)
                            .appComponent.profileLoggerProvider.get()
                }
            }
            3 -> {
                val activity = componentContext as MyGamesActivity
                if (!activity.injected) {
                    activity.injected = true
                    // The cast result is discarded, yet the cast still runs and throws if the
                    // component does not implement MyGamesActivityInjector; no field is assigned.
                    // Branches 4, 5, 7, 8, 9, 11, 12, 13, 15, 17, 18, 19, 20, 22, 23 and the else
                    // branch follow the same pattern.
                    activity.generatedComponent() as MyGamesActivityInjector
                }
            }
            4 -> {
                val activity = componentContext as LibraryAddActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as LibraryAddActivityInjector
                }
            }
            5 -> {
                val activity = componentContext as LibrarySettingActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as LibrarySettingActivityInjector
                }
            }
            6 -> {
                // This is the only branch with no cast and no injected guard, so it accepts any
                // AppCompatActivity and repeats its three calls on every invocation.
                val activity = componentContext
                val delegate = activity.delegate
                delegate.a()
                // The registry call with the key "androidx:appcompat" is placed between
                // delegate.a() and delegate.d(), and that order is kept as written.
                activity.savedStateRegistry.a("androidx:appcompat")
                delegate.d()
            }
            7 -> {
                val activity = componentContext as YoutubeListActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as YoutubeListActivityInjector
                }
            }
            8 -> {
                val activity = componentContext as YoutubePlayerActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as YoutubePlayerActivityInjector
                }
            }
            9 -> {
                val activity = componentContext as CategoryGamesActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as CategoryGamesActivityInjector
                }
            }
            10 -> {
                val activity = componentContext as EditProfileActivity
                if (!activity.injected) {
                    activity.injected = true
                    // EditProfileActivity stores the bigData provider result directly, while
                    // branch 21 wraps the same provider's result in a BigDataHelper.
                    activity.bigData =
                        (activity.generatedComponent() as EditProfileActivityInjector as ActivityComponentImpl)
                            .appComponent.bigDataProvider.get()
                }
            }
            11 -> {
                val activity = componentContext as ProfileWebLinkViewerActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as ProfileWebLinkViewerActivityInjector
                }
            }
            12 -> {
                val activity = componentContext as ContinuousPlayActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as ContinuousPlayActivityInjector
                }
            }
            13 -> {
                val activity = componentContext as TestActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as TestActivityInjector
                }
            }
            14 -> {
                val activity = componentContext as NoticeActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.noticeLogger =
                        (activity.generatedComponent() as NoticeActivityInjector as ActivityComponentImpl)
                            .appComponent.noticeLoggerProvider.get()
                }
            }
            15 -> {
                val activity = componentContext as DetailActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as DetailActivityInjector
                }
            }
            16 -> {
                val activity = componentContext as NotificationListActivity
                if (!activity.injected) {
                    activity.injected = true
                    // A single component lookup is reused for both fields below instead of
                    // repeating the double cast.
                    val appComponent =
                        (activity.generatedComponent() as NotificationListActivityInjector as ActivityComponentImpl).appComponent
                    activity.notificationLogger = appComponent.notificationLoggerProvider.get()
                    activity.settingRepository = appComponent.settingRepositoryProvider.get()
                }
            }
            17 -> {
                val activity = componentContext as GamerProfileSettingsActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as GamerProfileSettingsActivityInjector
                }
            }
            18 -> {
                val activity = componentContext as TermsActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as TermsActivityInjector
                }
            }
            19 -> {
                val activity = componentContext as PromotionsActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as PromotionsActivityInjector
                }
            }
            20 -> {
                val activity = componentContext as EventActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as EventActivityInjector
                }
            }
            21 -> {
                val activity = componentContext as ProfileViewerActivity
                if (!activity.injected) {
                    activity.injected = true
                    val appComponent =
                        (activity.generatedComponent() as ProfileViewerActivityInjector as ActivityComponentImpl).appComponent
                    // secretApi is fetched before prepareSecretDependencies() runs, and the
                    // account setting provider is read after it; the order is kept as written.
                    activity.secretApi = appComponent.secretApiProvider.get()
                    appComponent.prepareSecretDependencies()
                    activity.accountSettingProvider = appComponent.samsungAccountSettingProviderProvider.get()
                    // A new ProfileViewerLogger is built on each injection from the app context
                    // and a sender wrapping logTransportProvider's result, so it is not a
                    // provider-managed instance.
                    activity.profileViewerLogger = ProfileViewerLogger(
                        appComponent.contextModule.context,
                        ProfileViewerLogSender(appComponent.logTransportProvider.get())
                    )
                    // The helper wraps whatever bigDataProvider returns, giving this screen a
                    // wrapper where other screens hold the raw instance.
                    activity.bigDataHelper = BigDataHelper(appComponent.bigDataProvider.get())
                }
            }
            22 -> {
                val activity = componentContext as GmpWebActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as GmpWebActivityInjector
                }
            }
            23 -> {
                val activity = componentContext as InstantDetailActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as InstantDetailActivityInjector
                }
            }
            24 -> {
                val activity = componentContext as SettingsActivity
                if (!activity.injected) {
                    activity.injected = true
                    val appComponent =
                        (activity.generatedComponent() as SettingsActivityInjector as ActivityComponentImpl).appComponent
                    activity.settingsHelper = appComponent.settingsHelperProvider.get()
                    activity.bigData = appComponent.bigDataProvider.get()
                }
            }
            25 -> {
                val activity = componentContext as MainActivity
                if (!activity.injected) {
                    activity.injected = true
                    // The activity-level component is kept as well as appComponent, because
                    // activityScopedHelper below is the only field in this file drawn from it
                    // rather than from the app component.
                    val activityComponent = activity.generatedComponent() as MainActivityInjector as ActivityComponentImpl
                    val appComponent = activityComponent.appComponent
                    activity.mainRouter = appComponent.mainRouterProvider.get()
                    activity.appLogger = appComponent.appLoggerProvider.get()
                    appComponent.logCollectorProvider.get()
                    activity.mainLogger = appComponent.mainLoggerProvider.get()
                    activity.mainActivityLogger = appComponent.mainActivityLoggerProvider.get()
                    // prepareMainDependencies() runs after the router and three loggers are
                    // assigned and before secretApi, settingRepository, activityScopedHelper and
                    // linkHandler, and that order is kept as written.
                    appComponent.prepareMainDependencies()
                    activity.secretApi = appComponent.secretApiProvider.get()
                    activity.settingRepository = appComponent.settingRepositoryProvider.get()
                    // Unlike every other field here, this one comes from the activity component's
                    // provider.
                    activity.activityScopedHelper = activityComponent.activityScopedHelperProvider.get()
                    activity.linkHandler = appComponent.linkHandlerProvider.get()
                }
            }
            else -> {
                // Any id outside 0 to 25 lands here, for example -1 or 26, so a mistyped id shows
                // up as a ClassCastException on this cast rather than as a skipped branch.
                val activity = componentContext as BraveFenActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.generatedComponent() as BraveFenActivityInjector
                }
            }
        }
    }
}
