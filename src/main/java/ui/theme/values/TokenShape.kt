package ui.theme.values

/** The layout variant of a token set (TokenVariant's standard, compact and wide). */
interface TokenShape
