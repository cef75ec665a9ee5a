package logmodule

import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.log.db.entity.LogItem
import com.samsung.android.game.gamehome.log.ui.LogViewModel

/**
 * The log screen's reload, run on the view model's executor: the rows ([items], or the stored ones when null)
 * whose level is one of the chosen level letters and whose text holds the search query (case ignored) go into
 * [filtered]; then the loading mark ends. The view model queues it with kind 0, the only kind it uses.
 */
internal class ToolbarTipRunnable(
    private val viewModel: LogViewModel,
    private val filtered: MediatorLiveData<List<LogItem>>,
    private val items: List<LogItem>?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val levels = viewModel.logLevelLiveData.value.orEmpty()
        val query = viewModel.searchQueryLiveData.value.orEmpty()
        val rows = items ?: viewModel.repository.getList()
        filtered.postValue(rows.filter { levels.contains(it.level, true) && it.log.contains(query, true) })
        viewModel.loadingLiveData.postValue(false)
    }
}
