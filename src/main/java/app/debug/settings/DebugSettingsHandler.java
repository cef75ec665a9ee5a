/*
 * FlowCollector that applies each emitted value to BigDataLogOverlay's static state and returns
 * Unit without suspending. debugToggle (kind 0) takes Booleans that attach or detach the overlay.
 * debugGroupsSetter (kind 1), and any other kind, takes a List that replaces the overlay's logs
 * before refreshLogText runs.
 */
package app.debug.settings;

import com.samsung.android.game.gamehome.app.test.debug.BigDataLogOverlay;


import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;


public final class DebugSettingsHandler implements FlowCollector {
    public static final DebugSettingsHandler debugToggle = new DebugSettingsHandler(0);
    public static final DebugSettingsHandler debugGroupsSetter = new DebugSettingsHandler(1);
    public final int kind;

    public DebugSettingsHandler(int index) {
        this.kind = index;
    }

    @Override
    public final Object emit(Object element, Continuation continuation) {
        int changed = this.kind;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (changed) {
            default: {
                List logs = (List) element;

                BigDataLogOverlay.logs = logs;
                BigDataLogOverlay.INSTANCE.refreshLogText();

                return unit;
            }
            case 0: {
                // Unboxing means a null element throws NullPointerException. The enabled flag is
                // stored before attach or detach runs, and attach uses whatever activity
                // BigDataLogOverlay holds at that moment.
                boolean enabled = (Boolean) element;

                BigDataLogOverlay.enabled = enabled;

                if (enabled) {
                    BigDataLogOverlay.INSTANCE.attachOverlay(BigDataLogOverlay.activity);
                } else {
                    BigDataLogOverlay.INSTANCE.detachOverlay();
                }
                return unit;
            }
        }
    }
}
