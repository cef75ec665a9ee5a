package com.samsung.android.stella.sdk.model

/**
 * Stella 실행 가능 대상 전체를 구분하는 최상위 타입.
 *
 * 현재는 액티비티 기반 [StellaScreenType]와 딥링크 기반 [StellaDeepLinkType]를 포함한다.
 */
public abstract class StellaLaunchScreen(
    public val displayName: String,
)
