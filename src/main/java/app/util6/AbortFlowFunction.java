package app.util6;

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowFunction implements FlowCollector<Object>
{
	public final int mode;

	public AbortFlowFunction(int i) {
		this.mode = i;
	}

	@Override
	public final Object emit(Object obj, Continuation<? super Unit> continuation) {
		// Both branches act alike. The launch use cases (GameLaunchTask: true, LaunchInstantGameTask:
		// Result.success) emit one value once the launch is done, and their UseCase flow never
		// completes, so that first value ends collection by throwing.
		switch (this.mode) {
			case 0:
				throw new AbortFlowException(this);
			default:
				throw new AbortFlowException(this);
		}
	}
}
