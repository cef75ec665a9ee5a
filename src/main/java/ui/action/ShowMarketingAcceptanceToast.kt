package ui.action

/**
 * 마케팅 수신 동의 관련 [message]를 Toast로 보여 주는 액션.
 */
internal data class ShowMarketingAcceptanceToast(val message: String) : UiAction
