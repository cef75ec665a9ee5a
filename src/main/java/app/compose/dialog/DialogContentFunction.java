/*
 * Replays an AppAlertDialog call with the arguments captured at construction, as a Compose
 * composable lambda taking a Composer and an Integer of changed flags. Each invoke recomputes the
 * changed flags from the stored ones and passes the same onDismissRequest, modifier, three
 * Function3 slots, properties and body back into AppAlertDialog. The instance holds no other
 * state, so repeated calls recompose the same dialog.
 */
package app.compose.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import com.samsung.android.game.gamehome.app.compose.dialog.AppAlertDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class DialogContentFunction implements Function2<Object, Object, Object> {
    public final Function0<Object> onDismissRequest;
    /**
     * Despite its name, this field holds the Modifier given to the constructor, passed to
     * AppAlertDialog in the modifier position.
     */
    public final Modifier content;
    public final Function3 title;
    public final Function3 colors;
    public final Function3 shape;
    public final DialogProperties properties;
    public final androidx.compose.runtime.internal.a_2 body;
    /**
     * Changed flags from the first call, combined again on every invoke; defaultFlags is passed
     * through untouched.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public DialogContentFunction(Function0<Object> onDismissRequest, Modifier modifier, Function3 title,
                                 Function3 colors, Function3 shape,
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
        // The lowest bit is set before updateChangedFlags, so the replayed call gets the stored
        // flags plus that bit, never the value passed in as changed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AppAlertDialogKt.AppAlertDialog(onDismissRequest, content, title, colors, shape,
                properties, body, composer2, updatedFlags, defaultFlags);
        // Function2 must return a value, so Unit.INSTANCE stands in for the composable's empty
        // result.
        return Unit.INSTANCE;
    }
}
