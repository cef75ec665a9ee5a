package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.network.GmpApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.InputStream

class FileDownloadDataSourceImpl(
    private val gmpApiService: GmpApi
) : GmpRemoteStream {
    override fun streamData(fileUrl: String): Flow<InputStream?> {
        // Retrofit serves no Flow return type here (its one call adapter is LiveData's): the call suspends.
        return flow { emit(gmpApiService.downloadFile(fileUrl).body()) }
    }
}
