package com.samsung.sesl.compose.component.tokens;

/**
 * Keys of the theme's color scheme for this component family; the theme resolves each key to its
 * value.
 */
public enum SeslCommonColorSchemeKeyTokens {
    Ripple;
}
