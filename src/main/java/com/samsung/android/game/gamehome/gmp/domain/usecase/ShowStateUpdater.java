/*
 * Marks a record as shown or stamps its show time, then saves the show data on IO. The record is
 * changed on the calling thread first; only then is the updateShowData block launched with the
 * connection callback and the set. Both kinds end in the same launch and differ only in how the
 * record is updated.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import app.bigdata.BigDataRecord;

import app.logging.Forest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;

public final class ShowStateUpdater implements Function0 {
    // 0 marks the record as shown, any other value stores its show time
    public final int kind;
    public final ConnectionCallback item;
    public final BigDataRecord sessionEvents;
    public final Set useCase;

    /**
     * Arguments are crossed: the BigDataRecord, named item, is stored in sessionEvents, and the
     * ConnectionCallback, named sessionEvents, is stored in item.
     */
    public ShowStateUpdater(BigDataRecord item, ConnectionCallback sessionEvents, Set useCase, int kind) {
        this.kind = kind;
        this.sessionEvents = item;
        this.item = sessionEvents;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Set set = this.useCase;
        ConnectionCallback useCase = this.item;
        BigDataRecord record = this.sessionEvents;
        switch (kind) {
            case 0: {
                Forest.debug("onDone " + record);
                record.setShown(true);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetNewEventsDataUseCase$createShowInThisSession$updateShowData$1(useCase, set, null));
                return unit;
            }
            default: {
                Forest.debug("onShow " + record);
                // Show time is wall-clock milliseconds since the epoch, so it can jump if the
                // device clock is changed.
                record.setShowTime(System.currentTimeMillis());
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetNewEventsDataUseCase$createShowInThisSession$updateShowData$1(useCase, set, null));
                return unit;
            }
        }
    }
}
