package com.samsung.android.game.gamehome.data.repository.benefit.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Local counterpart with the same benefit methods as BenefitRepository, extending LocalRepository
 * instead of Repository.
 */
public interface BenefitLocalRepository extends LocalRepository {
    Object findBenefit(long benefitId, Continuation continuation);
    Object loadBenefits(Continuation continuation);
    Flow observeBenefits();
    Flow observeActiveBenefits();
}
