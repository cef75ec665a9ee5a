/*
 * Turns the push-data JSON of a calendar broadcast into CalendarEventExtraData. The string
 * overload passes the JSON, PushType.CALENDAR_EVENT and a Gson TypeToken for the target class to
 * PushParseCore.parsePushData, then takes extraData out of the success value. The Intent overload
 * and the String extension both end up in that string overload.
 */
package com.samsung.android.stella.sdk.push.parser

import android.content.Intent
import com.samsung.android.stella.sdk.StellaJsonParseException
import com.samsung.android.stella.sdk.model.push.CalendarEventExtraData
import com.samsung.android.stella.sdk.model.push.PushType
import com.samsung.android.stella.sdk.push.StellaPushUtil
import com.google.gson.reflect.TypeToken

/**
 * ACTION_PUSH_CALENDAR 브로드캐스트용 전용 파서
 *
 * 캘린더 푸시는 [com.samsung.android.stella.sdk.model.push.PushType.CALENDAR_EVENT]
 * 페이로드로 파싱한다.
 */
object CalendarPushParser {

    /** JSON 문자열에서 직접 파싱 */
    fun parseCalendarEventData(json: String): Result<CalendarEventExtraData> =
        PushParseCore.parsePushData<CalendarEventExtraData>(
            json,
            PushType.CALENDAR_EVENT,
            object : TypeToken<CalendarEventExtraData>() {}.type
        ).map { it.extraData!! }

    /**
     * Intent에서 데이터를 꺼내 파싱. 내부적으로 [StellaPushUtil.getPushDataJson] 사용.
     */
    fun parseCalendarEventData(intent: Intent): Result<CalendarEventExtraData> {
        // getPushDataJson trims the extra and returns null when it is missing or only whitespace,
        // so such an Intent fails here with a StellaJsonParseException naming the key.
        val json = StellaPushUtil.getPushDataJson(intent)
            ?: return Result.failure(StellaJsonParseException("Missing '${StellaPushUtil.EXTRA_PUSH_DATA}' extra"))
        return parseCalendarEventData(json)
    }

    /** [CalendarPushParser.parseCalendarEventData] 확장 함수 형태 */
    fun String.toCalendarEventData(): Result<CalendarEventExtraData> =
        parseCalendarEventData(this)
}
