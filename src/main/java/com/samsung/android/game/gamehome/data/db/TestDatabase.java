/*
 * Abstract base type with no members of its own, extended by TestDatabase_Impl.
 */
package com.samsung.android.game.gamehome.data.db;

import androidx.room.k0;

public abstract class TestDatabase extends k0 {

}
