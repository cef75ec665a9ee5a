/*
 * Glide loader for ResourceModel: each model becomes its own ObjectKey cache key and a kind-0
 * ModelDataFetcher that hands the model straight back.
 */
package loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.signature.ObjectKey

class ByteModelLoader : ModelLoader<Any, Any> {

    override fun handles(model: Any): Boolean {
        // Any other model makes this cast throw instead of returning false.
        model as ResourceModel
        return true
    }

    override fun buildLoadData(
        model: Any,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<Any> = LoadData(
        ObjectKey(model as ResourceModel),
        ModelDataFetcher(model, 0)
    )

}
