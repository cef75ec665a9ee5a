/*
 * Exposes the benefit item list as LiveData for a screen and marks items as read through a use
 * case, either one item or every valid loaded item. Each read update is launched in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.samsung.android.game.gamehome.app.event.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetBenefitItemListUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetBenefitReadUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EventViewModel(
    application: Application,
    private val getBenefitItemListUseCase: GetBenefitItemListUseCase,
    private val setBenefitReadUseCase: SetBenefitReadUseCase
) : AndroidViewModel(application) {

    /**
     * A failing upstream flow is logged and then completes, so events keeps its last emitted list
     * instead of throwing to observers.
     */
    val events = getBenefitItemListUseCase.getBenefitItemList().catch {
        AppLogger2.error("Error occurred on getting events")
    }.asLiveData(viewModelScope.coroutineContext)

    fun setEventRead(item: BenefitItem) {
        // Invalid items are skipped here, the same way setEventsRead filters them.
        if (!item.isValid) {
            return
        }
        viewModelScope.launch {
            setBenefitReadUseCase.invoke(listOf(item))
        }
    }

    fun setEventsRead() {
        // This reads the last value LiveData holds. If nothing has been emitted yet, the value is
        // null and nothing is marked.
        events.value?.filter { it.isValid }?.let { items ->
            viewModelScope.launch {
                setBenefitReadUseCase.invoke(items)
            }
        }
    }
}
