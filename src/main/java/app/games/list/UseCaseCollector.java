/*
 * Builds a Flow whose collection passes the values of handler to a SuspendBranch that also holds
 * the downstream collector and two extra objects. kind decides how handler, callback and runnable
 * are cast and which mode number (2, 3, 5, 6 or 8) the branch receives. The two extra objects are
 * stored untyped, so the same fields serve every pairing, and the casts happen only inside
 * collect.
 */
package app.games.list;

import app.mygames.action.DelegatingFlow;

import app.state.flow.SuspendBranch;

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType;
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUrlUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.ObserveGameDetailUseCase;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class UseCaseCollector implements Flow {
    /**
     * First extra argument for SuspendBranch; its runtime type must match kind.
     */
    public final Object callback;
    /**
     * Second extra argument for SuspendBranch, cast according to kind in the same way.
     */
    public final Object runnable;
    /**
     * Upstream flow; kinds 0 and 2 also cast it to DelegatingFlow and to i before collecting.
     */
    public final Flow handler;
    public final int kind;

    /**
     * Expected types per kind. 0: DelegatingFlow handler, GameLauncherUrlUseCase, TermsType. 1:
     * r_2, Function1<Object, Object>. 2: i handler, GetDashboardDataTask, PeriodType. 3:
     * ObserveGameDetailUseCase, String. Otherwise two Strings. A mismatch fails only when collect
     * runs, not here.
     */
    public UseCaseCollector(Flow flow, Object obj, Object obj2, int index) {
        this.kind = index;
        this.handler = flow;
        this.callback = obj;
        this.runnable = obj2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // A COROUTINE_SUSPENDED result is returned as is so the coroutine can resume; any
                // other completion value is reported as Unit.
                Object urlResult = ((DelegatingFlow) this.handler).collect(new SuspendBranch(collector, (GameLauncherUrlUseCase) this.callback, (TermsType) this.runnable, 2), continuation);
                if (urlResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    urlResult = Unit.INSTANCE;
                }
                return urlResult;
            case 1:
                // Generic parameters are erased, so this cast checks only that runnable is a
                // Function1, not its argument or result types.
                Object roomResult = this.handler.collect(new SuspendBranch(collector, (androidx.room.r_2) this.callback, (Function1<Object, Object>) this.runnable, 3), continuation);
                if (roomResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    roomResult = Unit.INSTANCE;
                }
                return roomResult;
            case 2:
                Object dashboardResult = ((kotlinx.coroutines.flow.i) this.handler).collect(new SuspendBranch(collector, (GetDashboardDataTask) this.callback, (PeriodType) this.runnable, 5), continuation);
                if (dashboardResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    dashboardResult = Unit.INSTANCE;
                }
                return dashboardResult;
            case 3:
                // A null runnable passes the String cast and reaches the branch as null.
                Object detailResult = this.handler.collect(new SuspendBranch(collector, (ObserveGameDetailUseCase) this.callback, (String) this.runnable, 6), continuation);
                if (detailResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    detailResult = Unit.INSTANCE;
                }
                return detailResult;
            default:
                // Every kind other than 0 to 3 is treated as the two-String case, and it throws
                // ClassCastException if either field holds another non-null type.
                Object stringResult = this.handler.collect(new SuspendBranch(collector, (String) this.callback, (String) this.runnable, 8), continuation);
                if (stringResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    stringResult = Unit.INSTANCE;
                }
                return stringResult;
        }
    }
}
