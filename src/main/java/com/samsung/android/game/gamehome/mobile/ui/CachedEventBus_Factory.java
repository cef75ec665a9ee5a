/*
 * Dagger factory for CachedEventBus: a single shared factory instance whose get() builds a new,
 * empty bus on each call.
 */
package com.samsung.android.game.gamehome.mobile.ui;

import dagger.internal.Factory;

public final class CachedEventBus_Factory implements Factory<CachedEventBus> {
  private static final CachedEventBus_Factory INSTANCE = new CachedEventBus_Factory();

  @Override
  public CachedEventBus get() {
    return new CachedEventBus();
  }

  public static Factory<CachedEventBus> create() {
    return INSTANCE;
  }
}
