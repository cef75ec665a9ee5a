package app.support;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import events.CancelEvent;
import events.CancelEvent2;


import jz.f_2;

import ly.b_2;

public final class FlowAbortHandler implements f_2 {
    public final int index;

    public FlowAbortHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object a(Object event, b_2 completion) {
        // Only index 25 ignores cancel events; every other index stops the flow on either cancel
        // event type.
        switch (index) {
            case 25:
                // This collector ignores the emitted value.
                return kotlin.Unit.INSTANCE;
            default:
                // Cancel events stop the collection of the flow.
                if (event instanceof CancelEvent || event instanceof CancelEvent2) {
                    // The exception carries this handler, which ties the abort to this collector.
                    throw new AbortFlowException(FlowAbortHandler.this);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
