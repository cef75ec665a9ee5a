/*
 * Click callback that launches a coroutine in the given scope, running a generated suspend block
 * over the stored state, and returns Unit at once without waiting for the block.
 */
package com.samsung.sesl.compose.component;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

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
    // With an empty context and the default start, the block inherits the scope's context and is
    // scheduled immediately.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
    return Unit.INSTANCE;
  }
}
