package com.samsung.sesl.compose.component.tokens;

/**
 * Keys of the theme's drawable scheme for this component family; the theme resolves each key to its
 * value.
 */
public enum SeslDialogDrawableSchemeKeyTokens implements ui.theme.values.TokenSource {
    Background,
    SeslAlertDialogBackgroundDrawable;
}
