package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

/** The contents of an SMP push's user data: key names the resource file to fetch. */
class SmpContents {
    @SerializedName("key")
    var key: String = ""
}
