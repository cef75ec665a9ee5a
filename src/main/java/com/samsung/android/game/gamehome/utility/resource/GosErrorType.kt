package com.samsung.android.game.gamehome.utility.resource

/**
 * GOS Service상태에 따른 상태를 표현한다.
 *
 */
enum class GosErrorType : IErrorType {
    /**
     * 에러 없음
     *
     */
    NONE,

    /**
     * GOS와 Binding되어 있지 않는다.
     *
     */
    GOS_BIND,

    /**
     * GOS Result Error
     *
     */
    GOS_ERROR,

    /**
     * Undefined
     *
     */
    UNKNOWN;


    override fun getName(): String = this.name

    /**
     * Follows declaration order: NONE is 0 and UNKNOWN is 3, so inserting constants shifts later
     * values.
     */
    override fun getOrdinal(): Int = this.ordinal
}
