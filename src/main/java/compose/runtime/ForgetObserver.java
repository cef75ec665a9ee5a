/*
 * Groups other remember observers so they can be exited together. onEnter and onLeave do nothing.
 * onExit walks the holders in toForget in insertion order, taking each wrapped observer out of the
 * shared forgetting set and then calling its onExit. ComposerState.hasInvalidatedScope searches
 * these lists recursively to remove a scope nested inside one.
 */
package compose.runtime;

import compose.core.RememberObserver;
import compose.core.RememberObserverHolder;

import java.util.Set;

import vector.MutableVector;

public final class ForgetObserver implements RememberObserver {

    public final Set forgetting;
    public final MutableVector toForget;

    public ForgetObserver(Set forgetting) {
        this.forgetting = forgetting;
        this.toForget = new MutableVector(new RememberObserverHolder[16]);
    }

    @Override
    public void onEnter() {
        return;
    }

    @Override
    public void onLeave() {
        return;
    }

    @Override
    public void onExit() {
        MutableVector toForget = this.toForget;
        int size = toForget.size;
        int i = 0;
        Object[] list = toForget.content;
        while (true) {
            if (i >= size) {
                return;
            }

            RememberObserverHolder fromForget = (RememberObserverHolder) list[i];
            RememberObserver observer = fromForget.getWrapped();
            // Removal comes before onExit, so an observer whose onExit throws is already out of
            // the set; the holders after it are not exited.
            forgetting.remove(observer);
            observer.onExit();

            i++;
        }
    }
}
