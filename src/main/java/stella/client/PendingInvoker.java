/*
 * Holds callbacks until a ready state is reached, guarding ready, closed, the pending set and
 * scheduledToken with one lock. When subscribe cannot answer at once, it queues the holder and
 * makes sure one DispatchingLambda, tagged with a fresh token, is handed to the scheduler. Each
 * subscribe returns a Function0 built around this invoker and either the holder or nothing.
 */
package stella.client;

import app.descriptor.DispatchLambda;

import app.dispatch5.DispatchingLambda;

import app.notification.list.DeferredFactory;

import app.support.CallbackDispatcher;

import app.support.LazyProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashSet;

public final class PendingInvoker {
	public final DeferredFactory readyCheck;
	public final DispatchLambda scheduler;
	public final Object lock;
	public final LinkedHashSet<CallbackHolder> pendingCallbacks;

	public boolean ready;
	public boolean closed;
	public Object scheduledToken;

	public PendingInvoker(DeferredFactory readyCheck, DispatchLambda scheduler) {
		this.readyCheck = readyCheck;
		this.scheduler = scheduler;
		this.lock = new Object();
		this.pendingCallbacks = new LinkedHashSet<>();
	}

	// Calls back at once when closed or ready; otherwise queues the callback and schedules a single check.
	public Function0 subscribe(Function1 callback) {
		CallbackHolder holder = new CallbackHolder();
		holder.callback = callback;
		synchronized (lock) {
			// isReady takes the same lock again. Java monitors are reentrant, so this nested call
			// does not block.
			if (closed || isReady()) {
				// The callback runs while the lock is held. It gets false when closed and true
				// when ready.
				callback.invoke(!closed);
				return new LazyProvider(0);
			}
			pendingCallbacks.add(holder);
			// A non-null token means a check is already scheduled, so later subscribers only join
			// the set.
			if (scheduledToken == null) {
				Object token = new Object();
				scheduledToken = token;
				scheduler.invoke(new DispatchingLambda(15, this, token));
			}
		}
		return new CallbackDispatcher(27, this, holder);
	}

	public boolean isReady() {
		synchronized (lock) {
			// Because of short-circuiting, readyCheck is invoked only when the invoker is open and
			// the ready flag is set, and it runs under the lock.
			return !closed && ready && (Boolean) readyCheck.invoke();
		}
	}
}
