/*
 * Local-source counterpart of BenefitRepository with the same four benefit members, but built on
 * LocalRepository instead of Repository, so one type cannot be passed where the other is required.
 */
package com.samsung.android.game.gamehome.data.repository.benefit.local;

import java.util.List;
import kotlin.Unit;
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BenefitLocalRepository extends LocalRepository<BenefitItem> {
    Object findBenefit(long benefitId, Continuation<? super Unit> continuation);
    Object loadBenefits(Continuation<? super List<BenefitItem>> continuation);
    Flow<List<BenefitItem>> observeBenefits();
    Flow<Integer> observeActiveBenefits();
}
