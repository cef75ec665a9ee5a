package observer

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment

/**
 * The play-time load result: the options menu follows it (sort and select-all need a successful
 * load); a failure ends the progress and tells the user. Kind 2 is the only one used.
 */
class ResultObserver(private val fragment: PlayTimeFragment, private val kind: Int) : Observer<Result<Unit>> {
    override fun onChanged(value: Result<Unit>) {
        fragment.activity?.invalidateOptionsMenu()
        if (value.isFailure) {
            fragment.binding.progress.visibility = View.GONE
            Toast.makeText(fragment.requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
        }
    }
}
