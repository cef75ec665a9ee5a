/*
 * Builds use-case objects on demand from dependencies held by an AppComponent2. The constructor
 * creates 48 FactoryProvider objects, one for each index from 0 to 47. Each gets the component,
 * this factory and the constant 1, and nine of them (indices 19 to 27) pass through ey.a_2.a
 * before being stored. The create methods read providers and helpers from appComponent at call
 * time and return a new use case on every call. Several of them build on one another, so a single
 * call can produce a small tree of fresh objects.
 */
package app.di;

import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase;

public final class UseCaseFactory implements zx.d_2, dy.a_2 {
  /**
   * This is the source of every dependency the create methods use; they read its provider fields
   * and helper methods on each call rather than caching the results.
   */
  public final AppComponent2 appComponent;

  /**
   * Start of the unwrapped run for indices 0 to 17; the index each FactoryProvider receives is the
   * only argument that tells the stored factories apart.
   */
  public final FactoryProvider factory0;

  public final FactoryProvider factory1;

  public final FactoryProvider factory2;

  public final FactoryProvider factory3;

  public final FactoryProvider factory4;

  public final FactoryProvider factory5;

  public final FactoryProvider factory6;

  public final FactoryProvider factory7;

  public final FactoryProvider factory8;

  public final FactoryProvider factory9;

  public final FactoryProvider factory10;

  public final FactoryProvider factory11;

  public final FactoryProvider factory12;

  public final FactoryProvider factory13;

  public final FactoryProvider factory14;

  public final FactoryProvider factory15;

  public final FactoryProvider factory16;

  public final FactoryProvider factory17;

  /**
   * Indices 19 to 27 are the only ones passed to ey.a_2.a, and these fields hold its ey.c_2 result
   * rather than the raw FactoryProvider.
   */
  public final ey.c_2 provider19;

  public final ey.c_2 provider20;

  public final ey.c_2 provider21;

  public final ey.c_2 provider22;

  public final ey.c_2 provider23;

  public final ey.c_2 provider24;

  public final ey.c_2 provider25;

  public final ey.c_2 provider26;

  public final ey.c_2 provider27;

  /**
   * Index 18 is declared and built after the 19 to 27 group, so the field names follow their
   * index, not their position.
   */
  public final FactoryProvider factory18;

  /**
   * factory29 comes before factory28 in both declaration and construction, but each field still
   * gets the index in its name.
   */
  public final FactoryProvider factory29;

  public final FactoryProvider factory28;

  public final FactoryProvider factory30;

  public final FactoryProvider factory31;

  public final FactoryProvider factory32;

  public final FactoryProvider factory33;

  public final FactoryProvider factory34;

  public final FactoryProvider factory35;

  public final FactoryProvider factory36;

  public final FactoryProvider factory37;

  public final FactoryProvider factory38;

  public final FactoryProvider factory39;

  public final FactoryProvider factory40;

  public final FactoryProvider factory41;

  public final FactoryProvider factory42;

  public final FactoryProvider factory43;

  public final FactoryProvider factory44;

  public final FactoryProvider factory45;

  public final FactoryProvider factory46;

  public final FactoryProvider factory47;

