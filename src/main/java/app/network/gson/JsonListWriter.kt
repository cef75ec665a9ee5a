/*
 * Serializes a list to a JSON string with Gson, the target type token chosen by the constructor
 * kind.
 */
package app.network.gson

import com.google.gson.Gson
import java.lang.reflect.Type

internal class JsonListWriter {

    private val listType: Type
    private val gsonLazy: Lazy<Gson>

    /**
     * kind 1 selects ServiceAgreementListToken; any other kind uses UserResourceTypeToken.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> {
                gsonLazy = lazy { Gson() }
                listType = ServiceAgreementListToken().type
            }

            else -> {
                gsonLazy = lazy { Gson() }
                listType = UserResourceTypeToken().type
            }
        }
    }

    /**
     * Null or empty input yields "[]" from an empty list, so listType is used only for non-empty
     * lists; the Gson is created on the first call.
     */
    fun toJsonString(source: List<*>?): String {
        return with(gsonLazy.value) {
            if (source.isNullOrEmpty()) {
                toJson(listOf<String>())
            } else {
                toJson(source, listType)
            }
        }
    }
}
