package com.samsung.android.stella.sdk.model

/**
 * 프로필 추가 가능 여부.
 *
 * @property canAddGameProfile 게임 프로필 추가 가능 여부.
 * @property linkedProfileCount 연동 계정 갯수.
 * @property maxGameProfileCount 최대 연동 계정 갯수.
 * @property totalGameCount 지원 게임 갯수.
 */
public data class StellaGameProfileAddAvailability(
    val canAddGameProfile: Boolean,
    val linkedProfileCount: Int,
    val maxGameProfileCount: Int,
    val totalGameCount: Int,
)
