package com.samsung.android.game.gamehome;

/**
 * GameLauncherAppBase.injectIfNeeded casts the result of generatedComponent() to this type before calling inject.
 */
public interface GameLauncherApplicationInjector {
  /**
   * GameLauncherAppBase calls this once per instance, guarded by its injected flag.
   */
  void inject(GameLauncherApplication GameLauncherApplication);
}
