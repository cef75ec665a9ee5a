/*
 * Captures the arguments of one of three composable calls and replays it when invoked with a
 * composer and a changed value, returning Unit. Each constructor fixes mode and packs its
 * arguments into the untyped first to fourth slots, together with enabled and action; invoke casts
 * the slots back according to mode. The mapping differs per mode, so a constructor and its case in
 * invoke must be changed together.
 */
package app.ui;

import app.config.AppConfig;
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel;
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger;
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs;
import com.samsung.sesl.compose.component.SeslContainedButtonSize;
import com.samsung.sesl.compose.component.SeslContainedButtonVariant;

// mode 0 calls the contained button, mode 1 the library button and mode 2 the profile viewer screen.
public final class SeslButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final boolean enabled;
    /**
     * Slot contents by mode: 0 holds modifier, variant, size and interaction source in first to
     * fourth; 1 holds modifier, style, content and interaction source; 2 holds view model, event
     * logger, config and navigation arguments.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Builds mode 2; enabled and action are passed unchanged to ProfileViewerScreen.
     */
    public SeslButtonLambda(ProfileViewerViewModel profileViewerViewModel, ProfileViewerEventLogger profileViewerEventLogger, AppConfig appConfig, ProfileViewerNavArgs profileViewerNavArgs, boolean enabled, kotlin.jvm.functions.Function0 action, int changedFlags) {
        this.mode = 2;
        this.first = profileViewerViewModel;
        this.second = profileViewerEventLogger;
        this.third = appConfig;
        this.fourth = profileViewerNavArgs;
        this.enabled = enabled;
        this.action = action;
    }

    public SeslButtonLambda(kotlin.jvm.functions.Function0 action, m1.i modifier, boolean enabled, t0.j_2 style, g0.j_2 interactionSource, androidx.compose.runtime.internal.a_2 content, int changedFlags) {
        this.mode = 1;
        this.action = action;
        this.first = modifier;
        this.enabled = enabled;
        this.second = style;
        this.fourth = interactionSource;
        this.third = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any mode other than 0 or 1 reaches the profile viewer case, and only the constructors
        // set mode, to 0, 1 or 2.
        switch (this.mode) {
            case 0:
                SeslContainedButtonVariant seslContainedButtonVariant = (SeslContainedButtonVariant) this.second;
                SeslContainedButtonSize seslContainedButtonSize = (SeslContainedButtonSize) this.third;
                g0.j_2 interactionSource = (g0.j_2) this.fourth;
                m1.i modifier = (m1.i) this.first;
                w0.d0_2 composer = (w0.d0_2) composerObj;
                ((Number) changedObj).intValue();
                // The flag value here is the fixed 1572865, while the other two cases pass 1.
                ComponentsKt.seslContainedButton(this.action, modifier, seslContainedButtonVariant, this.enabled, seslContainedButtonSize, interactionSource, composer, w0.o_2.y(1572865));
                break;
            case 1:
                m1.i modifier2 = (m1.i) this.first;
                t0.j_2 style = (t0.j_2) this.second;
                g0.j_2 interactionSource2 = (g0.j_2) this.fourth;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.third;
                w0.d0_2 composer2 = (w0.d0_2) composerObj;
                ((Number) changedObj).intValue();
                com.samsung.sesl.compose.component.f_2.b(this.action, modifier2, this.enabled, style, interactionSource2, content, composer2, w0.o_2.y(1));
                break;
            default:
                ProfileViewerViewModel profileViewerViewModel = (ProfileViewerViewModel) this.first;
                ProfileViewerEventLogger profileViewerEventLogger = (ProfileViewerEventLogger) this.second;
                AppConfig appConfig = (AppConfig) this.third;
                ProfileViewerNavArgs profileViewerNavArgs = (ProfileViewerNavArgs) this.fourth;
                w0.d0_2 composer3 = (w0.d0_2) composerObj;
                ((Number) changedObj).intValue();
                app.weltevel.ProfileViewerScreenKt.ProfileViewerScreen(profileViewerViewModel, profileViewerEventLogger, appConfig, profileViewerNavArgs, this.enabled, this.action, composer3, w0.o_2.y(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Builds mode 0; here enabled comes after the variant, while the mode 1 constructor takes
     * enabled directly after the modifier.
     */
    public SeslButtonLambda(kotlin.jvm.functions.Function0 action, m1.i modifier, SeslContainedButtonVariant seslContainedButtonVariant, boolean enabled, SeslContainedButtonSize seslContainedButtonSize, g0.j_2 interactionSource, int changedFlags) {
        this.mode = 0;
        this.action = action;
        this.first = modifier;
        this.second = seslContainedButtonVariant;
        this.enabled = enabled;
        this.third = seslContainedButtonSize;
        this.fourth = interactionSource;
    }
}
