/*
 * Holds the title and subtitle state flows and the paging flow for one video request.
 */
package app.morecontent

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class MoreVideosResult(
    val rcuTitleFlow: StateFlow<String>,
    val rcuSubTitleFlow: StateFlow<String>,
    val pagingDataFlow: Flow<PagingData<*>>
)
