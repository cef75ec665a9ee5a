/*
 * Wraps one DayBoundaryCalculator; toString labels it Model, not ResultModel.
 */
package loader

import calendar.DayBoundaryCalculator

data class ResultModel(val result: DayBoundaryCalculator) {
    override fun toString(): String = "Model(result=$result)"
}
