package loader

import android.util.Log
import buffer.FileBuffers
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.e_2
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * The kind picks what e() delivers: 0 hands over the ResourceModel, 1 reads the File into a
 * ByteBuffer, and any other kind passes data through unchanged.
 */
class ModelDataFetcher(val data: Any, val kind: Int) : e_2 {

    /**
     * a() must name the class that e() passes to the callback for the same kind.
     */
    override fun a(): Class<*> = when (kind) {
        0 -> ResourceModel::class.java
        1 -> ByteBuffer::class.java
        else -> data.javaClass
    }

    override fun d(): DataSource = when (kind) {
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

    override fun e(
        priority: Priority?,
        callback: d_2
    ) = when (kind) {
        0 -> {
            callback.f(data as ResourceModel)
        }

        1 -> {
            try {
                // On IOException the callback gets b(e) instead of f, after an optional debug log.
                callback.f(FileBuffers.read(data as File))
            } catch (e: IOException) {
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e)
                }
                callback.b(e)
            }
        }

        else -> {
            callback.f(data)
        }

    }

    override fun cancel() {}

    override fun c() {}

}
