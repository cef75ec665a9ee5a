package com.samsung.sesl.compose.component.tokens;

/**
 * Keys of the theme's drawable scheme for this component family; the theme resolves each key to its
 * value.
 */
public enum SeslRadioButtonDrawableSchemeKeyTokens implements ui.theme.values.TokenSource {
    DisabledOff,
    DisabledOn,
    Selected,
    SeslRadioButtonControlOffDrawable,
    SeslRadioButtonControlOnDrawable,
    SeslRadioButtonMarkOffDrawable,
    SeslRadioButtonMarkOnDrawable,
    Unselected;
}
