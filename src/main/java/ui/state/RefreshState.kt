/*
 * Tracks whether a refresh is running, whether one has completed, and the last error.
 */
package ui.state

data class RefreshState(
    val hasCompletedOnce: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Throwable? = null
) {
    /**
     * Keeps hasCompletedOnce and replaces only isRefreshing and error.
     */
    fun copyWithError(isRefreshing: Boolean, error: Exception): RefreshState {
        return RefreshState(
            hasCompletedOnce = this.hasCompletedOnce,
            isRefreshing = isRefreshing,
            error = error
        )
    }
}
