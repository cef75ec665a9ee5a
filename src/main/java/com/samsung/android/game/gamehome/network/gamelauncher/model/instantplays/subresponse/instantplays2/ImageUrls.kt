package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import rx.i
import rx.l_2

/**
 * Both fields are nullable, so a missing or null key leaves that URL null.
 */
@l_2(generateAdapter = true)
data class ImageUrls (
    @i(name = "portrait") val portrait: String?,
    @i(name = "landscape") val landscape: String?
)
