/*
 * Maps a card ID to a new handler instance: the shortcut card ID yields a ShortcutDelegate, and
 * any other ID yields null, which the callers log as unknown.
 */
package com.samsung.android.game.gamehome.bixbycard;

import androidx.annotation.Nullable;

public final class ProviderDelegateFactory {
    @Nullable
    public static ProviderDelegate getDelegate(int cardId) {
        switch (cardId) {
            case CardIdConstants.CP_SHORTCUT_CARD_ID:
                return new ShortcutDelegate();
            default:
                return null;
        }
    }
}
