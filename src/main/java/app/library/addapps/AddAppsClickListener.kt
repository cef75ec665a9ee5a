/*
 * Handles clicks in the add-apps fragment: kind 0 closes it, and any other kind activates search.
 */
package app.library.addapps

import android.view.View
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment

class AddAppsClickListener(
    val fragment: LibraryAddAppFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.onCloseClicked()
            }
            else -> {
                // Activation happens once: repeat clicks while search is active do nothing, and
                // the posted AddAppsRunnable kind 2 focuses the search view in a later message.
                if (!fragment.viewModel.searchActivated) {
                    fragment.viewModel.searchActivated = true
                    fragment.updateSearchUi(animate = true)
                    val searchView = fragment.binding!!.searchView
                    val r = AddAppsRunnable(fragment, 2)
                    searchView.post(r)
                }
            }
        }
    }
}
