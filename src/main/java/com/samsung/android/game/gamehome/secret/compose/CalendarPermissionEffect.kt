/*
 * When enabled, this resets the view model's retry count and requests calendar read access if it
 * has not been granted. It triggers a profile viewer refresh only when the content state holds
 * neither chips nor character info.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import app.profile.ProfileViewerContentState

internal class CalendarPermissionEffect(
    private val shouldCheckPermission: Boolean,
    private val viewModel: ProfileViewerViewModel,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val navArgs: ProfileViewerNavArgs,
    private val contentState: MutableState<ProfileViewerContentState>,
) {
    suspend operator fun invoke() {
        if (!shouldCheckPermission) return
        viewModel.retryCount.value = 0
        // ContextCompat returns 0 (PackageManager.PERMISSION_GRANTED) when the permission is held,
        // so any other result launches the system request.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") != 0) {
            permissionLauncher.launch("android.permission.READ_CALENDAR")
        }
        // Both must be empty, so content with chips but no character info skips the refresh.
        if (contentState.value.chipList.isEmpty() && contentState.value.characterInfo == null) {
            viewModel.refreshProfileViewer(navArgs)
        }
    }
}
