/*
 * Collects list emissions for a For You feature delegate in one of two ways, chosen by a kind
 * code. Kind 0 ignores the emitted list, rebuilds the delegate's items and hands them, together
 * with null, to the items flow. Any other kind stores the emitted list in the delegate's latest
 * items. Both return Unit without suspending.
 */
package foryou2;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import com.samsung.android.game.gamehome.app.main.foryou.ForYouFeatureDelegate;

public final class ForYouFlowCollector implements FlowCollector {
    public final int kind;
    public final ForYouFeatureDelegate delegate;

    public ForYouFlowCollector(ForYouFeatureDelegate forYouFeatureDelegate, int i) {
        this.kind = i;
        this.delegate = forYouFeatureDelegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                List it = (List) obj;
                ForYouFeatureDelegate forYouFeatureDelegate = this.delegate;
                kotlinx.coroutines.flow.m_2 itemsFlow = forYouFeatureDelegate.itemsFlow;
                // The emitted list is unused on this branch; the items come only from the
                // delegate's buildItems.
                List builtItems = forYouFeatureDelegate.buildItems();
                itemsFlow.m((Object) null, builtItems);
                return Unit.INSTANCE;
            }
            default: {
                List it = (List) obj;
                this.delegate.latestItems.update(it);
                return Unit.INSTANCE;
            }
        }
    }
}
