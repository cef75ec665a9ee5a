/*
 * Acts as the default-value factory for many CompositionLocals, with the selector given at
 * construction picking what invoke produces. Selectors 0 to 23 return token, drawable or
 * typography defaults read from holder objects. Selectors 24 and 25 throw, so those locals must be
 * provided explicitly. Selectors 26 and 27 run a side effect and return Unit, and 28 or any other
 * value returns one of two fixed singleton holders.
 */
package app.theme3;

import android.net.Uri;

import com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor;

import app.logging.Forest;

import kotlin.Unit;
import kotlin.KotlinNothingValueException;

import ui.theme.values.ActionBarStyle;
import ui.theme.values.AlertDialogTokens;
import ui.theme.values.BottomBarBinding;
import ui.theme.values.ButtonTokens;
import ui.theme.values.CheckBoxDrawables;
import ui.theme.values.ColorSchemes;
import ui.theme.values.CommonTokenHolder;
import ui.theme.values.CommonTokens;
import ui.theme.values.DialogBackground;
import ui.theme.values.DialogBackgroundHolder;
import ui.theme.values.DividerTokenHolder;
import ui.theme.values.DividerTokens;
import ui.theme.values.DrawableTokenHolder;
import ui.theme.values.GoToTokenHolder;
import ui.theme.values.GoToTokens;
import ui.theme.values.ListTokens;
import ui.theme.values.PopupMenuBackground;
import ui.theme.values.PopupMenuBackgroundHolder;
import ui.theme.values.PopupTokenHolder;
import ui.theme.values.RadioButtonDrawableHolder;
import ui.theme.values.RadioButtonDrawables;
import ui.theme.values.SliderTokenHolder;
import ui.theme.values.SliderTokens;
import ui.theme.values.SpinnerTokenHolder;
import ui.theme.values.SpinnerTokens;
import ui.theme.values.SwitchTokenHolder;
import ui.theme.values.SwitchTokens;
import ui.theme.values.TabTokenHolder;
import ui.theme.values.TabTokens;
import ui.theme.values.TintTokenHolder;

import kotlin.jvm.functions.Function0;

import w0.ComposeRuntimeErrors;

import wz.DefaultValueHolder;
import wz.FallbackValueHolder;

public final class LocalProviderDefaults implements Function0<Object> {
    /**
     * Function0 takes no arguments, so each distinct default needs its own instance carrying its
     * selector.
     */
    public final int selector;

    public LocalProviderDefaults(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0<Object>
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Cases 0 to 7 and 15 to 22 use the same eight holders in the same order, reading
                // secondaryDefaults and primaryDefaults respectively. For example, 0 and 15 both
                // read SliderTokenHolder. A new token kind needs a case in both ranges. Each cast
                // only checks the type, so a holder storing another type fails here with
                // ClassCastException.
                return (SliderTokens) SliderTokenHolder.secondaryDefaults.getValue();
            case 1:
                return (SpinnerTokens) SpinnerTokenHolder.secondaryDefaults.getValue();
            case 2:
                return (SwitchTokens) SwitchTokenHolder.secondaryDefaults.getValue();
            case 3:
                return (TabTokens) TabTokenHolder.secondaryDefaults.getValue();
            case 4:
                return (AlertDialogTokens) ColorSchemes.secondaryDefaults.getValue();
            case 5:
                return (ButtonTokens) TintTokenHolder.secondaryDefaults.getValue();
            case 6:
                return (CheckBoxDrawables) DrawableTokenHolder.secondaryDefaults.getValue();
            case 7:
                return (CommonTokens) CommonTokenHolder.secondaryDefaults.getValue();
            case 8:
                // Cases 8 to 14 read holders that expose a single defaults value rather than a
                // primary and secondary pair.
                return (ActionBarStyle) PopupTokenHolder.defaults.getValue();
            case 9:
                return (DialogBackground) DialogBackgroundHolder.defaults.getValue();
            case 10:
                return (DividerTokens) DividerTokenHolder.defaults.getValue();
            case 11:
                return (ListTokens) BottomBarBinding.defaults.getValue();
            case 12:
                return (GoToTokens) GoToTokenHolder.defaults.getValue();
            case 13:
                return (PopupMenuBackground) PopupMenuBackgroundHolder.defaults.getValue();
            case 14:
                return (RadioButtonDrawables) RadioButtonDrawableHolder.defaults.getValue();
            case 15:
                return (SliderTokens) SliderTokenHolder.primaryDefaults.getValue();
            case 16:
                return (SpinnerTokens) SpinnerTokenHolder.primaryDefaults.getValue();
            case 17:
                return (SwitchTokens) SwitchTokenHolder.primaryDefaults.getValue();
            case 18:
                return (TabTokens) TabTokenHolder.primaryDefaults.getValue();
            case 19:
                return (AlertDialogTokens) ColorSchemes.primaryDefaults.getValue();
            case 20:
                return (ButtonTokens) TintTokenHolder.primaryDefaults.getValue();
            case 21:
                return (CheckBoxDrawables) DrawableTokenHolder.primaryDefaults.getValue();
            case 22:
                return (CommonTokens) CommonTokenHolder.primaryDefaults.getValue();
            case 23:
                return (SeslTypography) SeslTypography.defaultInstance.getValue();
            case 24:
                // The explicit throw after raise ensures this case never returns a value, whatever
                // raise does.
                ComposeRuntimeErrors.raise("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 25:
                // Fails fast when the local is read and no provider was installed above it in the
                // tree.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 26:
                // Reading the static field forces StellaAccountMonitor's class initialization if
                // it has not run yet. The value itself is discarded.
                Uri profilesUri = StellaAccountMonitor.profilesUri;
                return Unit.INSTANCE;
            case 27:
                // Only logs, and returns Unit so it can serve as a completion callback.
                Forest.debug("[Stella] issueWebViewTokens is done");
                return Unit.INSTANCE;
            case 28:
                return DefaultValueHolder.INSTANCE;
            default:
                // Negative and out-of-range selectors also land here.
                return FallbackValueHolder.INSTANCE;
        }
    }
}
