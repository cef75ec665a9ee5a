package selection

import android.view.View
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import listitem.PlayTimeListItem

/**
 * The play-time selection header's box: checked selects every listed game, unchecked none. Kind
 * 14 is the only one used.
 */
class SelectAllClickListener(private val fragment: PlayTimeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        BigData.logEvent(LogData.PlayTime.SelectAll)
        viewModel.selectedPackageNames.clear()
        if (fragment.binding.selectionHeader.allCheckbox.isChecked) {
            viewModel.devices.value?.filterIsInstance<PlayTimeListItem>()?.forEach {
                viewModel.selectedPackageNames.add(it.game.packageName)
            }
        }
        fragment.refreshSelection()
    }
}
