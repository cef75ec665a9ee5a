/*
 * Holds one language's notification text: an optional ticker, a title and body, and the list of
 * SmpAction entries. equals compares all four fields, including the private ticker, and relies on
 * SmpAction.equals for the list elements.
 */
package app.bigdata

import app.annotation.AlternateNames

class SmpContentInfo {
    @AlternateNames("ticker")
    private var ticker: String? = null
    @AlternateNames("contentTitle")
    var contentTitle: String? = null
    @AlternateNames("contentText")
    var contentText: String? = null
    /**
     * The tag is singular even though the property holds the whole list of actions.
     */
    @AlternateNames("action")
    var actions: List<SmpAction>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpContentInfo) return false
        if (ticker != other.ticker) return false
        if (contentTitle != other.contentTitle) return false
        if (contentText != other.contentText) return false
        if (actions != other.actions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ticker?.hashCode() ?: 0
        result = 31 * result + contentTitle!!.hashCode()
        result = 31 * result + contentText!!.hashCode()
        result = 31 * result + actions!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmpContentInfo(ticker=$ticker, contentTitle=$contentTitle, contentText=$contentText, actions=$actions)"
    }
}
