package app.detail

import com.samsung.android.game.gamehome.app.detail.DetailFragment

/**
 * Updates the installed state of the detail screen when [packageName] is added (mode 0)
 * or removed (any other mode).
 */
class PackageEventListener(
    @JvmField val packageName: String,
    @JvmField val fragment: DetailFragment,
    @JvmField val mode: Int
) : (String) -> Unit {
    override fun invoke(changedPackageName: String) {
        when (mode) {
            // Only events for exactly packageName are applied; events for other packages are
            // ignored in both modes.
            0 -> if (packageName == changedPackageName) {
                fragment.viewModel.isInstalled.m(null, true)
            }
            else -> if (packageName == changedPackageName) {
                fragment.viewModel.isInstalled.m(null, false)
            }
        }
    }
}
