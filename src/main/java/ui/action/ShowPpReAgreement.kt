package ui.action

/**
 * 재동의 flow 에 진입할 때 사용하는 액션.
 */
data class ShowPpReAgreement(
    val title: String,
    val message: String,
    val positiveButtonText: Int,
    val showCloseButton: Boolean,
) : UiAction
