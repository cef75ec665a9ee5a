/*
 * Card ID that ProviderDelegateFactory matches to select ShortcutDelegate.
 */
package com.samsung.android.game.gamehome.bixbycard;

public final class CardIdConstants {
    public static final int CP_SHORTCUT_CARD_ID = 849679089;
}