  public UseCaseFactory(AppComponent2 appComponent,
      ServiceComponent serviceComponent) {
    this.appComponent = appComponent;


    // Each FactoryProvider gets appComponent, this factory, its index and the constant 1. They are
    // built in this order: 0 to 17, then 19 to 27, then 18, 29, 28, and finally 30 to 47.
    this.factory0 = new FactoryProvider(appComponent, this, 0, 1);

    this.factory1 = new FactoryProvider(appComponent, this, 1, 1);

    this.factory2 = new FactoryProvider(appComponent, this, 2, 1);

    this.factory3 = new FactoryProvider(appComponent, this, 3, 1);

    this.factory4 = new FactoryProvider(appComponent, this, 4, 1);

    this.factory5 = new FactoryProvider(appComponent, this, 5, 1);

    this.factory6 = new FactoryProvider(appComponent, this, 6, 1);

    this.factory7 = new FactoryProvider(appComponent, this, 7, 1);

    this.factory8 = new FactoryProvider(appComponent, this, 8, 1);

    this.factory9 = new FactoryProvider(appComponent, this, 9, 1);

    this.factory10 = new FactoryProvider(appComponent, this, 10, 1);

    this.factory11 = new FactoryProvider(appComponent, this, 11, 1);

    this.factory12 = new FactoryProvider(appComponent, this, 12, 1);

    this.factory13 = new FactoryProvider(appComponent, this, 13, 1);

    this.factory14 = new FactoryProvider(appComponent, this, 14, 1);

    this.factory15 = new FactoryProvider(appComponent, this, 15, 1);

    this.factory16 = new FactoryProvider(appComponent, this, 16, 1);

    this.factory17 = new FactoryProvider(appComponent, this, 17, 1);

    // The raw FactoryProvider made here is never kept; only the ey.a_2.a result is stored, so
    // indices 19 to 27 can be reached only through provider19 to provider27.
    this.provider19 = ey.a_2.a(new FactoryProvider(appComponent, this, 19, 1));

    this.provider20 = ey.a_2.a(new FactoryProvider(appComponent, this, 20, 1));

    this.provider21 = ey.a_2.a(new FactoryProvider(appComponent, this, 21, 1));

    this.provider22 = ey.a_2.a(new FactoryProvider(appComponent, this, 22, 1));

    this.provider23 = ey.a_2.a(new FactoryProvider(appComponent, this, 23, 1));

    this.provider24 = ey.a_2.a(new FactoryProvider(appComponent, this, 24, 1));

    this.provider25 = ey.a_2.a(new FactoryProvider(appComponent, this, 25, 1));

    this.provider26 = ey.a_2.a(new FactoryProvider(appComponent, this, 26, 1));

    this.provider27 = ey.a_2.a(new FactoryProvider(appComponent, this, 27, 1));

    this.factory18 = new FactoryProvider(appComponent, this, 18, 1);

    this.factory29 = new FactoryProvider(appComponent, this, 29, 1);

    this.factory28 = new FactoryProvider(appComponent, this, 28, 1);

    this.factory30 = new FactoryProvider(appComponent, this, 30, 1);

    this.factory31 = new FactoryProvider(appComponent, this, 31, 1);

    this.factory32 = new FactoryProvider(appComponent, this, 32, 1);

    this.factory33 = new FactoryProvider(appComponent, this, 33, 1);

    this.factory34 = new FactoryProvider(appComponent, this, 34, 1);

    this.factory35 = new FactoryProvider(appComponent, this, 35, 1);

    this.factory36 = new FactoryProvider(appComponent, this, 36, 1);

    this.factory37 = new FactoryProvider(appComponent, this, 37, 1);

    this.factory38 = new FactoryProvider(appComponent, this, 38, 1);

    this.factory39 = new FactoryProvider(appComponent, this, 39, 1);

    this.factory40 = new FactoryProvider(appComponent, this, 40, 1);

    this.factory41 = new FactoryProvider(appComponent, this, 41, 1);

    this.factory42 = new FactoryProvider(appComponent, this, 42, 1);

    this.factory43 = new FactoryProvider(appComponent, this, 43, 1);

    this.factory44 = new FactoryProvider(appComponent, this, 44, 1);

    this.factory45 = new FactoryProvider(appComponent, this, 45, 1);

    this.factory46 = new FactoryProvider(appComponent, this, 46, 1);

    this.factory47 = new FactoryProvider(appComponent, this, 47, 1);
  }

  /**
   * Builds a fresh AddOrUpdateBookmarkUseCase on each call from the current value of
   * analyticsRepositoryProvider.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkUseCase createBookmarkUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkUseCase(appComponent.analyticsRepositoryProvider.get());
  }

  /**
   * Uses the GameHomeUseCases constructor that takes the application context, the update-check API
   * and the settings operations; createGmpUseCase2 builds the same type from a different set of
   * arguments.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases createBookmarkUseCase2() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases(appComponent.contextHolder.context, appComponent.updateCheckApiProvider.get(), appComponent.settingsRepositoryOpsProvider.get());
  }

  /**
   * Mixes provider lookups with createContextHelper(), a component method that is called again on
   * every build.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchUseCase createGameLaunchUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchUseCase(appComponent.contextHolder.context, appComponent.accountSignInProvider.get(), appComponent.createContextHelper(), appComponent.settingsRepositoryOpsProvider.get(), appComponent.accountClientProvider.get());
  }

  /**
   * Builds a MultiSdkUseCase from the holder in holderProvider and the legacy launcher repository,
   * which a component method creates on each call.
   */
  public final com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase createGmpUseCase() {
    return new com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase(appComponent.createLegacyGameLauncherRepository(), appComponent.holderProvider.get());
  }

  /**
   * Returns a GetCouponsUseCase built from the SMP and GMP init use cases, the GMP remote and
   * client, and settingsRepositoryProvider, not the settings-ops provider used elsewhere.
   */
  public final com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase createGmpAuthUseCase() {
    return new com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase(appComponent.initSmpUseCaseProvider.get(), appComponent.initGmpUseCaseProvider.get(), appComponent.gmpRemoteProvider.get(), appComponent.gmpClientProvider.get(), appComponent.settingsRepositoryProvider.get());
  }

