/*
 * Gathers many host, router and target interfaces on one object tied to an AppComponent2 and a
 * parent AppComponent, and builds game-launch tasks on demand. The constructor registers six
 * FactoryProvider slots, numbered 0 to 5, each given this component as its owner. createUseCase
 * assembles a GameLaunchTask from the app component's context, providers and factory methods, and
 * createInstantUseCase layers an instant-game launch task on top of it. Neither method caches its
 * result, so every call yields new task objects.
 */
package app.di;

import app.support.SupportListener;

import app.support.SupportHost;

import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask;

import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase;

import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask;

import com.samsung.android.game.gamehome.bigdata.BigDataManager;

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl;

import app.flow.switching.SettingsRepositoryOps;

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider;

import navigation.MainNavigator;

import navigation.NavigationRouter;

import navigation.NavigationHost;

import bookmark.BookmarkRouter;

import bookmark.BookmarkHost;

import selection.BookmarkSelector;

import selection.BookmarkActions;

import app.bookmark3.Bookmark3Router;

import app.bookmark3.Bookmark3Host;

import bookmarknav.BookmarkNavTarget;

import bookmarknav.BookmarkNavHost;

import bookmark3.HiltComponentProvider;

import bookmarkedit.Bookmark4Target;

import category.CategoryHost;

import dispatch.DispatchHost;

import detail.DetailHost;

import agedialog.AgeDialogTarget;

import agedialog.AgeDialogHost;

import benefit.BenefitTarget;

import playerui.PlayerComponent;

import instant.InstantHost;

import player.PlayerHost;

import player.PlayerRouter;

import action.ActionHost;

import app.library.addapps.AddAppsHost;

import dialog.DialogTarget;

import dialog.DialogHost;

import dialog.DialogCallback;

import catalog.CatalogTarget;

import catalog.CatalogHost;

import catalog.CatalogCallback;

import click.ClickTarget;

import app.viewmodel.ViewModelTarget;

import activity.ActivityComponentHolder;

import lgpd.LgpdComponentHolder;

import ui.forceupdate.ForceUpdateEntryPoint;

import ui.forceupdate.UpdateEntryPoint;

import usagedata.UsageDataHost;

import flow.FlowHost;

import flow.FlowRouter;

import config.ConfigTarget;

import playlog.PlaylogHost;

import app.profile3.ProfileRouter;

import app.profile3.ProfileHost;

import app.profile3.ProfileCallback;

import app.model.recommend.RecommendHost;

import app.setting.listener.SettingRouter;

import app.setting.listener.SettingHost;

import app.settings.about.AboutHost;

import overview.OverviewTarget;

import base.BaseTarget;

import base.BaseHost;

import content.ContentTarget;

import event.EventTarget;

import ui.setting.SettingUiHost;

import fragment.FragmentHost;

import io.TermsHost;

import io.TermsNavigationTarget;

import entry.HiltHost;

import entry.HiltTarget;

import app.signin.dialog.SignInTarget;

import app.signin.dialog.SignInHost;

import app.signin.dialog.SignInCallback;

import test.TestHost;

import settingsdialog.SettingsDialogHost;

import welcome.WelcomeHost;

import welcome.WelcomeTarget;

import intro.Welcome2Host;

import promotion.PromotionHost;

import promotion.PromotionRouter;

import promotion.PromotionCallback;

import promotion.PromotionNavigator;

import promotion.PromotionListener;

/**
 * Implements every listed interface itself, so a single instance can be handed wherever any of
 * them is needed. The shared state behind all of them is the app and parent references plus the
 * six provider slots.
 */
