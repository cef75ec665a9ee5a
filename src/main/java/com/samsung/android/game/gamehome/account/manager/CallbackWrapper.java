/*
 * Adapts several unrelated callbacks into one Function1. The kind chosen at construction decides
 * what invoke does: call unregisterCallback on a SaAccountManager, store a boolean, build a g_2
 * with a fresh id, call cancel on the target, or run a Function0. Every branch except kind 2
 * returns Unit.INSTANCE.
 */
package com.samsung.android.game.gamehome.account.manager;

import f2.r_2;

import kotlin.Unit;

import app.handlers.g_2;
import app.handlers.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import w0.f_2;

// Single-argument function object; kind selects which action invoke performs.
public final class CallbackWrapper implements Function1 {
    /**
     * invoke casts this to the type its kind expects, so any other type throws ClassCastException.
     * Only kind 1 tolerates null.
     */
    public Object target;
    public final int kind;

    public CallbackWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Gives kind 1 with no target, so invoke stores nothing and just returns Unit.
     */
    public CallbackWrapper() {
        this.kind = 1;
        this.target = null;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable exception = (Throwable)obj;
                ((SaAccountManager)target).unregisterCallback();
                return Unit.INSTANCE;
            case 1:
                boolean isBlacklist = ((Boolean)obj).booleanValue();
                r_2 events = (r_2)target;

                if (events != null) {
                    events.c = isBlacklist;
                }

                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.snapshots.a_2 observer = (androidx.compose.runtime.snapshots.a_2)obj;
                long id;
                // The id is read and bumped under a lock on m_2.c, so concurrent calls get
                // distinct ids. If m_2.e is 5, this g_2 gets 5 and the next call gets 6.
                synchronized (m_2.c) {
                    id = m_2.e;
                    m_2.e = 1L + id;
                }

                return new g_2(id, observer, (Function1)target);
            case 3:
                exception = (Throwable)obj;
                ((f_2)target).cancel();
                return Unit.INSTANCE;
            default:
                exception = (Throwable)obj;
                ((Function0)target).invoke();
                return Unit.INSTANCE;
        }
    }
}
