/*
 * Hosts the notification feature's Compose screens: NotificationSettingsScreen picks between the
 * list and the manage-type settings destination with a saveable flag, and the list destination
 * turns NotificationViewModel state into NotificationListScreen. User actions on the list are
 * logged through EventLogger and forwarded to view-model calls. Scrolling is reset to the top on
 * list changes unless an item click asked to keep it. A setting observer is registered with the
 * view model only while the list is composed. Two dialogs sit on top of the list: delete
 * confirmation, and a launcher header prompt whose confirm finishes the activity.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Activity
import android.view.HapticFeedbackConstants
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.util8.ClickThrottle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.compose.dialog.AppAlertDialog
import com.samsung.android.game.gamehome.app.compose.dialog.DialogConfirmButton
import com.samsung.android.game.gamehome.app.compose.dialog.DialogDismissButton
import com.samsung.android.game.gamehome.app.compose.dialog.DialogTitleText
import eventlog.EventLogger
import kotlinx.coroutines.launch
import notificationitem.NotificationItem
import notificationscreen.ManageTypeScreen
import notificationscreen.NotificationListScreen
import notificationstate.NotificationSettingObserver
import scrollstate.rememberScrollUiState
import app.flow.switching.SettingsRepositoryOps
import theme.AppTheme

/**
 * Notification delete confirm dialog.
 */
@Composable
fun NotificationDeleteDialog(
    deleteCount: Int,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The caller logs only on onCancel, so an outside tap or back press closes the dialog through
    // onDismissRequest without a cancel event.
    AppAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { DialogConfirmButton(onConfirm) },
        dismissButton = { DialogDismissButton(onCancel) },
        text = { DeleteSelectionDialogContent(deleteCount = deleteCount) }
    )
}

/**
 * Notification list screen.
 */
@Composable
fun NotificationListDestination(
    activity: Activity,
    viewModel: NotificationViewModel,
    settingRepository: SettingsRepositoryOps,
    eventLogger: EventLogger,
    onNavigateBack: () -> Unit,
    onNavigateToSettings: () -> Unit,
) {
    val uiState = viewModel.notificationListState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    val listState = rememberLazyListState()
    val scrollUiState = rememberScrollUiState(listState)
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one throttle across recompositions, so its timing state persists from one
    // click to the next.
    val clickThrottle = remember { ClickThrottle(100L) }
    // Created once per composition of this destination; its callback logs a setting-change event.
    val settingObserver = remember {
        NotificationSettingObserver(settingRepository) { eventLogger.logNotificationSettingChanged() }
    }
    var isSettingRequested by remember { mutableStateOf(false) }
    // Only this flag is saveable, so an open delete dialog survives activity recreation while the
    // other flags reset to false.
    val showDeleteDialog = rememberSaveable { mutableStateOf(false) }
    var showLauncherHeaderDialog by remember { mutableStateOf(false) }
    // Set by an item click so that the following list update does not jump to the top
    var keepScrollPosition by remember { mutableStateOf(false) }

    // Keyed on viewModel and observer: registration happens on entry, and unregistration happens
    // on leaving composition or before re-registering when a key changes, so the observer is never
    // registered twice.
    DisposableEffect(viewModel, settingObserver) {
        settingObserver.register(viewModel)
        onDispose { settingObserver.unregister() }
    }

    // Runs on each entry into composition, so coming back from the settings destination checks the
    // launcher header condition again.
    LaunchedEffect(Unit) {
        if (shouldShowLauncherHeaderDialog(activity)) {
            showLauncherHeaderDialog = true
        }
    }

    // Restarts for every new items list. For example, an item click sets keepScrollPosition and
    // marks the item read; the resulting list update clears the flag and leaves the scroll alone.
    // Any other update, such as a swipe delete or a regroup, scrolls back to index 0.
    LaunchedEffect(uiState.value.items) {
        if (keepScrollPosition) {
            keepScrollPosition = false
        } else {
            listState.scrollToItem(0)
        }
    }

    // Stores the first visible index in the view model each time the selection count changes.
    LaunchedEffect(uiState.value.selectedCount) {
        viewModel.scrollIndex = listState.firstVisibleItemIndex
    }

    // Enabled only in edit mode; there, back leaves edit mode and drops the selection instead of
    // leaving the screen.
    BackHandler(uiState.value.isEditMode) {
        viewModel.isEditMode.value = false
        viewModel.clearSelection()
    }

    val onNavigateUpClick: () -> Unit = {
        eventLogger.logNavigateUp()
        viewModel.clearSelection()
        onNavigateBack()
    }
    val onEditClick: () -> Unit = {
        eventLogger.logEditClick()
        viewModel.isEditMode.value = true
    }
    val onSettingsClick: () -> Unit = {
        eventLogger.logSettingsClick()
        onNavigateToSettings()
    }
    // Passes the lifecycle owner along with the new value to the observer.
    val onSettingChanged: (Boolean) -> Unit = { enabled ->
        settingObserver.onSettingChanged(lifecycleOwner, enabled)
        isSettingRequested = true
    }
    val onItemLongClick: (NotificationItem) -> Unit = { item ->
        eventLogger.logItemLongClick()
        viewModel.isEditMode.value = true
        viewModel.toggleSelection(item.id)
    }
    // The throttle guards the read call against rapid repeated taps on items.
    val onItemClick: (NotificationItem) -> Unit = { item ->
        clickThrottle.onClick {
            eventLogger.logItemClick()
            keepScrollPosition = true
            viewModel.readNotificationUseCase(listOf(item.id))
        }
    }
    val onScrollToTop: () -> Unit = {
        coroutineScope.launch { listState.animateScrollToItem(0) }
    }
    // A swipe deletes its single item at once, with haptic feedback and no confirmation dialog.
    val onItemSwipe: (NotificationItem) -> Unit = { item ->
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        eventLogger.logItemSwipe()
        viewModel.deleteNotificationUseCase(listOf(item.id))
    }
    val onItemCheck: (NotificationItem) -> Unit = { item ->
        eventLogger.logItemCheck()
        viewModel.toggleSelection(item.id)
    }
    // With nothing selected the click is only logged and no dialog opens.
    val onDeleteClick: () -> Unit = {
        eventLogger.logDeleteClick()
        if (uiState.value.selectedCount > 0) {
            showDeleteDialog.value = true
        }
    }

    // Arguments are positional, so their order must match NotificationListScreen's parameter
    // order.
    NotificationListScreen(
        uiState.value,
        scrollUiState,
        onNavigateUpClick,
        onEditClick,
        onSettingsClick,
        onSettingChanged,
        onItemLongClick,
        onItemClick,
        onScrollToTop,
        onItemSwipe,
        onItemCheck,
        onDeleteClick,
        null
    )

    if (showDeleteDialog.value) {
        // onConfirm copies selectedIds to a list before clearSelection empties the set; reversing
        // these steps would delete nothing.
        NotificationDeleteDialog(
            deleteCount = uiState.value.selectedCount,
            onDismissRequest = { showDeleteDialog.value = false },
            onCancel = {
                eventLogger.logDeleteCancel()
                showDeleteDialog.value = false
            },
            onConfirm = {
                eventLogger.logDeleteConfirm()
                viewModel.deleteNotificationUseCase(viewModel.selectedIds.toList())
                viewModel.clearSelection()
                showDeleteDialog.value = false
            }
        )
    }

    // Confirm both logs and finishes the activity; the dialog itself cannot be closed by back or
    // outside taps.
    if (showLauncherHeaderDialog) {
        LauncherHeaderDialog(
            onDismiss = {
                eventLogger.logLauncherHeaderCancel()
                showLauncherHeaderDialog = false
            },
            onConfirm = {
                eventLogger.logLauncherHeaderConfirm()
                activity.finish()
                showLauncherHeaderDialog = false
            }
        )
    }
}

