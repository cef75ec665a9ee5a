package ui.action

import android.content.Intent

/**
 * [intent]로 계정 PN 동의 화면을 실행하는 액션.
 */
internal data class LaunchAccountPnConsent(val intent: Intent) : UiAction
