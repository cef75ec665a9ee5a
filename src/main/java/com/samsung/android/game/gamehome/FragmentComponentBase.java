/*
 * Collects fragment-level injection into one abstract type. It implements Hilt's FragmentComponent
 * and GeneratedComponent markers, DefaultViewModelFactories.FragmentEntryPoint, and the injector
 * and entry-point interfaces of the fragments and dialog fragments imported above. These cover
 * bookmarks, categories, details, my games, notices, notifications, first-run screens, profile,
 * ranking, settings, sign-in, welcome, test screens and promotions. Hilt reaches fragment members
 * by casting the component to the interface it needs, so a screen whose interface is missing here
 * and from any subclass fails that cast. Being abstract, the class supplies no method bodies; a
 * concrete subclass must implement them all.
 */
package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragmentInjector;
import com.samsung.android.game.gamehome.app.NoNetworkFragmentInjector;
import com.samsung.android.game.gamehome.app.StartFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageConfirmDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebConfirmDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListDeleteDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragmentInjector;
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppInjector;
import com.samsung.android.game.gamehome.app.bookmark.selectType.BookmarkSelectTypeInjector;
import com.samsung.android.game.gamehome.app.category.CategoryFragmentInjector;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragmentInjector;
import com.samsung.android.game.gamehome.app.detail.DetailFragmentInjector;
import com.samsung.android.game.gamehome.app.dialog.AgeDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialogInjector;
import com.samsung.android.game.gamehome.app.event.list.EventFragmentInjector;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragmentInjector;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragmentInjector;
import com.samsung.android.game.gamehome.app.main.MainContentsFragmentInjector;
import com.samsung.android.game.gamehome.app.main.MainFragmentInjector;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentInjector;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragmentInjector;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragmentInjector;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddFragmentInjector;
import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogInjector;
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveMultiGamesDialogInjector;
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveOneGameDialogInjector;
import com.samsung.android.game.gamehome.app.notice.list.NoticeFragmentInjector;
import com.samsung.android.game.gamehome.app.notification.NotificationListFragmentInjector;
import com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingFragmentInjector;
import com.samsung.android.game.gamehome.app.notification.notificationsetting.NotificationSettingPreferenceFragmentInjector;
import com.samsung.android.game.gamehome.app.oobe.error.DeleteCompletedUserDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.oobe.error.DeletingUserDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.oobe.error.InvalidUserAgeDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.oobe.gamesetting.ShowGameAppSettingDialogFragmentInjector;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragmentGeneratedInjector;
import com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragmentGeneratedInjector;
import com.samsung.android.game.gamehome.app.oobe.restrict.LgpdGdprRestrictDialogFragmentGeneratedInjector;
import com.samsung.android.game.gamehome.app.oobe.update.ForceUpdateDialogFragmentGeneratedInjector;
import com.samsung.android.game.gamehome.app.oobe.update.UpdateDialogFragmentGeneratedInjector;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragmentEntryPoint;
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragmentEntryPoint;
import com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragmentEntryPoint;
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragmentInjector;
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragmentInjector;
import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataInjector;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsFragmentInjector;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefInjector;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.SettingsFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.hybrid.HybridFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingPrefFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.permission.PermissionsFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.theme.ChangeThemeFragmentInjector;
import com.samsung.android.game.gamehome.app.setting.theme.ChangeThemePreferenceFragmentInjector;
import com.samsung.android.game.gamehome.app.signin.LeavingConfirmDialogInjector;
import com.samsung.android.game.gamehome.app.signin.LeavingSignInDialogInjector;
import com.samsung.android.game.gamehome.app.signin.SignInAccountInjector;
import com.samsung.android.game.gamehome.app.test.TestServerFragmentInjector;
import com.samsung.android.game.gamehome.app.test.dialog.DialogFragmentInjector;
import com.samsung.android.game.gamehome.app.welcome.LegalWelcomeFragmentInjector;
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragmentInjector;
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragmentInjector;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragmentComponent;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsRemoveDialogComponent;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsFragmentInjector;
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabComponent;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponTabComponent;

