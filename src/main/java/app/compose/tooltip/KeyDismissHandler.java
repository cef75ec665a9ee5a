/*
 * Implements one Function1 whose behavior is chosen by kind: kind 0 handles key input for a
 * tooltip anchor and returns whether the event was consumed, and any other kind runs a task
 * through a dispatcher. The three Object fields are cast to different types in each branch, so
 * callers must pass them in the order that branch expects.
 */
package app.compose.tooltip;

import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import key.Key;
import key.KeyEvents;
import key.KeyInput;

import kotlin.coroutines.EmptyCoroutineContext;

import runtime.ComposeState;

import scope.Dispatcher;

import work.Task;
import work.TaskRunnable;
import work.TaskRunner;

public final class KeyDismissHandler implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke; only 0 is special, and every other value takes the dispatch
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public KeyDismissHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                KeyEvent rawEvent = ((KeyInput) obj).nativeEvent;
                ComposeState isPersistent = (ComposeState) this.second;
                androidx.compose.material3.d_2 state = (androidx.compose.material3.d_2) this.first;
                if (state.b()) {
                    // Dismiss the visible tooltip when the dismiss key is released.
                    if (KeyEvents.getType(rawEvent) == 2 && Key.matches(KeyEvents.keyOf(rawEvent.getKeyCode()), Key.DISMISS)) {
                        ((ComposeState) this.third).setValue(Boolean.FALSE);
                        state.a();
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
                // When the state's b() is false, the second field's state is reset to false and
                // the event is left unconsumed.
                isPersistent.setValue(Boolean.FALSE);
                return Boolean.FALSE;
            default:
                Task task = (Task) this.third;
                TaskRunner interactionRun = (TaskRunner) this.second;
                Dispatcher dispatcher = (Dispatcher) this.first;
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // Runs the task inline when the dispatcher reports that no dispatch is needed;
                // otherwise it posts the task wrapped in a TaskRunnable.
                if (dispatcher.isDispatchNeeded(emptyCoroutineContext)) {
                    dispatcher.dispatch(emptyCoroutineContext, new TaskRunnable(interactionRun, task, 1));
                } else {
                    interactionRun.runTask(task);
                }
                return Unit.INSTANCE;
        }
    }
}
