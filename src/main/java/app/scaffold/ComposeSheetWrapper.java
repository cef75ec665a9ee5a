/*
 * Keeps the complete argument list of one ScaffoldKt.ScreenScaffold call, built around an
 * ExpandableScreenHolder. It replays that call whenever it is invoked with a Composer and an
 * Integer, returning Unit.INSTANCE. invoke passes the fields in the constructor's order.
 * changedFlags gets bit 1 set before updateChangedFlags, defaultFlags is converted unchanged, and
 * extraFlags is handed over raw.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeSheetWrapper implements Function2 {
    public ComposeSheetWrapper(ExpandableScreenHolder holder, String title, Function0 onDismiss, Modifier modifier, boolean enabled, boolean visible, boolean dismissible, boolean secure, long timeoutMillis, float elevation, float tonalElevation, Function0 onConfirm, boolean selected, kotlin.jvm.functions.Function6 onCancel, kotlin.jvm.functions.Function4 colors, androidx.compose.runtime.internal.a_2 content, int changedFlags, int defaultFlags, int extraFlags) {
        this.holder = holder;
        this.title = title;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.dismissible = dismissible;
        this.secure = secure;
        this.timeoutMillis = timeoutMillis;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.onConfirm = onConfirm;
        this.selected = selected;
        this.onCancel = onCancel;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }
    public final ExpandableScreenHolder holder;
    public final String title;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean enabled, visible, dismissible, secure;
    public final long timeoutMillis;
    public final float elevation, tonalElevation;
    public final Function0 onConfirm;
    /**
     * Primitive boolean, so unlike a Boolean field it can never be null here.
     */
    public final boolean selected;
    /**
     * A six-argument function, unlike the Function0 callbacks onDismiss and onConfirm. It is
     * passed on as is.
     */
    public final kotlin.jvm.functions.Function6 onCancel;
    public final kotlin.jvm.functions.Function4 colors;
    public final androidx.compose.runtime.internal.a_2 content;
    public final int changedFlags, defaultFlags, extraFlags;
    @Override
    public final Object invoke(Object composer, Object realIndex) {
        Composer c = (Composer) composer;
        int v = (Integer) realIndex;
        // Throws NullPointerException for a null composer before ScreenScaffold is reached.
        c.getClass();
        // With changedFlags 2 and defaultFlags 2, updateChangedFlags receives 3 and 2, while
        // extraFlags reaches ScreenScaffold unchanged.
        ScaffoldKt.ScreenScaffold(this.holder, this.title, this.onDismiss, this.modifier, this.enabled, this.visible, this.dismissible, this.secure, this.timeoutMillis, this.elevation, this.tonalElevation, this.onConfirm, this.selected, this.onCancel, this.colors, this.content, c, w0.o_2.updateChangedFlags(this.changedFlags | 1), w0.o_2.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
