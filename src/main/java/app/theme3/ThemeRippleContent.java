/*
 * Composable content lambda that wraps the caller's content in ripple settings and then a text
 * style. The selector-0 instance reads the theme's ripple colour, remembers a RippleColors built
 * from it, and provides it with a RippleSpec through two CompositionLocals. Its child is a
 * selector-1 instance of this class, which provides the stored typography's text style to the
 * content lambda. Both paths skip their work when Compose reports no change.
 */
package app.theme3;

import com.samsung.sesl.compose.component.tokens.SeslCommonColorSchemeKeyTokens;

import app.data.query.AppDispatchers;

import compose.runtime.ComposableLambdas;

import kotlin.Unit;
import app.feedback.FeedbackLocalKey;
import app.feedback.RippleColors;
import app.feedback.RippleSpec;

import app.support2.CompoundButtonHelper;

import t0.TextStyleProvider;

import app.util5.AppHelper;

import androidx.compose.runtime.Composer;
import w0.ComposerDefaults;
import androidx.compose.runtime.ComposerKt;
public final class ThemeRippleContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SeslTypography colorScheme;
    public final androidx.compose.runtime.internal.a_2 contentLambda;
    public final int selector;

    public ThemeRippleContent(SeslTypography colorScheme, androidx.compose.runtime.internal.a_2 contentLambda, int selector) {
        this.selector = selector;
        this.colorScheme = colorScheme;
        this.contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        if (this.selector != 0) {
            Composer composer = (Composer) o;
            int intValue = (Integer) o1;
            // In Compose's flag encoding, (changed & 3) == 2 means no parameter changed. The body
            // is skipped only then, and only if the composer allows skipping.
            if (((intValue & 3) != 2 || !composer.getSkipping())) {
                TextStyleProvider.provide(this.colorScheme.textStyle, this.contentLambda, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) o;
        int intValue2 = (Integer) o1;
        if (((intValue2 & 3) != 2 || !composer2.getSkipping())) {
            long rippleColor = AppHelper.getTokenColorValue(SeslCommonColorSchemeKeyTokens.Ripple, composer2);
            // The RippleColors is built on first composition and reused afterwards, so a later
            // change of the ripple token colour does not rebuild it.
            Object value = composer2.rememberedValue();
            if (value == ComposerDefaults.EMPTY) {
                value = new RippleColors(rippleColor, RippleSpec.DEFAULT);
                composer2.updateRememberedValue(value);
            }
            RippleColors rippleColors = (RippleColors) value;

            // The nested selector-1 instance carries the same typography and content, so the
            // content composes inside both the ripple locals and the text style.
            ComposerKt.provideLocals(new CompoundButtonHelper[]{FeedbackLocalKey.local.provides(rippleColors), AppDispatchers.local.provides(RippleSpec.create(null, null, null, 15))}, ComposableLambdas.rememberLambda(-784326060, new ThemeRippleContent(this.colorScheme, this.contentLambda, 1), composer2), composer2, 56);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
