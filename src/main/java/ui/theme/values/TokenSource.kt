package ui.theme.values

/**
 * A key of the theme's drawable scheme: the Sesl*DrawableSchemeKeyTokens families implement it, and
 * CommonUtils.getSchemeDrawable(token) resolves one to its drawable.
 */
interface TokenSource
