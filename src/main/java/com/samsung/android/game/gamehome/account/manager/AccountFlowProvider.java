package com.samsung.android.game.gamehome.account.manager;

import android.os.Bundle;
import kotlinx.coroutines.flow.Flow;

/**
 * Exposes account, consent and marketing state as Kotlin flows of the service's result bundles.
 */
public interface AccountFlowProvider {
    Flow<Bundle> getAccountState();

    Flow<Bundle> getConsentState();

    Flow<Bundle> getMarketingState();

    void release();
}
