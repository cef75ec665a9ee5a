/*
 * Drives the DeX performance flow as a table-driven state machine over EPerformanceState and
 * EEvent. The constructor creates one State object per enum value, gives every one the same
 * listener, and builds a table for each state that maps an event to the next state. onEvent first
 * moves current through that table and then calls the handler matching the event on the state just
 * entered, passing data along. An event with no entry for the current state logs an error and
 * lands on READY, which is also where the machine starts.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.BackPressed;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.CheckGos;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.CheckTune;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.GetCommonPerformance;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.GetEachGamePerformance;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.Open;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.Ready;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.Restore;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.Save;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.SetCustomMode;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.Start;
import com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state.State;

import java.util.EnumMap;

public class DexPerformanceStateMachine {

    // region Enum

    public enum EPerformanceState {
        READY,
        GET_COMMON_PERFORMANCE,
        GET_EACH_GAME_PERFORMANCE,
        RESTORE,
        SAVE,
        BACK_PRESSED,
        SET_CUSTOM_MODE,
        CHECK_GOS,
        CHECK_TUNE,
        OPEN,
        START,
    }

    // endregion

    // region Constructor

    public DexPerformanceStateMachine(State.IStateListener stateMachineListener) {
        // All eleven states get both a State object and a transition table here, so the lookup in
        // next always finds a table. The call order does not matter because each init method
        // writes only its own keys.
        initReady(stateMachineListener);
        initGetCommonPerformance(stateMachineListener);
        initGetEachGamePerformance(stateMachineListener);
        initCheckGOS(stateMachineListener);
        initCheckTune(stateMachineListener);
        iniSaveState(stateMachineListener);
        initRestoreState(stateMachineListener);
        initBackPressed(stateMachineListener);
        initOpen(stateMachineListener);
        initSetCustomMode(stateMachineListener);
        initStart(stateMachineListener);
    }

    private void initOpen(State.IStateListener stateMachineListener) {
        Open state = new Open();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.OPEN, state);

        // OPEN moves on to GET_COMMON_PERFORMANCE whether its step succeeds or is cancelled; only
        // onBack leaves for BACK_PRESSED.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.GET_COMMON_PERFORMANCE);
        map.put(EEvent.onCancel, EPerformanceState.GET_COMMON_PERFORMANCE);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);

        transition.put(EPerformanceState.OPEN, map);
    }

    private void initSetCustomMode(State.IStateListener stateMachineListener) {
        SetCustomMode state = new SetCustomMode();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.SET_CUSTOM_MODE, state);

        // A cancelled custom mode returns to READY, success continues to per-game performance, and
        // onRestore goes to RESTORE.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.GET_EACH_GAME_PERFORMANCE);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onRestore, EPerformanceState.RESTORE);

        transition.put(EPerformanceState.SET_CUSTOM_MODE, map);
    }

    private void initRestoreState(State.IStateListener stateMachineListener) {
        Restore state = new Restore();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.RESTORE, state);

        // RESTORE accepts only onBack. Any other event here, for example onSuccess, takes the null
        // fallback in next, lands on READY with an error log, and then Ready.onSuccess(data) runs.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);

        transition.put(EPerformanceState.RESTORE, map);
    }

    private void iniSaveState(State.IStateListener stateMachineListener) {
        Save state = new Save();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.SAVE, state);

        // Success and cancel both end in READY, so a save never leads straight into another fetch.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.READY);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);
        transition.put(EPerformanceState.SAVE, map);
    }

    private void initBackPressed(State.IStateListener stateMachineListener) {
        BackPressed state = new BackPressed();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.BACK_PRESSED, state);

        // BACK_PRESSED can restart the flow: onInit reopens through OPEN and onStart goes to
        // START. A repeated onBack stays in BACK_PRESSED and calls onBackPressed on the same
        // object again.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.READY);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);
        map.put(EEvent.onInit, EPerformanceState.OPEN);
        map.put(EEvent.onStart, EPerformanceState.START);

        transition.put(EPerformanceState.BACK_PRESSED, map);
    }

    private void initCheckTune(State.IStateListener stateMachineListener) {
        CheckTune state = new CheckTune();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.CHECK_TUNE, state);

        // Here onBack returns straight to READY instead of BACK_PRESSED. There is no onCancel
        // entry, so a cancel also reaches READY, but through the error fallback.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSetCustomMode, EPerformanceState.SET_CUSTOM_MODE);
        map.put(EEvent.onSuccess, EPerformanceState.GET_EACH_GAME_PERFORMANCE);
        map.put(EEvent.onBack, EPerformanceState.READY);

        transition.put(EPerformanceState.CHECK_TUNE, map);
    }

    private void initCheckGOS(State.IStateListener stateMachineListener) {
        CheckGos state = new CheckGos();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.CHECK_GOS, state);

        // CHECK_GOS can hand over to CHECK_TUNE or to SET_CUSTOM_MODE, or skip both and go to
        // per-game performance on success.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onCheckTune, EPerformanceState.CHECK_TUNE);
        map.put(EEvent.onSetCustomMode, EPerformanceState.SET_CUSTOM_MODE);
        map.put(EEvent.onSuccess, EPerformanceState.GET_EACH_GAME_PERFORMANCE);
        map.put(EEvent.onBack, EPerformanceState.READY);

        transition.put(EPerformanceState.CHECK_GOS, map);
    }

    private void initGetCommonPerformance(State.IStateListener stateMachineListener) {
        GetCommonPerformance state = new GetCommonPerformance();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.GET_COMMON_PERFORMANCE, state);

        // Common performance either branches to CHECK_GOS first or, on success, goes directly to
        // GET_EACH_GAME_PERFORMANCE.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onCheckGos, EPerformanceState.CHECK_GOS);
        map.put(EEvent.onSuccess, EPerformanceState.GET_EACH_GAME_PERFORMANCE);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);

        transition.put(EPerformanceState.GET_COMMON_PERFORMANCE, map);
    }

    private void initGetEachGamePerformance(State.IStateListener stateMachineListener) {
        GetEachGamePerformance state = new GetEachGamePerformance();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.GET_EACH_GAME_PERFORMANCE, state);

        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.READY);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onRestore, EPerformanceState.RESTORE);
        map.put(EEvent.onBack, EPerformanceState.BACK_PRESSED);

        transition.put(EPerformanceState.GET_EACH_GAME_PERFORMANCE, map);
    }

    private void initReady(State.IStateListener stateMachineListener) {
        Ready state = new Ready();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.READY, state);

        // READY is the entry point. onInit followed by two onSuccess events walks READY to
        // GET_COMMON_PERFORMANCE to GET_EACH_GAME_PERFORMANCE and back to READY. onBack keeps it
        // in READY. onSuccess and onCancel have no entry, so they also end in READY but log an
        // error.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onInit, EPerformanceState.GET_COMMON_PERFORMANCE);
        map.put(EEvent.onCheckGos, EPerformanceState.CHECK_GOS);
        map.put(EEvent.onRestore, EPerformanceState.RESTORE);
        map.put(EEvent.onSave, EPerformanceState.SAVE);
        map.put(EEvent.onBack, EPerformanceState.READY);
        map.put(EEvent.onStart, EPerformanceState.START);

        transition.put(EPerformanceState.READY, map);
    }


    private void initStart(State.IStateListener stateMachineListener) {
        Start state = new Start();
        state.setListener(stateMachineListener);

        states.put(EPerformanceState.START, state);

        // START has no onBack entry, so a back event here falls back to READY through the error
        // path in next rather than reaching BACK_PRESSED.
        EnumMap<EEvent, EPerformanceState> map = new EnumMap<>(EEvent.class);
        map.put(EEvent.onSuccess, EPerformanceState.READY);
        map.put(EEvent.onCancel, EPerformanceState.READY);
        map.put(EEvent.onRestore, EPerformanceState.RESTORE);

        transition.put(EPerformanceState.START, map);
    }

    // endregion

    // region PUBLIC Methods

    public void onEvent(EEvent event, Object data) {
        // The transition happens before dispatch, so the handler called below belongs to the state
        // being entered, not the one the event came from. For example, in READY, onSave switches
        // current to SAVE and then calls onSave(data) on the Save object.
        next(event);
        // Never null: states holds every enum value, and next never leaves current null.
        State state = states.get(current);

        switch (event) {
            // Only onSuccess, onSave, onRestore and onStart forward data; the other events drop
            // it.
            case onSuccess:
                state.onSuccess(data);
                break;
            case onCancel:
                state.onCancel();
                break;
            case onSave:
                state.onSave(data);
                break;
            case onRestore:
                state.onRestore(data);
                break;
            case onInit:
                state.onInit();
                break;
            case onCheckTune:
                state.onCheckTune();
                break;
            case onCheckGos:
                state.onCheckGOS();
                break;
            case onSetCustomMode:
                state.onSetCustomMode();
                break;
            case onBack:
                state.onBackPressed();
                break;
            case onStart:
                state.onStart(data);
                break;
            default:
                LogUtil.e("onEvent: ", new IllegalStateException());
                break;
        }
    }

    /**
     * Returns the state after the latest transition, including a READY that was reached through
     * the fallback.
     */
    public EPerformanceState getState() {
        return current;
    }

    /**
     * Turns on the per-transition debug log in next; it is off until this is called with true.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * These checks read current, so they report the state entered by the most recent onEvent call.
     */
    public boolean isGetEachGame() {
        return getState() == EPerformanceState.GET_EACH_GAME_PERFORMANCE;

    }

    public boolean isSetCustomMode() {
        return getState() == EPerformanceState.SET_CUSTOM_MODE;

    }

    public boolean isSave() {
        return getState() == EPerformanceState.SAVE;
    }

    public boolean isGetCommonPerformance() {
        return getState() == EPerformanceState.GET_COMMON_PERFORMANCE;
    }

    // endregion

    // region Private

    private EPerformanceState current = EPerformanceState.READY;
    /**
     * One State object per value, reused on every visit, so whatever a State keeps between calls
     * survives leaving and re-entering it.
     */
    private final EnumMap<EPerformanceState, State> states = new EnumMap<>(EPerformanceState.class);
    /**
     * Per-state table of event to next state. An event missing from a state's table makes the
     * lookup return null.
     */
    private final EnumMap<EPerformanceState, EnumMap<EEvent, EPerformanceState>> transition
            = new EnumMap<>(EPerformanceState.class);


    private boolean isDebug;

    private void next(EEvent msg) {
        EPerformanceState old = current;
        // Replaces current before any check, so the previous state is kept in old only for the log
        // line.
        current = transition.get(current).get(msg);

        // The debug line is written before the fallback, so an unmapped event logs null as the new
        // state.
        if (isDebug) {
            LogUtil.d("onEvent: state: " + old + "\t>>\t" + current + "; event: " + msg);
        }

        // an event without a transition falls back to READY
        if (current == null) {
            LogUtil.e("next: ", new IllegalStateException());
            current = EPerformanceState.READY;
        }
    }

    // endregion
}
