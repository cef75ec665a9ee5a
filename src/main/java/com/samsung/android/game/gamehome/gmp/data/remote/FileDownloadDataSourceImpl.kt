package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.network.GmpApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.InputStream

class FileDownloadDataSourceImpl(
    private val gmpApiService: GmpApi
) : GmpRemoteStream {
    override fun streamData(fileUrl: String): Flow<InputStream?> {
        return gmpApiService.downloadFile(fileUrl).map { it.body() }
    }
}
