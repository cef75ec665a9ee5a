package fadingedge

/** How the bottom of the screen is taken by the system: gesture hint, navigation bar or task bar. */
sealed interface FadingEdgeVariant {
    data object Gesture : FadingEdgeVariant

    data object NavBar : FadingEdgeVariant

    data object TaskBar : FadingEdgeVariant
}
