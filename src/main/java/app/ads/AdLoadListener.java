/*
 * Reacts to an ad SDK load failure by logging it, clearing the loading flag on the shared
 * MultiAdTask and, when that task has a uiState channel, offering it a failure result that carries
 * a new FailedToLoadAdException.
 */
package app.ads;

import adsdk.AdEventListener;
import adsdk.AdLoadFailure;

import app.logging.Forest;

import channel.ResultChannel;
import channel.ResultChannelImpl;

import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.MultiAdTask;

import com.samsung.android.game.gamehome.utility.resource.FailedToLoadAdException;

public final class AdLoadListener extends AdEventListener {
    public final MultiAdTask adUseCase;

    public AdLoadListener(MultiAdTask adUseCase) {
        this.adUseCase = adUseCase;
    }

    @Override
    public void onAdFailedToLoad(AdLoadFailure adError) {
        Forest.error("Ad error: " + adError);
        MultiAdTask adUseCase = this.adUseCase;
        // The flag is cleared before the channel check, so the task stops counting as loading even
        // when no uiState channel is set.
        adUseCase.loading = false;
        ResultChannel uiState = adUseCase.uiState;
        if (uiState != null) {
            // The SDK's adError is only logged; the result sent downstream carries a fresh
            // exception without its details.
            ContinuationHolder failure = new ContinuationHolder(new FailedToLoadAdException());
            ((ResultChannelImpl)uiState).target.offer(failure);
        }
    }
}