/**
 * Every entry after implements must be an interface under Java rules, whatever its suffix:
 * Injector, GeneratedInjector, EntryPoint and Component all play the same role here. Two listed
 * interfaces cannot declare the same method signature with different return types, because one
 * class could not satisfy both. Listing the same interface twice does not compile.
 * FragmentComponent marks this as the fragment-scoped component, built as a child of the activity
 * component in AppEntryPointsBase. FragmentEntryPoint is what lets Hilt build the default
 * ViewModel factory for fragments.
 */
public abstract class FragmentComponentBase implements
        NewUserNetworkErrorFragmentInjector,
        NoNetworkFragmentInjector,
        StartFragmentInjector,
        BookmarkAddAppConfirmDialogFragmentInjector,
        BookmarkAddAppFragmentInjector,
        BookmarkAddImageConfirmDialogFragmentInjector,
        BookmarkAddImageFragmentInjector,
        BookmarkAddWebConfirmDialogFragmentInjector,
        BookmarkAddWebFragmentInjector,
        BookmarkListDeleteDialogFragmentInjector,
        BookmarkListFragmentInjector,
        BookmarkSelectAppInjector,
        BookmarkSelectTypeInjector,
        CategoryFragmentInjector,
        ContinuousPlayFragmentInjector,
        DetailFragmentInjector,
        AgeDialogFragmentInjector,
        NotificationPermissionDialogInjector,
        EventFragmentInjector,
        InstantDetailFragmentInjector,
        BraveFenFragmentInjector,
        MainContentsFragmentInjector,
        MainFragmentInjector,
        YoutubeListFragmentInjector,
        YoutubePlayerFragmentInjector,
        MyGamesFragmentInjector,
        LibraryAddFragmentInjector,
        GameSoundDialogInjector,
        RemoveMultiGamesDialogInjector,
        RemoveOneGameDialogInjector,
        NoticeFragmentInjector,
        NotificationListFragmentInjector,
        NotificationSettingFragmentInjector,
        NotificationSettingPreferenceFragmentInjector,
        DeleteCompletedUserDialogFragmentInjector,
        DeletingUserDialogFragmentInjector,
        InvalidUserAgeDialogFragmentInjector,
        ShowGameAppSettingDialogFragmentInjector,
        MarketingAgreementFragmentGeneratedInjector,
        OverlayPermissionDialogFragmentGeneratedInjector,
        LgpdGdprRestrictDialogFragmentGeneratedInjector,
        ForceUpdateDialogFragmentGeneratedInjector,
        UpdateDialogFragmentGeneratedInjector,
        UsageDataPermissionDialogFragmentEntryPoint,
        GamerProfileFragmentEntryPoint,
        ProfileNoNetworkFragmentEntryPoint,
        EachLordeBexFragmentInjector,
        MyLordeBexFragmentInjector,
        DeletePlayLogDataInjector,
        GamerProfileSettingsFragmentInjector,
        GamerProfileSettingsPrefInjector,
        GalaxyRankingListFragmentInjector,
        SettingsFragmentInjector,
        SettingsPrefFragmentInjector,
        SettingsAboutFragmentInjector,
        HybridFragmentInjector,
        LibraryLocationSettingFragmentInjector,
        LibraryLocationSettingPrefFragmentInjector,
        NewsAndOffersFragmentInjector,
        PermissionsFragmentInjector,
        ErasePersonalDataFragmentInjector,
        ShowGamesPrefFragmentInjector,
        TermsFragmentInjector,
        TermsListFragmentInjector,
        ChangeThemeFragmentInjector,
        ChangeThemePreferenceFragmentInjector,
        LeavingConfirmDialogInjector,
        LeavingSignInDialogInjector,
        SignInAccountInjector,
        TestServerFragmentInjector,
        DialogFragmentInjector,
        LegalWelcomeFragmentInjector,
        WelcomeFragmentInjector,
        TurkiyeWelcomeFragmentInjector,
        CouponsFragmentComponent,
        CouponsRemoveDialogComponent,
        EventsFragmentInjector,
        EventsTabComponent,
        CouponTabComponent,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
