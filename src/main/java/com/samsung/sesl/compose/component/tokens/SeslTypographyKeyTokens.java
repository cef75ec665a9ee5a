package com.samsung.sesl.compose.component.tokens;

/**
 * Keys of the theme's typography scheme for this component family; the theme resolves each key to its
 * value.
 */
public enum SeslTypographyKeyTokens {
    BodyXlSemiBold;
}
