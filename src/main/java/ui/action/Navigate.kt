package ui.action

import androidx.navigation.NavDirections

/**
 * [directions]에 따라 화면을 전환하는 액션.
 */
data class Navigate(val directions: NavDirections) : UiAction
