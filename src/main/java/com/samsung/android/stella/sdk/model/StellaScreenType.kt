/*
 * Describes activity-launched Stella targets as a sealed hierarchy, each fixing the package, the
 * activity or alias, the required permission, an optional action and string extras. GameAdd,
 * LinkedGamesSettings and CharacterSelection share the account-link alias and action and differ
 * only in their start-destination extra. Onboarding names a concrete activity with no action and
 * no extras. The companion holds the shared values.
 */
package com.samsung.android.stella.sdk.model

/**
 * 액티비티 기반 Stella 실행 대상.
 *
 * 내부 인증 화면과 온보딩처럼 특정 액티비티/액션으로 직접 진입하는 화면들을 표현한다.
 *
 * @property packageName 대상 액티비티가 포함된 패키지명.
 * @property activityClass 연결할 액티비티 또는 alias 이름.
 * @property permission 실행 시 사용할 커스텀 권한 문자열.
 * @property action 대상 액티비티에 전달할 액션. 필요 없는 경우 `null`.
 * @property extras 실행 시 함께 전달할 추가 Bundle 값.
 */
public sealed class StellaScreenType(
    public val packageName: String,
    public val activityClass: String,
    public val permission: String,
    displayName: String,
    public val action: String? = null,
    public val extras: Map<String, String> = emptyMap(),
) : StellaLaunchScreen(displayName) {

    /**
     * Fixed values, so one object instance serves every caller.
     */
    public object GameAdd : StellaScreenType(
        packageName = "com.samsung.android.stella.agent",
        activityClass = ACCOUNT_LINK_SCREEN_ALIAS,
        permission = SCREEN_ACCESS_PERMISSION,
        displayName = "Add Game",
        action = ACTION_GOTO_ACCOUNT_LINK,
        extras = mapOf(
            EXTRA_START_DESTINATION to DESTINATION_GAME_ADD,
        ),
    )

    /**
     * Same alias and action as GameAdd; only the start-destination extra differs, selecting the
     * linked-games screen.
     */
    public object LinkedGamesSettings : StellaScreenType(
        packageName = "com.samsung.android.stella.agent",
        activityClass = ACCOUNT_LINK_SCREEN_ALIAS,
        permission = SCREEN_ACCESS_PERMISSION,
        displayName = "Linked Games Settings",
        action = ACTION_GOTO_ACCOUNT_LINK,
        extras = mapOf(
            EXTRA_START_DESTINATION to DESTINATION_LINKED_GAMES,
        ),
    )

    /**
     * Unlike the objects, each instance carries a gameId, and data-class equality compares it. The
     * extras map holds only the start-destination entry.
     */
    public data class CharacterSelection(
        public val gameId: Long,
    ) : StellaScreenType(
        packageName = "com.samsung.android.stella.agent",
        activityClass = ACCOUNT_LINK_SCREEN_ALIAS,
        permission = SCREEN_ACCESS_PERMISSION,
        displayName = "Character Selection",
        action = ACTION_GOTO_ACCOUNT_LINK,
        extras = mapOf(
            EXTRA_START_DESTINATION to DESTINATION_CHARACTER_SELECTION,
        ),
    )

    /**
     * Uses the default empty extras.
     */
    public object Onboarding : StellaScreenType(
        packageName = "com.samsung.android.stella.agent",
        activityClass = "com.samsung.android.stella.agent.main.ui.OnboardingActivity",
        permission = SCREEN_ACCESS_PERMISSION,
        displayName = "Stella Onboarding",
        action = null,
    )

    public companion object {
        // Every target declared in this file uses this permission.
        public const val SCREEN_ACCESS_PERMISSION: String = "com.samsung.android.stella.agent.permission.SCREEN_ACCESS"

        // Private, unlike the keys below, which no target in this file puts into its extras.
        private const val EXTRA_START_DESTINATION: String = "stella_start_destination"
        public const val EXTRA_GAME_ID: String = "stella_game_id"
        public const val EXTRA_ONBOARDING_ENTRY_POINT: String = "stella_onboarding_entry_point"
        public const val EXTRA_ONBOARDING_INFLOW_URL: String = "stella_onboarding_inflow_url"

        // Each destination value is paired with EXTRA_START_DESTINATION by exactly one target.
        private const val DESTINATION_GAME_ADD: String = "game_add"
        private const val DESTINATION_LINKED_GAMES: String = "linked_games"
        private const val DESTINATION_CHARACTER_SELECTION: String = "character_selection"
        // The three account-link targets share this action and the alias below, so changing either
        // affects all three.
        private const val ACTION_GOTO_ACCOUNT_LINK: String = "goto_account_link"
        private const val ACCOUNT_LINK_SCREEN_ALIAS: String = "com.samsung.android.stella.agent.authenticator.ui.AccountLinkScreenAlias"
    }
}
