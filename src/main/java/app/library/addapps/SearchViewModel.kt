/*
 * Holds the state of the add-apps search screen as live data: the query text, the selected and
 * searched items, the selection count and a searching flag. onQueryChanged publishes the new text
 * to observers and also pushes it into the search use case's query flow.
 */
package app.library.addapps

import android.app.Application
import app.viewmodel.StateLiveData
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.GameListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import kotlinx.coroutines.Job

class SearchViewModel(
   application: Application,
   private val bigData: BigDataLogger,
   private val searchUseCase: GameLaunchTask,
   private val gameItemUseCase: AddGameItemTask,
   private val appUseCase: GameListUseCase
) : AndroidViewModel(application) {

   /**
    * Keyed by String and kept in insertion order, so getCheckedItems returns the selected items in
    * the order they were added.
    */
   private val appItems = LinkedHashMap<String, AppItem>()

   val selectedItems: StateLiveData<ArrayList<AppItem?>?> = StateLiveData()
   val queryText: StateLiveData<String?> = StateLiveData<String?>()
   val selectedCount: StateLiveData<Int> = StateLiveData<Int>()

   val searchResults: StateLiveData<ArrayList<AppItem?>?> = StateLiveData()

   private var isLoading = false
   private var isLoaded = false
   private var isChanged = false
   private var searchJob: Job? = null
   val isSearching: StateLiveData<Boolean> = StateLiveData<Boolean>(false)

   private var lastRequestId = -1L

   fun getCheckedItems(): ArrayList<AppItem> =
      appItems.values.filterTo(ArrayList()) { it.selected }

   /**
    * Falls back to 0 while selectedCount has no value yet.
    */
   fun getSelectedCountOrZero(): Int = selectedCount.value ?: 0

   fun onQueryChanged(newQueryText: String) {
      queryText.setValue(newQueryText)
      searchUseCase.queryFlow.value = newQueryText
   }

}
