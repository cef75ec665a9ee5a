package ui.state

/**
 * Each flag is a separate field; the constructor enforces no relation between the flags or items.
 */
data class NoticeUiState(
    val items: List<Notice>,
    val isLoading: Boolean,
    val isNoData: Boolean,
    val isNetworkError: Boolean,
    val isUnknownError: Boolean
)
