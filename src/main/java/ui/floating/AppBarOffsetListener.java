/*
 * Implements d_2 by keeping the floating top behaviour and the NoItemBinding passed in. It stores
 * both in final fields and adds no logic of its own.
 */
package ui.floating;

import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout$FloatingTopBehavior;

public final class AppBarOffsetListener implements com.google.android.material.appbar.d_2 {
    public final FloatingTopLayout$FloatingTopBehavior behavior;
    public final NoItemBinding listener;

    public AppBarOffsetListener(FloatingTopLayout$FloatingTopBehavior baseBehavior, NoItemBinding noItemBinding) {
        this.behavior = baseBehavior;
        this.listener = noItemBinding;
    }
}
