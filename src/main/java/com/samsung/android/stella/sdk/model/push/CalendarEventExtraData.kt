package com.samsung.android.stella.sdk.model.push

import com.google.gson.annotations.SerializedName

/**
 * 캘린더 알림 푸시의 extraData
 */
data class CalendarEventExtraData(
    /* 캘린더 이벤트 ID */
    @SerializedName("calendarEventId")
    val calendarEventId: String,
    /* 캘린더 제목 */
    @SerializedName("title")
    val title: String? = null,
    /* 시작시간 */
    @SerializedName("startAt")
    val startAt: Long? = null,
    /* 종료시간 */
    @SerializedName("endAt")
    val endAt: Long? = null,
    /* 종일여부 */
    @SerializedName("allDay")
    val allDay: Boolean? = null,
    /* 캘린더 설명 */
    @SerializedName("description")
    val description: String? = null,
    /* 타임존 */
    @SerializedName("timeZone")
    val timeZone: String? = null,
    /* 알림 시간 */
    @SerializedName("notificationAt")
    val notificationAt: Long? = null,
    /* 게임 코드*/
    @SerializedName("gameCode")
    val gameCode: String,
    /* 동작 유형 */
    @SerializedName("action")
    val action: String = "CREATE",
    /* 외부 링크 url */
    @SerializedName("outLinkUrl")
    val outLinkUrl: String? = null,
    /* 게임 프로필 ID */
    @SerializedName("gameProfileId")
    val gameProfileId: String = "",
    /* 수정시간 */
    @SerializedName("updatedAt")
    val updatedAt: Long? = null
): PushExtraData
