/*
 * Abstract database type that extends r_2 and adds no members of its own.
 */
package com.samsung.android.game.gamehome.data.db.app;

import androidx.room.r_2;

public abstract class TestDatabase extends r_2 {
}