  /**
   * Returns a GetPromotionsUseCase built from ten arguments, including both gmpClientProvider and
   * gmpClientProviderB and both settings providers; their order must match the constructor's
   * parameters.
   */
  public final com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase createGmpSyncUseCase() {
    return new com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase(appComponent.contextHolder.context, appComponent.initSmpUseCaseProvider.get(), appComponent.initGmpUseCaseProvider.get(), appComponent.gmpRemoteProvider.get(), appComponent.gmpClientProvider.get(), appComponent.settingsRepositoryOpsProvider.get(), appComponent.initSmaxUseCaseProvider.get(), appComponent.gmpClientProviderB.get(), appComponent.settingsRepositoryProvider.get(), appComponent.featureProvider.get());
  }

  /**
   * The second GameHomeUseCases constructor, taking the context, the game repository and the
   * account client.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases createGmpUseCase2() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases(appComponent.contextHolder.context, appComponent.gameRepositoryProvider.get(), appComponent.accountClientProvider.get());
  }

  /**
   * Nothing is cached, so every caller of this method, including createInstantUseCase and
   * createUsageUseCase, gets its own GameLaunchTask.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask createGameItemUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask(appComponent.contextHolder.context, appComponent.bigDataProvider.get(), appComponent.providePackageManager(), appComponent.createSoundAssistantManager(), appComponent.createGosHelper(), appComponent.settingsRepositoryOpsProvider.get());
  }

  /**
   * Builds on two other create methods, so each call makes a new GameLaunchTask and a new
   * UpdateInstantRecentGamesDataUseCase alongside the account client.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask createInstantUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask(appComponent.contextHolder.context, appComponent.accountClientProvider.get(), createGameItemUseCase(), createGameRepositoryUseCase());
  }

  /**
   * Calls createGameItemUseCase() directly and again through createInstantUseCase(), so one
   * PlayGameHelper holds two separate GameLaunchTask instances: one as its second argument and one
   * inside the LaunchInstantGameTask.
   */
  public final com.samsung.android.game.gamehome.util.PlayGameHelper createUsageUseCase() {
    return new com.samsung.android.game.gamehome.util.PlayGameHelper(appComponent.settingsRepositoryOpsProvider.get(), createGameItemUseCase(), createInstantUseCase());
  }

  /**
   * The trailing 1 is passed unchanged on every call; its meaning is defined by the constructor it
   * goes to.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.GalaxyStoreMarketingUseCase createSettingsUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.GalaxyStoreMarketingUseCase(appComponent.contextHolder.context, appComponent.settingsRepositoryOpsProvider.get(), 1);
  }

  /**
   * Calls gameRepositoryProvider.get() twice, once for the use case and once for the
   * TaggedDelegate, so whether both see the same repository depends on that provider; the legacy
   * repository is wrapped in a new LegacyRepositoryHolder.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase createGameItemListUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase(appComponent.contextHolder.context, appComponent.settingsRepositoryOpsProvider.get(), appComponent.gameRepositoryProvider.get(), new app.consent3.TaggedDelegate(appComponent.gameRepositoryProvider.get(), appComponent.providePackageManager()), new app.prirafen.LegacyRepositoryHolder(appComponent.createLegacyGameLauncherRepository()));
  }

  /**
   * Builds its own UpdateInstantRecentGamesDataUseCase instead of sharing one with
   * createInstantUseCase, and gets its sign-in data preparation from the component.
   */
  public final com.samsung.android.game.gamehome.app_domain.usecase.InstantHistorySyncUseCase createDashboardUseCase() {
    return new com.samsung.android.game.gamehome.app_domain.usecase.InstantHistorySyncUseCase(appComponent.settingsRepositoryOpsProvider.get(), appComponent.accountSignInProvider.get(), appComponent.accountClientProvider.get(), createGameRepositoryUseCase(), appComponent.createPrepareSignInDataUseCase());
  }

  /**
   * Shared building block for createInstantUseCase and createDashboardUseCase; each call reads the
   * game repository, settings operations, account client and package manager afresh.
   */
  public final UpdateInstantRecentGamesDataUseCase createGameRepositoryUseCase() {
    return new UpdateInstantRecentGamesDataUseCase(appComponent.gameRepositoryProvider.get(), appComponent.settingsRepositoryOpsProvider.get(), appComponent.accountClientProvider.get(), appComponent.providePackageManager());
  }
}
