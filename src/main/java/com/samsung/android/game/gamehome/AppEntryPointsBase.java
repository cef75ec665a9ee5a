/*
 * Collects activity-level injection into one abstract type: Hilt's ActivityComponent and
 * GeneratedComponent markers, plus the injector and entry-point interfaces of the activities
 * imported above and the generated injector of AppLinkWebActivity. Hilt reaches activity members
 * by casting the component to the interface it needs. An activity whose interface is implemented
 * neither here nor by a subclass therefore fails that cast and cannot be injected through this
 * component.
 */
package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivityInjector;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivityInjector;
import com.samsung.android.game.gamehome.app.mygames.MyGamesActivityInjector;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileInjector;
import com.samsung.android.game.gamehome.app.profile.ProfileActivityEntryPoint;
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivityInjector;
import com.samsung.android.game.gamehome.app.MainActivityInjector;
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivityInjector;
import com.samsung.android.game.gamehome.app.category.CategoryActivityInjector;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayActivityInjector;
import com.samsung.android.game.gamehome.app.detail.DetailActivityInjector;
import com.samsung.android.game.gamehome.app.event.EventActivityInjector;
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivityInjector;
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivityInjector;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivityInjector;
import com.samsung.android.game.gamehome.app.mygames.addapps.setting.LibrarySettingInjector;
import com.samsung.android.game.gamehome.app.notice.NoticeActivityInjector;
import com.samsung.android.game.gamehome.app.notification.NotificationListActivityInjector;
import com.samsung.android.game.gamehome.app.oobe.TermsActivityInjector;
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivityInjector;
import com.samsung.android.game.gamehome.app.setting.SettingsActivityInjector;
import com.samsung.android.game.gamehome.app.test.TestActivityInjector;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivityInjector;

/**
 * DefaultViewModelFactories.ActivityEntryPoint gives Hilt the default ViewModel factory for
 * activities. FragmentComponentBuilderEntryPoint exposes the builder that creates fragment
 * components as children of this one, so fragments see every binding visible here. As an abstract
 * class it leaves every interface method to a concrete subclass, which must implement all of them
 * for the code to compile.
 */
public abstract class AppEntryPointsBase implements
        MainActivityInjector,
        BookmarkActivityInjector,
        CategoryActivityInjector,
        ContinuousPlayActivityInjector,
        DetailActivityInjector,
        EventActivityInjector,
        InstantDetailActivityInjector,
        BraveFenActivityInjector,
        YoutubeListActivityInjector,
        YoutubePlayerActivityInjector,
        MyGamesActivityInjector,
        LibraryAddActivityInjector,
        LibrarySettingInjector,
        NoticeActivityInjector,
        NotificationListActivityInjector,
        TermsActivityInjector,
        ProfileActivityEntryPoint,
        EditProfileInjector,
        GamerProfileSettingsActivityInjector,
        SettingsActivityInjector,
        TestActivityInjector,
        PromotionsActivityInjector,
        GmpWebActivityInjector,
        com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity_GeneratedInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
