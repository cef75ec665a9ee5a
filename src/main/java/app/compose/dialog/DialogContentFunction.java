package app.compose.dialog;

import kotlin.Unit;
import com.samsung.android.game.gamehome.app.compose.dialog.AppAlertDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.window.DialogProperties;
import functions.BiFunction;
import functions.Supplier2;
import functions.ThreeArgBlock;

import modifier.ComposeModifier;

/**
 * Holds every argument of one AppAlertDialog call so the composer can run that call again. invoke
 * ignores the passed flags and reuses the stored ones.
 */
public final class DialogContentFunction implements BiFunction {
    public final Supplier2 onDismissRequest;
    public final ComposeModifier content;
    public final ThreeArgBlock title;
    public final ThreeArgBlock colors;
    public final ThreeArgBlock shape;
    public final DialogProperties properties;
    public final androidx.compose.runtime.internal.a_2 body;
    public final int changedFlags;
    public final int defaultFlags;

    public DialogContentFunction(Supplier2 onDismissRequest, ComposeModifier modifier, ThreeArgBlock title,
                                 ThreeArgBlock colors, ThreeArgBlock shape,
                                 DialogProperties properties, androidx.compose.runtime.internal.a_2 body, int changedFlags, int defaultFlags) {
        this.onDismissRequest = onDismissRequest;
        content = modifier;
        this.title = title;
        this.colors = colors;
        this.shape = shape;
        this.properties = properties;
        this.body = body;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 set in the changed flags tells the callee to run its body instead of skipping it
        // as unchanged.
        int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
        AppAlertDialogKt.AppAlertDialog(onDismissRequest, content, title, colors, shape,
                properties, body, composer2, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
