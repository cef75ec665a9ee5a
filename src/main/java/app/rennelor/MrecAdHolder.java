/*
 * Keeps the given ad use case, and the constructor also calls StateFlows.create(null) and drops
 * the result.
 */
package app.rennelor;

import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.MrecAdTask;

import streams.StateFlows;

public final class MrecAdHolder {
    public final MrecAdTask adUseCase;

    public MrecAdHolder(MrecAdTask adUseCase) {
        this.adUseCase = adUseCase;
        StateFlows.create(null);
    }
}
