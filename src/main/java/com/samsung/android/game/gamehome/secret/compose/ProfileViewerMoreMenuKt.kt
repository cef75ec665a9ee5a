/*
 * Shows the app bar's overflow icon and opens a MoreMenuPopup anchored to an invisible Android
 * View that fills the icon's box. The popup receives whether the add-game entry is shown, read
 * from a composition local, plus the measureWidth flag and both click callbacks. It is dismissed
 * when measureWidth turns false or when the menu leaves composition.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.samsung.android.game.gamehome.R
import com.samsung.sesl.compose.component.f_2
import locals.LocalShowAddGameMenu
import widget.AppBarIconDefaults

internal val menuPadding = 12.dp

@Composable
internal fun ProfileViewerMoreMenu(
    measureWidth: Boolean,
    onAddGameClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    val showAddGame = LocalShowAddGameMenu.current
    val moreOptions = stringResource(R.string.sesl_action_menu_overflow_description)
    val anchorView = remember { mutableStateOf<View?>(null) }
    val popup = remember { mutableStateOf<MoreMenuPopup?>(null) }
    // Also runs on first composition; only a false value dismisses and forgets the popup, and true
    // does nothing.
    LaunchedEffect(measureWidth) {
        if (!measureWidth) {
            popup.value?.dismiss()
            popup.value = null
        }
    }
    // Covers leaving composition; the state holding the popup goes away with it, so it is not
    // cleared here.
    DisposableEffect(Unit) {
        onDispose {
            popup.value?.dismiss()
        }
    }
    Box {
        // Invisible view that anchors the popup to the menu button
        AndroidView(
            factory = { context -> View(context).also { anchorView.value = it } },
            modifier = Modifier.matchParentSize(),
            update = { view -> anchorView.value = view },
        )
        // Before the anchor view exists the click does nothing. Each click builds a new popup with
        // the flag and callbacks current at that moment.
        val onMoreClick = {
            val anchor = anchorView.value
            if (anchor != null) {
                popup.value = MoreMenuPopup(anchor, showAddGame, measureWidth, onAddGameClick, onSettingsClick)
                    .also { it.show() }
            }
        }
        f_2.a(
            onMoreClick,
            moreOptions,
            Modifier.padding(end = menuPadding),
            false,
            AppBarIconDefaults.colors(contentColor = colorResource(R.color.sesl_compose_app_bar_navigation_icon)),
            null,
        ) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = moreOptions)
        }
    }
}
