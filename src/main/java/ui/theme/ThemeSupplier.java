/*
 * Builds theme token objects for UI widgets from Android resources. The object is a Kotlin
 * Function0, so it can be handed to code that expects a no-argument function. It holds a widget
 * kind and a ThemeConfig, and each invoke call switches on kind to build one value holder: action
 * bar, dialog, divider, list, go-to-top, popup menu, radio button, slider, spinner, switch, tab,
 * alert dialog, button, checkbox, or common tokens. Values are read from config.context, and in
 * most cases config.dark chooses between a dark and a light resource id. Nothing is cached between
 * calls, so every invoke loads its resources again and returns new objects.
 */
package ui.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.gamehome.R;

import app.common2.CommonUtils;
import app.drawable.DrawableUtils;
import graphics.ColorMath;
import seekbar.SeekBarColors;
import ui.theme.values.AlertDialogTokens;
import ui.theme.values.ActionBarStyle;
import ui.theme.values.ButtonTokens;
import ui.theme.values.CheckBoxDrawables;
import ui.theme.values.CommonTokens;
import ui.theme.values.DialogBackground;
import ui.theme.values.DividerTokens;
import ui.theme.values.EmptyDrawableHolder;
import ui.theme.values.GoToTopTokens;
import ui.theme.values.ListTokens;
import ui.theme.values.PopupMenuBackground;
import ui.theme.values.RadioButtonDrawables;
import ui.theme.values.SliderTokens;
import ui.theme.values.SpinnerTokens;
import ui.theme.values.SwitchTokens;
import ui.theme.values.TabTokens;

import util.DayBoundaryCalculator;
import kotlin.jvm.functions.Function0;

/**
 * Because invoke returns Object, the caller must cast the result to the class that matches the
 * kind it passed. For example, kind 2 yields DividerTokens and kind 12 yields ButtonTokens.
 */
public final class ThemeSupplier implements Function0 {

    /**
     * Selects the switch case in invoke. Values 0 through 13 each map to one builder, and every
     * other int, including negatives, falls through to the CommonTokens default.
     */
    public final int kind;
    /**
     * Supplies the context that resources are loaded from and the dark flag. It is read fresh on
     * every invoke rather than copied at construction, and every case dereferences it, so a null
     * config throws NullPointerException on the first invoke.
     */
    public final ThemeConfig config;

