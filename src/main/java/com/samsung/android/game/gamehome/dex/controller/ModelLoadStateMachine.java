/*
 * Tracks model loading through fixed states driven by BindView, Success, Fail and Retry actions,
 * and notifies a listener on each transition. The first BindView moves to ModelRequestDex. A
 * Success there moves to ModelRequest, and a second Success moves to ModelReady. A Fail in either
 * request state moves to ModelFail, and Retry from ModelFail restarts at ModelRequestDex. An
 * action not allowed in the current state is only logged, and the state stays unchanged.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.util.Log;

class ModelLoadStateMachine {

    private static final String TAG = ModelLoadStateMachine.class.getSimpleName();

    private StateChangeListener mStateChangeListener;
    /**
     * volatile makes each state write visible to other threads reading mState.
     */
    private volatile State mState;

    public ModelLoadStateMachine(StateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
        mState = State.Initial;
    }

    public void processAction(Action action) {
        Log.d(TAG, "processAction: = " + action + ", mState = " + mState);
        switch (mState) {
            case Initial:
                if (action == Action.BindView) {
                    switchState(State.ModelRequestDex);
                } else {
                    wrongState(action);
                }
                break;

            // BindView during either request state is ignored with no listener call, so binding
            // again does not restart loading.
            case ModelRequestDex:
                if (action == Action.Fail) {
                    switchState(State.ModelFail);
                } else if (action == Action.Success) {
                    switchState(State.ModelRequest);
                } else if (action == Action.BindView) {
                    // ignored
                } else {
                    wrongState(action);
                }
                break;

            case ModelRequest:
                if (action == Action.Fail) {
                    switchState(State.ModelFail);
                } else if (action == Action.Success) {
                    switchState(State.ModelReady);
                } else if (action == Action.BindView) {
                    // ignored
                } else {
                    wrongState(action);
                }
                break;

            case ModelReady:
                // BindView in ModelReady or ModelFail re-enters the same state, so the listener
                // hears the current result again for the newly bound view.
                if (action == Action.BindView) {
                    switchState(State.ModelReady);
                } else {
                    wrongState(action);
                }
                break;

            case ModelFail:
                if (action == Action.BindView) {
                    switchState(State.ModelFail);
                } else if (action == Action.Retry) {
                    switchState(State.ModelRequestDex);
                } else {
                    wrongState(action);
                }
                break;

            default:
                wrongState(action);
                break;
        }
    }

    private void switchState(State newState) {
        Log.i(TAG, "switchState: current state = " + mState + ", new = " + newState);
        mState = newState;
        // The listener may be null, and the state still changes.
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(newState);
        }
    }

    /**
     * Invalid actions only log. They throw nothing and leave the state unchanged.
     */
    private void wrongState(Action action) {
        Log.e(TAG, "wrongState: action = " + action + ", mState = " + mState);
    }

    enum State {
        Initial,
        ModelRequestDex,
        ModelRequest,
        ModelReady,
        ModelFail
    }

    enum Action {
        BindView,
        Success,
        Fail,
        Retry
    }

    interface StateChangeListener {
        void onStateChange(State newState);
    }
}
