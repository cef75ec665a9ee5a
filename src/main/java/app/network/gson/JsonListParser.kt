/*
 * Turns a JSON array string into a list with Gson, choosing the element type token from the
 * constructor kind.
 */
package app.network.gson

import com.google.gson.Gson
import java.lang.reflect.Type

internal class JsonListParser {

    private val listType: Type
    private val gsonLazy: Lazy<Gson>

    /**
     * kind 1 selects the GroupGameInfoListToken type; every other value falls back to
     * StringListToken.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> {
                gsonLazy = lazy { Gson() }
                listType = GroupGameInfoListToken().type
            }

            else -> {
                gsonLazy = lazy { Gson() }
                listType = StringListToken().type
            }
        }
    }

    /**
     * Null or empty input returns a new empty mutable list without creating the Gson instance.
     */
    fun parseList(value: String?): List<Any> {
        if (!value.isNullOrEmpty()) {
            val list: List<Any> = gsonLazy.value.fromJson(value, listType)
            return list
        }
        return mutableListOf()
    }
}
