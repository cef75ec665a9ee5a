/*
 * Repository contract for BenefitItem that adds lookup, load and observe members on top of
 * Repository's do-nothing defaults; Continuation-taking members are Kotlin suspend functions, and
 * observeActiveBenefits streams an Integer.
 */
package com.samsung.android.game.gamehome.data.repository.benefit;

import java.util.List;
import kotlin.Unit;
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BenefitRepository extends Repository<BenefitItem> {
    Object findBenefit(long benefitId, Continuation<? super Unit> continuation);
    Object loadBenefits(Continuation<? super List<BenefitItem>> continuation);
    Flow<List<BenefitItem>> observeBenefits();
    Flow<Integer> observeActiveBenefits();
}
