package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * The period a play log covers. value is the period's position in the period spinner, which
 * lists the periods in declaration order.
 */
enum class PeriodType(val value: Int) {
    DAY_7(0),
    WEEK_4(1),
    MONTH_6(2),
    ALL(3),
}
