/*
 * Holds notification content parsed by Gson: a private ticker, a title, a text and the SmpAction
 * list read from the action key. The lateinit fields are filled only by deserialization. If the
 * JSON lacks one or sets it to null, reading it throws UninitializedPropertyAccessException, and
 * equals, hashCode and toString throw as well.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

class SmpContentInfo {

    @SerializedName("ticker")
    private var ticker: String? = null

    @SerializedName("contentTitle")
    lateinit var contentTitle: String
        private set

    @SerializedName("contentText")
    lateinit var contentText: String
        private set

    /**
     * Each element is mapped through SmpAction's field names, and list equality compares the
     * elements in order.
     */
    @SerializedName("action")
    lateinit var actions: List<SmpAction>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpContentInfo) return false

        if (ticker != other.ticker) return false
        if (contentTitle != other.contentTitle) return false
        if (contentText != other.contentText) return false
        if (actions != other.actions) return false

        return true
    }

    /**
     * Only ticker may be null here; the lateinit fields are hashed directly.
     */
    override fun hashCode(): Int {
        var result = ticker?.hashCode() ?: 0
        result = 31 * result + contentTitle.hashCode()
        result = 31 * result + contentText.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmpContentInfo(ticker=$ticker, contentTitle=$contentTitle, contentText=$contentText, actions=$actions)"
    }
}
