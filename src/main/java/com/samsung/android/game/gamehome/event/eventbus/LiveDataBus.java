/*
 * Publishes consumable events by launching one coroutine per post on a scope taken from the
 * process-wide ProcessOwner, and keeps one static subscribers map shared across the process.
 */
package com.samsung.android.game.gamehome.event.eventbus;

import androidx.lifecycle.b_2;

import domain.consumable.ConsumableEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.LinkedHashMap;

import lifecycleowner.ProcessOwner;

public abstract class LiveDataBus {
    public static final LinkedHashMap subscribers = new LinkedHashMap();

    public static final void publishPost(ConsumableEvent post) {
        // Returns at once; the post is handled in the launched block, not on the caller's stack.
        BuildersKt.launch(b_2.d(ProcessOwner.instance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveDataBus$publishPost$1(post, null));
    }
}
