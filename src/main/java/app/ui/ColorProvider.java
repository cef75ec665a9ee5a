/*
 * Supplies a packed long color on demand, choosing among five sources by the kind value fixed at
 * construction. Kinds 0 and 2 and the default read a color directly from a State, a FeedbackColor
 * or a ColorValueHolder. Kinds 1 and 3 read a node's own color first. When that color is the unset
 * marker, they fall back through composition locals looked up on that node. Source is cast to
 * whatever type the kind expects, so a mismatched pair throws ClassCastException only when
 * produceColor runs, not at construction.
 */
package app.ui;

import app.feedback.FeedbackColor;
import app.feedback.FeedbackConfiguration;
import app.feedback.FeedbackLocalKey;
import app.feedback.FeedbackNode;
import app.theme2.ThemeColorScheme;
import app.theme2.ThemeLocals;
import app.util5.AppHelper;
import com.samsung.sesl.compose.component.tokens.SeslCommonColorSchemeKeyTokens;
import compose.core.State;
import graphics.ColorMath;
import compose.graphics.ColorSource;
import compose.material.ColorValueHolder;
import compose.material.ContentColorLocals;
import compose.material.IndicationConfiguration;
import compose.material.IndicationLocals;
import compose.material.IndicationNode;
import compose.node.NodeLocals;

public final class ColorProvider implements ColorSource {
    /**
     * Selects the branch in produceColor: 0 for a State, 1 for a FeedbackNode, 2 for a
     * FeedbackColor, 3 for an IndicationNode, and any other value for a ColorValueHolder.
     */
    public final int kind;
    public final Object source;

    public ColorProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final long produceColor() {
        switch (this.kind) {
            case 0:
                // The State's value is read on every call, so the color follows later changes to
                // that state.
                return ((ColorMath) ((State) this.source).getValue()).value;
            case 1:
                FeedbackNode holder = (FeedbackNode) this.source;
                long unspecified = ((FeedbackColor) holder.colors.value).color;
                // 16 marks an unset color: try the provided configuration, then the theme's ripple token
                if (unspecified == 16) {
                    FeedbackConfiguration configuration = (FeedbackConfiguration) NodeLocals.currentValueOf(holder, FeedbackLocalKey.LocalFeedbackKey);
                    // A null configuration and one whose own color is 16 both fall through to the
                    // Ripple token. For example, a node color of 16 with a configuration color of
                    // 5 returns 5, and with no configuration it returns the Ripple color from the
                    // current scheme.
                    unspecified = (configuration == null || configuration.color == 16)
                            ? AppHelper.resolveColorToken((ThemeColorScheme) NodeLocals.currentValueOf(holder, ThemeLocals.LocalColorScheme), SeslCommonColorSchemeKeyTokens.Ripple)
                            : configuration.color;
                }
                return unspecified;
            case 2:
                return ((FeedbackColor) this.source).color;
            case 3:
                IndicationNode holder2 = (IndicationNode) this.source;
                // Asks the node's own ColorSource first, so this case can chain through another
                // ColorProvider.
                long unspecified2 = holder2.colorSource.produceColor();
                // 16 marks an unset color: try the provided configuration, then the current content color
                if (unspecified2 == 16) {
                    IndicationConfiguration indicationConfiguration = (IndicationConfiguration) NodeLocals.currentValueOf(holder2, IndicationLocals.LocalIndicationConfiguration);
                    // Unlike case 1, the last fallback is the current content color rather than a
                    // theme token.
                    unspecified2 = (indicationConfiguration == null || indicationConfiguration.color == 16)
                            ? ((ColorMath) NodeLocals.currentValueOf(holder2, ContentColorLocals.LocalContentColor)).value
                            : indicationConfiguration.color;
                }
                return unspecified2;
            default:
                return ((ColorValueHolder) this.source).color;
        }
    }
}
