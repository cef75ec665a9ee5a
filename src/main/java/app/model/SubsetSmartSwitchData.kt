package app.model

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The serializer is named explicitly. Constructor parameter order must match the descriptor
 * indexes, because deserialize passes arguments positionally.
 */
@Serializable(with = SubsetSmartSwitchDataSerializer::class)
data class SubsetSmartSwitchData(
    val tncUseReadVersion: Int = 0,

    // 게임마케팅_사용자_동의_여부
    val gameMarketingAgreeCondition: Boolean = false,

    // 웰컴_마케팅_사용자가_읽어본_버전
    val welcomeMarketingVersionUserRead: Int = 0,

    // 처리방침_사용자_동의_버전
    val ppUserAgreedVersion: Int = 0,

    val personalInformationProcessAgreed: Boolean?,

    // 게임아이콘 숨기기 메뉴
    val isGameIconHidden: Boolean = false,

    // 알림 방해 금지 모드
    val noInterruptionOn: Boolean = false,

    val isDisplayGameTools: Boolean = false,

    // 모바일 데이터 사용 자동 재생
    val isAutoPlayVideosUsingMobileData: Boolean = false,

    // 앱 알림 정보를 수신하는 것에 대한 동의
    val isAppNotificationAgreed: Boolean = false,

    // 게임 중에 소리 재생 안함
    val gameSoundMute: Boolean?,

    val appThemeTypeStr: String?,

    val isMyGamesModeRecent: Boolean?,

    // 프라이어티 모드 on/off 설정값
    val isPriorityModeOn: Boolean?,

    // 라이브러리에서 추가되는 게임의 랜딩포인트 설정값
    val isTopLibraryAddedGameLandingPoint: Boolean?,

    val gameItemList: List<String>?,

    // 앱/게임 알림 배치
    val notiOrderingType: Int?,

    val lastWelcomePageOpenTime: Long = 0L,

    val lastMainPageResumeTime: Long = 0L
) {
    /**
     * Entries are indexed by element position, and only element 15 needs a serializer beyond the
     * built-ins. With PUBLICATION, concurrent first calls may each build one, but a single result
     * is kept.
     */
    companion object {
        @JvmField
        val typeSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf<Lazy<KSerializer<*>>?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(String.serializer())
            }, null, null, null)

        /** The serializer SmartSwitchDataUseCase reads a backup with. */
        fun serializer(): KSerializer<SubsetSmartSwitchData> = SubsetSmartSwitchDataSerializer
    }
}
