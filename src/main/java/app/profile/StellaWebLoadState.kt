package app.profile

/** Load state of the profile viewer's Stella web view; it starts while the SDK loads. */
sealed interface StellaWebLoadState {
    data object SdkLoading : StellaWebLoadState
}
