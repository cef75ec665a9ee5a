/*
 * Holds the full argument list of one ScaffoldKt.TitledScreenScaffold call and replays it whenever
 * it is invoked with a Composer and an Integer, returning Unit.INSTANCE. The argument order in
 * invoke must match the field order exactly, because many neighbours share a type: four booleans
 * in a row, two float elevations and three Function0 callbacks. A swap among them would still
 * compile. Of the three trailing masks, changedFlags gets bit 1 set before conversion,
 * defaultFlags is converted as is, and extraFlags is passed raw.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeCallWrapper implements Function2 {
    public ComposeCallWrapper(ExpandableScreenConfig sheetState, String title, Function0 onDismiss, Modifier modifier, boolean enabled, boolean visible, boolean checked, boolean dismissible, long timeoutMillis, float elevation, Function0 onConfirm, float tonalElevation, Boolean selected, Function0 onCancel, boolean secure, Function2 content, kotlin.jvm.functions.Function4 colors, androidx.compose.runtime.internal.a_2 slotContent, int changedFlags, int defaultFlags, int extraFlags) {
        this.sheetState = sheetState;
        this.title = title;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.checked = checked;
        this.dismissible = dismissible;
        this.timeoutMillis = timeoutMillis;
        this.elevation = elevation;
        this.onConfirm = onConfirm;
        this.tonalElevation = tonalElevation;
        this.selected = selected;
        this.onCancel = onCancel;
        this.secure = secure;
        this.content = content;
        this.colors = colors;
        this.slotContent = slotContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }
    public final ExpandableScreenConfig sheetState;
    public final String title;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean enabled, visible, checked, dismissible;
    public final long timeoutMillis;
    public final float elevation, tonalElevation;
    public final Function0 onConfirm;
    public final Boolean selected;
    public final Function0 onCancel;
    public final boolean secure;
    public final Function2 content;
    public final kotlin.jvm.functions.Function4 colors;
    public final androidx.compose.runtime.internal.a_2 slotContent;
    /**
     * Three int masks recorded at the first call. invoke handles each one differently, so keep
     * their order when adding parameters.
     */
    public final int changedFlags, defaultFlags, extraFlags;
    @Override
    public final Object invoke(Object composer, Object realIndex) {
        Composer c = (Composer) composer;
        int v = (Integer) realIndex;
        // Throws NullPointerException for a null composer before TitledScreenScaffold is called.
        c.getClass();
        // Example: with changedFlags, defaultFlags and extraFlags all equal to 4,
        // updateChangedFlags receives 5 and 4, and extraFlags reaches TitledScreenScaffold as 4,
        // untouched.
        ScaffoldKt.TitledScreenScaffold(this.sheetState, this.title, this.onDismiss, this.modifier, this.enabled, this.visible, this.checked, this.dismissible, this.timeoutMillis, this.elevation, this.onConfirm, this.tonalElevation, this.selected, this.onCancel, this.secure, this.content, this.colors, this.slotContent, c, w0.o_2.updateChangedFlags(this.changedFlags | 1), w0.o_2.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
