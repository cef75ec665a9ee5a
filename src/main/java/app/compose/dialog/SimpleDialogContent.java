/*
 * Wraps a call to ApplyAlertDialogWindowBlur as a Compose lambda, replaying it with the captured
 * enabled value each time invoke runs.
 */
package app.compose.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import com.samsung.android.game.gamehome.app.compose.dialog.AppAlertDialogKt;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SimpleDialogContent implements Function2<Object, Object, Object> {
    public final boolean enabled;

    public SimpleDialogContent(boolean enabled, int i) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags are derived from the constant 1 alone, so the incoming changed value only has
        // its type checked.
        AppAlertDialogKt.ApplyAlertDialogWindowBlur(enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
