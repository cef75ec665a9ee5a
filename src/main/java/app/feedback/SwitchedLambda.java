/*
 * A composable replay callback with two modes: each constructor records its arguments and fixes
 * mode, 0 for the checkbox form and 1 for the app-bar form. The Object slots arg0 to arg5 are
 * shared between the modes and cast back in invoke. strokeWidth, enabled, modifier and changed are
 * typed and used by both modes. invoke checks that the second argument is an Integer, derives
 * flags with updateChangedFlags(changed | 1), and forwards everything with the Composer to a_2.c
 * or AppBarComposables.FloatingAppBar.
 */
package app.feedback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.state.ToggleableState;

import app.appbar.AppBarComposables;
import app.appbar.AppBarOffsetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.functions.ContentSlot;
import kotlin.jvm.functions.Function0;
import app.graphics.ColorValue;
import app.lazylist.Scrollable;
import app.modifier.ComposeModifier;
import androidx.compose.runtime.Composer;
import app.state.AppBarState;
import com.samsung.android.game.gamehome.sesl.compose.appbar.FloatingAppBarPolicy;
import ui.events.EventChannel;

public final class SwitchedLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by the constructors, and every field is final, so the casts in invoke always match
     * the types stored in arg0 to arg5.
     */
    public final int mode;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Typed slot for the float argument in both modes: the checkbox stroke width in mode 0 and
     * FloatingAppBar's float argument in mode 1.
     */
    public final float strokeWidth;
    public final boolean enabled;
    public final ComposeModifier modifier;
    public final Object arg4;
    public final Object arg5;
    public final int changed;

    /**
     * Checkbox form: arg0 and arg1 are colors, arg2 is the ToggleableState, arg3 a supplier, arg4
     * the shape and arg5 the EventChannel.
     */
    public SwitchedLambda(ColorValue colorValue, ColorValue colorValue2, ToggleableState toggleableState, Function0<Object> supplier2, CheckboxShape checkboxShape, float f, ComposeModifier composeModifier, boolean z, EventChannel eventChannel, int i) {
        this.mode = 0;
        this.arg0 = colorValue;
        this.arg1 = colorValue2;
        this.arg2 = toggleableState;
        this.arg3 = supplier2;
        this.arg4 = checkboxShape;
        this.strokeWidth = f;
        this.modifier = composeModifier;
        this.enabled = z;
        this.arg5 = eventChannel;
        this.changed = i;
    }

    /**
     * App-bar form: arg0 is the offset state, arg1 the app-bar state, arg2 the Scrollable, arg3 a
     * String, arg4 the content and arg5 the ContentSlot.
     */
    public SwitchedLambda(AppBarOffsetState appBarOffsetState, AppBarState appBarState, Scrollable scrollable, String str, float f, boolean z, ComposeModifier composeModifier, androidx.compose.runtime.internal.a_2 content, ContentSlot contentSlot, int i) {
        this.mode = 1;
        FloatingAppBarPolicy floatingAppBarPolicy = FloatingAppBarPolicy.AUTO;
        this.arg0 = appBarOffsetState;
        this.arg1 = appBarState;
        this.arg2 = scrollable;
        this.arg3 = str;
        this.strokeWidth = f;
        this.enabled = z;
        this.modifier = composeModifier;
        this.arg4 = content;
        this.arg5 = contentSlot;
        this.changed = i;
    }

    // Mode 0 renders a tri-state checkbox, any other mode a floating app bar.
    @Override // app.functions.Function2<Object, Object, Object>
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches start from the same captured bits and set bit 1 before updateChangedFlags.
        int i2 = this.changed;
        switch (this.mode) {
            case 0: {
                ColorValue colorValue = (ColorValue) this.arg0;
                ColorValue colorValue2 = (ColorValue) this.arg1;
                ToggleableState toggleableState = (ToggleableState) this.arg2;
                Function0<Object> supplier2 = (Function0<Object>) this.arg3;
                CheckboxShape checkboxShape = (CheckboxShape) this.arg4;
                EventChannel eventChannel = (EventChannel) this.arg5;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Mode 0 passes strokeWidth, modifier, enabled in that order, while mode 1 passes
                // strokeWidth, enabled, modifier; keep each order when editing either call.
                com.samsung.sesl.compose.foundation.a_2.c(colorValue, colorValue2, toggleableState, supplier2, checkboxShape, this.strokeWidth, this.modifier, this.enabled, eventChannel, composer, changedFlags);
                return unit;
            }
            default: {
                AppBarOffsetState appBarOffsetState = (AppBarOffsetState) this.arg0;
                AppBarState appBarState = (AppBarState) this.arg1;
                Scrollable scrollable = (Scrollable) this.arg2;
                String str = (String) this.arg3;
                FloatingAppBarPolicy floatingAppBarPolicy = FloatingAppBarPolicy.AUTO;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.arg4;
                ContentSlot contentSlot = (ContentSlot) this.arg5;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iY = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Every mode other than 0 lands here, and only the second constructor sets such a
                // mode.
                AppBarComposables.FloatingAppBar(appBarOffsetState, appBarState, scrollable, str, this.strokeWidth, this.enabled, this.modifier, content, contentSlot, composer2, iY);
                return unit;
            }
        }
    }
}
