/*
 * Collects stateFlow through a SettingsFlowTransform that wraps the downstream collector and the
 * settings repository. switchType 0, 1 and 2 pick modes 2, 3 and 6, and every other value falls
 * through to mode 7. Each collect call builds a fresh transform instance.
 */
package app.flow.switching;

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Same shape as SwitchedFlowCollector, but collects stateFlow with modes 2, 3, 6 and 7,
 * none shared with that class.
 */
public final class SwitchedStateCollector implements Flow {

    /**
     * Fixed at construction and read once per collect call to choose the mode.
     */
    public final int switchType;
    public final Flow stateFlow;
    public final GameLauncherSettingRepositoryImpl repository;

    public SwitchedStateCollector(Flow stateFlow, GameLauncherSettingRepositoryImpl repo, int switchType) {
        this.switchType = switchType;
        this.stateFlow = stateFlow;
        this.repository = repo;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (switchType) {
            case 0:
                Object result0 = stateFlow.collect(new SettingsFlowTransform(flowCollector, repository, 2), continuation);
                // Passing COROUTINE_SUSPENDED straight back keeps the suspension intact; a
                // completed collection returns Unit regardless of what upstream returned.
                if (result0 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result0;
                }
                return Unit.INSTANCE;
            case 1:
                Object result1 = stateFlow.collect(new SettingsFlowTransform(flowCollector, repository, 3), continuation);
                if (result1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result1;
                }
                return Unit.INSTANCE;
            case 2:
                Object result2 = stateFlow.collect(new SettingsFlowTransform(flowCollector, repository, 6), continuation);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;
            // Reached by any switchType outside 0 to 2, including negative values.
            default:
                Object result3 = stateFlow.collect(new SettingsFlowTransform(flowCollector, repository, 7), continuation);
                if (result3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result3;
                }
                return Unit.INSTANCE;
        }
    }
}
