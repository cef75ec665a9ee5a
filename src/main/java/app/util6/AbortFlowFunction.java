package app.util6;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import events.CancelEvent;
import events.FlowEvent;
import events.StopEvent;

public final class AbortFlowFunction implements jz.f_2
{
	public final int mode;

	public AbortFlowFunction(int i) {
		this.mode = i;
	}

	@Override
	public final Object a(Object obj, ly.b_2 continuation) {
		// Both branches act alike.
		switch (this.mode) {
			case 0:
				FlowEvent flowEvent = (FlowEvent) obj;
				// Cancel and stop events end collection by throwing. Every other event lets the
				// flow continue.
				if ((flowEvent instanceof CancelEvent) || (flowEvent instanceof StopEvent)) {
					throw new AbortFlowException(this);
				}
				return kotlin.Unit.INSTANCE;
			default:
				FlowEvent flowEvent2 = (FlowEvent) obj;
				if ((flowEvent2 instanceof CancelEvent) || (flowEvent2 instanceof StopEvent)) {
					throw new AbortFlowException(this);
				}
				return kotlin.Unit.INSTANCE;
		}
	}
}
