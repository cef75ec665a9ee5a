/*
 * Records play time through AppDatabase: record hands the map, package names and log times to a
 * generated block run through t_2.k on the database, then reports completion as Unit.
 */
package com.samsung.android.game.gamehome.data.repository.playtime;

import androidx.room.t_2;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class PlayTimeRecordRepository {
    public final AppDatabase appDatabase;

    public PlayTimeRecordRepository(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    public final Object record(LinkedHashMap record, List packageNames, List logTime, Continuation continuation) {
        Object obj = t_2.k(appDatabase, new PlayTimeRecordRepositoryImpl$record$2(record, this, packageNames, logTime, null), continuation);
        // Follows the suspend convention: if the call suspended, the COROUTINE_SUSPENDED marker is
        // passed up; otherwise the result is dropped and Unit is returned.
        return (obj != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : obj;
    }
}