/**
 * Notification screen switching between the list and the settings destinations.
 */
@Composable
fun NotificationSettingsScreen(
    activity: Activity,
    viewModel: NotificationViewModel,
    settingsViewModel: NotificationSettingsViewModel,
    settingRepository: SettingsRepositoryOps,
    eventLogger: EventLogger,
) {
    // showSettings is saveable so the open destination survives recreation; settingsOpenCount only
    // counts openings while composed.
    val showSettings = rememberSaveable { mutableStateOf(false) }
    val settingsOpenCount = remember { mutableStateOf(0) }

    AppTheme(false, null) {
        // Switching to settings removes the list destination from composition, so its observer is
        // unregistered and its remembered scroll and flags start fresh on return.
        if (showSettings.value) {
            NotificationSettingsDestination(settingsViewModel) {
                showSettings.value = false
            }
        } else {
            // Navigating up from the list finishes the activity rather than popping a back stack.
            NotificationListDestination(
                activity,
                viewModel,
                settingRepository,
                eventLogger,
                onNavigateBack = { activity.finish() },
                onNavigateToSettings = {
                    settingsOpenCount.value += 1
                    showSettings.value = true
                }
            )
        }
    }
}

/**
 * Can be closed only through its two buttons: onDismissRequest does nothing, and back press and
 * outside taps are disabled.
 */
@Composable
fun LauncherHeaderDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The same header string serves as both title and message argument.
    val header = stringResource(R.string.game_launcher_header)
    AppAlertDialog(
        onDismissRequest = { },
        confirmButton = { DialogConfirmButton(onConfirm) },
        dismissButton = { DialogDismissButton(onDismiss) },
        title = { DialogTitleText(header) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        text = { LauncherHeaderDialogMessage(header) }
    )
}

/**
 * Notification settings screen.
 */
@Composable
fun NotificationSettingsDestination(
    viewModel: NotificationSettingsViewModel,
    onSelect: () -> Unit,
) {
    // The by delegate makes this composable recompose whenever the manage type emits.
    val manageType by viewModel.notificationManageType.collectAsState()
    // Sends the settings screen log once per entry into composition.
    LaunchedEffect(Unit) { viewModel.bigData.sendSettingsScreenLog() }

    // onSelect is the caller's route back to the list.
    ManageTypeScreen(
        manageType,
        onSelect,
        viewModel::selectNotificationManageType,
        null
    )
}
