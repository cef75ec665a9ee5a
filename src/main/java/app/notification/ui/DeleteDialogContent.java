/*
 * Captures every argument of AppUtils.NotificationAppBar, including a flags value, so that the app
 * bar can be composed later through the two-argument Function2 interface. invoke casts its first
 * argument to Composer, ignores the second, and forwards the captured values in their stored
 * order.
 */
package app.notification.ui;

import app.appbar.FloatingAppBarPolicyState;
import app.util3.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
public final class DeleteDialogContent implements Function2<Object, Object, Object> {
    public final boolean $isLastItem;
    public final Function0<Object> $onDismissRequest;
    public final float $elevation;
    public final boolean $isDeleteMode;
    /**
     * Typed FloatingAppBarPolicyState despite its name. It fills NotificationAppBar's seventh
     * argument, right after $isDeleteMode.
     */
    public final FloatingAppBarPolicyState $containerColor;
    public final Modifier $modifier;
    public final Function0<Object> $onSettingsClick;
    public final Function0<Object> $onClick;
    public final Modifier $titleModifier;
    /**
     * The flags given at construction. invoke uses these instead of its second argument, so every
     * call of one instance passes the same flags.
     */
    public final int $$changed;
    public final Function1<Object, Object> $onResult;

    public DeleteDialogContent(boolean isLastItem, Function0<Object> onDismissRequest, Function0<Object> onSettingsClick, Function0<Object> onClick, float elevation, boolean isDeleteMode, FloatingAppBarPolicyState floatingAppBarPolicyState, Modifier modifier, Modifier titleModifier, Function1<Object, Object> onResult, int changed) {
        this.$isLastItem = isLastItem;
        this.$onDismissRequest = onDismissRequest;
        this.$onSettingsClick = onSettingsClick;
        this.$onClick = onClick;
        this.$elevation = elevation;
        this.$isDeleteMode = isDeleteMode;
        this.$containerColor = floatingAppBarPolicyState;
        this.$modifier = modifier;
        this.$titleModifier = titleModifier;
        this.$onResult = onResult;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Bit 0 is ORed into the stored flags before the update. For example, 6 becomes 7.
        // Arguments must follow NotificationAppBar's parameter order, since the two Function0<Object> and
        // the two Modifier slots can be swapped without a compile error.
        AppUtils.NotificationAppBar($isLastItem, $onDismissRequest, $onSettingsClick, $onClick, $elevation, $isDeleteMode, $containerColor, $modifier, $titleModifier, $onResult, $composer, ChangedFlags.update($$changed | 1));
        // The result carries no data. Callers get Unit.INSTANCE whatever NotificationAppBar did.
        return Unit.INSTANCE;
    }
}
