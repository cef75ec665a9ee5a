package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The text of an SMP notification (its txtData JSON): the content under the one language key the
 * app reads, en_US.
 */
class GmpInfo {
    @SerializedName("en_US")
    lateinit var detail: SmpContentInfo
        private set
}
