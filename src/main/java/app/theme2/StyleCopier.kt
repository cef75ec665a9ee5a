/*
 * Builds one theme token group by merging two sources field by field: each value comes from the
 * original config unless it holds a "not set" marker, in which case the same field from replace is
 * used. The id picks the group; 0 to 13 are listed, and any other value gives the common tokens.
 * Colors stored as Long count as unset when ColorMath treats them as similar to unspecified,
 * except in the list tokens, where only the exact value 16 counts. Float alphas count as unset
 * when they are NaN, drawables when they equal EmptyDrawableHolder.emptyDrawable, and the action
 * bar icon size when it equals TokenVariant.wide. The original's group is fetched through a method
 * call on each invoke, while replace's groups are read as properties.
 */
package app.theme2

import graphics.ColorMath
import ui.theme.ThemeConfig
import ui.theme.values.ActionBarStyle
import ui.theme.values.AlertDialogTokens
import ui.theme.values.ButtonTokens
import ui.theme.values.CheckBoxDrawables
import ui.theme.values.CommonTokens
import ui.theme.values.DialogBackground
import ui.theme.values.DividerTokens
import ui.theme.values.EmptyDrawableHolder
import ui.theme.values.GoToTopTokens
import ui.theme.values.ListTokens
import ui.theme.values.PopupMenuBackground
import ui.theme.values.RadioButtonDrawables
import ui.theme.values.SliderTokens
import ui.theme.values.SpinnerTokens
import ui.theme.values.SwitchTokens
import ui.theme.values.TabTokens
import ui.theme.values.TokenVariant

/**
 * Implements Function0<Any>, so an instance can be passed anywhere a no-argument function
 * returning Any is expected; each call builds a new token object, and callers must cast the result
 * to the group that id selects.
 */
