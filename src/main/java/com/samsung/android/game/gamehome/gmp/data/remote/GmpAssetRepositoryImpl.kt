package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource
import com.samsung.android.game.gamehome.gmp.network.SmpNotificationResources
import kotlinx.coroutines.flow.Flow

class GmpAssetRepositoryImpl(
    private val smpRemoteServiceDataSource: GmpRemoteStream
) : GmpFlowSource {

    override fun observeValue(url: String, folderPath: String): Flow<SmpNotificationResources> {
        return GmpZipContentReader(smpRemoteServiceDataSource, url, folderPath).asFlow()
    }
}
