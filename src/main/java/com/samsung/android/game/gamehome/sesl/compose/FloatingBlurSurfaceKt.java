/*
 * Draws a floating surface of a fixed size, packed in a long as two float bit patterns, with width
 * in the high 32 bits and height in the low 32 bits. FloatingBlurSurface first resolves defaulted
 * parameters from defaultMask. It then emits an outer box holding an alpha-layered shadow box,
 * which contains a shadow-drawing box (wrapping an elevation graphics-layer box) and the clipped
 * surface box. When LocalBlurEnabled is true and RenderNode.setBackdropRenderEffect exists, the
 * surface gets a backdrop blur with a corner radius capped by its remembered bounds in the window,
 * plus an overlay drawn with a remembered cover alpha. Otherwise it paints the container color at
 * 0.9 alpha.
 */
package com.samsung.android.game.gamehome.sesl.compose;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

import androidx.compose.ui.platform.k_2;

import animation.Animatables;

import background.Backgrounds;

import app.compose.ComposeDefaults;
import blur.FloatingBlurSurfaceRestart;
import app.compose.GraphicsLayerAction;
import app.compose.NullSupplier;
import app.compose.SurfaceTransitionSupport;

import colorspace.ColorModel;
import colorspace.ColorSpace;
import colorspace.TransferFunction;

import com.bumptech.glide.d_2;

import draw.DrawModifiers;

import app.ui.ShadowDrawer;

import effect.BackdropBlurElement;

import foundation.BoundsStateUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import geometry.Rect;

import graphics.Brush;
import graphics.Checks;
import graphics.ColorMath;
import graphics.Shape;

import kotlin.Result;

import layer.AlphaLayer;

import layout.AlphaModifiers;
import layout.BoxScopeInstance;
import layout.Boxes;
import layout.ListColorScheme;

import measure.MeasurePolicy;
import measure.Positioning;

import node.UiNode;

import overlay.OverlayDrawer;

import platform.WindowInfo;
import platform.WindowInfoImpl;

import runtime.ComposeState;
import runtime.Composer;
import runtime.Composers;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.ProvidedValueHolder;
import runtime.RecomposeScope;
import runtime.RuntimeHelpers;

import shape.SurfaceShapes;

import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;

import ui.Alignment;
import ui.Alignments;
import ui.ComposeModifier;
import ui.ModifierCompanion;

import ui.unit.Density;
import unit.PackedSize;

/**
 * Holds only statics: the backdrop composition local and the composable below.
 */
public abstract class FloatingBlurSurfaceKt {
    /**
     * When this local holds a ColorMath, its value becomes the default overlayColor; when it
     * yields null, the color scheme's overlayColor is used instead.
     */
    public static final ProvidedValueHolder LocalBackdrop = new ProvidedValueHolder(NullSupplier.INSTANCE);

