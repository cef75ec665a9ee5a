/*
 * Exposes the notification-resource download as a flow of load states by handing each request to a
 * new GmpZipContentReader built over the injected stream source.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource
import com.samsung.android.game.gamehome.gmp.network.SmpNotificationResourcesResponse
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.Flow

class GmpAssetRepositoryImpl(
    private val smpRemoteServiceDataSource: GmpRemoteStream
) : GmpFlowSource {

    override fun observeValue(url: String, folderPath: String): Flow<LoadState<SmpNotificationResourcesResponse>> {
        // The reader's flow is cold, so every collection downloads the archive again and unpacks
        // it into folderPath.
        return GmpZipContentReader(smpRemoteServiceDataSource, url, folderPath).asFlow()
    }
}
