package loader

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * The kind picks what loadData delivers: 0 hands over the ResourceModel, 1 reads the File into a
 * ByteBuffer, and any other kind passes data through unchanged.
 */
class ModelDataFetcher(val data: Any, val kind: Int) : DataFetcher<Any> {

    /**
     * getDataClass must name the class that loadData passes to the callback for the same kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDataClass(): Class<Any> = when (kind) {
        0 -> ResourceModel::class.java
        1 -> ByteBuffer::class.java
        else -> data.javaClass
    } as Class<Any>

    override fun getDataSource(): DataSource = when (kind) {
        0 -> {
            DataSource.LOCAL
        }

        1 -> {
            DataSource.LOCAL
        }

        else -> {
            DataSource.LOCAL
        }

    }

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in Any>
    ) = when (kind) {
        0 -> {
            callback.onDataReady(data as ResourceModel)
        }

        1 -> {
            try {
                // On IOException the callback gets onLoadFailed instead of onDataReady, after an
                // optional debug log.
                callback.onDataReady(ByteBufferUtil.fromFile(data as File))
            } catch (e: IOException) {
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e)
                }
                callback.onLoadFailed(e)
            }
        }

        else -> {
            callback.onDataReady(data)
        }

    }

    override fun cancel() {}

    override fun cleanup() {}

}