    /**
     * Each parameter owns a 3-bit slot in changed and in the computed flags: alpha at shift 0,
     * size at 3, modifier at 6, shape at 9, containerColor at 12 and overlayColor at 18. A slot
     * value of 2 means unchanged, 4 means changed and 0 means unknown. In defaultMask, bits 4, 8,
     * 0x10 and 0x40 ask for the default modifier, shape, containerColor and overlayColor.
     */
    public static final void FloatingBlurSurface(float alpha, long size, ComposeModifier modifier, Shape shape, long containerColor, float elevation, long overlayColor, Composer composer, int changed, int defaultMask) {
        composer.startRestartGroup(2136339199);
        int dirty;
        // The composer is only asked about alpha when the caller left its slot unknown; otherwise
        // the caller's state stands.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedFloat(alpha) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedLong(size) ? 32 : 16;
        }
        int modifierDefault = defaultMask & 4;
        // A defaulted modifier gets state 3 (0x180) without being compared.
        int dirtyWithModifier = modifierDefault != 0 ? dirty | 0x180 : dirty | (composer.changed(modifier) ? 256 : 128);
        int shapeFlag;
        Shape currentShape;
        if ((defaultMask & 8) == 0) {
            currentShape = shape;
            if (composer.changed(shape)) {
                shapeFlag = 2048;
            } else {
                shapeFlag = 1024;
            }
        } else {
            currentShape = shape;
            shapeFlag = 1024;
        }
        int dirtyWithShape = dirtyWithModifier | shapeFlag;
        int containerColorFlag;
        if ((defaultMask & 0x10) == 0 && composer.changedLong(containerColor)) {
            containerColorFlag = 16384;
        } else {
            containerColorFlag = 8192;
        }
        // overlayColor uses the slot shifted by 18, so 1048576 is 4 << 18 and 524288 is 2 << 18.
        int flags = dirtyWithShape | containerColorFlag | ((defaultMask & 0x40) == 0 && composer.changedLong(overlayColor) ? 1048576 : 524288);
        ComposeModifier resolvedModifier;
        // The mask 0x92493 selects bit 0 and the low state bit of every slot. The body is skipped
        // only when bit 0 is clear and every slot reads unchanged. Example: if alpha changed, its
        // slot holds 4, bit 1 is clear, the masked value is not 599186, and the body runs.
        if (composer.shouldExecute(flags & 1, (flags & 0x92493) != 599186)) {
            composer.startDefaults();
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            // With bit 0 of changed set and the defaults still valid, the stored defaults group is
            // skipped and the passed values are kept. Only the slot bits of defaulted parameters
            // are cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultMask & 8) != 0) {
                    // Clearing a slot marks that parameter's state as unknown, so later checks
                    // compare it again.
                    flags &= ~0x1c00;
                }
                if ((defaultMask & 0x10) != 0) {
                    flags &= ~0xe000;
                }
                if ((defaultMask & 0x40) != 0) {
                    flags &= ~0x380000;
                }
                resolvedModifier = modifier;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier;
                } else {
                    resolvedModifier = modifier;
                }
                if ((defaultMask & 8) != 0) {
                    currentShape = SurfaceShapes.DEFAULT;
                    flags &= ~0x1c00;
                }
                if ((defaultMask & 0x10) != 0) {
                    // The default container color comes from the current SeslColorScheme.
                    containerColor = ((SeslColorScheme) composer.consume(SeslColorSchemes.LocalColorScheme)).containerColor;
                    flags &= ~0xe000;
                }
                if ((defaultMask & 0x40) != 0) {
                    ColorMath backdropColor = (ColorMath) composer.consume(LocalBackdrop);
                    if (backdropColor == null) {
                        // The two branches use distinct replace-group keys, so their slot-table
                        // contents never mix when the backdrop local switches between null and
                        // non-null.
                        composer.startReplaceGroup(27614220);
                        overlayColor = ((SeslColorScheme) composer.consume(SeslColorSchemes.LocalColorScheme)).overlayColor;
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(27611988);
                        composer.end(false);
                        overlayColor = backdropColor.value;
                    }
                    flags &= ~0x380000;
                }
            }
            composer.endDefaults();
            boolean blurEnabled = (Boolean) composer.consume(SurfaceTransitionSupport.LocalBlurEnabled);
            EmptyMarker empty = Composers.EMPTY;
            boolean backdropSupported;
            if (blurEnabled) {
                composer.startReplaceGroup(856121949);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    // The backdrop blur needs RenderNode.setBackdropRenderEffect, probed once by reflection
                    Object probeResult;
                    try {
                        Class[] parameterTypes = {RenderEffect.class};
                        RenderNode.class.getMethod("setBackdropRenderEffect", parameterTypes);
                        probeResult = Boolean.TRUE;
                    } catch (Throwable throwable) {
                        probeResult = kotlin.b_2.a(throwable);
                    }
                    Boolean fallback = Boolean.FALSE;
                    // A failed lookup (Result.Failure) is stored as false and a successful one as
                    // TRUE. Because the value is remembered, the reflection runs only while the
                    // slot is still empty.
                    remembered = (Boolean) (probeResult instanceof Result.Failure ? fallback : probeResult);
                    composer.updateRememberedValue(remembered);
                }
                backdropSupported = (Boolean) remembered;
                composer.end(false);
            } else {
                composer.startReplaceGroup(856123184);
                composer.end(false);
                // With LocalBlurEnabled false the probe is skipped entirely, and the solid
                // fallback background is used below.
                backdropSupported = false;
            }
            Density density = (Density) composer.consume(k_2.h);
            // containerSize packs the window width as an int in its high 32 bits and the height in
            // its low 32 bits.
            long containerSize = ((WindowInfoImpl) (WindowInfo) composer.consume(k_2.u)).containerSize();
            boolean containerSizeChanged = composer.changedLong(containerSize);
            Object boundsValue = composer.rememberedValue();
            // A new window size, or a first composition, creates a fresh bounds state. That state
            // is later handed to BoundsStateUpdater on the surface's positioning modifier.
            if (containerSizeChanged || boundsValue == empty) {
                boundsValue = androidx.compose.runtime.h_2.d(null);
                composer.updateRememberedValue(boundsValue);
            }
            ComposeState boundsState = (ComposeState) boundsValue;
            // The radius starts at MAX_CORNER_RADIUS converted to pixels and can only shrink.
            float radiusPx = density.toPx(ComposeDefaults.MAX_CORNER_RADIUS);
            Rect bounds = (Rect) boundsState.getValue();
            float luminance = 0.0F;
            float cornerRadiusPx;
            // The corner radius may not exceed the surface's distance to any window edge
            if (bounds != null) {
                int windowWidth = (int) (containerSize >> 32);
                if (windowWidth > 0) {
                    int windowHeight = (int) (containerSize & 0xffffffffL);
                    if (windowHeight > 0) {
                        // Example: in a 1080x2400 window, bounds of left 40, top 100, right 1040
                        // and bottom 300 give distances of 40, 100, 40 and 2100. With a 60px
                        // maximum, the radius becomes floor(40) = 40.
                        float[] edgeDistances = {bounds.left, bounds.top, windowWidth - bounds.right, windowHeight - bounds.bottom};
                        for (int index = 0; index < 4; index++) {
                            radiusPx = Math.min(radiusPx, edgeDistances[index]);
                        }
                        cornerRadiusPx = (float) Math.floor(radiusPx);
                        // A surface reaching past an edge produces a negative distance, which is
                        // clamped to 0.
                        if (cornerRadiusPx < 0.0F) {
                            cornerRadiusPx = 0.0F;
                        }
                    } else {
                        // A window with non-positive width or height gives no rounding at all.
                        cornerRadiusPx = 0.0F;
                    }
                } else {
                    cornerRadiusPx = 0.0F;
                }
            } else {
                cornerRadiusPx = 0.0F;
            }
            // The pixel radius is converted back to dp for BackdropBlurElement.
            float cornerRadius = density.toDp(cornerRadiusPx);
            // Keyed by the packed container size, so a new window size gives this group a new key
            // and the remembered values inside it start over.
            composer.startMovableGroup(27633126, new PackedSize(containerSize));
            int alphaFlags = flags & 0xe;
            Object animatableValue = composer.rememberedValue();
            if (animatableValue == empty) {
                // The cover alpha animatable starts at 1.
                animatableValue = Animatables.create(1.0F);
                composer.updateRememberedValue(animatableValue);
            }
            androidx.compose.animation.core.a_2 coverAlpha = (androidx.compose.animation.core.a_2) animatableValue;
            boolean opaque;
            // Alpha is treated as three cases: at least 1 is opaque, at most 0 is transparent, and
            // anything between, such as 0.5, is neither.
            if (alpha >= 1.0F) {
                opaque = true;
            } else {
                opaque = false;
            }
            boolean transparent;
            if (alpha <= 0.0F) {
                transparent = true;
            } else {
                transparent = false;
            }
            Boolean opaqueKey = opaque;
            Boolean transparentKey = transparent;
            boolean coverEffectChanged = composer.changedBoolean(opaque) | composer.changedInstance(coverAlpha) | composer.changedBoolean(transparent);
            Object coverEffect = composer.rememberedValue();
            if (coverEffectChanged || coverEffect == empty) {
                // The effect block is rebuilt when opaque, transparent or the animatable instance
                // changes, while the launched effect itself is keyed on opaque and transparent.
                coverEffect = new FloatingBlurSurfaceKt$rememberBackdropCoverAlpha$1$1(opaque, coverAlpha, transparent, null);
                composer.updateRememberedValue(coverEffect);
            }
            RuntimeHelpers.launchedEffect(opaqueKey, transparentKey, (Function2) coverEffect, composer);
            // Without backdrop support the cover alpha is forced to 0.
            float coverAlphaValue = backdropSupported ? ((Number) coverAlpha.d()).floatValue() : 0.0F;
            composer.end(false);
            // The fallback background is the container color at 0.9 alpha.
            long fallbackColor = ColorMath.copyWithAlpha(containerColor, 0.9F);
            int widthBits = (int) (size >> 32);
            float width = Float.intBitsToFloat(widthBits);
            // Example: a 200x60 size with elevation 6 gives a spread of 24, so the shadow area is
            // 224x84, read back below from shadowSize's high and low 32 bits.
            float shadowSpread = elevation * 4;
            int heightBits = (int) (size & 0xffffffffL);
            long shadowSize = d_2.c(width + shadowSpread, Float.intBitsToFloat(heightBits) + shadowSpread);
            ListColorScheme defaultElement = AlphaModifiers.defaultElement;
            ComposeModifier sizedModifier = AlphaModifiers.size(Float.intBitsToFloat(widthBits), Float.intBitsToFloat(heightBits), resolvedModifier);
            Alignment topStart = Alignments.TOP_START;
            MeasurePolicy outerPolicy = Boxes.measurePolicy(topStart, false);
            int outerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap outerLocals = composer.currentCompositionLocalMap();
            ComposeModifier outerModifier = androidx.compose.ui.b_2.c(sizedModifier, composer);
            UiNode.Companion.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
            // Node emission creates a node while inserting and reuses the existing one otherwise.
            // The policy, locals, key hash and modifier are then set through the setter lambdas
            // fetched here.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            RuntimeHelpers.set(outerPolicy, setMeasurePolicy, composer);
            Function2 setLocals = androidx.compose.ui.node.d_2.d;
            RuntimeHelpers.set(outerLocals, setLocals, composer);
            Integer outerKey = outerKeyHash;
            Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
            RuntimeHelpers.set(outerKey, setKeyHash, composer);
            Function1 nodeUpdate = androidx.compose.ui.node.d_2.g;
            RuntimeHelpers.runUpdate(nodeUpdate, composer);
            Function2 setModifier = androidx.compose.ui.node.d_2.c;
            RuntimeHelpers.set(outerModifier, setModifier, composer);
            Alignment center = Alignments.CENTER;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ComposeModifier shadowAligned = boxScope.align(center);
            int shadowWidthBits = (int) (shadowSize >> 32);
            float shadowWidth = Float.intBitsToFloat(shadowWidthBits);
            int shadowHeightBits = (int) (shadowSize & 0xffffffffL);
            // requiredSize lets the enlarged shadow box exceed the outer box while staying
            // centered on it.
            ComposeModifier shadowSized = AlphaModifiers.requiredSize(shadowWidth, Float.intBitsToFloat(shadowHeightBits), shadowAligned);
            // An alpha slot of 4 means alpha changed, which forces a new AlphaLayer.
            int alphaChanged = alphaFlags == 4 ? 1 : 0;
            Object alphaLayer = composer.rememberedValue();
            if (alphaChanged != 0 || alphaLayer == empty) {
                alphaLayer = new AlphaLayer(alpha, 1);
                composer.updateRememberedValue(alphaLayer);
            }
            ComposeModifier shadowLayer = androidx.compose.ui.graphics.d_2.a(shadowSized, (Function1) alphaLayer);
            MeasurePolicy shadowPolicy = Boxes.measurePolicy(topStart, false);
            int shadowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap shadowLocals = composer.currentCompositionLocalMap();
            ComposeModifier shadowModifier = androidx.compose.ui.b_2.c(shadowLayer, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.set(shadowPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.set(shadowLocals, setLocals, composer);
            RuntimeHelpers.set(shadowKeyHash, setKeyHash, composer);
            RuntimeHelpers.runUpdate(nodeUpdate, composer);
            RuntimeHelpers.set(shadowModifier, setModifier, composer);
            ComposeModifier drawAligned = boxScope.align(center);
            ComposeModifier drawSized = AlphaModifiers.requiredSize(Float.intBitsToFloat(shadowWidthBits), Float.intBitsToFloat(shadowHeightBits), drawAligned);
            // XOR with 0xc00 makes values above 2048 mean the shape slot is unknown, so only then
            // is the composer asked. A slot reading changed (0x800) sets the flag directly, and a
            // slot reading unchanged leaves it clear.
            int shapeFlags = flags & 0x1c00 ^ 0xc00;
            int shadowShapeChanged;
            if ((shapeFlags <= 2048 || !composer.changed(currentShape)) && (flags & 0xc00) != 2048) {
                shadowShapeChanged = 0;
            } else {
                shadowShapeChanged = 1;
            }
            // A size slot of 32 (state 4 << 3) means size changed, which also rebuilds the
            // ShadowDrawer.
            int shadowChanged = shadowShapeChanged | ((flags & 0x70) == 32 ? 1 : 0);
            Object shadowDrawer = composer.rememberedValue();
            if (shadowChanged != 0 || shadowDrawer == empty) {
                shadowDrawer = new ShadowDrawer(currentShape, size);
                composer.updateRememberedValue(shadowDrawer);
            }
            ComposeModifier shadowDrawn = DrawModifiers.drawBehind(drawSized, (Function1) shadowDrawer);
            MeasurePolicy drawPolicy = Boxes.measurePolicy(topStart, false);
            int drawKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap drawLocals = composer.currentCompositionLocalMap();
            ComposeModifier drawModifier = androidx.compose.ui.b_2.c(shadowDrawn, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.set(drawPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.set(drawLocals, setLocals, composer);
            RuntimeHelpers.set(drawKeyHash, setKeyHash, composer);
            RuntimeHelpers.runUpdate(nodeUpdate, composer);
            RuntimeHelpers.set(drawModifier, setModifier, composer);
            ComposeModifier layerAligned = boxScope.align(center);
            ComposeModifier layerSized = AlphaModifiers.size(Float.intBitsToFloat(widthBits), Float.intBitsToFloat(heightBits), layerAligned);
            int layerShapeChanged;
            if ((shapeFlags <= 2048 || !composer.changed(currentShape)) && (flags & 0xc00) != 2048) {
                layerShapeChanged = 0;
            } else {
                layerShapeChanged = 1;
            }
            // The graphics layer is rebuilt when the shape or alpha changed or when the composer
            // reports a new elevation.
            int layerChanged = layerShapeChanged | (alphaFlags == 4 ? 1 : 0) | (composer.changedFloat(elevation) ? 1 : 0);
            Object graphicsLayer = composer.rememberedValue();
            if (layerChanged != 0 || graphicsLayer == empty) {
                graphicsLayer = new GraphicsLayerAction(elevation, currentShape, alpha);
                composer.updateRememberedValue(graphicsLayer);
            }
            Boxes.box(androidx.compose.ui.graphics.d_2.a(layerSized, (Function1) graphicsLayer), composer, 0);
            // Closes the shadow-drawing node, so the surface box below becomes its sibling inside
            // the alpha-layered shadow box.
            composer.end(true);
            // Like the first movable group, this one is keyed by container size, so the bounds
            // updater is recreated when the window size changes.
            composer.startMovableGroup(-1417345486, new PackedSize(containerSize));
            ComposeModifier surfaceAligned = boxScope.align(center);
            ComposeModifier surfaceSized = AlphaModifiers.size(Float.intBitsToFloat(widthBits), Float.intBitsToFloat(heightBits), surfaceAligned);
            boolean boundsStateChanged = composer.changed(boundsState);
            Object boundsUpdater = composer.rememberedValue();
            if (boundsStateChanged || boundsUpdater == empty) {
                boundsUpdater = new BoundsStateUpdater(boundsState, 1);
                composer.updateRememberedValue(boundsUpdater);
            }
            // The surface is clipped to the resolved shape after the positioning callback, so the
            // blur and the fallback fill both follow the shape.
            ComposeModifier clippedSurface = DrawModifiers.clip(Positioning.onPositioned(surfaceSized, (Function1) boundsUpdater), currentShape);
            ComposeModifier surfaceEffect;
            if (backdropSupported) {
                composer.startReplaceGroup(-987485769);
                ColorSpace colorSpace = ColorMath.colorSpace(containerColor);
                // Luminance below is only computed for RGB color spaces; any other model throws
                // here.
                if (!ColorModel.same(colorSpace.model, ColorModel.RGB)) {
                    Checks.throwIllegalArgument("The specified color must be encoded in an RGB color space. The supplied color space is "
                            + ColorModel.describe(colorSpace.model));
                }
                TransferFunction transfer = ((androidx.compose.ui.graphics.colorspace.a_2) colorSpace).p;
                double red = transfer.apply(ColorMath.red(containerColor));
                double green = transfer.apply(ColorMath.green(containerColor));
                // Relative luminance of the container color picks the blur tone
                float relativeLuminance = (float) (transfer.apply(ColorMath.blue(containerColor)) * 0.0722 + (green * 0.7152 + red * 0.2126));
                // A negative luminance leaves the value at 0.
                if (!(relativeLuminance < 0.0F)) {
                    luminance = relativeLuminance;
                }
                // Luminance is capped at 1 and then split at 0.5. Example: 0.72 selects tone 109,
                // and 0.2 selects tone 124.
                int blurTone = (luminance > 1.0F ? 1.0F : luminance) >= 0.5F ? 109 : 124;
                ComposeModifier blurredModifier = androidx.compose.ui.b_2.a(emptyModifier, new BackdropBlurElement(cornerRadius, blurTone));
                boolean coverAlphaChanged = composer.changedFloat(coverAlphaValue);
                // The overlay drawer is rebuilt when the overlay slot reads changed, when it is
                // unknown and the color differs, or when the cover alpha changed.
                boolean overlayChanged = ((0x380000 & flags ^ 0x180000) > 1048576 && composer.changedLong(overlayColor) || (flags & 0x180000) == 1048576) | coverAlphaChanged;
                Object overlayDrawer = composer.rememberedValue();
                if (overlayChanged || overlayDrawer == empty) {
                    overlayDrawer = new OverlayDrawer(coverAlphaValue, overlayColor, 1);
                    composer.updateRememberedValue(overlayDrawer);
                }
                surfaceEffect = DrawModifiers.drawWithContent(blurredModifier, (Function1) overlayDrawer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-986623411);
                composer.end(false);
                // The fallback paints the 0.9-alpha container color as a rectangle, which the clip
                // shapes.
                surfaceEffect = Backgrounds.background(emptyModifier, fallbackColor, Brush.RECTANGLE);
            }
            Boxes.box(clippedSurface.then(surfaceEffect), composer, 0);
            // Closes the second movable group, then the shadow box and finally the outer box, the
            // reverse of the order they were opened.
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // The restart scope stores the resolved modifier, shape and colors together with the
        // original changed and defaultMask. Nothing is stored when endRestartGroup returns null.
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope = new FloatingBlurSurfaceRestart(alpha, size, resolvedModifier, currentShape, containerColor, elevation, overlayColor, changed, defaultMask);
        }
    }
}
