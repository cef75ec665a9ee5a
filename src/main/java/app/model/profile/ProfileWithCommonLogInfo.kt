/*
 * Pairs profile info with the common play log so both travel as one item.
 */
package app.model.profile

data class ProfileWithCommonLogInfo(
    val profileInfo: ProfileInfo,
    val commonPlayLogInfo: CommonPlayLogInfo
) : PlayLogInfo(0)
