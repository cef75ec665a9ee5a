/*
 * Composable content for a dialog. It pads the parent of the host view by the given insets, pins
 * the dialog window, starts a blur effect keyed on the blur config and the view, and then lays out
 * the caller's content inside a box node. Each step caches its result in the composer's remembered
 * slots. As a result, the padding runs again only when the insets change, and the effect block is
 * rebuilt only when the blur config or the view instance changes. The Compose runtime calls invoke
 * with a Composer and a changed bitmask.
 */
package com.samsung.sesl.compose.component;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.LayoutDirection;

import blur.BlurConfig;

import app.game.model.FunctionDispatcher;

import kotlin.Unit;

import layout.AlphaModifiers;
import layout.BoxLayouts;
import layout.BoxScopeImpl;
import layout.InsetValues;

import measure.MeasureRule;

import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.EmptyModifier;

import node.UiNode;

import semantics.SemanticsModifiers;

import ui.unit.Density;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerKt;
import runtime.CompositionLocalValues;
import runtime.EmptyMarker;

import window.DialogWindowHolder;

public final class SeslDialogContent implements Function2 {

  public final InsetValues insets;
  public final BlurConfig blurConfig;
  public final Modifier modifier;
  public final Density density;
  public final LayoutDirection layoutDirection;
  public final androidx.compose.runtime.internal.a_2 content;

  public SeslDialogContent(InsetValues insets, BlurConfig blurConfig, Modifier modifier,
      Density density, LayoutDirection layoutDirection,
      androidx.compose.runtime.internal.a_2 content) {
    this.insets = insets;
    this.blurConfig = blurConfig;
    this.modifier = modifier;
    this.density = density;
    this.layoutDirection = layoutDirection;
    this.content = content;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int changed = (Integer) obj2;
    // When the low two bits of changed equal 2, the inputs are reported unchanged and the composer
    // may skip; otherwise the body runs.
    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
      // The consumed value is treated as the hosting View; its parent is the view that receives
      // the padding.
      View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
      InsetValues insets = this.insets;
      boolean insetsChanged = composer.changed(insets);
      Object remembered = composer.rememberedValue();
      EmptyMarker empty = ComposerDefaults.EMPTY;
      // Runs on first composition, while the slot still holds the empty marker, and again whenever
      // the insets object changes.
      if (insetsChanged || remembered == empty) {
        // Apply the insets as padding on the dialog's parent view and pin the window to the bottom
        LayoutDirection layoutDirection = this.layoutDirection;
        // Left and right are resolved against the layout direction, and each inset is rounded to
        // whole pixels with the density; for example, 16dp at density 2.0 gives 32px.
        float left = insets.leftPadding(layoutDirection);
        Density density = this.density;
        int leftPx = density.roundToPx(left);
        int rightPx = density.roundToPx(insets.rightPadding(layoutDirection));
        int topPx = density.roundToPx(insets.topPadding());
        int bottomPx = density.roundToPx(insets.bottomPadding());
        ViewParent parent = view.getParent();
        View parentView;
        if (parent instanceof View) {
          parentView = (View) parent;
        } else {
          parentView = null;
        }
        // If the parent is not a View, the padding is left untouched and null is remembered.
        if (parentView != null) {
          parentView.setPadding(leftPx, topPx, rightPx, bottomPx);
        }
        DialogWindowHolder windowHolder;
        if (parentView instanceof DialogWindowHolder) {
          windowHolder = (DialogWindowHolder) parentView;
        } else {
          windowHolder = null;
        }
        if (windowHolder != null) {
          Window window = ((androidx.compose.ui.window.g_2) windowHolder).j;
          if (window != null) {
            window.setGravity(80);
          }
        }
        // Remembering the parent view fills the slot, so later compositions with the same insets
        // skip the padding work.
        composer.updateRememberedValue(parentView);
        remembered = parentView;
      }
      View dialogView = (View) remembered;
      BlurConfig blurConfig = this.blurConfig;
      // Bitwise OR rather than || makes both changedInstance calls run, so the composer records
      // both keys on every pass.
      boolean keysChanged = composer.changedInstance(blurConfig) | composer.changedInstance(view);
      Object effect = composer.rememberedValue();
      if (keysChanged || effect == empty) {
        effect = new DialogKt$SeslDialog$1$1$1(blurConfig, view, null);
        composer.updateRememberedValue(effect);
      }
      // The effect is keyed on view and blurConfig, so it restarts when either key changes.
      ComposerKt.launchedEffect(view, blurConfig, (Function2) effect, composer);
      // The caller's modifier is wrapped with full opacity before the semantics block is appended.
      Modifier filled = AlphaModifiers.alpha(1.0F, this.modifier);
      Object semanticsBlock = composer.rememberedValue();
      // The semantics lambda has no keys, so it is created once on first composition and reused
      // afterwards.
      if (semanticsBlock == empty) {
        semanticsBlock = new FunctionDispatcher(19);
        composer.updateRememberedValue(semanticsBlock);
      }
      Function1 properties = (Function1) semanticsBlock;
      Modifier boxModifier = filled.then(SemanticsModifiers.semantics(EmptyModifier.INSTANCE, properties));
      // Box measure rule with the default alignment.
      MeasureRule measureRule = BoxLayouts.measurePolicy(Alignments.DEFAULT, false);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      CompositionLocalValues localValues = composer.currentLocalMap();
      Modifier materialized = androidx.compose.ui.b_2.c(boxModifier, composer);
      UiNode.Companion.getClass();
      Function0 factory = androidx.compose.ui.node.d_2.b;
      // startReusableNode must come before the node is created while inserting, or reused
      // otherwise; the node's measure rule, locals, key hash and modifier are then written onto
      // it.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      ComposerKt.set(measureRule, androidx.compose.ui.node.d_2.e, composer);
      ComposerKt.set(localValues, androidx.compose.ui.node.d_2.d, composer);
      ComposerKt.set(keyHash, androidx.compose.ui.node.d_2.f, composer);
      ComposerKt.applyKeyHash(androidx.compose.ui.node.d_2.g, composer);
      ComposerKt.set(materialized, androidx.compose.ui.node.d_2.c, composer);
      Integer integer = 6;
      // Content is composed inside the box with BoxScopeImpl as its scope, so it becomes the box
      // node's children.
      content.c(BoxScopeImpl.INSTANCE, composer, integer);
      // Closes the node opened by startReusableNode; leaving it out would leave the composer's
      // groups unbalanced.
      composer.end(true);
    } else {
      // Nothing changed, so the composer jumps past this group and keeps the previous output.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
