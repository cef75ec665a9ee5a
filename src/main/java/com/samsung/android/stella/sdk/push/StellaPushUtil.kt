package com.samsung.android.stella.sdk.push

import android.content.Intent

/**
 * 스텔라 푸시용 브로드캐스트 Action/Extra 상수와 푸시 수신 시 Extra 읽기 도우미.
 *
 * - [ACTION_PUSH_DATA] 일반 푸시 브로드캐스트 Action
 * - [ACTION_PUSH_CALENDAR] 캘린더 푸시 브로드캐스트 Action
 * - [EXTRA_PUSH_DATA] 푸시 데이터 JSON
 * - [EXTRA_PUSH_TYPE] 푸시 타입 문자열
 * - [EXTRA_TIMESTAMP] 타임스탬프
 * - [PERMISSION_ACCOUNT_STATUS] Agent 계정 상태 권한
 *
 * - [getPushDataJson] Intent에서 [EXTRA_PUSH_DATA] 추출
 * - [getPushType] Intent에서 [EXTRA_PUSH_TYPE] 추출
 */
object StellaPushUtil {

    // ---- Broadcast 액션/권한 ----

    /** Agent 계정 상태 권한 */
    const val PERMISSION_ACCOUNT_STATUS =
        "com.samsung.android.stella.agent.permission.ACCOUNT_STATUS"

    /** 일반 푸시 브로드캐스트 Action */
    const val ACTION_PUSH_DATA =
        "com.samsung.android.stella.broadcast.PUSH_DATA"

    /** 캘린더 푸시 브로드캐스트 Action */
    const val ACTION_PUSH_CALENDAR =
        "com.samsung.android.stella.broadcast.PUSH_CALENDAR"

    // ---- 인텐트 엑스트라 키 ----

    /** 푸시 데이터 JSON 문자열 */
    const val EXTRA_PUSH_DATA =
        "extra_push_data"

    /** 푸시 타입 문자열 */
    const val EXTRA_PUSH_TYPE =
        "extra_push_type"

    /** 타임스탬프 */
    const val EXTRA_TIMESTAMP =
        "extra_timestamp"

    /** Intent에 실린 푸시 데이터 JSON 추출. 없거나 공백뿐이면 null */
    fun getPushDataJson(intent: Intent): String? {
        // Whitespace is trimmed, so "  {...}  " yields "{...}". A value made only of spaces
        // becomes null, the same as a missing extra.
        return intent.getStringExtra(EXTRA_PUSH_DATA)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }

    /** Intent에 실린 푸시 타입 추출. 없거나 공백뿐이면 null */
    fun getPushType(intent: Intent): String? {
        // Trimmed like the push data, so " DM " returns "DM". The value is returned as text and is
        // not matched against PushType here.
        return intent.getStringExtra(EXTRA_PUSH_TYPE)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }
}
