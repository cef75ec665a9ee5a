package com.samsung.android.game.gamehome.utility.resource

/**
 *  Network 상태 오류 제공
 *
 */
enum class NetworkErrorType : IErrorType {
    /**
     * Network 에러 없음
     */
    NONE,

    /**
     * 지원하지 않는 국가입니다.
     */
    NETWORK_COUNTRY_NOT_SUPPORTED,

    /**
     * 강제 업데이트 대상 입니다.
     */
    NETWORK_CLIENT_FORCE_UPDATE,

    /**
     *  표시할 데이터가 없음
     */
    NETWORK_NO_DISPLAY_DATA,

    /**
     * 인터넷 연결 오류
     */
    NETWORK_NO_NETWORK,

    /**
     * Unknown Error
     */
    NETWORK_UNKNOWN,

    /**
     * 네트워크 타임아웃
     */
    NETWORK_TIME_OUT;

    override fun getName(): String = this.name

    /**
     * Follows declaration order: NONE is 0 and NETWORK_TIME_OUT is 6, so inserting a constant
     * shifts every later value.
     */
    override fun getOrdinal(): Int = this.ordinal
}
