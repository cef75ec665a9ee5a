/*
 * Holds the Sesl text styles, each built once at construction by merging a fixed style onto a base
 * text style, and tags them with the flip font style they serve. The companion keeps one shared
 * typography for style 0 and a mutable cache for the last other style, which ThemeContent reads
 * and replaces.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the Sesl theme, each merged onto [default].
 * [flipFontStyle] is the platform font style the typography was built for.
 */
data class SeslTypography(val default: TextStyle, val flipFontStyle: Int) {
    /**
     * merge lets each attribute set in the Sesl style override the base, so only what it leaves
     * unset, such as the font family, comes from default. As body properties, these merged styles
     * take no part in the data class's equals or copy.
     */
    val textStyle01 = default.merge(SeslTextStyles.textStyle01)
    val textStyle02 = default.merge(SeslTextStyles.textStyle02)
    val textStyle03 = default.merge(SeslTextStyles.textStyle03)
    val textStyle04 = default.merge(SeslTextStyles.textStyle04)
    val textStyle05 = default.merge(SeslTextStyles.textStyle05)
    val textStyle06 = default.merge(SeslTextStyles.textStyle06)
    val textStyle07 = default.merge(SeslTextStyles.textStyle07)
    val textStyle08 = default.merge(SeslTextStyles.textStyle08)
    val textStyle09 = default.merge(SeslTextStyles.textStyle09)
    val textStyle10 = default.merge(SeslTextStyles.textStyle10)
    val textStyle11 = default.merge(SeslTextStyles.textStyle11)
    val textStyle12 = default.merge(SeslTextStyles.textStyle12)
    val textStyle13 = default.merge(SeslTextStyles.textStyle13)
    val textStyle14 = default.merge(SeslTextStyles.textStyle14)
    val textStyle15 = default.merge(SeslTextStyles.textStyle15)
    val textStyle16 = default.merge(SeslTextStyles.textStyle16)
    val textStyle17 = default.merge(SeslTextStyles.textStyle17)
    val textStyle18 = default.merge(SeslTextStyles.textStyle18)
    val textStyle19 = default.merge(SeslTextStyles.textStyle19)
    val textStyle20 = default.merge(SeslTextStyles.textStyle20)
    val textStyle21 = default.merge(SeslTextStyles.textStyle21)
    val textStyle22 = default.merge(SeslTextStyles.textStyle22)
    val textStyle23 = default.merge(SeslTextStyles.textStyle23)
    val textStyle24 = default.merge(SeslTextStyles.textStyle24)
    val textStyle25 = default.merge(SeslTextStyles.textStyle25)
    val textStyle26 = default.merge(SeslTextStyles.textStyle26)

    companion object {
        // Last typography built for a non-zero flip font style.
        var instance: SeslTypography? = null
        // Built on first access and then shared by every composition that uses style 0.
        val defaultInstance: Lazy<SeslTypography> = lazy {
            SeslTypography(DefaultTextStyle, 0)
        }
    }
}
