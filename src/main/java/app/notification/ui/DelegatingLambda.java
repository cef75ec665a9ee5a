/*
 * Packs the arguments for one of four composable calls into a single Function2 and makes that call
 * when invoked with a composer. Each constructor fixes kind and stores its values in the shared
 * Object fields data, content and extra in its own layout, so invoke casts them back according to
 * kind. Kinds 0 to 2 forward straight to DeleteButton, radioItem or applyTokenScheme, while kind 3
 * first builds themed content and can skip its body.
 */
package app.notification.ui;

import composition.ComposerHelpers;
import composition.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import graphics.ColorMath;
import graphics.ProgressBinding;
import haptic.HapticConfig;
import haptic.HapticFeedbackProvider;
import compose.runtime.ComposableLambdas;
import androidx.compose.ui.Modifier;
import app.theme3.SeslTypography;
import app.theme3.ThemeRippleContent;
import theming.BackupStore;
import app.theme2.ThemeHost;

public final class DelegatingLambda implements Function2<Object, Object, Object> {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Holds a Modifier, String, HapticConfig or SeslTypography depending on kind; content and
     * extra are reused per kind the same way, so read them only through the matching case.
     */
    public final Object data;
    public final boolean flag;
    public final Object content;
    public final Object extra;

    /**
     * Kind 0 constructor for DeleteButtons.DeleteButton: content is the click action, data the
     * modifier and extra the ColorMath.
     */
    public DelegatingLambda(boolean flag, Function0<Object> content, Modifier data, ColorMath extra, int flags) {
        this.kind = 0;
        this.flag = flag;
        this.content = content;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Cases 0 to 2 read the incoming flag argument only for the cast and always send a
            // fixed flag value through updateChangedFlags.
            case 0:
                ((Number) obj2).intValue();
                DeleteButtons.DeleteButton(this.flag, (Function0<Object>) this.content, (Modifier) this.data, (ColorMath) this.extra, (UiComposer) obj, ComposerHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                NotificationListComponents.radioItem((String) this.data, this.flag, (Function0<Object>) this.content, (ProgressBinding) this.extra, (UiComposer) obj, ComposerHelpers.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                ThemeHost.applyTokenScheme((BackupStore) this.content, (HapticConfig) this.data, this.flag, (androidx.compose.runtime.internal.a_2) this.extra, (UiComposer) obj, ComposerHelpers.updateChangedFlags(3073));
                return Unit.INSTANCE;
            // Reached only by kind 3, since the other constructors set 0, 1 and 2; unlike the
            // other cases it reads the incoming flags and skips the whole body when their low two
            // bits equal 2 and the composer allows skipping.
            default:
                BackupStore backupStore = (BackupStore) this.content;
                SeslTypography typography = (SeslTypography) this.data;
                androidx.compose.runtime.internal.a_2 innerContent = (androidx.compose.runtime.internal.a_2) this.extra;
                UiComposer composer = (UiComposer) obj;
                int flags = ((Number) obj2).intValue();
                if (((flags & 3) != 2 || !composer.getSkipping())) {
                    // Uses the current value of HapticFeedbackProvider.defaultConfig instead of a
                    // stored config, which is what separates kind 3 from kind 2.
                    HapticConfig hapticConfig = (HapticConfig) HapticFeedbackProvider.defaultConfig.getValue();
                    // The typography and the caller's content are wrapped in a ThemeRippleContent
                    // and passed with a fixed key to ComposableLambdas.rememberLambda.
                    androidx.compose.runtime.internal.a_2 themedContent = ComposableLambdas.rememberLambda(-1927795308, new ThemeRippleContent(typography, innerContent, 0), composer);
                    // Passes the fixed value 3072 directly, without updateChangedFlags, unlike the
                    // forwarding cases.
                    ThemeHost.applyTokenScheme(backupStore, hapticConfig, this.flag, themedContent, composer, 3072);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 2 stores the BackupStore in content, the HapticConfig in data and the inner content in
     * extra, matching the casts in case 2.
     */
    public DelegatingLambda(BackupStore backupStore, HapticConfig hapticConfig, boolean flag, androidx.compose.runtime.internal.a_2 innerContent, int flags) {
        this.kind = 2;
        this.content = backupStore;
        this.data = hapticConfig;
        this.flag = flag;
        this.extra = innerContent;
    }

    /**
     * Kind 3 stores the typography in data, where kind 2 keeps its HapticConfig, because the
     * config is looked up at invoke time instead.
     */
    public DelegatingLambda(BackupStore backupStore, boolean flag, SeslTypography seslTypography, androidx.compose.runtime.internal.a_2 innerContent) {
        this.kind = 3;
        this.content = backupStore;
        this.flag = flag;
        this.data = seslTypography;
        this.extra = innerContent;
    }

    /**
     * Kind 1 puts the String in data and the supplier in content, matching radioItem's argument
     * order in case 1.
     */
    public DelegatingLambda(String str, boolean flag, Function0<Object> supplier2, ProgressBinding progressBinding, int flags) {
        this.kind = 1;
        this.data = str;
        this.flag = flag;
        this.content = supplier2;
        this.extra = progressBinding;
    }
}
