package stella.client

import app.stella.model.GameCharacterPropertyInfo
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.game.gamehome.secret.api.toGameCharacterInfoWithCatalog
import com.samsung.android.game.gamehome.secret.api.toStellaGameProfileInfoName
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each received list of game profiles and emits the result to [downstream].
 * Mode 0 emits character infos filled in from the stored game profile; any other mode emits profile info names.
 */
class ProfileInfoMapper(
    val downstream: FlowCollector<List<Any>>,
    val sdkHelper: StellaApi,
    val mode: Int,
) : FlowCollector<List<StellaGameProfileBasic>> {

    override suspend fun emit(gameProfiles: List<StellaGameProfileBasic>) {
        // Any mode other than 0 falls through to names, so an unknown mode never fails.
        when (mode) {
            0 -> downstream.emit(
                gameProfiles.map { basic ->
                    val info = basic.toGameCharacterInfoWithCatalog(sdkHelper.appContext)
                    // When no stored profile exists for this entry, the catalog-derived info is
                    // emitted unchanged.
                    sdkHelper.fetchMyGameProfile(basic)?.run {
                        // Each blank stored field falls back to the catalog value. Blank gameInfo
                        // values are dropped in order, e.g. only gameInfo2 blank gives gameInfo1,
                        // gameInfo3, gameInfo4.
                        info.copy(
                            thumbnailUrl = characterThumbnailImageUrl.ifBlank { characterImageUrl },
                            serverCode = serverCode.ifBlank { info.serverCode },
                            serverName = serverName.ifBlank { info.serverName },
                            id = characterKey.ifBlank { info.id },
                            name = characterName.ifBlank { info.name },
                            propertyInfoList = listOf(
                                "gameInfo1" to gameInfo1,
                                "gameInfo2" to gameInfo2,
                                "gameInfo3" to gameInfo3,
                                "gameInfo4" to gameInfo4
                            ).mapNotNull { (key, value) ->
                                if (value.isNullOrBlank()) null
                                else GameCharacterPropertyInfo(key, value, info.color)
                            },
                            hasCharacterDetails = true  // 등록된 프로파일 정보로 생성됨을 표시
                        )
                    } ?: info
                }
            )
            else -> downstream.emit(
                gameProfiles.map { basic ->
                    basic.toStellaGameProfileInfoName(sdkHelper.appContext)
                }
            )
        }
    }
}
