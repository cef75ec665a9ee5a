package app.promotions

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import request.coordinator.f_2
import jb.e_2

/**
 * Records the minimum size of each loaded drawable in [holder], keyed by [uri].
 */
class SizeRecordingListener(
    val holder: PromotionStateHolder,
    val uri: Uri
) : f_2 {
    override fun d(
        resource: Any?,
        model: Any,
        target: e_2,
        dataSource: DataSource,
    ) {
        // Throws ClassCastException for any resource that is not a Drawable.
        val drawable = resource as Drawable
        // A later load for the same uri overwrites the earlier size.
        holder.map[uri] = Size(drawable.minimumWidth, drawable.minimumHeight)
    }

    override fun g(glideException: GlideException?, target: e_2) {
        // Failed loads are not recorded.
    }
}