class StyleCopier (
    val original: ThemeConfig,
    val replace: TokenScheme,
    val id: Int
) : Function0<Any> {
    /**
     * The original's fields always win unless they hold a marker, so replace only fills gaps and
     * never overrides a value that is set.
     */
    override fun invoke() =
        when(id) {
            // The fields used below without a prefix are the original's action bar values, brought
            // into scope by with; other holds replace's values.
            0 -> with(original.actionBarStyle()) {
                val other = replace.actionBarStyle
                ActionBarStyle(
                    background = background.orUnspecified(other.background),
                    backgroundCollapsed = backgroundCollapsed.orUnspecified(other.backgroundCollapsed),
                    itemPrimary = itemPrimary.orUnspecified(other.itemPrimary),
                    itemPrimaryActivated = itemPrimaryActivated.orUnspecified(other.itemPrimaryActivated),
                    itemSecondary = itemSecondary.orUnspecified(other.itemSecondary),
                    iconSize = if(iconSize == TokenVariant.wide) other.iconSize else iconSize,
                    iconElevation = if(iconElevation == EmptyDrawableHolder.emptyDrawable) other.iconElevation else iconElevation
                )
            }
            // The dialog background group has a single drawable, so the merge only picks base from
            // whichever side is set.
            1 -> with(original.dialogBackground()) {
                val other = replace.dialogBackground
                DialogBackground(
                    base = if(base == EmptyDrawableHolder.emptyDrawable) other.base else base
                )
            }
            // Both divider colors fall back on their own, so a result may mix a divider color from
            // original with a dot color from replace.
            2 -> with(original.divider()) {
                val other = replace.divider
                DividerTokens(
                    divider = divider.orUnspecified(other.divider),
                    dot = dot.orUnspecified(other.dot)
                )
            }
            // List colors use orUnset, an exact check for 16, rather than the similarity test used
            // by the other groups. Alphas use orNaN; for example, a NaN label_alpha with
            // other.label_alpha 0.6f gives 0.6f, while an original 0.0f stays 0.0f because only
            // NaN means unset.
            3 -> with(original.listTokens()) {
                val other = replace.listTokens
                ListTokens(
                    background = background.orUnset(other.background),
                    brush = brush.orUnset(other.brush),
                    differentiator = differentiator.orUnset(other.differentiator),
                    contour = contour.orUnset(other.contour),
                    label = label.orUnset(other.label),
                    labelAuxiliary = labelAuxiliary.orUnset(other.labelAuxiliary),
                    labelAuxiliaryHighlighted = labelAuxiliaryHighlighted.orUnset(
                        other.labelAuxiliaryHighlighted),
                    labelHighlighted = labelHighlighted.orUnset(other.labelHighlighted),
                    labelGuide = labelGuide.orUnset(other.labelGuide),
                    background_alpha = background_alpha.orNaN(other.background_alpha),
                    labelAuxiliary_alpha = labelAuxiliary_alpha.orNaN(
                        other.labelAuxiliary_alpha),
                    labelAuxiliaryHighlighted_alpha = labelAuxiliaryHighlighted_alpha.orNaN(
                        other.labelAuxiliaryHighlighted_alpha),
                    labelGuide_alpha = labelGuide_alpha.orNaN(other.labelGuide_alpha),
                    paragraphGuide_alpha = paragraphGuide_alpha.orNaN(other.paragraphGuide_alpha),
                    paragraphGuideCollapsed_alpha = paragraphGuideCollapsed_alpha.orNaN(
                        other.paragraphGuideCollapsed_alpha),
                    label_alpha = label_alpha.orNaN(other.label_alpha),
                    labelHighlighted_alpha = labelHighlighted_alpha.orNaN(other.labelHighlighted_alpha),
                    brush_alpha = brush_alpha.orNaN(other.brush_alpha),
                    differentiator_alpha = differentiator_alpha.orNaN(other.differentiator_alpha),
                    contour_alpha = contour_alpha.orNaN(other.contour_alpha),
                    paragraph_alpha = paragraph_alpha.orNaN(other.paragraph_alpha),
                    paragraphCollapsed_alpha = paragraphCollapsed_alpha.orNaN(
                        other.paragraphCollapsed_alpha),
                    labelGuideCollapsed_alpha = labelGuideCollapsed_alpha.orNaN(
                        other.labelGuideCollapsed_alpha)
                )
            }
            // All three go-to-top colors use the similarity test against ColorMath.unspecified.
            4 -> with(original.goToTopTokens()) {
                val other = replace.goToTopTokens
                GoToTopTokens(
                    arrow = arrow.orUnspecified(other.arrow),
                    background = background.orUnspecified(other.background),
                    popup = popup.orUnspecified(other.popup)
                )
            }
            // Mixes both kinds of marker: the two colors use the color test and the drawable uses
            // the empty-drawable test.
            5 -> with(original.popupMenuBackground()) {
                val other = replace.popupMenuBackground
                PopupMenuBackground(
                    base = base.orUnspecified(other.base),
                    animatedContour = animatedContour.orUnspecified(other.animatedContour),
                    drawable = if(drawable == EmptyDrawableHolder.emptyDrawable) other.drawable else drawable
                )
            }
            // Each of the four drawables falls back on its own, so the checked and unchecked
            // states may come from different sources.
            6 -> with(original.radioButtonDrawables()) {
                val other = replace.radioButtonDrawables
                RadioButtonDrawables(
                    checked = if(checked == EmptyDrawableHolder.emptyDrawable) other.checked else checked,
                    unchecked = if(unchecked == EmptyDrawableHolder.emptyDrawable) other.unchecked else unchecked,
                    animatedChecked = if(animatedChecked == EmptyDrawableHolder.emptyDrawable) other.animatedChecked else animatedChecked,
                    animatedUnchecked = if(animatedUnchecked == EmptyDrawableHolder.emptyDrawable) other.animatedUnchecked else animatedUnchecked
                )
            }
            // All eleven slider colors follow the same color rule, with no alpha or drawable
            // fields in this group.
            7 -> with(original.sliderTokens()) {
                val other = replace.sliderTokens
                SliderTokens(
                    track = track.orUnspecified(other.track),
                    activeTrackPrimary = activeTrackPrimary.orUnspecified(other.activeTrackPrimary),
                    activeTrackSecondary = activeTrackSecondary.orUnspecified(other.activeTrackSecondary),
                    thumb = thumb.orUnspecified(other.thumb),
                    label = label.orUnspecified(other.label),
                    labelAuxiliary = labelAuxiliary.orUnspecified(other.labelAuxiliary),
                    inactiveTrackPrimary = inactiveTrackPrimary.orUnspecified(other.inactiveTrackPrimary),
                    inactiveTrackSecondary = inactiveTrackSecondary.orUnspecified(other.inactiveTrackSecondary),
                    labelShadow = labelShadow.orUnspecified(other.labelShadow),
                    hub = hub.orUnspecified(other.hub),
                    hubGuide = hubGuide.orUnspecified(other.hubGuide)
                )
            }
            // Only the two item colors of the spinner are merged.
            8 -> with(original.spinnerTokens()) {
                val other = replace.spinnerTokens
                SpinnerTokens(
                    itemPrimary = itemPrimary.orUnspecified(other.itemPrimary),
                    itemPrimaryDropdown = itemPrimaryDropdown.orUnspecified(other.itemPrimaryDropdown)
                )
            }
            // The four switch colors each fall back to replace independently.
            9 -> with(original.switchTokens()) {
                val other = replace.switchTokens
                SwitchTokens(
                    checked = checked.orUnspecified(other.checked),
                    unchecked = unchecked.orUnspecified(other.unchecked),
                    inactive = inactive.orUnspecified(other.inactive),
                    background = background.orUnspecified(other.background)
                )
            }
            // The nine tab colors, including the indicator and activated ones, all use the same
            // color test.
            10 -> with(original.tabTokens()) {
                val other = replace.tabTokens
                TabTokens(
                    primary = primary.orUnspecified(other.primary),
                    secondary = secondary.orUnspecified(other.secondary),
                    divider = divider.orUnspecified(other.divider),
                    activatedPrimary = activatedPrimary.orUnspecified(other.activatedPrimary),
                    activatedSecondary = activatedSecondary.orUnspecified(other.activatedSecondary),
                    activatedDivider = activatedDivider.orUnspecified(other.activatedDivider),
                    disabledSecondary = disabledSecondary.orUnspecified(other.disabledSecondary),
                    indicatorPrimary = indicatorPrimary.orUnspecified(other.indicatorPrimary),
                    indicatorLight = indicatorLight.orUnspecified(other.indicatorLight)
                )
            }
            // The four alert dialog colors fall back independently of each other.
            11 -> with(original.alertDialogTokens()) {
                val other = replace.alertDialogTokens
                AlertDialogTokens(
                    primary = primary.orUnspecified(other.primary),
                    secondary = secondary.orUnspecified(other.secondary),
                    highlighted = highlighted.orUnspecified(other.highlighted),
                    background  = background.orUnspecified(other.background)
                )
            }
            // Both the button background and scrim colors use the color test.
            12 -> with(original.buttonTokens()) {
                val other = replace.buttonTokens
                ButtonTokens(
                    background = background.orUnspecified(other.background),
                    scrim = scrim.orUnspecified(other.scrim)
                )
            }
            // Same per-drawable rule as the radio button group, applied to the check box
            // drawables.
            13 -> with(original.checkBoxDrawables()) {
                val other = replace.checkBoxDrawables
                CheckBoxDrawables(
                    checked = if(checked == EmptyDrawableHolder.emptyDrawable) other.checked else checked,
                    unchecked = if(unchecked == EmptyDrawableHolder.emptyDrawable) other.unchecked else unchecked,
                    animatedChecked = if(animatedChecked == EmptyDrawableHolder.emptyDrawable) other.animatedChecked else animatedChecked,
                    animatedUnchecked = if(animatedUnchecked == EmptyDrawableHolder.emptyDrawable) other.animatedUnchecked else animatedUnchecked
                )
            }
            else -> with(original.commonTokens()) {
                // Reached for id 14 and for every id not listed, negative ones included, so an
                // out-of-range id still returns common tokens and does not fail.
                val other = replace.commonTokens
                CommonTokens(
                    itemPrimary = itemPrimary.orUnspecified(other.itemPrimary),
                    itemPrimaryActivated = itemPrimaryActivated.orUnspecified(other.itemPrimaryActivated),
                    itemSecondary = itemSecondary.orUnspecified(other.itemSecondary),
                    indicatorPrimary = indicatorPrimary.orUnspecified(other.indicatorPrimary),
                    background = background.orUnspecified(other.background),
                    semantic = semantic.orUnspecified(other.semantic),
                    semanticProgress = semanticProgress.orUnspecified(other.semanticProgress)
                )
            }
        }

    /**
     * The receiver is the original's value and other is the replacement; the similarTo test also
     * counts values that ColorMath judges close to unspecified, not only exact matches.
     */
    private fun Long.orUnspecified(other: Long) = if(ColorMath.similarTo(this, ColorMath.unspecified)) other else this
    // A packed value of 16 marks an unset color.
    private fun Long.orUnset(other: Long) = if(this == 16L) other else this
    /**
     * isNaN is required because NaN never equals anything, itself included, so an == check could
     * never find the marker.
     */
    private fun Float.orNaN(other: Float) = if(isNaN()) other else this
}
