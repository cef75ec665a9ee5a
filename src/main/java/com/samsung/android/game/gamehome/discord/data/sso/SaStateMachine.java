/*
 * Tracks pending token and auth requests as a four-state machine driven by handleAction, and
 * reports each change to a weakly held listener. Result and error actions reach the listener
 * before any transition is applied. ERROR always resets to INITIAL. handleAction and transitionTo
 * are both synchronized on the instance, so their calls from different threads run one at a time.
 */
package com.samsung.android.game.gamehome.discord.data.sso;

import java.lang.ref.WeakReference;

public class SaStateMachine {

    public State state = State.INITIAL;
    /**
     * A weak reference keeps the listener collectable; once it is gone, every notification is
     * skipped without error.
     */
    public final WeakReference<StateListener> listener;

    public SaStateMachine(StateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Example: from INITIAL, REQUEST_TOKEN then REQUEST_AUTH reaches REQUEST_TOKEN_AND_AUTH, then
     * READY_AUTH leaves REQUEST_TOKEN, and READY_TOKEN returns to INITIAL. An action with no
     * matching case leaves state unchanged and sends no onStateChanged.
     */
    public synchronized void handleAction(Action action) {
        //Notify the listener of results and errors
        if (action == Action.READY_TOKEN || action == Action.READY_AUTH || action == Action.ERROR) {
            // Called before any transition, so during onActionReceived the state field still holds
            // the old state.
            StateListener observer = listener.get();
            if (observer != null) {
                observer.onActionReceived(action);
            }
        }

        //Handle error
        if (action == Action.ERROR) {
            // An error drops both pending requests at once, whatever the current state.
            transitionTo(State.INITIAL);
            return;
        }

        //Transition function
        switch (state) {
            // READY_TOKEN or READY_AUTH here is still forwarded to the listener but changes
            // nothing.
            case INITIAL:
                if (action == Action.REQUEST_TOKEN) {
                    transitionTo(State.REQUEST_TOKEN);
                } else if (action == Action.REQUEST_AUTH) {
                    transitionTo(State.REQUEST_AUTH);
                }
                break;

            case REQUEST_TOKEN:
                if (action == Action.READY_TOKEN) {
                    transitionTo(State.INITIAL);
                } else if (action == Action.REQUEST_AUTH) {
                    transitionTo(State.REQUEST_TOKEN_AND_AUTH);
                }
                break;

            case REQUEST_AUTH:
                if (action == Action.READY_AUTH) {
                    transitionTo(State.INITIAL);
                } else if (action == Action.REQUEST_TOKEN) {
                    transitionTo(State.REQUEST_TOKEN_AND_AUTH);
                }
                break;

            // Each result clears only its own half and leaves the other request pending.
            case REQUEST_TOKEN_AND_AUTH:
                if (action == Action.READY_AUTH) {
                    transitionTo(State.REQUEST_TOKEN);
                } else if (action == Action.READY_TOKEN) {
                    transitionTo(State.REQUEST_AUTH);
                }
                break;
        }
    }

    /**
     * Notifies even when the new state equals the current one; for example, ERROR while INITIAL
     * still calls onStateChanged(INITIAL).
     */
    public final synchronized void transitionTo(State state) {
        StateListener observer = listener.get();
        // State is assigned before the callback, so a listener that reads state sees the new
        // value.
        this.state = state;
        if (observer != null) {
            observer.onStateChanged(state);
        }
    }

    public enum State {
        INITIAL, REQUEST_TOKEN, REQUEST_AUTH, REQUEST_TOKEN_AND_AUTH;

        public static State[] getAll() {
            return new State[] {INITIAL, REQUEST_TOKEN, REQUEST_AUTH, REQUEST_TOKEN_AND_AUTH};
        }
    }

    public enum Action {
        ERROR, REQUEST_TOKEN, REQUEST_AUTH, READY_TOKEN, READY_AUTH;

        public static Action[] getAll() {
            return new Action[] {ERROR, REQUEST_TOKEN, REQUEST_AUTH, READY_TOKEN, READY_AUTH};
        }
    }

    public interface StateListener {
        public void onStateChanged(SaStateMachine.State state);

        public void onActionReceived(Action action);
    }
}
