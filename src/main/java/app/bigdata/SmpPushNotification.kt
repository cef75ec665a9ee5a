/*
 * Top-level shape of a push message: private mid and type strings plus the userdata payload as
 * SmpUserData. Only userData is public, so other code sees mid and type only through equals,
 * hashCode and toString.
 */
package app.bigdata

import app.annotation.AlternateNames

class SmpPushNotification {
    @AlternateNames("mid")
    private var mid: String? = null
    @AlternateNames("type")
    private var type: String? = null
    @AlternateNames("userdata")
    var userData: SmpUserData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpPushNotification) return false
        if (mid != other.mid) return false
        if (type != other.type) return false
        if (userData != other.userData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mid!!.hashCode()
        result = 31 * result + type!!.hashCode()
        result = 31 * result + userData!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmpPushNotification(mid=$mid, type=$type, userdata=$userData)"
    }

}