    /**
     * Neither argument is checked here, so an out-of-range kind is not rejected; it silently
     * produces CommonTokens.
     */
    public ThemeSupplier(ThemeConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    // Builds the token set selected by kind from the light or dark theme resources.
    @Override
    public final Object invoke() {
        // Every case ends in its own return, so there is no fall-through between cases and no code
        // runs after the switch.
        switch (kind) {


            case 0:
                // Locals declared in this case stay in scope for the whole switch block, which is
                // why the later cases assign config, contextThemeWrapper and dark without
                // declaring them. Each case must assign them before reading, because Java treats
                // them as unassigned when another case is entered.
                ThemeConfig config = this.config;
                ContextThemeWrapper contextThemeWrapper = config.context;
                boolean dark = config.dark;
                // Each color follows the same pattern: the dark id when config.dark is true,
                // otherwise the light id, passed with the context to CommonUtils.resolveDuration.
                // For example, with dark true this line resolves
                // sesl_action_bar_background_color_dark.
                long backgroundColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_action_bar_background_color_dark : R.color.sesl_action_bar_background_color_light);
                long titleTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_action_bar_text_color_title_dark : R.color.sesl_action_bar_text_color_title_light);
                long subtitleTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_action_bar_text_color_subtitle_dark : R.color.sesl_action_bar_text_color_subtitle_light);
                long menuTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_action_bar_text_color_menu_dark : R.color.sesl_action_bar_text_color_menu_light);
                long extendedSubtitleColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_extended_appbar_subtitle_dark : R.color.sesl_extended_appbar_subtitle_light);
                // A new DayBoundaryCalculator is created on every invoke and given only to the
                // returned ActionBarStyle, so no two styles share one.
                DayBoundaryCalculator dayBoundaryCalculator = new DayBoundaryCalculator();
                Drawable drawable = DrawableUtils.loadDrawable(contextThemeWrapper, dark ? R.drawable.sesl_ic_ab_back_dark : R.drawable.sesl_ic_ab_back_light);
                Drawable loadedDrawable = drawable;
                // If the back icon is an InsetDrawable, its wrapped drawable is used instead,
                // dropping the inset. If getDrawable returns null, the wrapper itself is kept. A
                // null result from loadDrawable fails instanceof and is passed on unchanged.
                if (loadedDrawable instanceof InsetDrawable && loadedDrawable != null) {
                    Drawable innerDrawable = ((InsetDrawable) loadedDrawable).getDrawable();
                    if (innerDrawable != null) {
                        drawable = innerDrawable;
                    }
                }
                return new ActionBarStyle(backgroundColor, titleTextColor, subtitleTextColor, menuTextColor, extendedSubtitleColor, dayBoundaryCalculator, drawable);


            case 1:
                // Only one dialog background resource exists here, so the dark flag is never read
                // in this case.
                Drawable drawable1 = DrawableUtils.loadDrawable(this.config.context, R.drawable.sesl_dialog_background);
                Drawable dialogDrawable = drawable1;
                Drawable fallbackDrawable = drawable1;
                // This uses the same unwrapping rule as the action bar icon. fallbackDrawable
                // starts as the loaded drawable and is replaced only by a non-null inner drawable,
                // so reassigning drawable1 to null never reaches the constructor.
                if (dialogDrawable instanceof InsetDrawable && dialogDrawable != null) {
                    drawable1 = ((InsetDrawable) dialogDrawable).getDrawable();
                    if (drawable1 != null) {
                        fallbackDrawable = drawable1;
                    }
                }
                return new DialogBackground(fallbackDrawable);


            case 2:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // The list divider and the switch divider each resolve their own dark or light id,
                // in the order the DividerTokens constructor expects.
                long listDividerColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_list_divider_color_dark : R.color.sesl_list_divider_color_light);
                long switchDividerColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_switch_divider_color_dark : R.color.sesl_switch_divider_color_light);
                return new DividerTokens(listDividerColor, switchDividerColor);


            case 3:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // Alpha factor given to ColorMath.withAlpha for the first ListTokens value, which
                // is the themed primary color made translucent.
                float f = 0.6f;
                long translucentPrimaryColor = ColorMath.withAlpha(CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_color_dark : R.color.sesl_primary_color_light), f);
                long scrollbarHandleColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_scrollbar_handle_tint_color_dark : R.color.sesl_scrollbar_handle_tint_color_light);
                long listBackgroundColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_background_color_dark : R.color.sesl_background_color_light);
                long listPrimaryTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_text_color_dark : R.color.sesl_primary_text_color_light);
                long listSecondaryTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_secondary_text_color_dark : R.color.sesl_secondary_text_color_light);
                // The primary color id is resolved twice, here and on the next line, and the
                // primary text id is resolved again below. The two primary slots therefore always
                // hold equal values, and the two primary-text slots do as well.
                long listPrimaryColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_color_dark : R.color.sesl_primary_color_light);
                long listPrimaryColorAlt = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_color_dark : R.color.sesl_primary_color_light);
                long listPrimaryTextColorAlt = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_text_color_dark : R.color.sesl_primary_text_color_light);
                long unspecifiedColor = ColorMath.NONE;
                // The slots after the resolved colors get ColorMath.NONE and a run of Float.NaN
                // values rather than anything read from resources. Because NaN is unequal to every
                // float, including itself, any check on those slots has to use Float.isNaN.
                return new ListTokens(translucentPrimaryColor, scrollbarHandleColor, listBackgroundColor, listPrimaryTextColor, listSecondaryTextColor, listPrimaryColor, listPrimaryColorAlt, listPrimaryTextColorAlt, unspecifiedColor, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN);


            case 4:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // The three values resolve, in order, the arrow-top, arrow-bottom and inner-round
                // ids, each picked by the dark flag.
                return new GoToTopTokens(CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_list_go_to_top_arrow_top_dark_v35 : R.color.sesl_list_go_to_top_arrow_top_light_v35), CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_list_go_to_top_arrow_bottom_dark_v35 : R.color.sesl_list_go_to_top_arrow_bottom_light_v35), CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_list_go_to_top_inner_round_dark_v26 : R.color.sesl_list_go_to_top_inner_round_light_v26));


            case 5:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // In this case the light ids have no suffix and only the dark ids end in _dark.
                long popupBackgroundColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_menu_popup_background_color_dark : R.color.sesl_menu_popup_background_color);
                long popupStrokeColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_menu_popup_background_stroke_color_dark : R.color.sesl_menu_popup_background_stroke_color);
                Drawable drawable2 = DrawableUtils.loadDrawable(contextThemeWrapper, dark ? R.drawable.sesl_menu_popup_background_dark : R.drawable.sesl_menu_popup_background);
                // A layered background is replaced by the empty drawable.
                Drawable popupBackground = drawable2 instanceof LayerDrawable ? null : drawable2;
                // A null load also ends up here, because null is not an instanceof LayerDrawable.
                // PopupMenuBackground therefore receives EmptyDrawableHolder.emptyDrawable in both
                // cases, and the loaded drawable only when it is neither null nor layered.
                if (popupBackground == null) {
                    drawable2 = EmptyDrawableHolder.emptyDrawable;
                    popupBackground = drawable2;
                }
                return new PopupMenuBackground(popupBackgroundColor, popupStrokeColor, popupBackground);


            case 6:
                contextThemeWrapper = this.config.context;

                // The four radio frames use the same ids in both themes. They are passed in the
                // order 024, 000, 025, 001, which must match the RadioButtonDrawables
                // constructor's parameter order.
                return new RadioButtonDrawables(DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_radio_to_on_024), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_radio_to_on_000), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_radio_to_on_025), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_radio_to_on_001));


            case 7:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                long thumbFillColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_thumb_control_fill_color_activated);
                long thumbColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_thumb_control_color_activated);
                // This value and primaryOverlayColorActivated below come from the same
                // SeekBarColors constant for a given theme, not from resources. For example, with
                // dark false both are PRIMARY_LIGHT.
                long thumbControlColorDefault = dark ? SeekBarColors.PRIMARY_DARK : SeekBarColors.PRIMARY_LIGHT;
                // The thumb fill, thumb, activated, level-control and tick-mark colors each
                // resolve one id whatever the theme, so only the default, overlap and
                // SeekBarColors-based values change between dark and light.
                long seekbarActivatedColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_seekbar_control_color_activated);
                long seekbarDefaultColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_seekbar_control_color_default_dark : R.color.sesl_seekbar_control_color_default);
                long primaryOverlayColorActivated = dark ? SeekBarColors.PRIMARY_DARK : SeekBarColors.PRIMARY_LIGHT;
                long primaryOverlayColorDefault = dark ? SeekBarColors.SECONDARY_DARK : SeekBarColors.SECONDARY_LIGHT;
                long overlapActivatedColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_seekbar_overlap_color_activated_dark : R.color.sesl_seekbar_overlap_color_activated_light);
                long overlapDefaultColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_seekbar_overlap_color_default_dark : R.color.sesl_seekbar_overlap_color_default_light);
                long levelControlColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_seekbar_level_control_color_default);
                // The tick-mark color is resolved inline as the eleventh and final argument, so it
                // is read after all the other slider values.
                return new SliderTokens(thumbFillColor, thumbColor, thumbControlColorDefault, seekbarActivatedColor, seekbarDefaultColor, primaryOverlayColorActivated, primaryOverlayColorDefault, overlapActivatedColor, overlapDefaultColor, levelControlColor, CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_tick_mark_seekbar_level));


            case 8:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // The first argument is the item text color and the second is the icon color, each
                // with its own dark or light id.
                return new SpinnerTokens(CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_spinner_item_text_color_normal_dark : R.color.sesl_spinner_item_text_color_normal_light), CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_spinner_icon_color_default_dark : R.color.sesl_spinner_icon_color_default_light));


            case 9:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                // The track-on id is the _light one and is used in both themes, and both thumb ids
                // are theme-independent too. Only the track-off color changes with config.dark.
                long trackOnColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_switch_track_on_color_light);
                long trackOffColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_switch_track_off_color_dark : R.color.sesl_switch_track_off_color);
                long thumbOnColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_switch_thumb_on_color);
                long thumbOffColor = CommonUtils.resolveDuration(contextThemeWrapper, R.color.sesl_switch_thumb_off_color);
                return new SwitchTokens(trackOnColor, trackOffColor, thumbOnColor, thumbOffColor);


            case 10:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                long tabTextColorDefault = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_text_color_default_dark : R.color.sesl_tablayout_text_color_default);
                long tabSelectedTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_selected_text_color_dark : R.color.sesl_tablayout_selected_text_color);
                // The subtab default-text id is resolved three times, here and in the secondSubtab
                // and thirdSubtab values below. The third, fifth and seventh TabTokens arguments
                // are therefore always equal.
                long subtabTextColorDefault = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_text_color_default_dark : R.color.sesl_tablayout_subtab_text_color_default);
                long tabTextColorSelected = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_text_color_selected_dark : R.color.sesl_tablayout_text_color_selected);
                long secondSubtabTextColorDefault = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_text_color_default_dark : R.color.sesl_tablayout_subtab_text_color_default);
                long subtabTextColorSelected = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_text_color_selected_dark : R.color.sesl_tablayout_subtab_text_color_selected);
                long thirdSubtabTextColorDefault = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_text_color_default_dark : R.color.sesl_tablayout_subtab_text_color_default);
                long subtabSubTextColorSelected = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_sub_text_color_selected_dark : R.color.sesl_tablayout_subtab_sub_text_color_selected);
                long subtabIndicatorColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_tablayout_subtab_indicator_background_dark : R.color.sesl_tablayout_subtab_indicator_background);
                return new TabTokens(tabTextColorDefault, tabSelectedTextColor, subtabTextColorDefault, tabTextColorSelected, secondSubtabTextColorDefault, subtabTextColorSelected, thirdSubtabTextColorDefault, subtabSubTextColorSelected, subtabIndicatorColor);


            case 11:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                long dialogButtonTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_dialog_button_text_color_dark : R.color.sesl_dialog_button_text_color_light);
                long dialogBodyTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_dialog_body_text_color_dark : R.color.sesl_dialog_body_text_color_light);
                long dialogTitleTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_dialog_title_text_color_dark : R.color.sesl_dialog_title_text_color_light);
                long dialogListTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_dialog_list_text_color_dark : R.color.sesl_dialog_list_text_color_light);
                // The colors are resolved in the order button, body, title, list but passed as
                // title, body, button, list. Only the argument order decides which slot each color
                // fills.
                return new AlertDialogTokens(dialogTitleTextColor, dialogBodyTextColor, dialogButtonTextColor, dialogListTextColor);


            case 12:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                long buttonBackgroundColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_btn_background_color_dark : R.color.sesl_btn_background_color_light);
                long buttonTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_btn_text_color_dark : R.color.sesl_btn_text_color_light);
                // The background color goes before the text color in the ButtonTokens constructor.
                return new ButtonTokens(buttonBackgroundColor, buttonTextColor);


            case 13:
                contextThemeWrapper = this.config.context;
                // The checkbox frames follow the radio layout: four theme-independent ids passed
                // in the order 024, 000, 025, 001.
                return new CheckBoxDrawables(DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_check_to_on_024), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_check_to_on_000), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_check_to_on_025), DrawableUtils.loadDrawable(contextThemeWrapper, R.drawable.sesl_btn_check_to_on_001));


            // This case handles every kind other than 0 to 13, including negatives, and builds the
            // general palette.
            default:
                config = this.config;
                contextThemeWrapper = config.context;
                dark = config.dark;
                long primaryColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_color_dark : R.color.sesl_primary_color_light);
                long commonBackgroundColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_background_color_dark : R.color.sesl_background_color_light);
                long roundAndBgColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_round_and_bgcolor_dark : R.color.sesl_round_and_bgcolor_light);
                long rippleColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_ripple_color_dark : R.color.sesl_ripple_color_light);
                long primaryTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_text_color_dark : R.color.sesl_primary_text_color_light);
                long secondaryTextColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_secondary_text_color_dark : R.color.sesl_secondary_text_color_light);
                long primaryDarkColor = CommonUtils.resolveDuration(contextThemeWrapper, dark ? R.color.sesl_primary_dark_color_dark : R.color.sesl_primary_dark_color_light);
                // roundAndBgColor is resolved before rippleColor but passed after it, so ripple is
                // the third argument and round-and-background is the fourth.
                return new CommonTokens(primaryColor, commonBackgroundColor, rippleColor, roundAndBgColor, primaryTextColor, secondaryTextColor, primaryDarkColor);
        }
    }
}
