/*
 * Dagger factory for ControllerSupplier: a single shared factory instance whose get() constructs a
 * new ControllerSupplier on every call.
 */
package com.samsung.android.game.gamehome.mobile;

import dagger.internal.Factory;

public final class ControllerSupplier_Factory implements Factory<ControllerSupplier> {
  private static final ControllerSupplier_Factory INSTANCE = new ControllerSupplier_Factory();

  @Override
  public ControllerSupplier get() {
    return new ControllerSupplier();
  }

  public static Factory<ControllerSupplier> create() {
    return INSTANCE;
  }
}
