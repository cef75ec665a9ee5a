package com.samsung.android.game.gamehome.data.repository.benefit;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Adds benefit lookups to Repository. The observe methods return Flows rather than suspending.
 */
public interface BenefitRepository extends Repository {
    Object findBenefit(long benefitId, Continuation continuation);
    Object loadBenefits(Continuation continuation);
    Flow observeBenefits();
    Flow observeActiveBenefits();
}
