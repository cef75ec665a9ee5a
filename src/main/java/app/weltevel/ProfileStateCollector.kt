/*
 * Handles each value passed to a according to kind. Kind 0 refreshes the owner's content; any
 * other kind reloads the profile when the value differs from the current one.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.ChipState
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic

class ProfileStateCollector(
    val owner: ChipState,
    val kind: Int
) : jz.f_2<Any?> {
    override suspend fun a(value: Any?) {
        when (kind) {
            // Here the value only has to be numeric; the cast throws otherwise, and the number
            // itself is not used.
            0 -> {
                (value as Number).toInt()
                if (owner.isContentStale() || owner.isLoadPending()) {
                    owner.refresh(true)
                }
            }
            else -> {
                // The comparison uses equals, so a null value against a non-null currentProfile
                // also triggers a reload, but only while isProfileReady is true.
                val profile = value as StellaGameProfileBasic?
                if (owner.isProfileReady && profile != owner.currentProfile) {
                    owner.reloadProfile(true)
                }
            }
        }
    }
}
