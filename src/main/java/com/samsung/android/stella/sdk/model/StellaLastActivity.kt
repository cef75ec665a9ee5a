package com.samsung.android.stella.sdk.model

import app.annotation.AlternateNames

/**
 * 플레이온 최근 활동 정보.
 *
 * @property gameId 게임 고유 식별자.
 * @property packageName 게임 패키지명.
 * @property mainInformation 주요 정보.
 * @property subInformation 보조 정보.
 * @property activityAt 액티비티 진행 일시.
 * @property uri 네비게이션 URI.
 */
public data class StellaLastActivity(
    @AlternateNames("gameId") val gameId: Long,
    @AlternateNames("packageName") val packageName: String,
    @AlternateNames("mainInformation") val mainInformation: String,
    @AlternateNames("subInformation") val subInformation: String,
    @AlternateNames("activityAt") val activityAt: Long,
    @AlternateNames("uri") val uri: String,
)