public final class UseCaseComponent implements MainNavigator, NavigationRouter, NavigationHost, BookmarkRouter, BookmarkHost, BookmarkSelector, BookmarkActions, Bookmark3Router, Bookmark3Host, BookmarkNavTarget, BookmarkNavHost, HiltComponentProvider, Bookmark4Target, CategoryHost, DispatchHost, DetailHost, AgeDialogTarget, AgeDialogHost, BenefitTarget, PlayerComponent, InstantHost, SupportHost, SupportListener, PlayerHost, PlayerRouter, ActionHost, AddAppsHost, DialogTarget, DialogHost, DialogCallback, CatalogTarget, CatalogHost, CatalogCallback, ClickTarget, ViewModelTarget, ActivityComponentHolder, LgpdComponentHolder, ForceUpdateEntryPoint, UpdateEntryPoint, UsageDataHost, FlowHost, FlowRouter, ConfigTarget, PlaylogHost, ProfileRouter, ProfileHost, ProfileCallback, RecommendHost, SettingRouter, SettingHost, AboutHost, OverviewTarget, BaseTarget, BaseHost, ContentTarget, EventTarget, SettingUiHost, FragmentHost, TermsHost, TermsNavigationTarget, HiltHost, HiltTarget, SignInTarget, SignInHost, SignInCallback, TestHost, SettingsDialogHost, WelcomeHost, WelcomeTarget, Welcome2Host, PromotionHost, PromotionRouter, PromotionCallback, PromotionNavigator, PromotionListener, zx.b_2, dy.a_2 {
  public final AppComponent2 app;

  public final AppComponent parent;

  /**
   * lazyProvider to lazyProvider6 hold FactoryProvider slots 0 to 5 in order. lazyProvider holds
   * slot 0, and in each of the others the number in the name is one more than the slot, so
   * lazyProvider4 holds slot 3.
   */
  public final ey.c_2 lazyProvider;

  public final ey.c_2 lazyProvider2;

  public final ey.c_2 lazyProvider3;

  public final ey.c_2 lazyProvider4;

  public final ey.c_2 lazyProvider5;

  public final ey.c_2 lazyProvider6;

  /**
   * The second integer passed to every FactoryProvider is 0; only the first, running from 0 to 5,
   * differs between slots.
   */
  public UseCaseComponent(AppComponent2 app, ServiceComponent serviceComponent, AppComponent appComponent) {
    this.app = app;
    this.parent = appComponent;
    this.lazyProvider = ey.d_2.a(new FactoryProvider(app, this, 0, 0));
    this.lazyProvider2 = ey.d_2.a(new FactoryProvider(app, this, 1, 0));
    this.lazyProvider3 = ey.d_2.a(new FactoryProvider(app, this, 2, 0));
    // Slot 3 alone is wrapped with ey.a_2.a instead of ey.d_2.a. Keep that pairing when moving or
    // renumbering slots.
    this.lazyProvider4 = ey.a_2.a(new FactoryProvider(app, this, 3, 0));
    this.lazyProvider5 = ey.d_2.a(new FactoryProvider(app, this, 4, 0));
    this.lazyProvider6 = ey.d_2.a(new FactoryProvider(app, this, 5, 0));
  }

  /**
   * Builds a new GameLaunchTask on every call. It uses the app context, the BigDataManager and
   * SettingsRepositoryOps taken from providers, and the results of providePackageManager,
   * createSoundAssistantManager and createGosHelper. Both provider results are cast, so a
   * mismatched type fails here with ClassCastException.
   */
  public final GameLaunchTask createUseCase() {
    return new GameLaunchTask(this.app.contextHolder.context, (BigDataManager) this.app.bigDataProvider.get(), this.app.providePackageManager(), this.app.createSoundAssistantManager(), this.app.createGosHelper(), (SettingsRepositoryOps) this.app.appDomainRepositoryProvider.get());
  }

  /**
   * Calls createUseCase, so each instant launch task carries its own newly built GameLaunchTask,
   * plus a new UpdateInstantRecentGamesDataUseCase. The account setting provider is read twice per
   * call, once for the task and once for the recent-games use case. Whether both reads give the
   * same object depends on that provider.
   */
  public final LaunchInstantGameTask createInstantUseCase() {
    return new LaunchInstantGameTask(this.app.contextHolder.context, (SamsungAccountSettingProvider) this.app.accountClientProvider.get(), createUseCase(), new UpdateInstantRecentGamesDataUseCase((GameItemRepositoryImpl) this.app.gameRepositoryProvider.get(), (SettingsRepositoryOps) this.app.appDomainRepositoryProvider.get(), (SamsungAccountSettingProvider) this.app.accountClientProvider.get(), this.app.providePackageManager()));
  }
}
