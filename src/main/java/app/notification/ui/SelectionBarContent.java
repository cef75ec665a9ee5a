/*
 * Defers a call to JsonParser.SelectionBar with a captured count, mode flag, two callbacks and
 * Modifier, exposed as a two-argument function that receives the Composer.
 */
package app.notification.ui;

import app.util2.JsonParser;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
public final class SelectionBarContent implements Function2<Object, Object, Object> {
    public final Modifier $modifier;
    public final int $selectedCount;
    public final boolean $isSelectionMode;
    public final Function0<Object> $onDismiss;
    public final Function1<Object, Object> $onSelectionChanged;

    public SelectionBarContent(int selectedCount, boolean isSelectionMode, Function1<Object, Object> onSelectionChanged, Function0<Object> onDismiss, Modifier modifier, int changed) {
        this.$selectedCount = selectedCount;
        this.$isSelectionMode = isSelectionMode;
        this.$onSelectionChanged = onSelectionChanged;
        this.$onDismiss = onDismiss;
        // Only references are stored, so invoke passes the same values on every call.
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        // The second invoke argument is ignored, and SelectionBar always gets
        // ChangedFlags.update(1), whatever flags the caller supplies.
        JsonParser.SelectionBar(
                $selectedCount,
                $isSelectionMode,
                $onSelectionChanged,
                $onDismiss,
                $modifier,
                $composer,
                ChangedFlags.update(1)
        );
        // Yields Unit.INSTANCE regardless of what SelectionBar did.
        return Unit.INSTANCE;
    }
}
