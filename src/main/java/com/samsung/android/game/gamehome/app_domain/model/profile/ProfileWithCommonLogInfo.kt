package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * logType 0 marks this kind of item. Equality goes through ProfileHeaderInfo and CommonPlayLogInfo, so
 * profileLoaded and forced do not affect it.
 */
class ProfileWithCommonLogInfo(
    val profileInfo: ProfileHeaderInfo,
    val commonPlayLogInfo: CommonPlayLogInfo
) : PlayLogBase(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileWithCommonLogInfo) return false

        if (profileInfo != other.profileInfo) return false
        if (commonPlayLogInfo != other.commonPlayLogInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profileInfo.hashCode()
        result = 31 * result + commonPlayLogInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileWithCommonLogInfo(profileInfo=$profileInfo, commonPlayLogInfo=$commonPlayLogInfo)"
    }
}
