package app.stella.model

data class StellaGameProfileAddAvailabilityState(
    val availability: StellaSessionInfo? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
) {
    /**
     * Example: null availability with no error gives true, and hasError always gives true. Only
     * canAddGameProfile == false without an error gives false.
     */
    val isAvailable: Boolean get() = hasError || availability?.canAddGameProfile != false
}
