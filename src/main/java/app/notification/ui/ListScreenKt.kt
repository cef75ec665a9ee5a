/*
 * Gives the notification list screen a fixed theme wrapper and defines one shared top-level value
 * built from four constant floats. ScreenContent composes nothing of its own: it opens
 * ThemeContent and hands every state object and callback to NotificationListContent inside it.
 */
package app.notification.ui

import android.view.View
import androidx.compose.runtime.Composable
import app.notification.list.NotificationListUiState
import app.scaffold.ExpandableScreenHolder
import app.gamehome.callbacks.o_2
import app.theme3.ThemeContent
import m1.i as ComposeModifier

/**
 * Built once when the file's class is initialized, so every read of EmphasizedEasing gets the same
 * object; changing any of the four arguments changes it for all readers at once.
 */
val EmphasizedEasing = o_2(0.33f, 0f, 0.1f, 1f)

/**
 * Callers supply state and all handlers; this function keeps no state and adds no logic, so
 * behaviour changes belong in NotificationListContent.
 */
@Composable
@Suppress("detekt:CognitiveComplexMethod", "detekt:LongParameterList")
internal fun ScreenContent(
    uiState: NotificationListUiState,
    screenState: ExpandableScreenHolder,
    onNavigateUp: () -> Unit,
    onDeleteClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onOverflowButtonReady: (View) -> Unit,
    onSelectAllChange: (Boolean) -> Unit,
    onOrderingTypeSelected: (NotificationOrderingType) -> Unit,
    onReselectTab: () -> Unit,
    onItemClick: (Notification) -> Unit,
    onItemLongClick: (Notification) -> Unit,
    onBottomDeleteClick: () -> Unit,
    modifier: ComposeModifier = m1.f_2.a,
) {
    // The two literal arguments are fixed here and are not exposed to callers, so every use of
    // this screen gets the same ThemeContent setup.
    ThemeContent(false, null) {
        // Every argument is passed by name, so parameter order need not match between the two
        // functions; a new callback must be added to both signatures and to this call.
        NotificationListContent(
            uiState = uiState,
            screenState = screenState,
            onNavigateUp = onNavigateUp,
            onSelectAllChange = onSelectAllChange,
            onDeleteClick = onDeleteClick,
            onSettingsClick = onSettingsClick,
            onOverflowButtonReady = onOverflowButtonReady,
            onBottomDeleteClick = onBottomDeleteClick,
            onOrderingTypeSelected = onOrderingTypeSelected,
            onReselectTab = onReselectTab,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            modifier = modifier,
        )
    }
}
