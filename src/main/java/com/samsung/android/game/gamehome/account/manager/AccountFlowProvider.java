package com.samsung.android.game.gamehome.account.manager;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes account, consent and marketing state as untyped Kotlin flows.
 */
public interface AccountFlowProvider {
    Flow getAccountState();

    Flow getConsentState();

    Flow getMarketingState();

    void release();
}
