package com.samsung.android.stella.sdk.model

/**
 * 연동 계정 상태.
 *
 * @property gameId 게임 ID.
 * @property isActivationEnabled 연동 계정 활성화 상태 (OFF, ON)
 */
public data class StellaLinkedGameState(
    val gameId: Long,
    val isActivationEnabled: Boolean,
)
