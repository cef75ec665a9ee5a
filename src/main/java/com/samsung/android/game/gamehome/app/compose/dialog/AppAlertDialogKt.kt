/*
 * Shows an alert dialog with optional title, text and action slots, and turns the dialog window's
 * background blur on or off. AppAlertDialog clips the dialog to rounded corners only when 3D
 * surface transitions are off. ApplyAlertDialogWindowBlur applies or clears the blur on the
 * current view whenever its inputs change.
 */
package com.samsung.android.game.gamehome.app.compose.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import blur.BlurHelper
import com.samsung.android.game.gamehome.R
import app.util8.DeviceFeatures
import dialogwindow.DialogWindowProperties
import seslui.SeslAlertDialog
import viewblur.ViewBlur

/**
 * This one radius sets the corner size of the clip and, converted to pixels, the blur radius.
 */
private val BlurRadius = 26.dp

@Composable
internal fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)? = null,
    properties: DialogWindowProperties = DialogWindowProperties(),
    content: @Composable () -> Unit
) {
    // The flag is read once and kept across recompositions, so a later change in the device
    // feature is not picked up.
    val is3dSurfaceTransitionsEnabled = remember { DeviceFeatures.is3dSurfaceTransitionEnabled() }
    SeslAlertDialog(
        if (is3dSurfaceTransitionsEnabled) modifier else modifier.clip(RoundedCornerShape(BlurRadius)),
        onDismissRequest,
        title?.let { dialogSlot(it) },
        text?.let { dialogSlot(it) },
        null,
        actions?.let { dialogSlot(it) },
        properties,
        is3dSurfaceTransitionsEnabled
    ) { AlertDialogContent(is3dSurfaceTransitionsEnabled) { content() } }
}

@Composable
internal fun ApplyAlertDialogWindowBlur(enabled: Boolean) {
    val dialogView = LocalView.current
    // At density 2.0, 26 dp gives a radius of 52 px.
    val radiusPx = with(LocalDensity.current) { BlurRadius.toPx() }
    val darkBackground = colorResource(R.color.sesl_dialog_blur_background_color).toArgb()
    // The effect is keyed on all four inputs, so it reruns whenever any of them changes. Toggling
    // enabled therefore applies or removes the blur.
    LaunchedEffect(dialogView, enabled, radiusPx, darkBackground) {
        if (enabled) {
            BlurHelper.applyBlur(dialogView, darkBackground, 300, radiusPx)
        } else {
            ViewBlur.setBlur(dialogView, null)
        }

    }
}

internal fun dialogSlot(content: @Composable () -> Unit): @Composable () -> Unit = { content() }
