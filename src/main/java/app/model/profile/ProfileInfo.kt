/*
 * Wraps an optional user profile and a flag for whether fetching it failed.
 */
package app.model.profile

import app.profile2.UserProfile

data class ProfileInfo(
    val userProfile: UserProfile? = null
){
    var isFailedReceivingProfile: Boolean = false
}
