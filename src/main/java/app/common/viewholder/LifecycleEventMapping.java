/*
 * Holds a table indexed by Lifecycle event ordinal that turns ON_RESUME, ON_PAUSE and ON_DESTROY
 * into switch cases 1, 2 and 3; every other event keeps the default 0.
 */
package app.common.viewholder;

import androidx.lifecycle.Lifecycle$Event;

public abstract class LifecycleEventMapping {
    // Maps lifecycle events to switch case indices.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle$Event.values().length];
        // Each catch lets class setup continue if that constant is absent at runtime.
        try {
            mapping[Lifecycle$Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle$Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle$Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
