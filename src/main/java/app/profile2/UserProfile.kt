/*
 * Holds the user's profile data. equals compares profile images only by their detail URL, and
 * hashCode follows the same rule so that equal profiles hash alike.
 */
package app.profile2

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource

data class UserProfile(
        val profileImage: UserResource,
        val nickName: String,
        val reset: Boolean,
        val restricted: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any's equals is identity, and that case has already failed above, so this returns false.
        if (other !is UserProfile) return super.equals(other)

        // Safe calls let a missing detail compare as a null URL, so two profiles without details
        // match if the other fields match.
        return profileImage.detail?.url == other.profileImage.detail?.url
                && nickName == other.nickName
                && reset == other.reset
                && restricted == other.restricted
    }

    override fun hashCode(): Int {
        // A null URL hashes to 0, which agrees with equals treating all null URLs as equal.
        var result = profileImage.detail?.url?.hashCode() ?: 0
        result = 31 * result + nickName.hashCode()
        result = 31 * result + reset.hashCode()
        result = 31 * result + restricted.hashCode()
        return result
    }

}
