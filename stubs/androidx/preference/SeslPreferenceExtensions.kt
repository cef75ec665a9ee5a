// Stand-in for members of Samsung's fork of androidx.preference (sesl), which no registry serves.
package androidx.preference

/**
 * The fork draws rounded corners on a preference row's background (flags of the corners to
 * round). Plain androidx.preference draws square rows, so the row stays as it is.
 */
fun Preference.seslSetRoundedBg(roundedCorners: Int) {
}

/**
 * The fork rounds the background of a row under a subheader; plain rows stay square.
 */
fun Preference.seslSetSubheaderRoundedBackground(roundedCorners: Int) {
}

/**
 * The fork rounds the corners of the whole preference list; plain androidx.preference has no such
 * switch.
 */
fun PreferenceFragmentCompat.seslSetRoundedCorner(enabled: Boolean) {
}

/**
 * The fork draws a row's summary in the given colour; plain androidx.preference takes it from the
 * theme, so the row keeps the theme's colour.
 */
fun Preference.seslSetSummaryColor(color: Int) {
}

/**
 * The fork starts a row's divider this far from the row's start edge; plain androidx.preference
 * draws no row dividers, so nothing moves.
 */
fun Preference.seslSetDividerStartOffset(offset: Int) {
}

/**
 * The fork draws a badge dot beside a row's title while visible; plain androidx.preference has no
 * badge, so the row stays as it is.
 */
fun Preference.seslSetDotVisibility(visible: Boolean) {
}
