package com.samsung.android.game.gamehome;

/**
 * Declares no members of its own; every method comes from the listed interfaces.
 */
public abstract class ActivityRetainedComponentBase implements
        dagger.hilt.android.components.b,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b.d,
        dagger.hilt.internal.a_2 {
}
