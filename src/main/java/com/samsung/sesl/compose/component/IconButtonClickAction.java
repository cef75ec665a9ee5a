package com.samsung.sesl.compose.component;

import coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import lang.Unit;

/**
 * Click handler that launches a coroutine on scope for state, so the click returns without waiting
 * for the coroutine.
 */
public final class IconButtonClickAction implements Function0 {
  public final CoroutineScope scope;
  public final androidx.compose.material3.d_2 state;

  public IconButtonClickAction(CoroutineScope scope, androidx.compose.material3.d_2 state) {
    this.scope = scope;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    IconButtonKt$SeslIconButton$6$1$1$1 action = new IconButtonKt$SeslIconButton$6$1$1$1(state, null);
    CoroutineLauncher.launch(scope, null, null, action, 3);
    return Unit.INSTANCE;
  }
}
