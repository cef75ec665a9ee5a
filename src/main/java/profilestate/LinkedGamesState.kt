package profilestate

/** What the profile viewer found linked to the Stella account when it last loaded. */
sealed interface LinkedGamesState

/** No linked game profile can be shown: the viewer closes. */
data object NoLinkedGames : LinkedGamesState
