/*
 * Wraps an optional user profile with a failedReceivingProfile flag and a profileLoaded flag, and
 * reads the nickname and image resource through null-safe chains. Equality and hashing cover
 * userProfile and failedReceivingProfile but not profileLoaded.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

import com.samsung.android.game.gamehome.app_domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource

class ProfileHeaderInfo(
    val userProfile: UserProfile? = null,
    var failedReceivingProfile: Boolean = false
) {

    var profileLoaded: Boolean = false

    val isProfileLoaded: Boolean
        get() = profileLoaded

    val isProfileMissing: Boolean
        get() = userProfile == null

    /**
     * A null profile gives null, which is not equal to -1, so only a present profile with userId
     * -1 returns true.
     */
    fun hasErrorCode(): Boolean {
        return userProfile?.userId == -1
    }

    fun getUserName(): String? {
        return userProfile?.nickName
    }

    /**
     * Returns null when the profile, its image, or the image detail is null.
     */
    fun getResource(): Resource? {
        return getUserResource()?.detail
    }

    fun getUserResource(): UserResource? {
        return userProfile?.profileImage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileHeaderInfo) return false

        if (userProfile != other.userProfile) return false
        if (failedReceivingProfile != other.failedReceivingProfile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userProfile?.hashCode() ?: 0
        result = 31 * result + failedReceivingProfile.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileInfo(userProfile=$userProfile, isFailedReceivingProfile=$failedReceivingProfile)"
    }

    companion object
}
