/*
 * Composable content lambdas that each show one stored string, in a way chosen by mode. Modes 0,
 * 2, 3 and the default branch render the string as text: plain, inside a padded box node, with an
 * explicit modifier, or with a resource colour and padding. Modes 1 and 7 re-invoke
 * AnnouncementDescription and SectionTitle with forced changed flags. Modes 4 and 5 use the string
 * as an icon's content description. Mode 6 draws a rounded surface whose content is another
 * instance in mode 8, which falls to the default branch.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNodeSetters;
import announcement.AnnouncementComposables;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.secret.compose.SecretComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import graphics.ColorMath;
import graphics.ColorValues;
import graphics.SolidBrush;
import icons.AppUtils;
import kotlin.collections.EmptyList;
import compose.runtime.ComposableLambdas;
import kotlin.Unit;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import layout.SizeModifiers;
import locals.LocalValue;
import androidx.compose.material3.ColorScheme;
import material.ColorSchemeHolder;
import material.IconContent;
import material.IconKt;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.LocalDefaults;
import material.LocalTonalElevation;
import material.TextKt;
import measure.LayoutPolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;
import androidx.compose.ui.node.ComposeUiNode;
import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.ProvidableLocal;
import runtime.StaticProvidableLocal;
import shapes.CornerShapes;
import shapes.RoundedShape;
import unit.Dp;
import vector.ClosePath;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.MoveTo;
import vector.VectorDefaults;
import widgets.AppTexts;

public final class MenuItemContent implements Function2<Object, Object, Object> {
    /**
     * Selects a branch of invoke. Any value outside 0 to 7, including the 8 used by mode 6, takes
     * the default branch.
     */
    public final int mode;
    public final String text;

    public MenuItemContent(String str, int mode) {
        this.mode = mode;
        this.text = str;
    }

    public MenuItemContent(String str, int i, int mode) {
        this.mode = mode;
        this.text = str;
    }

    /**
     * Defaults to mode 2, the padded box holding the text.
     */
    public MenuItemContent(String str) {
        this.mode = 2;
        this.text = str;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer;
        int intValue;
        switch (this.mode) {
            case 0:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                // Negated form of the usual skip check: skip only when the low two bits of the
                // flags equal 2 and the composer is skipping; otherwise draw the text.
                if (!(((intValue & 3) != 2 || !composer.getSkipping()))) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the text and the composer are given real values here; mode 3 differs by
                    // also passing an explicit modifier.
                    TextKt.Text(this.text, null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // The changed flags come from 1 alone rather than from the incoming value, so the
                // description call is forced to run.
                AnnouncementComposables.AnnouncementDescription(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (!(((intValue & 3) != 2 || !composer.getSkipping()))) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The box modifier fills with fraction 1 and adds symmetric medium padding.
                Modifier boxModifier = SizeModifiers.fillMax(1.0f, PaddingKt.paddingSymmetric(ModifierCompanion.INSTANCE, TypographyTokens.MediumSpacing, 2));
                LayoutPolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materialize(boxModifier, composer);
                ComposeUiNode.Companion.getClass();
                Function0<Object> constructor = ComposeUiNodeSetters.Constructor;
                // Inline box emission, as in the alert dialog slot. Start the node, then create it
                // when inserting or else reuse it. Apply the measure policy, the locals, the key
                // hash, the init block and the modifier. The Text child is emitted inside before
                // endGroup(true) closes the node.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy, composer);
                ComposerKt.set(localMap, ComposeUiNodeSetters.SetCompositionLocalMap, composer);
                ComposerKt.set(hashCode, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
                ComposerKt.init(ComposeUiNodeSetters.InitBlock, composer);
                ComposerKt.set(materialized, ComposeUiNodeSetters.SetModifier, composer);
                TextKt.Text(this.text, null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                composer.endGroup(true);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (!((intValue & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike modes 0 and 2, this passes ModifierCompanion explicitly, with
                    // different changed flags and mask.
                    TextKt.Text(this.text, ModifierCompanion.INSTANCE, 0, 0, null, 0, null, 0, 0, false, 1, 0, null, composer, 48, 24576, 245756);
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (!((intValue & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The overflow icon is built once and cached.
                    ImageVector overflowIcon = AppUtils.helper;
                    // The cache is a static field on AppUtils, so once built the icon is shared by
                    // every instance and composition.
                    if (overflowIcon == null) {
                        int size = 24;
                        // The default size and the viewport are both 24 by 24, so path coordinates
                        // map one to one onto size units.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Overflow", (float) size, (float) size, 24.0f, 24.0f, 0L, 0, false, 224);
                        EmptyList emptyPath = VectorDefaults.EmptyPath;
                        PathBuilder pathBuilder = new PathBuilder(3);
                        // Three closed round shapes stacked vertically near x 11.6, centred at y
                        // 18.25, 12 and 5.75. Each is drawn as four curves that start at its top
                        // point and return to it.
                        pathBuilder.nodes.add(new MoveTo(11.6f, 16.75f));
                        pathBuilder.curveTo(12.4684f, 16.75f, 13.1f, 17.3816f, 13.1f, 18.25f);
                        pathBuilder.curveTo(13.1f, 19.1184f, 12.4684f, 19.75f, 11.6f, 19.75f);
                        pathBuilder.curveTo(10.8105f, 19.75f, 10.1f, 19.1184f, 10.1f, 18.25f);
                        pathBuilder.curveTo(10.1f, 17.3816f, 10.7316f, 16.75f, 11.6f, 16.75f);
                        pathBuilder.nodes.add(ClosePath.INSTANCE);
                        pathBuilder.nodes.add(new MoveTo(11.6f, 10.5f));
                        pathBuilder.curveTo(12.4684f, 10.5f, 13.1f, 11.1316f, 13.1f, 12.0f);
                        pathBuilder.curveTo(13.1f, 12.8684f, 12.4684f, 13.5f, 11.6f, 13.5f);
                        pathBuilder.curveTo(10.8105f, 13.5f, 10.1f, 12.8684f, 10.1f, 12.0f);
                        pathBuilder.curveTo(10.1f, 11.1316f, 10.7316f, 10.5f, 11.6f, 10.5f);
                        pathBuilder.nodes.add(ClosePath.INSTANCE);
                        pathBuilder.nodes.add(new MoveTo(11.6f, 4.25f));
                        pathBuilder.curveTo(12.3895f, 4.25f, 13.1f, 4.8816f, 13.1f, 5.75f);
                        pathBuilder.curveTo(13.1f, 6.6184f, 12.4684f, 7.25f, 11.6f, 7.25f);
                        pathBuilder.curveTo(10.8105f, 7.25f, 10.1f, 6.6184f, 10.1f, 5.75f);
                        pathBuilder.curveTo(10.1f, 4.8816f, 10.7316f, 4.25f, 11.6f, 4.25f);
                        pathBuilder.nodes.add(ClosePath.INSTANCE);
                        // All three shapes go into a single path list, filled with one solid
                        // brush.
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, new SolidBrush(ColorValues.fromArgb(4278190080L)));
                        overflowIcon = imageVectorBuilder.build();
                        AppUtils.helper = overflowIcon;
                    }
                    // text is passed as the icon's content description.
                    IconKt.Icon(overflowIcon, this.text, null, 0, composer, 0, 12);
                }
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (!(((intValue & 3) != 2 || !composer.getSkipping()))) {
                    composer.skipToGroupEnd();
                } else {
                    // Loads the info drawable through painterResource and gives it text as its
                    // content description.
                    IconKt.PainterIcon(PainterResources_androidKt.painterResource(R.drawable.ic_info_detail_circle, composer, 0), this.text, null, 0, composer, 8, 12);
                }
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) composerArg;
                intValue = ((Number) flagsArg).intValue();
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    // Builds a surface: a rounded shape from SecretComposables.cornerRadius, a
                    // colour from the scheme's surfaceColor, and content that is a new
                    // MenuItemContent in mode 8. That content renders through the default branch.
                    RoundedShape shape = CornerShapes.rounded(SecretComposables.cornerRadius);
                    long surfaceColor = ((SeslColorScheme) composer.consume(SeslColorSchemes.LocalSeslColorScheme)).surfaceColor;
                    ComposableLambda content = ComposableLambdas.composableLambda(1353530408, new MenuItemContent(this.text, 8), composer);
                    ProvidableLocal tonalElevation = LocalTonalElevation.INSTANCE;
                    StaticProvidableLocal defaults = LocalDefaults.INSTANCE;
                    // Opens a replaceable group around the content-colour lookup. It is closed by
                    // endGroup(false) further down, and the two calls must stay paired.
                    composer.startReplaceableGroup(89373914);
                    // Content colour paired with the surface colour in the colour scheme.
                    ColorScheme colorScheme = ((ColorSchemeHolder) composer.consume(LocalColorScheme.INSTANCE)).colorScheme;
                    long primary = colorScheme.primary;
                    // contentColor starts as onTertiaryFixed. That value survives when the surface
                    // matches tertiaryFixed or tertiaryFixedDim, because the last check reassigns
                    // only when neither matches.
                    long contentColor = colorScheme.onTertiaryFixed;
                    long onSecondaryFixed = colorScheme.onSecondaryFixed;
                    long onPrimaryFixed = colorScheme.onPrimaryFixed;
                    long onSurface = colorScheme.onSurface;
                    // The checks run in this order and the first match wins. For example, if
                    // primary and background held the same colour, onPrimary would be chosen.
                    if (ColorMath.isSameColor(surfaceColor, primary)) {
                        contentColor = colorScheme.onPrimary;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.secondary)) {
                        contentColor = colorScheme.onSecondary;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.tertiary)) {
                        contentColor = colorScheme.onTertiary;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.background)) {
                        contentColor = colorScheme.onBackground;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.error)) {
                        contentColor = colorScheme.onError;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.primaryContainer)) {
                        contentColor = colorScheme.onPrimaryContainer;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.secondaryContainer)) {
                        contentColor = colorScheme.onSecondaryContainer;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.tertiaryContainer)) {
                        contentColor = colorScheme.onTertiaryContainer;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.errorContainer)) {
                        contentColor = colorScheme.onErrorContainer;
                    } else if (ColorMath.isSameColor(surfaceColor, colorScheme.inverseSurface)) {
                        contentColor = colorScheme.inverseOnSurface;
                    } else if (!ColorMath.isSameColor(surfaceColor, colorScheme.surface)) {
                        if (ColorMath.isSameColor(surfaceColor, colorScheme.surfaceVariant)) {
                            contentColor = colorScheme.onSurfaceVariant;
                        } else if (ColorMath.isSameColor(surfaceColor, colorScheme.surfaceBright) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceContainer) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceContainerHigh) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceContainerHighest) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceContainerLow) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceContainerLowest) || ColorMath.isSameColor(surfaceColor, colorScheme.surfaceDim)) {
                            contentColor = onSurface;
                        } else if (ColorMath.isSameColor(surfaceColor, colorScheme.primaryFixed) || ColorMath.isSameColor(surfaceColor, colorScheme.primaryFixedDim)) {
                            contentColor = onPrimaryFixed;
                        } else if (ColorMath.isSameColor(surfaceColor, colorScheme.secondaryFixed) || ColorMath.isSameColor(surfaceColor, colorScheme.secondaryFixedDim)) {
                            contentColor = onSecondaryFixed;
                        } else if (!ColorMath.isSameColor(surfaceColor, colorScheme.tertiaryFixed) && !ColorMath.isSameColor(surfaceColor, colorScheme.tertiaryFixedDim)) {
                            // No role matched, so Unspecified is stored and resolved just below.
                            contentColor = ColorMath.Unspecified;
                        }
                    } else {
                        contentColor = onSurface;
                    }
                    long resolvedContentColor;
                    // A contentColor equal to 16 falls back to the current LocalContentColor. For
                    // example, a surface colour that matches no role keeps the surrounding content
                    // colour.
                    if (contentColor != 16) {
                        resolvedContentColor = contentColor;
                    } else {
                        resolvedContentColor = ((ColorMath) composer.consume(LocalContentColor.INSTANCE)).value;
                    }
                    composer.endGroup(false);
                    LocalValue[] values = new LocalValue[2];
                    ProvidableLocal elevationLocal = LocalTonalElevation.INSTANCE;
                    // The surface adds no elevation of its own: the provided value equals the
                    // inherited tonal elevation.
                    float elevation = ((Dp) composer.consume(elevationLocal)).value + 0;
                    values[0] = LocalContentColor.INSTANCE.provides(new ColorMath(resolvedContentColor));
                    values[1] = elevationLocal.provides(new Dp(elevation));
                    // The resolved content colour and the elevation are provided to IconContent,
                    // which receives the shape, the surface colour, the elevation and the mode 8
                    // content.
                    ComposerKt.provideLocals(values, ComposableLambdas.composableLambda(421772006, new IconContent(ModifierCompanion.INSTANCE, shape, surfaceColor, elevation, content), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // As in mode 1, the changed flags come from 1 alone, so SectionTitle is forced to
                // run.
                SecretComposables.SectionTitle(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                intValue = ((Integer) flagsArg).intValue();
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    // The text colour comes from a colour resource, and the padding from
                    // SecretComposables.contentPadding. This branch also serves the mode 8
                    // instances that mode 6 builds.
                    long textColor = ColorResources_androidKt.colorResource(R.color.basic_token_sys_on_surface_container_highest, composer, 0);
                    Modifier paddedModifier = PaddingKt.paddingValues(SecretComposables.contentPadding, ModifierCompanion.INSTANCE);
                    AppTexts.text(this.text, paddedModifier, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
