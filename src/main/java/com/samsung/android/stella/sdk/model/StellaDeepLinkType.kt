package com.samsung.android.stella.sdk.model

/**
 * 딥링크 기반 Stella 실행 대상.
 */
public sealed class StellaDeepLinkType(
    displayName: String,
) : StellaLaunchScreen(displayName) {

    /**
     * Gaming Hub PlayOn 프로필 화면 이동용 딥링크.
     *
     * @property gameId 이동할 대상 게임 ID.
     * @property companyId PlayOn 파트너 회사 ID.
     * @property subPage PlayOn 내부 화면 식별자.
     * @property characterKey 캐릭터/아바타 식별 키.
     * @property tab 프로필/행동 진입 시 열 탭.
     */
    public data class GamingHubPlayOnProfile @JvmOverloads constructor(
        val gameId: Long,
        val companyId: Long,
        val subPage: Long,
        val characterKey: String,
        val tab: String? = null,
    ) : StellaDeepLinkType("Gaming Hub PlayOn Profile") {
        public companion object {
            public const val TAB_GAME_PLUS: String = "game-plus"
        }
    }
}
