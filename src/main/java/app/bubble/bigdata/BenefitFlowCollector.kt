/*
 * Wraps a downstream collector and, per emitted value, consults the benefits database, with
 * vcState choosing one of three steps: drop already stored benefits, store the given benefits and
 * signal Unit, or replace the value with random stored benefits.
 */
package app.bubble.bigdata

import app.game.model.BenefitItem
import com.samsung.android.game.gamehome.gmp.domain.usecase.BenefitsRepository
import kotlinx.coroutines.flow.FlowCollector

class BenefitFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val repository: BenefitsRepository,
    private val vcState: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // vcState selects which mapping step this collector performs
        when (vcState) {
            0 -> {
                val emitList = value as List<BenefitItem>
                val dbList = repository.gbaDatabase.getAllBenefits()
                val dbMap = dbList.associateBy { it.id }
                // Only items whose id has no stored match pass on, so an empty database passes the
                // whole list.
                upstream.emit(emitList.filter { dbMap.containsKey(it.id).not() })
            }
            1 -> {
                val benefits = value as List<BenefitItem>
                repository.gbaDatabase.insertBenefits(benefits)
                upstream.emit(Unit)
            }
            else -> {
                // The cast throws unless the value is an Int, and the value is otherwise ignored.
                value as Int
                upstream.emit(repository.gbaDatabase.getRandomBenefits())
            }
        }
    }
}
