/*
 * Events passed to DexPerformanceStateMachine.onEvent; each selects both a transition and the
 * State handler that runs.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine;

public enum EEvent {
    onSuccess,
    onCancel,
    onCheckGos,
    onCheckTune,
    onRestore,
    onSave,
    onSetCustomMode,
    onBack, onStart, onInit,
}
