package logmodule

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.log.db.entity.LogItem
import com.samsung.android.game.gamehome.log.ui.LogViewModel

/**
 * The log view model's observer of the stored rows: each new list marks loading and queues a reload over it.
 */
internal class LogItemsObserver(
    private val viewModel: LogViewModel,
    private val filtered: MediatorLiveData<List<LogItem>>,
) : Observer<List<LogItem>> {
    override fun onChanged(value: List<LogItem>) {
        viewModel.loadingLiveData.value = true
        viewModel.executor.execute(ToolbarTipRunnable(viewModel, filtered, value, 0))
    }
}
