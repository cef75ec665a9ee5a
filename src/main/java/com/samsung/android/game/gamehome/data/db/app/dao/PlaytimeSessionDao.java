/*
 * Standalone suspend interface for lists of PackageForegroundState, with one bulk insert and two
 * ways to clear. deleteAll resumes with a list, while clearStates resumes with Unit.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import java.util.List;

import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaytimeSessionDao {

    Object deleteAll(Continuation<? super List<PackageForegroundState>> continuation);

    Object insertAll(List<PackageForegroundState> list, Continuation<? super Unit> continuation);

    /** Removes every stored foreground state. */
    Object clearStates(Continuation<? super Unit> continuation);
}
