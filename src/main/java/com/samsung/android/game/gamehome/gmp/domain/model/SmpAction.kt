/*
 * Holds one action read by Gson from JSON keys such as type, url, pkg and cls. The setters are
 * private and the shown code never assigns them, so every value comes from deserialization or
 * stays null. Callers pick the action kind with isIntentOrApp or isUrlType, then read the matching
 * public fields.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

class SmpAction {

    /**
     * Private with no getter; outside code sees it only through the two type checks.
     */
    @SerializedName("type")
    private var actionType: String? = null

    @SerializedName("url")
    var url: String? = null
        private set

    /**
     * Private with no getter, so it only takes part in equals, hashCode and toString.
     */
    @SerializedName("redirectionUrl")
    private var redirectionUrl: String? = null

    @SerializedName("pkg")
    var packageName: String? = null
        private set

    @SerializedName("action")
    var action: String? = null
        private set

    @SerializedName("data")
    var data: String? = null
        private set

    @SerializedName("cls")
    var className: String? = null
        private set

    /**
     * With an untyped Any element, Gson turns JSON numbers into Double and JSON objects into maps
     * inside these nested lists.
     */
    @SerializedName("extra")
    var extraData: List<List<Any>>? = null
        private set

    /**
     * The literal sits on the left, so a null actionType gives false; matching is case-sensitive,
     * so "App" passes neither check.
     */
    fun isIntentOrApp()= "intent" == actionType || "app" == actionType

    fun isUrlType()= "url" == actionType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpAction) return false

        if (actionType != other.actionType) return false
        if (url != other.url) return false
        if (redirectionUrl != other.redirectionUrl) return false
        if (packageName != other.packageName) return false
        if (action != other.action) return false
        if (data != other.data) return false
        if (className != other.className) return false
        if (extraData != other.extraData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionType?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (redirectionUrl?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (className?.hashCode() ?: 0)
        result = 31 * result + (extraData?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels actionType as type, matching its JSON key.
     */
    override fun toString(): String {
        return "SmpAction(type=$actionType, url=$url, redirectionUrl=$redirectionUrl, packageName=$packageName, action=$action, data=$data, className=$className, extraData=$extraData)"
    }
}
