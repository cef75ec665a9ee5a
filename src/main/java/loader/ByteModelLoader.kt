package loader

import keys.ObjectSignature
import loading.LoadRequest
import loading.ModelHandler
import options.LoadOptions

class ByteModelLoader : ModelHandler {

    override fun handles(model: Any): Boolean {
        // Any model that is not a ResourceModel throws here; true is returned only after the cast
        // succeeds.
        model as ResourceModel
        return true
    }

    override fun buildLoadRequest(
        model: Any,
        width: Int,
        height: Int,
        options: LoadOptions
    ): LoadRequest = LoadRequest(
        ObjectSignature(model as ResourceModel),
        ModelDataFetcher(model, 0)
    )

}
