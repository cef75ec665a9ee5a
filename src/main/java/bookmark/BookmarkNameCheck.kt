package bookmark

import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModel

// Source observer of the add-app screen's combinedInputs: source 0 is titleInput, 1 is packageInput.
// Each new value is checked together with the other input's current value.
class BookmarkNameCheck(
    private val viewModel: BookmarkAddAppViewModel,
    private val target: MediatorLiveData<Boolean>,
    private val source: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val label = if (source == 0) value as? String ?: "" else viewModel.titleInput.value.orEmpty()
        val url = if (source == 1) value as? String ?: "" else viewModel.packageInput.value.orEmpty()
        target.value = viewModel.canSave(label, url)
        return Unit
    }
}
