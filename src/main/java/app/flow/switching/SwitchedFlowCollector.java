/*
 * Flow that collects upstream through a SettingsFlowTransform wrapping the downstream collector
 * and the settings repository. switchType picks the transform's mode: 0 gives mode 0, 1 gives 1, 2
 * gives 4, and any other value, including a negative one, gives 5.
 */
package app.flow.switching;

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchedFlowCollector implements Flow {

    /**
     * Fixed at construction; it selects the SettingsFlowTransform mode for every collect call.
     */
    public final int switchType;
    public final Flow upstream;
    public final GameLauncherSettingRepositoryImpl repository;

    public SwitchedFlowCollector(Flow flow, GameLauncherSettingRepositoryImpl repo, int switchType) {
        this.switchType = switchType;
        this.upstream = flow;
        this.repository = repo;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (switchType) {
            case 0:
                Object result0 = upstream.collect(new SettingsFlowTransform(flowCollector, repository, 0), continuation);
                // A suspended upstream collection returns the COROUTINE_SUSPENDED marker unchanged
                // so the caller suspends too; any completed result, whatever its value, is
                // reported as Unit.
                if (result0 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result0;
                }
                return Unit.INSTANCE;
            case 1:
                Object result1 = upstream.collect(new SettingsFlowTransform(flowCollector, repository, 1), continuation);
                if (result1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result1;
                }
                return Unit.INSTANCE;
            case 2:
                Object result2 = upstream.collect(new SettingsFlowTransform(flowCollector, repository, 4), continuation);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;
            // Catches every switchType other than 0, 1 and 2, so an unexpected value still
            // collects, using mode 5.
            default:
                Object result3 = upstream.collect(new SettingsFlowTransform(flowCollector, repository, 5), continuation);
                if (result3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result3;
                }
                return Unit.INSTANCE;
        }
    }
}
