package com.samsung.android.game.gamehome;

import dagger.hilt.android.components.e;
import dagger.hilt.android.internal.lifecycle.c;

/**
 * Declares no members of its own; it only joins the three listed interfaces into one type.
 */
public abstract class ViewModelComponentBase implements
        e,
        c.c_2,
        dagger.hilt.internal.a_2 {
}
